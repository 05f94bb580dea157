/*
 * Runnable that handles a click on one option. A tap on the button already recorded as selected
 * clears the selection, and any other tap records that button. Either way, the refresh listener is
 * told if one is set.
 */
package com.wellevel.pool.widget;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

class RadioGroupFieldClickTask implements Runnable {

    private final RadioGroupField owner;
    @NonNull
    private final View view;

    RadioGroupFieldClickTask(@NonNull final RadioGroupField owner,@NonNull final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        final RadioButton button = (RadioButton)view;
        if (button == owner.selectedButton) {
            
            // Option values are non-null, so setSelected(null) matches no entry and clears the check.
            owner.setSelected(null);
            // setSelected queues its own task, so the check is cleared in a later task, after this
            // one has already reset selectedButton.
            owner.selectedButton = null;
            

            if (owner.listener != null) {
                owner.listener.onRefresh(owner);
            }
        }
        else {
            owner.selectedButton = button;
            if (owner.listener != null) {
                owner.listener.onRefresh(owner);
            }
        }
    }
    
}
