/*
 * Sends taps on the toolbar menu button to ScreenController.toggleMenu, which switches between the
 * menu and the view shown before it.
 */
package com.wellevel.pool.android.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final ScreenController host;

    ButtonClickListener(ScreenController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
       host.toggleMenu();
    }

}
