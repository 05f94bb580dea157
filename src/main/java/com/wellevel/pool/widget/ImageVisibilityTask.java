/*
 * Runnable that shows the owner's ImageView, or hides it with GONE so that it takes no layout
 * space.
 */
package com.wellevel.pool.widget;

import android.view.View;

class ImageVisibilityTask
	implements Runnable
{
	final ImageWidget owner;
	final Boolean visible;
	
	ImageVisibilityTask(ImageWidget i, Boolean b)
	{
		owner = i;
		visible = b;
	}
	
	public void run()
	{
		owner.imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
