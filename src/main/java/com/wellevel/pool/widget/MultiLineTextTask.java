/*
 * Runnable that replaces the text of the multi-line widget's EditText with the given string.
 */
package com.wellevel.pool.widget;

class MultiLineTextTask
	implements Runnable
{
	final String text;
	final MultiLineTextWidget owner;
	
	MultiLineTextTask(MultiLineTextWidget w, String s)
	{
		owner = w;
		text = s;
	}
	
	public void run()
	{
		owner.editText.setText(text);
	}
}
