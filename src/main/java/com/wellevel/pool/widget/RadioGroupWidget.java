package com.wellevel.pool.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellevel.client.gui.toolkit.widget.ChoiceGroup;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.pool.android.ui.PoolAndroidClient;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
	User interface control for selecting exactly one option from a list.
*/
public class RadioGroupWidget extends ChoiceGroup
	implements View.OnClickListener
{
	private PoolAndroidClient host;
	RadioGroup group;
	Collection options;
	/**
	 * Next view ID to hand out. RadioOptionAddTask takes it and then increments it, so options get
	 * 0, 1, 2 and so on.
	 */
	Integer nextId;
	/**
	 * The last clicked button. A second click on it clears the choice.
	 */
	RadioButton selected;
	Context context;
	
	@Override
	public Object getNativeView()
	{
		return getView();
	}	
	
	/**
		Construct a group of radio buttons with which the user
		can select exactly one choice.
	*/
	public RadioGroupWidget(PoolAndroidClient h, Context context)
	{
		host = h;
		host.layoutAll();
		this.context = context;
		
		selected = null;
		nextId = 0;
		// Options are kept in the order they were added, and lookups scan them in that order.
		options = new Vector();
		group = new RadioGroup(context);
		// Options sit side by side in one row.
		group.setOrientation(LinearLayout.HORIZONTAL);
		group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 	Add a label for a choice that the user can make.
	*/
	public void addOption(Object value, DataPoint source)
	{
		// The button, icon and gap are created later by the host.
		host.runLater(new RadioOptionAddTask(this, value, source));
	}
	
	public void onClick(View v)
	{
		// Click handling is deferred so it runs after any queued add or check tasks.
		host.runLater(new RadioClickTask(this, v));
	}
	
	/**
		Set the user interface to match this object's value.
	*/
	public void setSelected(Object value)
	{
		host.runLater(new RadioCheckTask(this, value));
	}

	/**
		Retrieve the user interface's value.
	*/
	public Object getSelected()
	{
		// Reads the group directly on the calling thread. With nothing checked the group reports
		// -1, which no option carries, so null is returned.
		Integer targetId = group.getCheckedRadioButtonId();
		for (Iterator it = options.iterator(); it.hasNext(); )
		{
			RadioOption option = (RadioOption) it.next();
			if (targetId.equals(option.id))
			{
				return option.value;
			}
		}
		return null;
	}
	
	/**
	 	Get the native Android view underlying this layout container.
	*/
	public View getView()
	{
		return group;
	}
		
	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
		host.runLater(new RadioVisibilityTask(this, isVisible));
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		// postInvalidate may be called from any thread.
		group.postInvalidate();
	}

	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		// Enabled state, visibility and focus are all applied through the host.
		host.runLater(new RadioEnabledTask(this, isEnabled));
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		host.runLater(new RadioFocusTask(this));
	}
}
