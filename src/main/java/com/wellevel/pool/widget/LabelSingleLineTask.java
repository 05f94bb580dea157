/*
 * Runnable that switches the owning label's TextView between single-line and multi-line display.
 */
package com.wellevel.pool.widget;

class LabelSingleLineTask
	implements Runnable
{
	final LabelWidget owner;
	final Boolean singleLine;
	
	LabelSingleLineTask(LabelWidget l, Boolean s)
	{
		owner = l;
		singleLine = s;
	}
	
	public void run()
	{
		owner.label.setSingleLine(singleLine);
	}
}
