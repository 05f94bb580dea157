/*
 * Adapts an inflated Android TabHost to the toolkit's tab container. Each added component becomes
 * a tab tagged with the component's name, with a label and a bitmap icon taken from its
 * TabPosition. Tab specs are built on the calling thread, while adding, clearing, selecting,
 * focus, colour and visibility are queued through host.runLater. A TabChangeHandler set by
 * setTabBar maps tab ids back to children, and the ready flag lets it skip changes while addTab
 * runs.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.wellevel.pool.R;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.TabPosition;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.UpdateListener;

public class TabContainer extends com.wellevel.a.a.a.layout.TabContainer {
	PoolAndroidClient host;
	
	public TabContainer(PoolAndroidClient host, Context context) {
		host.layoutAll();
		this.host	= host;
		this.context	= context;
		// The inflated layout resource must have a TabHost as its root, or this cast fails.
		tabHost		= (TabHost) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.keymorph_tab, null);

		tabHost.setSoundEffectsEnabled(false);
		// setup() must run before any tab is added to a TabHost that is not hosted by a
		// TabActivity.
		tabHost.setup();
		
		ready	= true;
	}
	
	private Context context;
	TabHost tabHost;
	/**
	 * TabChangeHandler reads this flag. It is true after construction and false only between the
	 * start and end of addTab.
	 */
	Boolean ready;

	@Override
	public void setTabBar(UpdateListener handler) {
		tabHost.setOnTabChangedListener(new TabChangeHandler(this, handler));
	}


	@Override
	public void setTabTitle(String title) {
		// Queues selection of the tab whose tag equals the given string; no label is changed.
		host.runLater(new SelectTabTask(this, title));
	}

	@Override
	protected void addTab(Component component, TabPosition position) {
		this.ready	= false;
		String label = position.getName();
		// The position's value must be a Bitmap, or this cast throws.
		Bitmap graphic	= (Bitmap) position.getPosition().getValue();
		BitmapDrawable drawable
		= new BitmapDrawable(graphic);

		View contentView = (View) component.getNativeView();
		contentView.setSoundEffectsEnabled(false);
		
		// The tag is the component name, which TabChangeHandler later matches against the tab id.
		TabHost.TabSpec spec = this.tabHost.newTabSpec(component.getName());
		spec.setIndicator(" " + label, drawable);
		// TabViewFactory hands back this same content view whenever the TabHost asks for the tab's
		// content.
		spec.setContent(new TabViewFactory(this, contentView));
		host.runLater(new AddTabTask(this, spec));
		this.ready	= true;
	}

	@Override
	protected void onClear() {
		host.runLater(new ClearTabsTask(this));
	}

	@Override
	public Object getNativeView() {
		return getContainer();
	}
	
	public View getContainer() {
		return this.tabHost;
	}

	@Override
	public void setVisible(Boolean visible) {
		host.runLater(new SetTabVisibleTask(this, visible));
	}

	@Override
	public void invalidate() {
		this.tabHost.postInvalidate();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		this.tabHost.setEnabled(enabled);
	}

	@Override
	public void requestFocus() {
		host.runLater(new RequestTabFocusTask(this));
	}

	@Override
	public void layout(PaletteColor color) {

		host.runLater(new SetTabBackgroundTask(this, color));
	}

}
