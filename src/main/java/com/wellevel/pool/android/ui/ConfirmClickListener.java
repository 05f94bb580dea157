/*
 * Handles the Yes button of a ConfirmDialogTask dialog by running the Task that was passed to
 * ScreenController.showConfirm.
 */
package com.wellevel.pool.android.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogTask owner;

    ConfirmClickListener(ConfirmDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.listener.execute();
    }

}
