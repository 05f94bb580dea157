/*
 * Checked exception raised when the stream ends partway through binary data.
 */
package com.wellevel.net.client;

@SuppressWarnings("serial")
public class ClosedStreamException extends Exception {
	public ClosedStreamException( String what ) { super(what); }
}
