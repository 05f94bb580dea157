/*
 * Shows a blocking update notice in the root view with two buttons, both handled by this class.
 * show() builds a label and a two-slot button row, then sets the label, style and layout of the
 * root view. paint() passes a fixed update address to context.setTooltip only when the button
 * named BTN_UPDATE was pressed, and then calls context.exit() for either button, so the app always
 * exits after this dialog.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;

public class UpdateRequiredTask implements PaintHandler {

    private ClientBase context;
    /**
     * The root view taken from the context; show() replaces its label and content.
     */
    private Element dialog;

    public UpdateRequiredTask(ClientBase context) {
        this.context = context;
    }

    public void show() {
        ComponentContainer root = context.createBoundContainer(Orientation.VERTICAL);
        Label explain = context.createLabel();
        explain.setText(Translations.translate("DIALOG_UPDATE:EXPLAIN"));
        root.addComponent(explain);
        ComponentContainer menu = context.createFixedContainer(2);
        root.addComponent(menu);
        FormButton toForm = context.createFormButton(FontSize.NORMAL);
        toForm.setName("BTN_UPDATE");
        toForm.setIcon(context.createIcon("update"),
                Translations.translate("DIALOG_UPDATE:UPDATE"));
        toForm.setPaintHandler(this);
        menu.addComponent(toForm);
        FormButton toLogin = context.createFormButton(FontSize.NORMAL);
        toLogin.setName("BTN_QUIT");
        toLogin.setIcon(context.createIcon("quit"),
                Translations.translate("DIALOG_UPDATE:QUIT"));
        toLogin.setPaintHandler(this);
        menu.addComponent(toLogin);
        
        dialog = context.getRootView();
        dialog.setLabel(Translations.translate("DIALOG_UPDATE:UPDATE"));
        dialog.setStyle(context.createContainer(root));
        dialog.layout();
    }

    /**
     * Goes by the button name, not by the object, so a button's name must match the string set in
     * show().
     */
    @Override
    public void paint(Component component) {
        if (component.getName().equals("BTN_UPDATE")) {
            String url = "http://vendor.example/app/update_android";
            context.setTooltip(url);
        }
        // Runs for both buttons; the update press only adds the setTooltip call before exiting.
        context.exit();
    }

}
