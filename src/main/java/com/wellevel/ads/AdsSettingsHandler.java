/*
 * Builds the ads settings form from the server's AdsSettingsLists and turns the edits back into a
 * send. handle keeps the lists and builds four arrays in step, one slot per parameter set: the
 * sets, their checkboxes, their radio groups and their level fields. paint is registered as the
 * Save button's handler; it walks those arrays by the same index and then sends the lists through
 * the ads messenger with the moderation id pair. handle must run before paint, and each later
 * handle call replaces the arrays and the window's content.
 */
package com.wellevel.ads;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsSettingsLists;
import com.wellevel.ads2.ShowFrequency;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.common.session.Session;

/**
 * Shows the ads settings the server sent: per parameter set, its enabled box, its show frequency
 * and its level. Save writes the edits into those parameter sets and sends both lists back.
 */
public class AdsSettingsHandler implements PaintHandler {
    private ClientBase context;
    private GameClient sender;
    private Session client;
    /**
     * Kept from the last handle call so paint can send the same lists object back.
     */
    private AdsSettingsLists settings;
    /**
     * Slot i of params, enabled, frequency and level all describe the same parameter set, so the
     * four arrays must always be rebuilt together.
     */
    private AdsParams[] params;
    private Checkbox[] enabled;
    private RadioGroup[] frequency;
    private TextField[] level;

    public AdsSettingsHandler(ClientBase context, GameClient sender, Session client) {
        this.context = context;
        this.sender = sender;
        this.client = client;
    }

    /**
     * Fills the window anew, opening it first if it is not open.
     */
    public void handle(AdsSettingsLists settings) {
        this.settings = settings;
        String name = "FORM_ADS_SETTINGS#";
        com.wellevel.a.a.a.settings.Session form = context.getWidget(name);
        if (form == null) {
            // The window is created only once under this name; later calls reuse it and only swap
            // its content below.
            form = context.addWidget(false, name, true, true);
            form.setTitle(Translations.translate("FUNCLI_ADS:ADS_SETTINGS"));
            form.setSubtitle(context.createIcon("admin"), Translations.translate("FUNCLI_ADS:ADS_SETTINGS"));
        }

        ComponentContainer panel = context.createBoundContainer(Orientation.VERTICAL);
        // Sizing the array to the list lets toArray fill it in place; an empty list gives empty
        // arrays and a form with only the Save button.
        params = new AdsParams[settings.getParamsList().size()];
        settings.getParamsList().toArray(params);
        enabled = new Checkbox[params.length];
        frequency = new RadioGroup[params.length];
        level = new TextField[params.length];
        for (int i = 0; i < params.length; i++) {
            enabled[i] = context.createCheckbox();
            enabled[i].setLabel(params[i].getName());
            // Boolean.TRUE.equals makes a null enabled flag show as unchecked instead of failing
            // on unboxing.
            enabled[i].setChecked(Boolean.TRUE.equals(params[i].getEnabled()));
            panel.addComponent(enabled[i]);

            frequency[i] = context.createRadioGroup(Orientation.HORIZONTAL);
            // Every ShowFrequency constant becomes an option whose value is the constant itself,
            // which lets paint cast the selection straight back.
            for (ShowFrequency value : ShowFrequency.values()) {
                frequency[i].addOption(value, value.toString());
            }
            frequency[i].setSelected(params[i].getFrequency());
            panel.addComponent(frequency[i]);

            // An empty level is sent as null: no banner refresh.
            level[i] = context.createTextField(FontSize.NORMAL);
            level[i].setNumeric();
            // A stored level of 5 shows as "5"; a null level shows as an empty field.
            level[i].setText(params[i].getLevel() == null ? "" : params[i].getLevel().toString());
            panel.addComponent(level[i]);
        }

        FormButton button = context.createFormButton(FontSize.NORMAL);
        button.setText(AppConfig.getCommonString(CommonString.SAVE));
        button.setPaintHandler(this);
        panel.addComponent(button);

        // The new panel replaces the window's previous content, so widgets from an earlier handle
        // call are no longer shown.
        form.setContext(context.createContainer(panel));
        form.start();
    }

    @Override
    public void paint(Component comp) {
        // The edits must be written into params before the send below, because the send carries
        // the settings object those sets were taken from.
        for (int i = 0; i < params.length; i++) {
            params[i].setEnabled(enabled[i].isChecked());
            params[i].setFrequency((ShowFrequency) frequency[i].getSelected());
            params[i].setLevel(level[i].getInteger());
        }
        sender.getAdsMessenger().setAdsSettings(client, ModerationEventHandler.getModerationIdPair(context), settings);
    }
}
