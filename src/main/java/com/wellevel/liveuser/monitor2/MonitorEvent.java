/*
 * Single-constant enum with no fields or methods, so ON_REGISTERED_LIVEUSER_CHANGED is its only
 * value.
 */
package com.wellevel.liveuser.monitor2;

public enum MonitorEvent {
    ON_REGISTERED_LIVEUSER_CHANGED,
}
