/*
 * Audio payload, read as raw bytes, that AudioController plays and captures.
 */
package com.wellevel.a.a.a.settings;

public abstract class AudioData {
	public abstract byte[] getBytes();
}
