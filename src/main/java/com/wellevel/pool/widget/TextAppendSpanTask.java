/*
 * Runnable queued by TextLogField.appendClickable. It appends one prepared SpannableString, with
 * its click, color and style spans, to the log's text view.
 */
package com.wellevel.pool.widget;

import android.text.SpannableString;

import androidx.annotation.NonNull;

class TextAppendSpanTask implements Runnable {

    private final TextLogField owner;
    @NonNull
    private final SpannableString text;

    TextAppendSpanTask(
        @NonNull final TextLogField owner,
        @NonNull final SpannableString text
    ) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.textView.append(text);
    }

}
