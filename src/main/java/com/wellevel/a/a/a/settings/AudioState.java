/*
 * States of AudioController; both start methods require IDDLE.
 */
package com.wellevel.a.a.a.settings;

public enum AudioState {
	IDDLE,
	RECORDING,
	PLAYING
	}
