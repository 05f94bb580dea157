/*
 * Runnable queued by TextLogField.requestFocus that moves focus to the log's text view when it
 * runs.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class TextFocusTask implements Runnable {

    private final TextLogField owner;

    TextFocusTask(@NonNull final TextLogField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.textView.requestFocus();
    }

}
