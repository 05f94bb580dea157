/*
 * A custom image button that draws a background bitmap stretched over its whole area. An optional
 * overlay is drawn inset by 2 pixels, and a translucent dark wash covers the button while it is
 * pressed. The constructor chooses the background asset from the button size, loads it through the
 * client, and sizes the layout from that bitmap unless a width or height is given.
 * AdButtonTouchListener writes the package-private pressed flag, and onDraw reads it.
 * setImageBitmap stores the overlay and redraws, bypassing the usual ImageButton image.
 */
package com.wellevel.pool.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.wellevel.pool.android.ui.PoolAndroidClient;

public class AdButton extends ImageButton {
    private Bitmap sourceBitmap;
    private Bitmap overlayBitmap;
    private RectF bounds;
    private Paint paint;
    boolean pressed;

    public AdButton(
            PoolAndroidClient poolAdvertisingClient,
            Context context,
            ButtonSize buttonSize,
            Integer width,
            Integer height
    ) {
        super(context);
        this.bounds = new RectF(0, 0, 0, 0);
        this.paint = new Paint();
        String assetName;
        switch (buttonSize) {
            case BIG:
                assetName = "close_ad";
                break;
            case TINY:
                assetName = "tiny_button_background";
                break;
            default:
                // Switching on a null buttonSize throws a NullPointerException before any case is
                // reached.
                throw new RuntimeException("" + buttonSize);
        }
        this.sourceBitmap = (Bitmap)poolAdvertisingClient.createIcon(assetName).getValue();
        // A null width or height falls back to the bitmap's own size, so a 64x32 icon with width
        // null and height 48 is laid out as 64 by 48.
        this.setLayoutParams(
                new ViewGroup.LayoutParams(
                        width == null ? this.sourceBitmap.getWidth() : width,
                        height == null ? this.sourceBitmap.getHeight() : height
                )
        );
        this.overlayBitmap = null;
        this.pressed = false;
        this.setOnTouchListener(new AdButtonTouchListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.overlayBitmap = bm;
        // postInvalidate is used rather than invalidate, so the overlay can be set from a thread
        // other than the UI thread.
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.bounds.left = 0;
        this.bounds.top = 0;
        this.bounds.right = this.getWidth();
        this.bounds.bottom = this.getHeight();
        canvas.drawBitmap(this.sourceBitmap, null, this.bounds, this.paint);
        if (this.overlayBitmap != null) {
            // The overlay is inset on every side, so on a 100x50 button it fills the rectangle
            // from (2,2) to (98,48).
            this.bounds.left = 2;
            this.bounds.top = 2;
            this.bounds.right = this.getWidth() - 2;
            this.bounds.bottom = this.getHeight() - 2;
            canvas.drawBitmap(this.overlayBitmap, null, this.bounds, this.paint);
        }
        if (this.pressed) {
            // -16777216 is opaque black, and alpha 85 makes it roughly one-third opaque. The wash
            // uses the current bounds, which are the inset rectangle when an overlay was drawn and
            // the full area otherwise.
            this.paint.setColor(-16777216);
            this.paint.setAlpha(85);
            canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, this.paint);
            // The paint is shared by the bitmap draws, which take their opacity from it, so alpha
            // goes back to 255 to keep the next frame's bitmaps fully opaque.
            this.paint.setAlpha(255);
        }
    }
}
