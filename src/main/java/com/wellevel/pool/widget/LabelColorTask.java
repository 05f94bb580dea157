/*
 * Runnable that converts a PaletteColor with the host's translateColor and applies the result as
 * the label's text color.
 */
package com.wellevel.pool.widget;

import com.wellevel.a.a.a.settings.PaletteColor;

class LabelColorTask
	implements Runnable
{
	final LabelWidget owner;
	final PaletteColor color;
	
	LabelColorTask(LabelWidget w, PaletteColor c)
	{
		owner = w;
		color = c;
	}
	
	public void run()
	{
		owner.label.setTextColor(owner.host.translateColor(color));
	}
}
