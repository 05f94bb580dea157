/*
 * Rebuilds an ExpandableTreeView's whole view hierarchy from its root node at level 0 and stores
 * it as the tree's root view.
 */
package com.wellevel.pool.widget;

class BuildTreeRunnable implements Runnable {
	
	final ExpandableTreeView tree;
	
	BuildTreeRunnable(ExpandableTreeView tree) {
		this.tree = tree;
	}

	@Override public void run() {
		tree.rootView = tree.buildNode(tree.getRoot(), 0);
	}
}
