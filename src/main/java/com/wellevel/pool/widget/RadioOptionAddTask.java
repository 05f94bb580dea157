/*
 * Runnable that appends one choice to a RadioGroupWidget: a RadioButton with the next id, an icon
 * from the DataPoint, then a spacer.
 */
package com.wellevel.pool.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.wellevel.a.a.a.settings.DataPoint;

class RadioOptionAddTask
	implements Runnable
{
	final RadioGroupWidget owner;
	final Object value;
	final DataPoint source;
	
	RadioOptionAddTask(RadioGroupWidget w, Object o, DataPoint d)
	{
		owner = w;
		value = o;
		source = d;
	}
	
	public void run()
	{
		RadioButton button = new RadioButton(owner.context);
		// Ids count up from 0 in the order options are added; getSelected and RadioCheckTask match
		// on these ids.
		Integer id = owner.nextId;
		owner.nextId++;
		button.setId(id);
		// The widget itself handles clicks by queuing a RadioClickTask.
		button.setOnClickListener(owner);
		button.setSoundEffectsEnabled(false);
		RadioOption option = new RadioOption(owner, value, id, button);
		owner.options.add(option);
		owner.group.addView(button);
		
		// view for icon
		ImageView icon = new ImageView(owner.context);
		icon.setLayoutParams(new ViewGroup.LayoutParams(55, 55));
		// source must be non-null and must hold a Bitmap.
		icon.setImageBitmap((Bitmap) source.getValue());
		icon.setPadding(0, 15, 0, 0);
		owner.group.addView(icon);
		
		View gap = new View(owner.context);
		gap.setLayoutParams(new ViewGroup.LayoutParams(20, 55));
		owner.group.addView(gap);
	}
}
