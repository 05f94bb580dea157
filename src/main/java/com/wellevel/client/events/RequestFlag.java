/*
 * Enum with no constants, so a RequestFlag variable can only ever hold null.
 */
package com.wellevel.client.events;

public enum RequestFlag {
}
