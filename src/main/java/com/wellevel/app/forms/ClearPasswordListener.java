package com.wellevel.app.forms;

import com.wellevel.client.gui.toolkit.widgets.ActionListener;
import com.wellevel.client.gui.toolkit.widgets.Component;

class ClearPasswordListener implements ActionListener {

    final ConnectTask loginForm;

    ClearPasswordListener(ConnectTask loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onAction(Component component) {
        // If password field is edited -> don't send real password any longer
        loginForm.password = "";
    }
    
}
