/*
 * Runnable that casts the DataPoint's value to Bitmap and passes it to PhotoEditorPanel.setImage,
 * or passes null when there is no DataPoint.
 */
package com.wellevel.pool.widget;

import android.graphics.Bitmap;

import com.wellevel.a.a.a.settings.DataPoint;

class PictureBitmapTask
	implements Runnable
{
	final PhotoEditorPanel owner;
	final DataPoint source;
	
	PictureBitmapTask(PhotoEditorPanel o, DataPoint s)
	{
		owner = o;
		source = s;
	}
	
	public void run()
	{
		if (source != null)
		{
			owner.setImage((Bitmap) source.getValue());
		}
		else
		{
			owner.setImage((Bitmap) null);
		}
	}
}
