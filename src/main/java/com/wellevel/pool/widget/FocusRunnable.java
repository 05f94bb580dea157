/*
 * Task that asks a SeekBarField's native seek bar to take focus.
 */
package com.wellevel.pool.widget;

class FocusRunnable implements Runnable {
	
	final SeekBarField field;
	
	FocusRunnable(SeekBarField field) { this.field = field; }

	@Override public void run() { field.seekBar.requestFocus(); }
}
