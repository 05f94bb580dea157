/*
 * Runnable that checks the option matching a value, or else clears the whole group.
 */
package com.wellevel.pool.widget;

import java.util.Iterator;

class RadioCheckTask
	implements Runnable
{
	final RadioGroupWidget owner;
	final Object value;
	
	RadioCheckTask(RadioGroupWidget w, Object o)
	{
		owner = w;
		value = o;
	}
	
	public void run()
	{
		for (Iterator it = owner.options.iterator(); it.hasNext(); )
		{
			RadioOption option = (RadioOption) it.next();
			// Values are compared by reference, not with equals, so an equal but different object
			// clears the group.
			if (option.value == value)
			{
				owner.group.check(option.id);
				return;
			}
		}
		owner.group.clearCheck();
	}
}
