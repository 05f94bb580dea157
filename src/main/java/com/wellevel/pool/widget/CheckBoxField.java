/*
 * Wraps an Android CheckBox as a toolkit Checkbox. Label, checked state, visibility, enabled state
 * and focus are changed through small Runnables handed to the presenter's runLater, while reads
 * and listener installation go to the CheckBox directly.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Checkbox;

public class CheckBoxField extends Checkbox {
	
	private PoolAndroidClient presenter;
	CheckBox checkBox;
	
	@Override public Object getNativeView() { return (Object) getCheckBox(); }
	
	public CheckBoxField(PoolAndroidClient presenter, Context context) {
		presenter.layoutAll();
		this.presenter = presenter;
		this.checkBox = new CheckBox(context);
       	checkBox.setSoundEffectsEnabled(false);
	}
	
	@Override public void setLabel(String text) { presenter.runLater(new CheckBoxSetTextRunnable(this, text)); }
	/**
	 * Reads the native state at once, so right after setChecked it may still return the old value
	 * if runLater has not yet run that task.
	 */
	@Override public Boolean isChecked() { return checkBox.isChecked(); }
	@Override public void setChecked(Boolean checked) { presenter.runLater(new CheckBoxSetCheckedRunnable(this, checked)); }
	
	@Override public void setCheckedChangeListener(RefreshListener handler) {
		// Replaces any earlier checked-change listener on the native CheckBox.
		checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, handler));
	}

	public View getCheckBox() { return checkBox; }
	
	@Override public void setVisible(Boolean visible) {
		presenter.runLater(new CheckBoxVisibilityRunnable(this, visible));
	}
	
	@Override public void invalidate() { checkBox.postInvalidate(); }
	@Override public void setEnabled(Boolean enabled) { presenter.runLater(new CheckBoxEnabledRunnable(this, enabled)); }
	@Override public void requestFocus() { presenter.runLater(new CheckBoxFocusRunnable(this)); }
}
