/*
 * Runnable queued by TextLogField.setBackgroundColor that paints the text view and the scroll view
 * around it with the same translated color.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

import com.wellevel.a.a.a.settings.PaletteColor;

class TextColorTask implements Runnable {

    private final TextLogField owner;
    @NonNull
    private final PaletteColor color;

    TextColorTask(
        @NonNull final TextLogField owner,
        @NonNull final PaletteColor color
    ) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void run() {
        // host.translateColor turns the palette color into the int color both views receive.
        final Integer setColor = owner.host.translateColor(color);

        // Both views get the color, so any part of the scroll view not covered by the text view
        // matches it.
        owner.textView.setBackgroundColor(setColor);
        owner.scrollView.setBackgroundColor(setColor);
    }
    
}
