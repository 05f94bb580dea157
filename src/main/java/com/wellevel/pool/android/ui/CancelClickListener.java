/*
 * Handles the No button of a ConfirmDialogTask dialog by doing nothing, so the dialog closes and
 * the stored Task never runs.
 */
package com.wellevel.pool.android.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogTask owner;

    CancelClickListener(ConfirmDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        return;
    }

}
