/*
 * TextWatcher that passes each finished edit of a SingleLineTextWidget to its TextChangeListener,
 * with the widget itself as the argument. Only afterTextChanged acts; the other two callbacks do
 * nothing.
 */
package com.wellevel.pool.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;

class FieldTextWatcher implements TextWatcher {

    private final SingleLineTextWidget owner;
    private final TextChangeListener listener;

    FieldTextWatcher(
        final SingleLineTextWidget owner,
        final TextChangeListener listener
    ) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // This is false while FieldTextTask sets the text, so setting the text from code raises no
        // onChange event.
        if (owner.isReady) {
            // This runs once per edit, after the Editable already holds the new text.
            listener.onChange(owner);
        }
    }

}
