package com.wellevel.moderation;

/**
 * Told when a dialog has done its work.
 */
interface Callback {

	void onDone();

}
