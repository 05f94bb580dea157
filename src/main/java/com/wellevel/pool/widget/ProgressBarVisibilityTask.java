/*
 * Runnable queued by ProgressBarField.setVisible. False uses GONE rather than INVISIBLE, so the
 * hidden bar also gives up its layout space.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class ProgressBarVisibilityTask implements Runnable {

    private final ProgressBarField owner;
    @NonNull
    private final Boolean visible;

    ProgressBarVisibilityTask(
        @NonNull final ProgressBarField owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.progressBar.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
