/*
 * Listener with start, stop, chunk and error notifications for audio.
 */
package com.wellevel.a.a.a.settings;

public interface AudioCallback {
	void onStart();
	void onStop();
	void onChunk();
	void onError();
}
