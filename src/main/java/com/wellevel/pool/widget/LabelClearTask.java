/*
 * Runnable that empties the text of the owning label's TextView.
 */
package com.wellevel.pool.widget;

class LabelClearTask
	implements Runnable
{
	final LabelWidget owner;
	
	LabelClearTask(LabelWidget w)
	{
		owner = w;
	}
	
	public void run()
	{
		owner.label.setText("");
	}
}
