package com.wellevel.pool.widget;

import com.wellevel.client.gui.toolkit.widget.SpinnerItem;

/**
 * Wraps the value and its label in a SpinnerItem, the type getSelected and SelectItemTask
 * cast to.
 */
class AddItemTask implements Runnable {
	final SpinnerSelector owner;
	final Object data;
	final String string;

	AddItemTask(SpinnerSelector owner, Object data, String string) {
		this.owner = owner;
		this.data = data;
		this.string = string;
	}

	@Override
	public void run() {
		SpinnerItem item	= new SpinnerItem(data, string);
		owner.adapter.add(item);
	}
}
