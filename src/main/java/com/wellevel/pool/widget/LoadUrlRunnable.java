/*
 * Navigates a BrowserView to a URL, trimming and extending its history list and updating its
 * current URL and buttons.
 */
package com.wellevel.pool.widget;

class LoadUrlRunnable implements Runnable {
	
	final BrowserView view;
	final String url;
	final boolean addToHistory;
	
	LoadUrlRunnable(BrowserView view, String url, boolean addToHistory) {
		this.view = view;
		this.url = url;
		this.addToHistory = addToHistory;
	}

	@Override public void run() {
		// A URL ending in the marker is not loaded; with the marker removed it is passed to
		// host.setStyleName.
		if (url.endsWith("#EXT_LINK")) {
			view.host.setStyleName(url.replace("#EXT_LINK", ""));
			return;
		}
		
		try {
			view.webView.loadUrl(url);
			
			if (addToHistory) {
				int size = view.history.size();
				if (size > 0) {
					int currentIndex = view.history.indexOf(view.currentUrl);
					// Loading from the middle of history drops later entries: with a,b,c and
					// current a, loading d leaves a, then d is appended.
					if (currentIndex >= 0 && currentIndex < (size - 1)) {
						for (int i = size - 1; i > currentIndex; i--) { view.history.remove(i); }
					}
				}
				// The URL is appended unless it is already the last entry, so reloading the last
				// page adds nothing.
				if (view.history.size() == 0 || view.history.indexOf(url) != view.history.size() - 1) { view.history.add(url); }
			}
			view.currentUrl = url;
			view.updateButtons(url);
		} catch (Exception ex) {}
	}
}
