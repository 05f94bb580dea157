/*
 * Runnable queued by RadioGroupField.addOption. It builds one RadioButton, gives it the next id
 * from the owner's counter, records it in a RadioEntry and adds it to the group.
 */
package com.wellevel.pool.widget;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class RadioButtonAddTask implements Runnable {

    private final RadioGroupField owner;
    @NonNull
    private final String text;
    @Nullable
    private final Object value;

    RadioButtonAddTask(
        @NonNull final RadioGroupField owner,
        @NonNull final String text,
        @Nullable final Object value
    ) {
        this.owner = owner;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        final RadioButton radio = new RadioButton(owner.context);
        // Three leading spaces put a gap between the circle and the label.
        radio.setText("   " + text);
        // Ids count up from 0 in the order the tasks run: the first option gets 0, the second 1.
        final Integer id = owner.nextId;
        owner.nextId = owner.nextId + 1;
        radio.setId(id);
        // Clicks go to RadioGroupField.onClick, which is where tapping the selected button again
        // clears the selection.
        radio.setOnClickListener(owner);
        // Don't do default sound
        radio.setSoundEffectsEnabled(false);
        // The entry links the value to the id that setSelected and getSelected look up.
        final RadioEntry entry = new RadioEntry(owner, value, id, radio);
        owner.entries.add(entry);
        owner.group.addView(radio);
    }
    
}
