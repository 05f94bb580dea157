/*
 * Runnable that shows or hides a SingleLineTextWidget's EditText. False uses GONE, so the hidden
 * field also frees its space in the layout.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class FieldVisibilityTask implements Runnable {

    private final SingleLineTextWidget owner;
    @NonNull
    private final Boolean visible;

    FieldVisibilityTask(
        @NonNull final SingleLineTextWidget owner,
        @NonNull final Boolean visible
    ) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.editText.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
}
