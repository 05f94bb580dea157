/*
 * Runnable queued by RadioGroupField.requestFocus that moves focus to the RadioGroup view when it
 * runs.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class RadioGroupFocusTask implements Runnable {
    
    private final RadioGroupField owner;

    RadioGroupFocusTask(@NonNull final RadioGroupField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.group.requestFocus();
    }

}
