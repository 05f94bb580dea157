/*
 * Click listener that forwards a click on the label's view to a PaintHandler, passing the
 * LabelWidget rather than the clicked View.
 */
package com.wellevel.pool.widget;

import android.view.View;

import com.wellevel.a.a.a.settings.PaintHandler;

class LabelClickListener
	implements View.OnClickListener
{
	final LabelWidget owner;
	final PaintHandler listener;
	
	LabelClickListener(LabelWidget w, PaintHandler p)
	{
		owner = w;
		listener = p;
	}
	
	public void onClick(View v)
	{
		listener.paint(owner);
	}
}
