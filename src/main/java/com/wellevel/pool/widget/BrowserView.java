package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellevel.client.gui.toolkit.widget.Browser;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.pool.layout.BorderContainer;
import com.wellevel.pool.layout.TableView;

import java.util.ArrayList;

/**
	Web page viewer that the user uses to look around the web.
*/
public class BrowserView extends Browser
	implements PaintHandler
{
	WebView webView;
	private ButtonWidget homeButton;
	private ButtonWidget forwardButton;
	private ButtonWidget backButton;
	PoolAndroidClient host;
	private BorderContainer layout;
	ArrayList<String> history;
	String currentUrl;
	
	/**
	 * Builds a vertical layout with a three-column toolbar on top and the web view in the center.
	 * The host lays out before any child widget is created.
	 */
	public BrowserView(PoolAndroidClient h, Activity n, Context c, String title)
	{
		super(title);
		host = h;
		host.layoutAll();
		
		currentUrl = null;
		history = new ArrayList<String>();
		
		layout = new BorderContainer(host, c, Orientation.VERTICAL);
		
		// toolbar
		{
			TableView toolbar = new TableView(host, c, 3);
			layout.addComponentWithData(toolbar, Side.TOP);
			
			// home button
			{
				homeButton = new ButtonWidget(host, n, c, FontSize.NORMAL);
				homeButton.setIcon(host.createIcon("home"));
				homeButton.setPaintHandler(this);
				toolbar.addComponent(homeButton);
			}
			
			// back button
			{
				backButton = new ButtonWidget(host, n, c, FontSize.NORMAL);
				backButton.setIcon(host.createIcon("arrow_left"));
				backButton.setPaintHandler(this);
				// Back and forward start disabled because the history is empty. updateButtons only
				// enables them once the history holds two or more entries.
				backButton.setEnabled(false);
				toolbar.addComponent(backButton);
			}
			
			// forward button
			{
				forwardButton = new ButtonWidget(host, n, c, FontSize.NORMAL);
				forwardButton.setIcon(host.createIcon("arrow_right"));
				forwardButton.setPaintHandler(this);
				forwardButton.setEnabled(false);
				toolbar.addComponent(forwardButton);
			}
		}
		
		// web view for URL
		{
			webView = new WebView(c);
			// A weight of 1 lets the web view take all the space the toolbar leaves.
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
			webView.getSettings().setJavaScriptEnabled(true);
			layout.addChild(webView, Side.CENTER);
			// Links clicked inside the page go through loadPage with popLastLoad true, instead of
			// being loaded by the WebView itself.
			webView.setWebViewClient(new PageLoadClient(this));
		}
	}
	
	public void openUrl(String url)
	{
		// The URL is handed to the host as a deferred task rather than applied on the calling
		// thread.
		host.runLater(new TextAppendTask(this, url));		
	}
	
	/**
		Load the page at a given URL.
	*/
	final void loadPage(String url, boolean popLastLoad)
	{
		host.runLater(new LoadUrlRunnable(this, url, popLastLoad));
	}
	
	/**
		Update the state of the back and forward buttons, if necessary.
	*/
	void updateButtons(String url)
	{
		// With fewer than two entries there is nowhere to move, so both buttons are disabled.
		if (history.size() < 2)
		{
			backButton.setEnabled(false);
			forwardButton.setEnabled(false);
		}
		else
		{
			// indexOf gives -1 for a URL not in the history, which disables both buttons. Example:
			// with 3 entries, index 1 enables both, and index 2 enables only back.
			int index = history.indexOf(url);
			backButton.setEnabled(index > 0);
			forwardButton.setEnabled(index >= 0 && index < (history.size() - 1));
		}
	}
	
	/**
		If the user clicks on the home button or the buttons to go back and forward,
		handle them here.
	*/
	public void paint(Component handler)
	{
		// Buttons are matched by identity. Any other component is ignored.
		if (handler == homeButton)
		{
			clearHistory();
		}
		else if (handler == backButton)
		{
			goBack();
		}
		else if (handler == forwardButton)
		{
			goForward();
		}
	}

	/**
		Clear the list of webpages that the user has visited and go to the home page.
	*/
	private void clearHistory()
	{
		// The list is emptied before goHome is called.
		history.clear();
		goHome();
	}

	/**
		Go back to the last web page that the user visited.
	*/
	private void goBack()
	{
		// Navigation is deferred to the host, like every page load here.
		host.runLater(new PreviousItemRunnable(this));
	}

	/**
		Go forward to the next web page that the user visited.
	*/
	private void goForward()	
	{
		host.runLater(new NextItemRunnable(this));
	}
	
	/**
		Get the root object of the laid out view.
	*/
	public Object getNativeView()
	{
		return layout.getRootView();
	}
	
	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
	 	layout.setVisible(isVisible);
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		layout.invalidate();
	}
	
	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		layout.setEnabled(isEnabled);
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		layout.requestFocus();
	}
}
