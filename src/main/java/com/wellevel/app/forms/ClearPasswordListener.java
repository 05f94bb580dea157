package com.wellevel.app.forms;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.Component;

class ClearPasswordListener implements TextChangeListener {

    final ConnectTask loginForm;

    ClearPasswordListener(ConnectTask loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onChange(Component component) {
        // If password field is edited -> don't send real password any longer
        loginForm.password = "";
    }
    
}
