/*
 * Strategy for encoding one collection element into a message's value list.
 */
package com.wellevel.net.client;

public interface NetValueWriter {
	void writeValue(Object value);
}
