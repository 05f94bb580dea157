/*
 * Runnable that enables or disables the PhotoEditorPanel's root view.
 */
package com.wellevel.pool.widget;

class PictureEnabledTask
	implements Runnable
{
	final PhotoEditorPanel owner;
	final Boolean isEnabled;
	
	PictureEnabledTask(PhotoEditorPanel o, Boolean b)
	{
		owner = o;
		isEnabled = b;
	}
	
	public void run()
	{
		owner.root.setEnabled(isEnabled);
	}
}
