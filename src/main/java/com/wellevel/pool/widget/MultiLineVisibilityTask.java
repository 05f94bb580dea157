/*
 * Runnable that sets visibility on the inner EditText, not on its enclosing ScrollView; hiding
 * uses GONE.
 */
package com.wellevel.pool.widget;

import android.view.View;

class MultiLineVisibilityTask
	implements Runnable
{
	final Boolean visible;
	final MultiLineTextWidget owner;
	
	MultiLineVisibilityTask(MultiLineTextWidget l, Boolean b)
	{
		owner = l;
		visible = b;
	}
	
	public void run()
	{
		owner.editText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
