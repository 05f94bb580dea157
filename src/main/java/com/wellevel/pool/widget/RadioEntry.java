/*
 * Links one option's value, its view id and its RadioButton. RadioGroupField.getSelected scans
 * these entries by id, and the check task scans them by value.
 */
package com.wellevel.pool.widget;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class RadioEntry {

    private final RadioGroupField owner;
    @Nullable
    public Object value;
    @NonNull
    public Integer id;
    public RadioButton button;

    public RadioEntry(
        @NonNull final RadioGroupField owner,
        @Nullable final Object value, 
        @NonNull final Integer id,
        final RadioButton button
    ) {
        this.owner = owner;
        this.value = value;
        this.id = id;
        this.button = button;
    }

}
