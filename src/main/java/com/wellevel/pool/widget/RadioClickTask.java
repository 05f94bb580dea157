package com.wellevel.pool.widget;

import android.view.View;
import android.widget.RadioButton;

class RadioClickTask
	implements Runnable
{
	final RadioGroupWidget owner;
	final View view;
	
	RadioClickTask(RadioGroupWidget w, View v)
	{
		owner = w;
		view = v;
	}
	
	public void run()
	{
		RadioButton clickedButton = (RadioButton) view;
		// Clicking the selected button again queues setSelected(null) and forgets the selection.
		if (clickedButton == owner.selected)
		{
			owner.setSelected(null);
			owner.selected = null;
		}
		else
		{
			owner.selected = clickedButton;
		}
	}
}
