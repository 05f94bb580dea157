/*
 * Shows a titled alert with an icon and a single OK button on the host activity;
 * ScreenController.showInfo and showError schedule it through runLater.
 */
package com.wellevel.pool.android.ui;

import android.app.AlertDialog;

class ShowAlertTask implements Runnable {

    final ScreenController host;
    final String title;
    final String message;
    final int icon;

    ShowAlertTask(ScreenController host, String title, String message, int icon) {
        this.host = host;
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    @Override
    public void run() {

        AlertDialog alert = new AlertDialog.Builder(host.activity).create();

        alert.setTitle(title);
        alert.setMessage(message);
        alert.setIcon(icon);
        // The OK button only dismisses the dialog.
        alert.setButton("OK", new AlertDismissListener(this));

        // If show throws, the alert is lost and the failure appears only in the client caption.
        try {
            alert.show();
        } catch (Exception e) {
            host.poolContext.setCaption("ANDROID LAUNCHER ERROR!");
        }
    }
}
