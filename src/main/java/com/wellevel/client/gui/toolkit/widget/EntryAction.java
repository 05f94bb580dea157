package com.wellevel.client.gui.toolkit.widget;

/**
 * Told when a tree node is selected.
 */
public interface EntryAction {
    void nodeSelected(TreeNode node);
}
