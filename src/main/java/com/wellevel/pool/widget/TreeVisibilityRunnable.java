/*
 * Task that shows or hides the tree's current root view; hidden uses GONE, so it takes no layout
 * space.
 */
package com.wellevel.pool.widget;

import android.view.View;

class TreeVisibilityRunnable implements Runnable {
	
	final ExpandableTreeView tree;
	final Boolean visible;

	TreeVisibilityRunnable(ExpandableTreeView tree, Boolean visible) {
		this.tree = tree;
		this.visible = visible;
	}

	@Override public void run() { tree.rootView.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
