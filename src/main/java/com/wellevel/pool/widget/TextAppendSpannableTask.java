/*
 * Runnable queued by TextLogField.appendText that appends the formatted, colored and styled text
 * to the log's text view when it runs.
 */
package com.wellevel.pool.widget;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

class TextAppendSpannableTask implements Runnable {
    
    final TextLogField owner;
    @NonNull
    final SpannableStringBuilder text;

    TextAppendSpannableTask(
        @NonNull final TextLogField owner,
        @NonNull final SpannableStringBuilder text
    ) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.textView.append(text);
    }

}
