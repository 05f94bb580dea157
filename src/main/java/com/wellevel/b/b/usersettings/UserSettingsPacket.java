/*
 * Writes and reads a UserSettingValue on a RoomPacket. applySettingValue sends a null marker, then
 * the privacy level as an enum, then the enabled flag, and randomOffset reads them back in the
 * same order. The two methods must keep the same order, because the values are read back purely by
 * position.
 */
package com.wellevel.b.b.usersettings;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;

public class UserSettingsPacket extends RoomPacket {

	public UserSettingsPacket(NetMessage message) {
		super(message);
	}

	public UserSettingsPacket() {
		super(ServiceType.USERSETTINGS);
	}

	public void applySettingValue(UserSettingValue value) {
		if (!addNullMarker(value)) {
			addEnum(value.getLevel());
			addBoolean(value.getEnabled());
		}
	}

	public UserSettingValue randomOffset() {
		return readNullMarker() ?
				null : new UserSettingValue(readEnum(PrivacyLevel.class), readBoolean());
	}

}
