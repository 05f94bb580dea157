/*
 * Runnable queued by ProgressBarField.requestFocus that moves focus to the progress bar when it
 * runs.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class ProgressBarFocusTask implements Runnable {
    
    private final ProgressBarField owner;

    ProgressBarFocusTask(@NonNull final ProgressBarField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressBar.requestFocus();
    }
    
}
