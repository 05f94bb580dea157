/*
 * Runnable queued by ProgressBarField.setEnabled. When it runs, it enables or disables the owner's
 * progress bar.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class ProgressBarEnableTask implements Runnable {

    private final ProgressBarField owner;
    @NonNull
    private final Boolean enabled;

    ProgressBarEnableTask(@NonNull final ProgressBarField owner, @NonNull final Boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        owner.progressBar.setEnabled(enabled);
    }

}
