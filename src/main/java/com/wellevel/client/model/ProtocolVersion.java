/*
 * Protocol variants. AppConfig fixes protocolVersion to PROTO_V3.
 */
package com.wellevel.client.model;

public enum ProtocolVersion {
    PROTO_3G,
    PROTO_NORMAL,
    PROTO_V3
}
