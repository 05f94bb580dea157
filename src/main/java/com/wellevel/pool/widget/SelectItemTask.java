/*
 * Selects the first spinner item whose value matches the given object.
 */
package com.wellevel.pool.widget;

import com.wellevel.client.gui.toolkit.widget.SpinnerItem;

class SelectItemTask implements Runnable {
	final SpinnerSelector owner;
	final Object item;

	SelectItemTask(SpinnerSelector owner, Object item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		for (int i = 0, length = owner.adapter.getCount(); i < length; i++) {
			SpinnerItem sitem = (SpinnerItem) owner.adapter.getItem(i);
			// Matching tries identity first, so a null item matches a null value, and then equals.
			// If no item matches, the selection is left unchanged.
			if (sitem.getValue() == item || (sitem.getValue() != null && sitem.getValue().equals(item))) {
				owner.spinner.setSelection(i);
				break;
			}
		}
	}
}
