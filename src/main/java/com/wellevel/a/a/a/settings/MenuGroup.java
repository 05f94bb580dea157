package com.wellevel.a.a.a.settings;

import com.wellevel.client.gui.toolkit.widget.Component;
import java.util.Iterator;
import java.util.Vector;

/**
 * A menu group is a labelled list of menu items.
 */
public abstract class MenuGroup {

    //  the group's label, menu items
    private String label;
    /**
     * Holds only MenuItem objects, since addItem is the only way in; getStyle relies on that cast.
     */
    private Vector items = new Vector();

    /**
     * Obtain the group's label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Obtain an iterator over the menu items.
     */
    public Iterator getItems() {
        return items.iterator();
    }

    /**
     * Set the group's label.
     *
     * @param label    the new label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Obtain the style of the group.
     *
     * @return 2 if any item has sub items, otherwise 1
     */
    public Integer getStyle() {
        // An empty group, or one whose items have no sub items, stays at 1.
        Integer style = 1;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            MenuItem item = (MenuItem) iterator.next();
            if (item.getSubItemCount().intValue() > 0) {
                // One item with sub items decides the result, so the scan stops here.
                style = 2;
                break;
            }
        }

        return style;
    }

    /**
     * Add an item to the group.
     *
     * @param item    the group's new item
     */
    public void addItem(MenuItem item) {
        // Duplicates are kept, and the order of addition is the order getItems returns.
        items.add(item);
    }

    /**
     * Subclasses apply the group to a platform-specific component.
     */
    public abstract void applyTo(Component menuCatalog);
}
