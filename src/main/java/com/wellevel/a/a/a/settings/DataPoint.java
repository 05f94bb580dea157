/*
 * Abstract value with an Integer width and height, set from Double arguments through withWidth and
 * withHeight, plus a payload that converts to bytes.
 */
package com.wellevel.a.a.a.settings;

public abstract class DataPoint {


	public abstract DataPoint withWidth(Double key);
	public abstract Integer getWidth();

	public abstract DataPoint withHeight(Double height);
	public abstract Integer getHeight();
	
	public abstract Object getValue();
	
	/**
	 * Converts the payload to bytes
	 */
	public abstract byte[] toBytes();
}
