/*
 * Runnable that shows the PhotoEditorPanel's root view, or hides it with GONE so that it leaves
 * the layout.
 */
package com.wellevel.pool.widget;

import android.view.View;

class PictureVisibilityTask
	implements Runnable
{
	final PhotoEditorPanel owner;
	final Boolean isVisible;
	
	PictureVisibilityTask(PhotoEditorPanel o, Boolean b)
	{
		owner = o;
		isVisible = b;
	}
	
	public void run()
	{
		owner.root.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
