/*
 * Reports every check-state change of a CheckBoxField to a RefreshListener. It passes the field
 * itself rather than the new state, so the listener reads the state from the field.
 */
package com.wellevel.pool.widget;

import android.widget.CompoundButton;

import com.wellevel.a.a.a.settings.RefreshListener;

class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	final CheckBoxField owner;
	final RefreshListener handler;
	CheckedChangeHandler(CheckBoxField owner, RefreshListener handler) {
		this.owner = owner;
		this.handler = handler;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		handler.onRefresh(owner);
	}
}
