/*
 * Runnable that shows the owning label's TextView, or hides it with GONE so that it leaves the
 * layout.
 */
package com.wellevel.pool.widget;

import android.view.View;

class LabelVisibilityTask
	implements Runnable
{
	final LabelWidget owner;
	final Boolean visible;
	
	LabelVisibilityTask(LabelWidget w, Boolean b)
	{
		owner = w;
		visible = b;
	}
	
	public void run()
	{
		owner.label.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
