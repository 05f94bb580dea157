/*
 * WebViewClient that sends each link navigation to BrowserView.loadPage.
 */
package com.wellevel.pool.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient
	extends WebViewClient
{
	final BrowserView owner;
	
	PageLoadClient(BrowserView o)
	{
		super();
		owner = o;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		owner.loadPage(url, true);
		// True keeps the WebView from loading the URL itself; the task queued by loadPage loads it
		// instead.
		return true;
	}
}
