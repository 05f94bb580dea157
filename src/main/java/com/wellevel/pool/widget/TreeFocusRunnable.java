/*
 * Task that asks the tree's current root view to take focus.
 */
package com.wellevel.pool.widget;

class TreeFocusRunnable implements Runnable {

	final ExpandableTreeView tree;
	
	TreeFocusRunnable(ExpandableTreeView tree) {
		this.tree = tree; 
	}

	@Override public void run() { tree.rootView.requestFocus(); }
}
