/*
 * Connection kinds. AppConfig.enumToInteger would encode these by declaration order.
 */
package com.wellevel.client.model;

public enum ConnectionType {
    CNX_UNKNOWN,
    CNX_3G,
    CNX_NORMAL
}
