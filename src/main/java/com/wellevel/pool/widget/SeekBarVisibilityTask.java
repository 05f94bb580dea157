/*
 * Runnable queued by SeekBarField.setVisible. False uses GONE rather than INVISIBLE, so the hidden
 * slider also gives up its layout space.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class SeekBarVisibilityTask implements Runnable {

    private final SeekBarField owner;
    @NonNull
    private final Boolean visible;

    SeekBarVisibilityTask(
        @NonNull final SeekBarField owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.seekBar.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
