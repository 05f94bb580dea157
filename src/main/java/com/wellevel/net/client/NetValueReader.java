/*
 * Strategy for decoding one collection element from a message's value list.
 */
package com.wellevel.net.client;

public interface NetValueReader {
	Object readValue();
}
