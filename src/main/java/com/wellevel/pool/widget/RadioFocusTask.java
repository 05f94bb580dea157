/*
 * Runnable that requests input focus for the owner's RadioGroup view.
 */
package com.wellevel.pool.widget;

class RadioFocusTask
	implements Runnable
{
	final RadioGroupWidget owner;
	
	RadioFocusTask(RadioGroupWidget w)
	{
		owner = w;
	}
	
	public void run()
	{
		owner.group.requestFocus();
	}
}
