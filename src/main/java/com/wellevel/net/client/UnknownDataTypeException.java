/*
 * Checked exception for an unknown type code or top-level object in an incoming message.
 */
package com.wellevel.net.client;

@SuppressWarnings("serial")
public class UnknownDataTypeException extends Exception {
	public UnknownDataTypeException( String what ) { super(what); }
}
