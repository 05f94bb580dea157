/*
 * Re-reads the translated menu label and sets it on the toolbar menu button;
 * ScreenController.postEvent schedules it.
 */
package com.wellevel.pool.android.ui;

import com.wellevel.i18n.Translations;

class MenuTextTask implements Runnable {

    final ScreenController host;

    MenuTextTask(ScreenController host) {
        this.host = host;
    }

    @Override
    public void run() {
        // wellevel icon follows on left
        host.menuButton.setText(" " + Translations.translate("MDI_MANAGER:MENU"));
    }

}
