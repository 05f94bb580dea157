/*
 * Moves a BrowserView one history entry back, for example from b to a in a,b,c; failures are
 * swallowed.
 */
package com.wellevel.pool.widget;

class PreviousItemRunnable implements Runnable {
	
	final BrowserView view;
	
	PreviousItemRunnable(BrowserView view) {
		this.view = view;
	}

	@Override public void run() {
		int index = view.history.indexOf(view.currentUrl);
		try { view.loadPage(view.history.get(index - 1), false); }
		catch (Exception ex) {}
	}
}
