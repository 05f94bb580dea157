/*
 * Base for the clickable spans here. Because it skips super.updateDrawState, neither the underline
 * nor the default link color is applied.
 */
package com.wellevel.pool.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * Not underlined:
 */
abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        ds.setUnderlineText(false);
    }

}
