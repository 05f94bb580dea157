package com.wellevel.pool.widget;

import android.widget.RadioButton;

/**
 * Record tying a choice value to the id and RadioButton that RadioOptionAddTask creates for it.
 */
class RadioOption
{
	final RadioGroupWidget owner;
	public Object value;
	public Integer id;
	public RadioButton button;
	
	public RadioOption(RadioGroupWidget own, Object o, Integer i, RadioButton b)
	{
		owner = own;
		value = o;
		id = i;
		button = b;
	}
}
