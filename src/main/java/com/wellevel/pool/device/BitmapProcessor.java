/*
 * Bitmap utilities for PNG encoding, aspect-preserving scaling, a 90-degree turn and rotation by
 * any angle on a square canvas. Methods that take a DataPoint cast its value to Bitmap, and
 * several return a BitmapImage. Null input gives null instead of an exception.
 */
package com.wellevel.pool.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.pool.android.ui.BitmapImage;
import com.wellevel.pool.android.ui.CanvasRenderer;

import java.io.ByteArrayOutputStream;

public class BitmapProcessor {
    public BitmapProcessor() {
    }

    public byte[] toPngBytes(DataPoint image) {
        if (image == null) {
            return null;
        } else {
            Bitmap bitmap = (Bitmap)image.getValue();
            if (bitmap == null) {
                return null;
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect, and a failed
                // compress gives null.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) ? stream.toByteArray() : null;
            }
        }
    }

    public Bitmap scaleToFit(Bitmap sourceBitmap, Integer targetDimension) {
        if (sourceBitmap == null) {
            return null;
        } else {
            double width = (double)sourceBitmap.getWidth();
            double height = (double)sourceBitmap.getHeight();
            double scaledWidth;
            double scaledHeight;
            // The longer side becomes targetDimension and the other side keeps the ratio, so
            // 400x200 with target 100 gives 100x50. Square images take the else branch, and
            // fractions are truncated by the int casts: 300x200 with target 100 gives 100x66.
            if (width > height) {
                scaledWidth = (double)targetDimension;
                scaledHeight = height * scaledWidth / width;
            } else {
                scaledHeight = (double)targetDimension;
                scaledWidth = width * scaledHeight / height;
            }

            Bitmap scaledBitmap = Bitmap.createBitmap((int)scaledWidth, (int)scaledHeight, CanvasRenderer.BITMAP_CONFIG);
            Canvas canvas = new Canvas(scaledBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            // The source rectangle covers the whole input, so the full image is resampled into the
            // new size with anti-aliasing.
            canvas.drawBitmap(sourceBitmap, new Rect(0, 0, (int)width, (int)height), new RectF(0.0F, 0.0F, (float)scaledWidth, (float)scaledHeight), paint);
            return scaledBitmap;
        }
    }

    public BitmapImage scaleImage(DataPoint image, Integer targetDimension) {
        if (image == null) {
            return null;
        } else {
            // A DataPoint holding a null bitmap still comes back as a BitmapImage, wrapping the
            // null from scaleToFit.
            Bitmap bitmap = this.scaleToFit((Bitmap)image.getValue(), targetDimension);
            return new BitmapImage(bitmap);
        }
    }

    public Bitmap rotateBitmap90(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0F);
            // createBitmap with a matrix sizes its result to the rotated bounds, so 200x100
            // becomes 100x200, and filtering is turned on.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public DataPoint rotateImage(DataPoint image, Double clockwiseRotation) {
        if (image == null) {
            return null;
        } else if ((Bitmap)image.getValue() == null) {
            return null;
        } else {
            // The square side comes from the DataPoint's reported width and height, not from the
            // bitmap. A 300x200 image gets a 300x300 canvas and is drawn from the origin, rotated
            // about (150,150), so parts can fall outside the canvas and be clipped.
            double newSize = (double)Math.max(image.getWidth().intValue(), image.getHeight().intValue());
            Bitmap inputBitmap = (Bitmap)image.getValue();
            Bitmap outputBitmap = Bitmap.createBitmap((int)newSize, (int)newSize, CanvasRenderer.BITMAP_CONFIG);
            Canvas canvas = new Canvas(outputBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            Matrix matrix = new Matrix();
            matrix.setRotate(clockwiseRotation.floatValue(), (float)(newSize / 2.0D), (float)(newSize / 2.0D));
            canvas.drawBitmap(inputBitmap, matrix, paint);
            return new BitmapImage(outputBitmap);
        }
    }
}
