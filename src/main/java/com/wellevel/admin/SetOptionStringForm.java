/*
 * Opens an editor for one string-valued admin list option: a text area preloaded with the current
 * value and a Save button that sends the edited text through the bridge's setOptionString. The
 * window name includes the option type, so each type has its own window. Reopening a window that
 * already exists only stops it and does not refresh its text.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.admin2.AdminListType;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.ModerationEventHandler;

public class SetOptionStringForm {
    private com.wellevel.a.a.a.settings.Session form;
    ClientBase factory;
    AdminBridge service;
    Session session;
    AdminListType optionType;
    private String currentValue;
    /**
     * Used as the subtitle icon next to caption, which is also the window title.
     */
    private DataPoint optionField;
    private String caption;

    public SetOptionStringForm(ClientBase factory,
                               GameClient app,
                               Session s,
                               AdminListType optionType,
                               DataPoint optionField,
                               String caption,
                               String currentValue) {
        this.factory = factory;
        service = app.getAdminBridge();
        session = s;
        this.optionType = optionType;
        this.currentValue = currentValue;
        this.optionField = optionField;
        this.caption = caption;
    }

    public void show() {
        String name = "FORM_SET_OPTION_STRING_PREFIX#" + optionType.toString();
        form = factory.getWidget(name);
        // An open window for this type keeps its own text, so the value passed to this instance is
        // not shown then.
        if (form != null) {
            form.stop();
        } else {
            form = factory.addWidget(
            Boolean.valueOf(false),
            name,
            Boolean.valueOf(true),
            Boolean.valueOf(true)
            );
            form.setTitle(
            caption
            );
            form.setSubtitle(
            optionField,
            caption
            );

            ComponentContainer panel = factory.createWrapper(
            Orientation.VERTICAL
            );

            // Declared final so the Save handler can read its text when the button is pressed.
            final TextArea text = factory.createTextArea();
            text.setText(
            currentValue
            );
            panel.addComponentWithData(
            text,
            Side.CENTER
            );

            FormButton btn = factory.createFormButton(
            FontSize.NORMAL
            );
            btn.setText(
            AppConfig.getCommonString(
            CommonString.SAVE
            )
            );
            // Each press sends the text as it is at that moment, with the moderation id pair
            // fetched from the factory at press time.
            btn.setPaintHandler(new PaintHandler() {
                @Override
                public void paint(Component component) {
                    String value = text.getText();
                    service.setOptionString(
                    session,
                    ModerationEventHandler.getModerationIdPair(factory),
                    optionType,
                    value
                    );
                }
            });
            panel.addComponentWithData(
            btn,
            Side.BOTTOM
            );

            form.setContext(panel);
            form.start();
        }
    }
}
