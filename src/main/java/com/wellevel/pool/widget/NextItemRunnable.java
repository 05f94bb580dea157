/*
 * Moves a BrowserView one history entry forward; past the end, get fails and the exception is
 * swallowed.
 */
package com.wellevel.pool.widget;

class NextItemRunnable implements Runnable {
	
	final BrowserView view;
	
	NextItemRunnable(BrowserView view) {
		this.view = view;
	}

	@Override public void run() {
		int index = view.history.indexOf(view.currentUrl);
		try { view.loadPage(view.history.get(index + 1), false); }
		catch (Exception ex) {}
	}
}
