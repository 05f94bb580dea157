/*
 * Closes an alert dialog when its OK button is tapped; ShowAlertTask creates one of these for each
 * alert it shows.
 */
package com.wellevel.pool.android.ui;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {

    final ShowAlertTask owner;

    AlertDismissListener(ShowAlertTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
