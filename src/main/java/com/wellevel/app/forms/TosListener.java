/*
 * Sends a terms-of-service request through the registration form's login client whenever the terms
 * label it is attached to is pressed.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class TosListener implements PaintHandler {

    final RegisterTask registerForm;

    TosListener(RegisterTask registerForm) {
        this.registerForm = registerForm;
    }

    @Override
    public void paint(Component component) {
        registerForm.client.sendGetTos(registerForm.parentListener);
    }

}
