/*
 * Runnable that puts the bitmap held by a DataPoint into the owning ImageWidget's ImageView.
 */
package com.wellevel.pool.widget;

import android.graphics.Bitmap;

import com.wellevel.a.a.a.settings.DataPoint;

class ImageBitmapTask
	implements Runnable
{
	final ImageWidget owner;
	final DataPoint source;
	
	ImageBitmapTask(ImageWidget w, DataPoint src)
	{
		owner = w;
		source = src;
	}
	
	public void run()
	{
		// A missing DataPoint or a null value clears the image.
		if (source == null || source.getValue() == null)
		{
			owner.imageView.setImageBitmap(null);
		}
		else
		{
			owner.imageView.setImageBitmap((Bitmap) source.getValue());
		}
	}
}
