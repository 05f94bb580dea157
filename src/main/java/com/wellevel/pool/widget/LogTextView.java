package com.wellevel.pool.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Text view of a TextLogField. Each time it grows it scrolls the log to its last line.
 */
class LogTextView extends TextView {

    private final TextLogField owner;

    LogTextView(
        @NonNull final TextLogField owner,
        @NonNull final Context context
    ) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        owner.scrollToEnd();
    }

}
