/*
 * Runnable that requests input focus for the PhotoEditorPanel's root view.
 */
package com.wellevel.pool.widget;

class PictureFocusTask
	implements Runnable
{
	final PhotoEditorPanel owner;
	
	PictureFocusTask(PhotoEditorPanel o)
	{
		owner = o;
	}
	
	public void run()
	{
		owner.root.requestFocus();
	}
}
