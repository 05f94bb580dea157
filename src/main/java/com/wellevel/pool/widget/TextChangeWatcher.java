package com.wellevel.pool.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;

class TextChangeWatcher
	implements TextWatcher
{
	final MultiLineTextWidget owner;
	final TextChangeListener listener;
	
	TextChangeWatcher(MultiLineTextWidget w, TextChangeListener c)
	{
		owner = w;
		listener = c;
	}
	
	/**
		Handle a change to the text (used to handle callbacks).
	*/
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// no action required here
	}	
	
	/**
		Handle a change to the text (used to handle callbacks).
	*/
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// no action required here
	}	
	
	/**
		Handle a change to the text (used to handle callbacks).
	*/
	public void afterTextChanged(Editable s)
	{
		// Runs once per change, including text set through setText. The listener receives the
		// widget, not the changed text.
		listener.onChange(owner);
	}
}
