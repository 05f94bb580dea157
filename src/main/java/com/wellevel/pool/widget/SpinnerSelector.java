/*
 * Wraps an Android Spinner backed by an ArrayAdapter of SpinnerItem entries, each pairing a value
 * with its label. Changes to items, selection, visibility, enabled state and focus are queued
 * through the client's runLater. getSelected reads the spinner directly and unwraps the chosen
 * item's value.
 */
package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.SpinnerItem;
import com.wellevel.a.a.a.settings.RefreshListener;

public class SpinnerSelector extends LocationSpinner {
	private PoolAndroidClient owner;

	public SpinnerSelector(PoolAndroidClient owner, Context context, Activity activity) {
		owner.layoutAll();
		this.owner = owner;
		spinner = new Spinner(context);
		adapter =
				new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
		// The open drop-down list uses the platform's standard drop-down row layout, while the
		// closed spinner uses simple_spinner_item.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSoundEffectsEnabled(false);
    }

	Spinner spinner;
	ArrayAdapter adapter;

	@Override
	public void addItem(Object data, String string) {
		owner.runLater(new AddItemTask(this, data, string));
	}

	@Override
	public void clear() {
		owner.runLater(new ClearItemsTask(this));
	}

	@Override
	public void setSelected(Object item) {
		owner.runLater(new SelectItemTask(this, item));
	}

	@Override
	public Object getSelected() {
		SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
		// Returns null when nothing is selected, for example while the adapter is empty.
		return item == null ? null : item.getValue();
	}

	@Override
	public Object getNativeView() {
		return spinner;
	}

	@Override
	public void setVisible(Boolean visible) {
		owner.runLater(new ShowVisibilityTask(this, visible));
	}


	@Override
	public void setEnabled(Boolean enabled) {
		owner.runLater(new SetEnabledTask(this, enabled));
	}

	@Override
	public void invalidate() {
		spinner.postInvalidate();
	}

	@Override
	public void requestFocus() {
		owner.runLater(new FocusTask(this));
	}

	@Override
	public void setListener(RefreshListener handler) {
		// Each call installs a new listener, which replaces the previous one.
		spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, handler));
	}
}
