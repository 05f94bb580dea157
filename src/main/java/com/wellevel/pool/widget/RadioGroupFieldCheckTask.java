package com.wellevel.pool.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class RadioGroupFieldCheckTask implements Runnable {

    private final RadioGroupField owner;
    @Nullable
    private final Object value;

    RadioGroupFieldCheckTask(
        @NonNull final RadioGroupField owner,
        @Nullable final Object value
    ) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Values are compared by reference, so setSelected needs the same object that was given to
        // addOption. The first match wins, and no match clears the check.
        for (final RadioEntry entry:owner.entries) {
            if (entry.value == value) {
                owner.group.check(entry.id);
                return;
            }
        }
        owner.group.clearCheck();
    }
    
}
