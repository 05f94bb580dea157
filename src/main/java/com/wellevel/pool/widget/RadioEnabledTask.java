/*
 * Runnable that enables or disables the owning widget's RadioGroup view.
 */
package com.wellevel.pool.widget;

class RadioEnabledTask
	implements Runnable
{
	final RadioGroupWidget  owner;
	final Boolean enabled;
	
	RadioEnabledTask(RadioGroupWidget w, Boolean b)
	{
		owner = w;
		enabled = b;
	}
	
	public void run()
	{
		owner.group.setEnabled(enabled);
	}
}
