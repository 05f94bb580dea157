/*
 * Runnable that gives input focus to the owning ImageWidget's ImageView.
 */
package com.wellevel.pool.widget;

class ImageFocusTask
	implements Runnable
{
	final ImageWidget owner;
	
	ImageFocusTask(ImageWidget w)
	{
		owner = w;
	}
	
	public void run()
	{
		owner.imageView.requestFocus();
	}
}
