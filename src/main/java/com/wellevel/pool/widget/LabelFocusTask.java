/*
 * Runnable that requests input focus for the owning label's TextView.
 */
package com.wellevel.pool.widget;

class LabelFocusTask
	implements Runnable
{
	final LabelWidget owner;
	
	LabelFocusTask(LabelWidget w)
	{
		owner = w;
	}
	
	public void run()
	{
		owner.label.requestFocus();
	}
}
