/*
 * Runnable that replaces the text of a SingleLineTextWidget's EditText, clearing the widget's
 * isReady flag for the length of the change.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class FieldTextTask implements Runnable {

    private final SingleLineTextWidget owner;
    @Nullable private final String text;

    FieldTextTask(@NonNull final SingleLineTextWidget owner, @Nullable final String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.isReady = false;
        // A null text or a null EditText leaves the content as it was, yet isReady still ends up
        // true.
        if (owner.editText != null && text != null) {
            try {
                owner.editText.setText(text);
            } catch (NullPointerException e) {
            }
        }
        owner.isReady = true;
    }

}
