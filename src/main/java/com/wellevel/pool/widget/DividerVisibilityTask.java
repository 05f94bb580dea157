/*
 * Runnable queued by DividerField.setVisible. False uses GONE rather than INVISIBLE, so the hidden
 * divider also gives up its space in the layout.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class DividerVisibilityTask implements Runnable {

    private final DividerField owner;
    @NonNull
    private final Boolean visible;

    DividerVisibilityTask(
        @NonNull final DividerField owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.divider.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
