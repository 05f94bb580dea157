/*
 * Checked exception for a received string or byte array beyond the size limits.
 */
package com.wellevel.net.client;

@SuppressWarnings("serial")
public class OversizeDataException extends Exception {
	public OversizeDataException( String what ) { super(what); }
}
