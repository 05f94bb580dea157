package com.wellevel.app.modules.users.usersettings;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.b.b.usersettings.PrivacyLevel;
import com.wellevel.b.b.usersettings.PrivacyScope;
import com.wellevel.b.b.usersettings.UserSetting;
import com.wellevel.b.b.usersettings.UserSettingItem;
import com.wellevel.b.b.usersettings.UserSettingValue;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.common.session.Session;
import com.wellevel.i18n.Translations;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the settings the server sends, applies the client options to the host, and shows both in
 * the window FORM_USER_SETTINGS, where every change is sent at once.
 */
public class UserSettingsForm implements UserSettingItem, RefreshListener {

	private ClientBase ui;
	private UserSettingsHandler handler;
	/**
	 * A scope or field the server has not sent yet has no entry.
	 */
	private Map<PrivacyScope, UserSettingValue> accepts = new EnumMap<PrivacyScope, UserSettingValue>(PrivacyScope.class);
	private Map<UserSetting, Boolean> fields = new EnumMap<UserSetting, Boolean>(UserSetting.class);

	public UserSettingsForm(ClientBase ui, GameClient services, UserSettingsHandler handler) {
		this.ui = ui;
		this.handler = handler;
	}

	public void onConnect(Session user) {
	}

	public void onDisconnect(Session user) {
	}

	/**
	 * A field the server has not sent counts as off.
	 */
	public Boolean isOn(UserSetting setting) {
		return Boolean.TRUE.equals(fields.get(setting));
	}

	public void setAccept(Session user, PrivacyScope scope, UserSettingValue value) {
		accepts.put(scope, value);
		com.wellevel.a.a.a.settings.Session form = ui.getWidget("FORM_USER_SETTINGS");
		if (form != null) {
			LocationSpinner levels = (LocationSpinner) form.findElement("CMB_" + scope);
			levels.setSelected(value == null ? null : value.getLevel());
			// A scope the server marks as not enabled cannot be changed here.
			levels.setEnabled(value == null || Boolean.TRUE.equals(value.getEnabled()));
		}
	}

	/**
	 * HIDE_TALK_BAR, NOTIFY_CRUSH and CHAT_BG_BLACK are read through GameClient where they are used;
	 * the other options are handed to the host here.
	 */
	public void setField(Session user, UserSetting setting, Boolean value) {
		fields.put(setting, value);
		switch (setting) {
			case SOUND_FX_ON:
				ui.setSoundEnabled(isOn(setting));
				break;
			case DISABLE_SCREEN_SAVER:
				ui.setVisible(isOn(setting));
				break;
			case HIDE_NOTIFICATION_BAR:
				ui.setNotifyMuted(isOn(setting));
				break;
			case VIBRATE_WHEN_WINDOW_BLINKS:
				ui.setNotifyEnabled(isOn(setting));
				break;
		}
		com.wellevel.a.a.a.settings.Session form = ui.getWidget("FORM_USER_SETTINGS");
		if (form != null) {
			((Checkbox) form.findElement("CHK_" + setting)).setChecked(isOn(setting));
		}
	}

	/**
	 * Opens the window, or shows it again when it is open, and asks the server for every field.
	 */
	public void show() {
		com.wellevel.a.a.a.settings.Session form = ui.getWidget("FORM_USER_SETTINGS");
		if (form != null) {
			form.stop();
		} else {
			form = ui.addWidget(true, "FORM_USER_SETTINGS", true, true);
			form.setTitle(Translations.translate("FRM_USER_SETTINGS:USER_SETTINGS"));
			form.setSubtitle(ui.createIcon("settings"), "");

			ComponentContainer panel = ui.createBoundContainer(Orientation.VERTICAL);
			for (PrivacyScope scope : PrivacyScope.values()) {
				panel.addComponent(ui.createLabel(Translations.translate("FRM_USER_SETTINGS:" + scope)));
				LocationSpinner levels = ui.createLocationSpinner();
				levels.setName("CMB_" + scope);
				levels.getData().put("USER_SETTINGS_BUNDLE_SCOPE", scope);
				// The blank option stands for a level not received yet and sends nothing.
				levels.addItem(null, "");
				for (PrivacyLevel level : PrivacyLevel.values()) {
					levels.addItem(level, Translations.translate("FRM_USER_SETTINGS:" + level));
				}
				levels.setListener(this);
				panel.addComponent(levels);
			}
			for (UserSetting setting : UserSetting.values()) {
				Checkbox option = ui.createCheckbox();
				option.setName("CHK_" + setting);
				option.getData().put("USER_SETTINGS_BUNDLE_FIELD", setting);
				option.setLabel(Translations.translate("FRM_USER_SETTINGS:" + setting));
				option.setCheckedChangeListener(this);
				panel.addComponent(option);
			}
			form.setContext(ui.createContainer(panel));
			// The server sends the accept levels unasked, so those already received are shown now.
			for (PrivacyScope scope : accepts.keySet()) {
				setAccept(null, scope, accepts.get(scope));
			}
			form.start();
		}
		for (UserSetting setting : UserSetting.values()) {
			handler.requestField(null, setting);
		}
	}

	/**
	 * A change is sent only when it differs from what is held, so showing a received value sends
	 * nothing back.
	 */
	@Override
	public void onRefresh(Component component) {
		PrivacyScope scope = (PrivacyScope) component.getData().get("USER_SETTINGS_BUNDLE_SCOPE");
		if (scope != null) {
			PrivacyLevel level = (PrivacyLevel) ((LocationSpinner) component).getSelected();
			UserSettingValue value = accepts.get(scope);
			if (level != null && (value == null || level != value.getLevel())) {
				value = new UserSettingValue(level, true);
				setAccept(null, scope, value);
				handler.sendAccept(null, scope, value);
			}
		} else {
			UserSetting setting = (UserSetting) component.getData().get("USER_SETTINGS_BUNDLE_FIELD");
			Boolean checked = ((Checkbox) component).isChecked();
			if (!checked.equals(isOn(setting))) {
				setField(null, setting, checked);
				handler.sendField(null, setting, checked);
			}
		}
	}
}
