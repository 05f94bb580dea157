/*
 * Shows and edits the minimum client version for each bundle code. show() builds the window
 * FORM_MINIMUM_REQUIRED_VERSION# with an empty PAN_CONTENT panel and asks the bridge for the
 * current values. populateVersions, called when they arrive, adds a labelled numeric field per
 * code and then a disabled Save button. Field edits go to onChange, which switches Save on or off.
 * Pressing Save goes to paint, which collects one value per configured room code and sends them
 * back through setMinimumRequiredVersions.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.admin2.OptionValue;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.RoomInfo;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MinimumVersionForm
implements TextChangeListener, PaintHandler {
    private com.wellevel.a.a.a.settings.Session form;
    private ClientBase factory;
    private AdminBridge service;
    private Session session;
    private ModerationIdPair context;

    public MinimumVersionForm(ClientBase factory,
                              GameClient app,
                              Session s) {
        this.factory = factory;
        service = app.getAdminBridge();
        session = s;
        // Moderation id pair captured once and sent with both bridge requests.
        context = ModerationEventHandler.getModerationIdPair(factory);
    }

    public void show() {
        String name = "FORM_MINIMUM_REQUIRED_VERSION#";
        form = factory.getWidget(name);
        // An existing window is only stopped; its fields are not rebuilt and the versions are not
        // requested again.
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
            Translations.translate(
            "FRM_MINIMUM_REQUIRED_VERSION:MINIMUM_REQUIRED_VERSION"
            )
            );
            form.setSubtitle(
            factory.createIcon("admin"),
            Translations.translate(
            "FRM_MINIMUM_REQUIRED_VERSION:MINIMUM_REQUIRED_VERSION"
            )
            );

            ComponentContainer boundContainer = factory.createBoundContainer(
            Orientation.VERTICAL
            );
            // populateVersions finds this panel by the name PAN_CONTENT.
            boundContainer.setName("PAN_CONTENT");
            form.setContext(
            factory.createContainer(boundContainer)
            );

            form.start();

            service.getMinimumRequiredVersions(
            session,
            context
            );
        }
    }

    public void populateVersions(Collection data) {
        String name = "FORM_MINIMUM_REQUIRED_VERSION#";
        form = factory.getWidget(name);
        // Ignored when the window is not open.
        if (form != null) {
            ComponentContainer panel = (ComponentContainer)form.findElement(
            "PAN_CONTENT"
            );

            // Each element must be an OptionValue that carries a bundle code and a version, which
            // may be null.
            Iterator j = data.iterator();
            while (j.hasNext()) {
                OptionValue option = (OptionValue)j.next();
                String cod = option.getKey();
                Integer ver = option.getValue();

                ComponentContainer wrapper = factory.createWrapper(
                Orientation.HORIZONTAL
                );
                panel.addComponent(wrapper);
                wrapper.addComponentWithData(
                factory.createLabel(
                cod + " : "
                ),
                Side.LEFT
                );

                TextField field = factory.createTextField(
                FontSize.NORMAL
                );
                // Tag the field with its bundle code so it can be found again on save.
                field.getData().put(
                "TXT_VERSION_BUNDLE_CODE",
                cod
                );
                field.setNumeric();
                // A missing version shows the literal text null in the field.
                if (ver != null) {
                    field.setText(
                    ver.toString()
                    );
                } else {
                    field.setText("null");
                }
                // Edits reach onChange, which decides whether Save is enabled.
                field.addTextChangeListener(this);
                wrapper.addComponentWithData(
                field,
                Side.CENTER
                );
            }

            // A createDialog component is added after all the fields and before the Save button.
            panel.addComponent(factory.createDialog());

            FormButton button = factory.createFormButton(
            FontSize.NORMAL
            );
            button.setName("BTN_SAVE");
            // Save starts disabled and is enabled only through onChange.
            button.setEnabled(
            Boolean.valueOf(false)
            );
            button.setText(
            AppConfig.getCommonString(
            CommonString.SAVE
            )
            );
            button.setPaintHandler(this);
            panel.addComponent(button);

            form.start();
        }
    }

    @Override
    public void onChange(Component comp) {
        // Only the field just edited decides: Save is enabled when its integer is positive, so 5
        // enables it, while 0 or a value that getInteger returns as null disables it, whatever the
        // other fields hold.
        TextField field = (TextField)comp;
        Integer ver = field.getInteger();
        Boolean enabled = Boolean.valueOf(
        ver != null && ver.intValue() > 0
        );
        FormButton button = (FormButton)form.findElement(
        "BTN_SAVE"
        );
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    @Override
    public void paint(Component comp) {
        String name = comp.getName();
        // The reply is built from AppConfig's room codes, not from the rows shown. Each code's
        // field is found through the TXT_VERSION_BUNDLE_CODE tag set in populateVersions, and its
        // current integer is sent, in room order.
        if (name.equals("BTN_SAVE")) {
            Collection data = new Vector();

            Iterator j = Arrays.asList(AppConfig.getRoomInfos()).iterator();
            while (j.hasNext()) {
                RoomInfo room = (RoomInfo)j.next();
                String code = room.code;
                TextField field = (TextField)form.findByValue(
                "TXT_VERSION_BUNDLE_CODE",
                code
                );
                data.add(
                new OptionValue(
                code,
                field.getInteger()
                ));
            }

            // The whole list is sent in a single request.
            service.setMinimumRequiredVersions(
            session,
            context,
            data
            );
        }
    }
}
