/*
 * Holds one entry of a tree, fixed at construction, along with an ordered list of child entries
 * that only ever grows. A tree view reads the data, icon, label and listener back through the
 * getters and walks the children through getChildren.
 */
package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;
import java.util.Iterator;
import java.util.Vector;

/**
 * A node of a tree: data, icon, label, the action run on selection and child nodes.
 */
public class TreeNode {

    private final Object data;
    private final DataPoint icon;
    private final String label;
    private final EntryAction listener;
    /**
     * Children keep the order in which addChild was called, and the same node added twice appears
     * twice.
     */
    private final Vector<TreeNode> children = new Vector<TreeNode>();

    public TreeNode(Object data, DataPoint icon, String label, EntryAction listener) {
        this.data = data;
        this.icon = icon;
        this.label = label;
        this.listener = listener;
    }

    public Object getData() {
        return data;
    }

    public DataPoint getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public EntryAction getListener() {
        return listener;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }

    public Integer getChildCount() {
        return children.size();
    }

    public Iterator<TreeNode> getChildren() {
        return children.iterator();
    }
}
