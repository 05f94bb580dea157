/*
 * Task that turns a DataPoint's Bitmap value into a drawable and places it to the left of a
 * ButtonField's text.
 */
package com.wellevel.pool.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.wellevel.a.a.a.settings.DataPoint;

class ButtonIconRunnable implements Runnable {
	
	final ButtonField field;
	final DataPoint icon;
	
	ButtonIconRunnable(ButtonField field, DataPoint icon) {
		this.field = field;
		this.icon = icon;
	}

	@Override public void run() {
		Bitmap iconBmp = (Bitmap) icon.getValue();
        Drawable iconDraw = new BitmapDrawable(iconBmp); 
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to the
        // bitmap's size; a 32x24 bitmap gives 0,0,32,24.
        iconDraw.setBounds(0, 0, iconBmp.getWidth(), iconBmp.getHeight());
		field.button.setCompoundDrawables(iconDraw, null, null, null);
	}
}
