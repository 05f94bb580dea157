/*
 * Runnable that shows the owner's RadioGroup, or hides it with GONE together with its buttons and
 * icons.
 */
package com.wellevel.pool.widget;

import android.view.View;

class RadioVisibilityTask
	implements Runnable
{
	final RadioGroupWidget owner;
	final Boolean visible;
	
	RadioVisibilityTask(RadioGroupWidget w, Boolean b)
	{
		owner = w;
		visible = b;
	}
	
	public void run()
	{
		owner.group.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
