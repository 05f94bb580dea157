/*
 * Enum of two constants, REGISTER_MONITORED_USER and UNREGISTER_MONITORED_USER, with no fields or
 * methods.
 */
package com.wellevel.liveuser.monitor2;

public enum MonitorAction {
	REGISTER_MONITORED_USER,
	UNREGISTER_MONITORED_USER,
}
