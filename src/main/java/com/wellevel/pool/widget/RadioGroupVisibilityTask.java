/*
 * Runnable queued by RadioGroupField.setVisible. False uses GONE rather than INVISIBLE, so the
 * hidden group also gives up its layout space.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class RadioGroupVisibilityTask implements Runnable {

    private final RadioGroupField owner;
    @NonNull
    private final Boolean visible;

    RadioGroupVisibilityTask(
        @NonNull final RadioGroupField owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.group.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
