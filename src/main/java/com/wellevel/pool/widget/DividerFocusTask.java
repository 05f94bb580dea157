/*
 * Runnable, queued by DividerField.requestFocus, that moves focus to the divider view when it
 * runs.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class DividerFocusTask implements Runnable {

    private final DividerField owner;

    DividerFocusTask(@NonNull final DividerField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.divider.requestFocus();
    }

}
