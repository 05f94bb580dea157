/*
 * Runnable, queued for a SingleLineTextWidget, that gives focus to its EditText when it runs.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class FieldFocusTask implements Runnable {

    private final SingleLineTextWidget owner;

    FieldFocusTask(@NonNull final SingleLineTextWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.editText.requestFocus();
    }

}
