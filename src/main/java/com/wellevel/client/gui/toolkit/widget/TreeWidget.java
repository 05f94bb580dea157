package com.wellevel.client.gui.toolkit.widget;

/**
 * Shows a tree of nodes.
 */
public abstract class TreeWidget extends Component {

    private TreeNode root;

    public TreeNode getRoot() {
        return root;
    }

    public void setRoot(TreeNode root) {
        this.root = root;
    }

    /**
     * Build the view from the root node.
     */
    public abstract void buildTree();
}
