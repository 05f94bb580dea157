/*
 * Wraps an Android Button as a toolkit FormButton, built in normal or small style. Each state
 * change (text, icon, visibility, enabled, focus) is packaged as a small Runnable and handed to
 * the presenter's runLater, while the click listener and invalidation act on the button directly.
 */
package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.FormButton;

public class ButtonField extends FormButton {
	
	private PoolAndroidClient presenter;
	Button button;

	@Override public Object getNativeView() { return (Object) getButton(); }
	
	public ButtonField(PoolAndroidClient presenter, Activity activity, Context context, FontSize buttonSize) {
		presenter.layoutAll();
		this.presenter = presenter;

		// Any FontSize other than NORMAL or SMALL makes the constructor throw a RuntimeException.
		switch (buttonSize) {
		case NORMAL: this.button = new Button(context); break;
		case SMALL: this.button = new Button(context, null, android.R.attr.buttonStyleSmall); break;
		default: throw new RuntimeException();
		}

       	button.setSoundEffectsEnabled(false);
	}
	
	public View getButton() { return button; }
	
	@Override public void setVisible(Boolean visible) {
		presenter.runLater(new ButtonVisibilityRunnable(this, visible));
	}
	
	@Override public void setText(String text) {
		presenter.runLater(new ButtonSetTextRunnable(this, text));
	}
	
	@Override public void setIcon(DataPoint icon, String title) {
    	presenter.runLater(new ButtonIconRunnable(this, icon));
    	// This is queued after the icon task, and the leading space turns "Save" into " Save",
    	// spacing the text from the left icon.
    	setText(" " + title);
	}
	
	@Override public void setPaintHandler(PaintHandler listener) {
       	// Replaces any earlier click listener on the native button.
       	button.setOnClickListener(new ButtonFieldClickListener(this, listener));
	}
	
	@Override public void invalidate() { button.postInvalidate(); }
	@Override public void setEnabled(Boolean enabled) { presenter.runLater(new ButtonEnabledRunnable(this, enabled)); }
	@Override public void requestFocus() { presenter.runLater(new ButtonFocusRunnable(this)); }
}
