/*
 * One-constant enum whose value DebugEvent.setMode writes into a packet with addEnum.
 */
package com.wellevel.client.events;

public enum ClientMode {
    REMOTE_DEBUG
}
