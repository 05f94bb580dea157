/*
 * Builds and shows a Yes/No confirmation dialog on the host activity; ScreenController.showConfirm
 * schedules it through runLater. Yes runs the stored Task through ConfirmClickListener, and No
 * does nothing through CancelClickListener.
 */
package com.wellevel.pool.android.ui;

import android.app.AlertDialog;

import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.Task;

class ConfirmDialogTask implements Runnable {

    final ScreenController host;
    final String message;
    final Task listener;

    ConfirmDialogTask(ScreenController host, String message, Task listener) {
        this.host = host;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);

        // The dialog is not cancelable, so Back or a tap outside cannot close it; the user must
        // pick Yes or No.
        builder.setTitle(Translations.translate("MDI_MANAGER:CONFIRM"))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(AppConfig.getCommonString(CommonString.YES),
                        new ConfirmClickListener(this))
                .setNegativeButton(AppConfig.getCommonString(CommonString.NO),
                        new CancelClickListener(this));

        builder.create().show();
    }
}
