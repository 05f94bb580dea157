package com.wellevel.pool.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener
	implements TextView.OnEditorActionListener
{
	final SingleLineTextWidget owner;
	
	EditorActionListener(SingleLineTextWidget o)
	{
		owner = o;
	}
	
	/**
		Report the editor action as handled when it comes from the Enter key.
	*/
	public boolean onEditorAction(TextView v, int actionId, KeyEvent e)
	{
		// Only an Enter key event counts as handled. A null event, as with an IME action, returns
		// false so default handling runs.
		boolean is_handled = false;
		
		if (e != null)
		{
			if (e.getKeyCode() == KeyEvent.KEYCODE_ENTER)
			{
				is_handled = true;
			}
		}
		
		return is_handled;
	}
}
