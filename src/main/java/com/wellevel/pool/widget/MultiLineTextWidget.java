package com.wellevel.pool.widget;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellevel.client.gui.toolkit.widget.TextActionListener;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/**
	User interface control for entering one line or more of text from the keyboard.
*/
public class MultiLineTextWidget extends TextArea
{
	private PoolAndroidClient host;
	EditText editText;
	private ScrollView scroll;
	
	/**
		Construct a multi-line text editing user interface control.
	*/
	public MultiLineTextWidget(PoolAndroidClient h, Context c)
	{
		host = h;
		host.layoutAll();
		editText = new EditText(c);
		// The EditText is the scroll view's only child.
		editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Text starts at the top of the box.
		editText.setGravity(Gravity.TOP);
		// The box is at least seven lines tall, even when empty.
		editText.setMinLines(7);
		editText.setSoundEffectsEnabled(false);

		scroll = new ScrollView(c);
		// Stretches the EditText to the scroll view's height when its content is shorter.
		scroll.setFillViewport(true);
		scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		scroll.addView(editText);
	}
	
	/**
	 	Get the native Android view underlying this layout container.
	*/
	public View getView()
	{
		// The scroll view, not the EditText, is what callers place in a layout.
		return scroll;
	}
		
	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
		// The task toggles the inner EditText. The scroll view itself stays in the layout.
		host.runLater(new MultiLineVisibilityTask(this, isVisible));
	}
	
	public String getText()
	{
		// Read directly, while setText is deferred. Reading right after setText may return the
		// earlier text.
		return editText.getText().toString();
	}
	
	public void setText(String s)
	{
		host.runLater(new MultiLineTextTask(this, s));
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		editText.postInvalidate();
	}

	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		editText.setEnabled(isEnabled);
	}
	
	public void addTextChangeListener(TextChangeListener listener)
	{
		// Each call adds another watcher, and earlier ones stay attached.
		editText.addTextChangedListener(new TextChangeWatcher(this, listener));
	}
	
	public void setEditorActionListener(TextActionListener callback)
	{
		// Throws for any handler, including null.
		throw new RuntimeException("not implemented");
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		host.runLater(new MultiLineFocusTask(this));
	}
	
	public Object getNativeView()
	{
		return getView();
	}
	
	/**
		Change the maximum allowed number of characters that the text box can hold.
	*/
	protected void applyMaxLength(Integer maxLength)
	{
		// Replaces every existing input filter with this single length limit.
		InputFilter filter = new InputFilter.LengthFilter(maxLength);
		InputFilter[] filters = new InputFilter[] {filter};
		editText.setFilters(filters);
	}
}
