/*
 * Connects the user settings form to the network. The constructor creates the UserSettingsForm and
 * hands it this object, so the form's changes come back here as send calls. handleMessage decodes
 * each incoming packet and routes scope accept values to setAccept and boolean fields to setField.
 * The send and request methods write a request constant, then the enum it concerns, then any
 * value, and pass the packet to GameClient.send.
 */
package com.wellevel.app.modules.users.usersettings;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.usersettings.PrivacyScope;
import com.wellevel.b.b.usersettings.UserSetting;
import com.wellevel.b.b.usersettings.UserSettingValue;
import com.wellevel.b.b.usersettings.UserSettingsBase;
import com.wellevel.b.b.usersettings.UserSettingsEvent;
import com.wellevel.b.b.usersettings.UserSettingsPacket;
import com.wellevel.b.b.usersettings.UserSettingsRequest;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.common.session.Session;
import com.wellevel.net.client.NetMessage;

/**
 * Sends user settings requests and decodes user settings events for the form.
 */
public class UserSettingsHandler implements ControllerListener, UserSettingsBase {

	private UserSettingsForm form;
	private GameClient services;

	@Override
	public LobbyListener getLobbyListener() {
		// The form is returned as this controller's lobby listener.
		return form;
	}

	public UserSettingsHandler(ClientBase ui, GameClient services) {
		this.services = services;
		// Created here, so form is never null in the methods below.
		form = new UserSettingsForm(ui, services, this);
	}

	public final void onConnect(Session user) {
		form.onConnect(user);
	}

	public final void handleMessage(Session user, NetMessage message) {
		UserSettingsPacket packet = new UserSettingsPacket(message);
		// The event comes first, then the enum it is about, then the value.
		UserSettingsEvent event = packet.readEnum(UserSettingsEvent.class);
		switch (event) {
			case ON_USER_SETTINGS_ACCEPT_RECEIVED: {
				PrivacyScope scope = packet.readEnum(PrivacyScope.class);
				// The value read by packet.randomOffset() is passed to the form as the scope's
				// UserSettingValue.
				form.setAccept(user, scope, packet.randomOffset());
				break;
			}
			case ON_USER_SETTINGS_FIELD_BOOLEAN_RECEIVED: {
				UserSetting setting = packet.readEnum(UserSetting.class);
				form.setField(user, setting, packet.readBoolean());
				break;
			}
			default:
				// Other events are only printed to standard error and then dropped, not thrown.
				System.err.println("Unhandled message "+event.toString());
				break;
		}
	}

	public final void onDisconnect(Session user) {
		form.onDisconnect(user);
	}

	// actions
	/**
	 * Set who may reach the user in one scope.
	 */
	public void sendAccept(Session user, PrivacyScope scope, UserSettingValue value) {
		UserSettingsPacket packet = new UserSettingsPacket();
		packet.addEnum(UserSettingsRequest.SET_USER_SETTINGS_ACCEPT);
		packet.addEnum(scope);
		// The value is written after the scope, in the same order handleMessage reads an accept
		// event.
		packet.applySettingValue(value);
		this.services.send(packet);
	}

	/**
	 * Ask for one field; the server answers with ON_USER_SETTINGS_FIELD_BOOLEAN_RECEIVED.
	 */
	public void requestField(Session user, UserSetting setting) {
		UserSettingsPacket packet = new UserSettingsPacket();
		packet.addEnum(UserSettingsRequest.GET_USER_SETTINGS_FIELD);
		packet.addEnum(setting);
		this.services.send(packet);
	}

	public void sendField(Session user, UserSetting setting, Boolean value) {
		UserSettingsPacket packet = new UserSettingsPacket();
		packet.addEnum(UserSettingsRequest.SET_USER_SETTINGS_FIELD_BOOLEAN);
		packet.addEnum(setting);
		// The boolean follows the setting, in the same order handleMessage reads a field event.
		packet.addBoolean(value);
		this.services.send(packet);
	}
}
