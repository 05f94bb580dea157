/*
 * Runnable that requests input focus for the multi-line widget's EditText.
 */
package com.wellevel.pool.widget;

class MultiLineFocusTask
	implements Runnable
{
	final MultiLineTextWidget owner;
	
	MultiLineFocusTask(MultiLineTextWidget w)
	{
		owner = w;
	}
	
	public void run()
	{
		owner.editText.requestFocus();
	}
}
