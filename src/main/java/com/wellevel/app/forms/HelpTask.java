/*
 * Shows a help form holding a browser widget pointed at a translated help address, or calls stop()
 * on the form if it is already open. openHelpUrl passes the same translated address to
 * context.setTooltip without building any form.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.Browser;
import com.wellevel.i18n.Translations;

public class HelpTask {

    private ClientBase context;
    private Session helpForm;

    public HelpTask(ClientBase context) {
        this.context = context;
    }

    public void openHelpUrl() {
        String url = Translations.translate("FRM_HELP:URL");
        context.setTooltip(url);
    }

    public void show() {
        helpForm = context.getWidget("FORM_HELP");
        // An existing FORM_HELP widget is stopped and the form is not rebuilt.
        if (helpForm != null) {
            helpForm.stop();
        } else {
            helpForm = context.addWidget(false, "FORM_HELP", true, true);
            helpForm.setTitle(Translations.translate("FRM_HELP:HELP"));
            helpForm.setSubtitle(context.createIcon("help"),
                    Translations.translate("FRM_HELP:HELP"));
            ComponentContainer helpPanel = context.createWrapper(Orientation.VERTICAL);
            String url = Translations.translate("FRM_HELP:URL");
            Browser link = context.createBrowser(url);
            helpPanel.addComponentWithData(link, Side.CENTER);
            // goHome() is called on the browser before it is put into the form and the form is
            // started.
            link.goHome();
            helpForm.setContext(helpPanel);
            helpForm.start();
        }
    }

}
