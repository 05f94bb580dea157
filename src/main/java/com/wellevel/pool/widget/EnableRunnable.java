/*
 * Task that applies a stored enabled flag to a SeekBarField's native seek bar.
 */
package com.wellevel.pool.widget;

class EnableRunnable implements Runnable {
	
	final SeekBarField field;
	final Boolean enabled;
	
	EnableRunnable(SeekBarField field, Boolean enabled) {
		this.field = field;
		this.enabled = enabled;
	}

	@Override
	public void run() { field.seekBar.setEnabled(enabled); }
}
