/*
 * Editor-action listener for a SingleLineTextWidget's EditText. It turns the Enter key into one
 * call of the widget's TextActionListener and then hides the soft keyboard. Other actions are left
 * to the default handling.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevel.client.gui.toolkit.widget.TextActionListener;

class FieldEditorActionListener implements TextView.OnEditorActionListener {

    private final SingleLineTextWidget owner;
    private final TextActionListener listener;

    FieldEditorActionListener(
        @NonNull final SingleLineTextWidget owner,
        @Nullable final TextActionListener listener
    ) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(
        final TextView v,
        int actionId,
        final KeyEvent event
    ) {
        // A null event, as comes with soft-keyboard action buttons, returns false, and so does any
        // other key.
        if (    event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The action runs once per press, on key-down; the matching key-up is consumed as well.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The listener may be null, and then Enter only hides the keyboard.
                if (listener != null) {
                    listener.actionPerformed(owner);
                }
                // This uses the owner's context and the EditText's window token, so the keyboard
                // that closes is the one shown for this field.
                final InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(owner.editText.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

}
