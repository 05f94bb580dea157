/*
 * Runnable queued by RadioGroupField.setEnabled. When it runs, it sets the enabled state of the
 * RadioGroup view itself.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class RadioGroupEnableTask implements Runnable {

    private final RadioGroupField owner;
    @NonNull
    private final Boolean enabled;

    RadioGroupEnableTask(@NonNull final RadioGroupField owner, @NonNull final Boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        owner.group.setEnabled(enabled);
    }
    
}
