/*
 * Builds an Android view tree of edge and center panels for a border-style layout and routes most
 * changes through host.runLater. With VERTICAL orientation the root column holds a top panel, a
 * stretching middle row and a bottom panel. With HORIZONTAL the middle row holds left, center and
 * right panels. The center panel exists in both cases. Additions, clearing, focus, colour and
 * visibility are wrapped in Runnables and queued, while invalidate and setEnabled act on the root
 * directly.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.ComponentWrapper;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaletteColor;

public class BorderContainer extends ComponentWrapper {
	PoolAndroidClient host;

	public BorderContainer(PoolAndroidClient host, Context context, Orientation orientation) {
		super(orientation);
		host.layoutAll();
		this.host = host;
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Top and bottom panels are created only for VERTICAL. In HORIZONTAL mode they stay null,
		// just as left and right stay null in VERTICAL mode.
		if (orientation == Orientation.VERTICAL) {
			topPanel = new LinearLayout(context);
			topPanel.setOrientation(LinearLayout.HORIZONTAL);
			// Weight 0 with WRAP_CONTENT height keeps the top panel only as tall as its contents,
			// leaving the rest to the weighted middle row.
			topPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			root.addView(topPanel);
			// Each panel starts with a GONE placeholder child, which takes no space.
			View view2 = new View(context);
			view2.setVisibility(View.GONE);
			topPanel.addView(view2);
		}
		LinearLayout toolbarParent = new LinearLayout(context);
		toolbarParent.setOrientation(LinearLayout.HORIZONTAL);
		// Weight 1 lets the middle row take all height not used by the top and bottom panels.
		toolbarParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f));

		root.addView(toolbarParent);
		if (orientation == Orientation.VERTICAL) {
			bottomPanel = new LinearLayout(context);
			bottomPanel.setOrientation(LinearLayout.HORIZONTAL);
			bottomPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			root.addView(bottomPanel);
			View view2 = new View(context);
			view2.setVisibility(View.GONE);
			bottomPanel.addView(view2);
		}
		if (orientation == Orientation.HORIZONTAL) {
			leftPanel = new LinearLayout(context);
			leftPanel.setOrientation(LinearLayout.VERTICAL);

			// Edge panels use weight 0, so they are only as wide as their children, while the
			// center panel's weight of 1 claims the rest of the row.
			leftPanel.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 0));
			toolbarParent.addView(leftPanel);
			View view2 = new View(context);
			view2.setVisibility(View.GONE);
			leftPanel.addView(view2);
		}
		centerPanel  = new LinearLayout(context);
		centerPanel.setOrientation(LinearLayout.VERTICAL);

		centerPanel.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		toolbarParent.addView(centerPanel);
		View view2 = new View(context);
		view2.setVisibility(View.GONE);
		centerPanel.addView(view2);
		if (orientation == Orientation.HORIZONTAL) {
			rightPanel = new LinearLayout(context);
			rightPanel.setOrientation(LinearLayout.VERTICAL);

			rightPanel.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 0));
			toolbarParent.addView(rightPanel);
			view2 = new View(context);
			view2.setVisibility(View.GONE);
			rightPanel.addView(view2);
		}
	}

	/**
	 * Panel references used by the queued Runnables. Which of them are null depends on the
	 * orientation given to the constructor.
	 */
	LinearLayout root, topPanel,bottomPanel, leftPanel, centerPanel, rightPanel;


	@Override
	public Object getNativeView() {
		return getRootView();
	}

	public View getRootView() {
		return root;
	}

	@Override
	public void setVisible(Boolean visible) {
		host.runLater(new SetVisibility(this, visible));
	}

	@Override
	public void onAdded(Component component) {
		// Adding without a position is not supported here: the call writes a message to standard
		// error and ends the process.
		System.err.println("BorderContainer doAddComponent() without position");
		System.exit(1);
	}

	/**
	 * Places an already built Android view at the given position, queued like the component
	 * additions below.
	 */
	public void addChild(View view, Object position) {
		host.runLater(new AddToLayoutRunnable(this, position, view));
	}

	@Override
	public void onAddedWithData(Component component, Object position) {
		host.runLater(new AttachViewRunnable(this, component, position));
	}

	@Override
	public void onClear() {
		host.runLater(new ClearChildrenRunnable(this));
	}

	@Override
	public void invalidate() {
		// postInvalidate may be called from any thread, so invalidate needs no queuing.
		root.postInvalidate();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		// Unlike most methods here, this changes the root immediately, and it affects only the
		// root view itself, not its children.
		root.setEnabled(enabled);
	}
	
	@Override
	public void requestFocus() {
		host.runLater(new FocusCellRunnable(this));
	}

	@Override
	public void layout(PaletteColor color) {
		host.runLater(new BackgroundRunnable(this, color));
	}
}
