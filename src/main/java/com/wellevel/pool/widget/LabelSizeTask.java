/*
 * Runnable that converts a TextScale to a size with the host's translateTextSize and applies it to
 * the label.
 */
package com.wellevel.pool.widget;

import com.wellevel.a.a.a.settings.TextScale;

class LabelSizeTask
	implements Runnable
{
	final LabelWidget owner;
	final TextScale size;
	
	LabelSizeTask(LabelWidget w, TextScale s)
	{
		owner = w;
		size = s;
	}
	
	public void run()
	{
		owner.label.setTextSize(owner.host.translateTextSize(size));
	}
}
