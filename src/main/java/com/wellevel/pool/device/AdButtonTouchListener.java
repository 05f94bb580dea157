/*
 * Keeps AdButton's pressed flag in step with the touch: it is true while a down or move stays
 * inside the button and false after up, cancel or outside. onTouch always returns false, so the
 * button still gets its normal touch and click handling.
 */
package com.wellevel.pool.device;

import android.view.MotionEvent;
import android.view.View;

class AdButtonTouchListener implements View.OnTouchListener {
    final AdButton button;

    AdButtonTouchListener(AdButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // MotionEvent action codes: 0 down, 2 move, 1 up, 3 cancel, 4 outside.
        switch (event.getAction()) {
            case 0:
            case 2:
                // The right and bottom edges are exclusive, so on a 100-wide button a move to x =
                // 100 clears pressed.
                this.button.pressed = event.getX() >= 0.0f
                        && event.getX() < ((float)this.button.getWidth())
                        && event.getY() >= 0.0f
                        && event.getY() < ((float)this.button.getHeight());
                break;
            case 1:
            case 3:
            case 4:
                this.button.pressed = false;
                break;
            default:
                break;
        }
        return false;
    }
}
