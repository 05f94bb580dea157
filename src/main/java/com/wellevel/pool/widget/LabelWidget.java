package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextScale;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/**
	User interface control for showing a chunk of static text.
*/
public class LabelWidget extends Label
{
	TextView label;
	PoolAndroidClient host;
	
	/**
	 	Construct a text label.
	*/
	public LabelWidget(PoolAndroidClient h, Activity n, Context c)
	{
		host = h;
		host.layoutAll();
		label = new TextView(c);
		label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Starts at normal text scale before any text is set.
		setTextScale(TextScale.NORMAL);
		label.setSoundEffectsEnabled(false);
	}

	/**
	 	Get the native Android view underlying this layout container.
	*/
	public View getView()
	{
		return label;
	}

	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
		host.runLater(new LabelVisibilityTask(this, isVisible));
	}

	@Override
	protected void applyText(String s)
	{
		// Whitespace-only text counts as empty. "  " clears the label instead of showing spaces.
		if (s == null || s.trim().length() <= 0)
		{
			host.runLater(new LabelClearTask(this));
		}
		else
		{
			// s itself is not passed on. LabelTextTask reads getText when it runs and styles it
			// with the current font style.
			applyFontStyle(getFontStyle());
		}
	}

	@Override
	protected void applyColor(PaletteColor c)
	{
		host.runLater(new LabelColorTask(this, c));
	}

	@Override
	protected void applyTextScale(TextScale s)
	{
		host.runLater(new LabelSizeTask(this, s));
	}

	@Override
	protected void applyFontStyle(FontStyle style)
	{
		host.runLater(new LabelTextTask(this, style));
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		// postInvalidate may be called from any thread.
		label.postInvalidate();
	}

	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		// Applied immediately, unlike visibility, text and focus.
		label.setEnabled(isEnabled);
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		host.runLater(new LabelFocusTask(this));
	}
	
	public Object getNativeView()
	{
		return getView();
	}
	
	public void setPaintHandler(PaintHandler listener)
	{
		// Each call replaces the previous click listener. The handler is passed this label.
		label.setOnClickListener(new LabelClickListener(this, listener));
	}

	@Override
	public void setSingleLine(Boolean singleLine)
	{
		host.runLater(new LabelSingleLineTask(this, singleLine));
	}
}
