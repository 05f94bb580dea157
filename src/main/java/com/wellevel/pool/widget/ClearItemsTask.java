/*
 * Empties a SpinnerSelector's adapter, which removes every item from the spinner.
 */
package com.wellevel.pool.widget;

class ClearItemsTask implements Runnable {
	final SpinnerSelector owner;

	ClearItemsTask(SpinnerSelector owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.clear();
	}
}
