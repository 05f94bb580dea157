/*
 * Implements the program's Graphics drawing calls on an Android Canvas, mapping each source
 * coordinate to device pixels as scale × value + offset. It works in two modes. The sized
 * constructor allocates its own ARGB bitmap with an identity transform, while attach draws onto a
 * canvas the caller owns, with a transform that fits a source area into a target rectangle. Each
 * shape and text call sets the stroke or fill style on the paint just before drawing, so one
 * call's style does not carry into the next, while color, alpha and line width persist until
 * changed. PNG export, scaling and rotation are delegated to BitmapProcessor.
 */
package com.wellevel.pool.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.pool.device.BitmapProcessor;

public class CanvasRenderer extends Graphics {

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private PoolAndroidClient context;

    private Bitmap bitmap;
    private Canvas canvas;

    private Integer width;
    private Integer height;

    private double offsetX;
    private double offsetY;
    private double scaleX;
    private double scaleY;

    /**
     * This Paint is static, so every renderer uses this one object: color, alpha, stroke width and
     * text size set by one instance are seen by all of them.
     */
    private static final android.graphics.Paint defaultPaint = new android.graphics.Paint();

    private Paint paint;
    /**
     * These scratch objects are reused by each call so drawing does not allocate; each holds only
     * the values of the last call that filled it.
     */
    private final RectF destRect = new RectF(0, 0, 0, 0);
    private final Rect tempRect = new Rect(0, 0, 0, 0);
    /**
     * The dash pattern is 2 pixels on and 1 off, repeated, measured in device pixels.
     */
    private final PathEffect dashEffect = new DashPathEffect(new float[]{2,1,2,1},0);
    private final Path path = new Path();
    private final RectF roundRect = new RectF(0, 0, 0, 0);

    /**
     * Resets the stroke width to 1 and turns on anti-aliasing and dithering; it runs both from the
     * sized constructor and from attach.
     */
    private final void initPaint() {
        paint = defaultPaint;
        paint.setStrokeWidth(1);

        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private final void initCanvas() {
        canvas = new Canvas(bitmap);
        initPaint();
    }

    private final void resetTransform() {
        offsetX = 0;
        offsetY = 0;
        scaleX = 1;
        scaleY = 1;
    }

    public CanvasRenderer(PoolAndroidClient context, Integer width, Integer height) {

        this.context = context;
        this.width = width;
        this.height = height;

        // Bitmap.createBitmap rejects a width or height below 1, so both are raised to 1; for
        // example, 0 × 480 becomes a 1 × 480 bitmap.
        if(this.width < 1) {
            this.width = 1;
        }

        if(this.height < 1) {
            this.height = 1;
        }

		bitmap = Bitmap.createBitmap(this.width, this.height, BITMAP_CONFIG);

        initCanvas();
        resetTransform();
    }

    /**
     * Maps a source area of fromWidth × fromHeight onto the target rectangle at (toX, toY). For
     * example, mapping from 800 wide to toX 10 with toWidth 400 gives scaleX 0.5, so source x 100
     * lands at 0.5 × 100 + 10 = 60. A from size of 0 gives an infinite scale.
     */
    private final void setTransform(
        double fromWidth, double fromHeight, double toX, double toY,
            double toWidth, double toHeight) {
            offsetX = toX;
            offsetY = toY;
            scaleX = toWidth / fromWidth;
            scaleY = toHeight / fromHeight;
    }

    /**
     * Draws onto a canvas the caller supplies. Afterwards getBitmap and getValue return
     * null, and resetClip covers that canvas.
     */
    public void attach(PoolAndroidClient context, Canvas canvas, double fromWidth, double fromHeight, double toX, double toY, double toWidth, double toHeight) {
        this.context = context;
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        this.bitmap = null;
        this.canvas = canvas;

        initPaint();
        setTransform(fromWidth, fromHeight, toX, toY, toWidth, toHeight);
    }

    /**
     * This constructor leaves canvas and paint unset, so attach must run before any drawing call.
     */
    public CanvasRenderer() {}

    /**
     * Every drawing call maps its points through these two helpers; the scale helpers below apply
     * only the scale, for lengths such as radii and text sizes.
     */
    private final float toDeviceX(double $deviceX) {
        return (float)((scaleX * $deviceX) + offsetX);
    }

    private final float toDeviceY(double $deviceY) {
        return (float)((scaleY * $deviceY) + offsetY);
    }

    private final float scaleWidth(double value) {
        return (float)(scaleX * value);
    }

    private final float scaleHeight(double value) {
        return (float)(scaleY * value);
    }

    @Override
    public Object getValue() {
        return getBitmap();
    }

    @Override
    public final Integer getWidth() {
        return this.width;
    }

    @Override
    public final Integer getHeight() {
        return this.height;
    }

    @Override
    public final byte[] toBytes() {
        // Encodes the current bitmap as PNG through BitmapProcessor.
        return new BitmapProcessor().toPngBytes(this);
    }

    @Override
    public final DataPoint withWidth(Double width) {
        // The width is scaled to device pixels and truncated to int before BitmapProcessor resizes
        // the image; for example, 101 at scaleX 0.5 gives 50.
        return new BitmapProcessor().scaleImage(this, (int) scaleWidth(width));
    }

    @Override
    public final DataPoint withHeight(Double angle) {
        // Passes its argument to BitmapProcessor.rotateImage as the rotation angle.
        return new BitmapProcessor().rotateImage(this, angle);
    }

    @Override
    public final void drawImage(DataPoint image, double x, double y) {
        // The DataPoint must hold a Bitmap or the cast throws; x and y place the bitmap's top-left
        // corner.
        canvas.drawBitmap((Bitmap) image.getValue(), toDeviceX(x), toDeviceY(y), paint);
    }

    @Override
    public final void drawImage(DataPoint image, double x, double y, double width, double height) {
        // The width and height arguments are mapped through toDeviceX and toDeviceY like x2 and
        // y2, so they give the far corner of the destination rectangle, and the whole bitmap is
        // stretched into that rectangle.
        destRect.left = toDeviceX(x);
        destRect.top = toDeviceY(y);
        destRect.right = toDeviceX(width);
        destRect.bottom = toDeviceY(height);

        canvas.drawBitmap((Bitmap) image.getValue(), null, destRect, paint);
    }

    @Override
    public final void setColor(PaletteColor color) {
        // The client converts the palette color to an Android color int. Paint.setColor also sets
        // alpha from that int, so setAlpha must be called after setColor to take effect.
        paint.setColor(context.translateColor(color));
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void drawLine(double x1, double y1, double x2, double y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(toDeviceX(x1), toDeviceY(y1), toDeviceX(x2), toDeviceY(y2), paint);
    }

    @Override
    public final void drawDashedLine(double x1, double y1, double x2, double y2) {
        // The previous path effect is put back afterwards, so lines and shapes drawn later are
        // solid again.
        PathEffect restoreEffect = paint.getPathEffect();
        paint.setPathEffect(dashEffect);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(toDeviceX(x1), toDeviceY(y1), toDeviceX(x2), toDeviceY(y2), paint);
        paint.setPathEffect(restoreEffect);
    }

    @Override
    public final void drawRect(double x1, double y1, double x2, double y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(toDeviceX(x1), toDeviceY(y1), toDeviceX(x2), toDeviceY(y2), paint);
    }

    @Override
    public final void fillRect(double x1, double y1, double x2, double y2) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(toDeviceX(x1), toDeviceY(y1), toDeviceX(x2), toDeviceY(y2), paint);
    }

    @Override
    public final void drawCircle(double x, double y, double r) {
        paint.setStyle(Paint.Style.STROKE);
        // The radius is scaled by scaleX only, so the shape stays a circle even when the two
        // scales differ.
        canvas.drawCircle(toDeviceX(x), toDeviceY(y), scaleWidth(r), paint);
    }

    @Override
    public final void fillCircle(double x, double y, double r) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(toDeviceX(x), toDeviceY(y), scaleWidth(r), paint);
    }

    /**
     * Reuses the single path field, so the returned Path is overwritten by the next triangle call.
     * The final lineTo back to the first point draws the third side.
     */
    private final Path buildTriangle(
        double x1, double y1, double x2, double y2, double x3, double y3) {
            path.reset();
            path.moveTo(toDeviceX(x1), toDeviceY(y1));
            path.lineTo(toDeviceX(x2), toDeviceY(y2));
            path.lineTo(toDeviceX(x3), toDeviceY(y3));
            path.lineTo(toDeviceX(x1), toDeviceY(y1));

            return path;
    }

    @Override
    public final void drawTriangle(double x1, double y1, double x2, double y2, double x3, double y3) {
        Path path = buildTriangle(x1, y1, x2, y2, x3, y3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void fillTriangle(double x1, double y1, double x2, double y2, double x3, double y3) {
        Path path = buildTriangle(x1, y1, x2, y2, x3, y3);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void drawRoundRect(double x1, double y1, double x2, double y2) {
        paint.setStyle(Paint.Style.STROKE);
        roundRect.left = toDeviceX(x1);
        roundRect.top = toDeviceY(y1);
        roundRect.right = toDeviceX(x2);
        roundRect.bottom = toDeviceY(y2);

        // The corner radii are a quarter of the rectangle's width and height; for example, x1 0
        // and x2 40 at scale 1 give a horizontal radius of 10 pixels.
        canvas.drawRoundRect(roundRect, scaleWidth((x2-x1)/4), scaleHeight((y2-y1)/4), paint);
    }

    @Override
    public final void fillRoundRect(double x1, double y1, double x2, double y2) {
        paint.setStyle(Paint.Style.FILL);
        roundRect.left = toDeviceX(x1);
        roundRect.top = toDeviceY(y1);
        roundRect.right = toDeviceX(x2);
        roundRect.bottom = toDeviceY(y2);

        canvas.drawRoundRect(roundRect, scaleWidth((x2-x1)/4), scaleHeight((y2-y1)/4), paint);
    }

    @Override
    public final void drawText(double x, double y, double size, String text) {
        // The text size is scaled by scaleX and truncated to whole pixels; y is the text baseline,
        // as Canvas.drawText uses it.
        paint.setTextSize((int) scaleWidth(size));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, toDeviceX(x), toDeviceY(y), paint);
    }

    /**
     * Ignores its argument; anti-aliasing stays on, as initPaint set it.
     */
    @Override
    public final void setAntialiased(Boolean smooth) { }

    @Override
    public final void setLineWidth(double lineWidth) {
        // The stroke width is 1.5 × the mean of the two scaled widths; for example, lineWidth 2
        // with scaleX 0.5 and scaleY 1 gives 1.5 × (1 + 2) / 2 = 2.25 pixels.
        paint.setStrokeWidth(1.5f * (scaleWidth(lineWidth) + scaleHeight(lineWidth)) / 2);
    }

    @Override
    public final void setClip(double x, double y, double width, double height) {
        // Each setClip saves the canvas state, so each call must be paired with one resetClip,
        // which restores that state. Width and height are mapped as the far corner, like x2 and
        // y2.
        canvas.save();
        canvas.clipRect(toDeviceX(x), toDeviceY(y), toDeviceX(width), toDeviceY(height));
    }

    @Override
    public final void resetClip() {
        canvas.restore();
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

}
