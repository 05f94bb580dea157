package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class TextVisibilityTask implements Runnable {

    private final TextLogField owner;
    @NonNull
    private final Boolean visible;

    TextVisibilityTask(
        @NonNull final TextLogField owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Only the text view is hidden. The scroll view returned by getNativeView stays visible.
        owner.textView.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
