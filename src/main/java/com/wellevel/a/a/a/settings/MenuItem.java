package com.wellevel.a.a.a.settings;

import java.util.Iterator;
import java.util.Vector;

/**
 * A menu item is an action with associated
 * properties and optional subitems.
 */
public class MenuItem {

    // the item's id, caption, icon, enable status
    private final String id;
    private final String text;
    private final DataPoint icon;
    private Boolean enabled;

    //  the item's action handler
    // the item's sub-menu choices
    // the item's settings, created on first use
    private ItemAction handler;
    private Vector subItems;
    private PropertyBag settings;

    /**
     * Construct a menu item.
     *
     * @param id    the menu item id
     * @param text    the menu item text
     * @param icon    the menu item icon
     * @param handler    the menu item handler
     */
    public MenuItem(String id, String text, DataPoint icon, ItemAction handler) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        // New items start enabled.
        this.enabled = true;
        this.handler = handler;

        // Sub items start empty; settings stay null until getSettings creates them.
        subItems = new Vector();
        settings = null;
    }

    /**
     * Obtain the menu item's id.
     */
    public String getId() {
        return id;
    }

    /**
     * Obtain the menu item's text.
     */
    public String getText() {
        return text;
    }

    /**
     * Obtain the menu item's icon.
     */
    public DataPoint getIcon() {
        return icon;
    }

    /**
     * Specify whether the menu item is active.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Determine whether the menu item is active.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Obtain the menu item's action handler.
     */
    public ItemAction getHandler() {
        return handler;
    }

    /**
     * Add a sub item to the menu item.
     *
     * @param subItem    the new subitem
     */
    public void addSubItem(MenuItem subItem) {
        // Appended in order and never removed by this class. The same item may be added twice.
        subItems.add(subItem);
    }

    /**
     * Obtain the number of menu subitems.
     */
    public Integer getSubItemCount() {
        // Counts duplicates too. MenuGroup.getStyle tests this for greater than zero.
        return subItems.size();
    }

    /**
     * Obtain an iterator over the menu's subitems.
     */
    public Iterator getSubItems() {
        // Iterates the live list, so adding a sub item while walking it makes the iterator fail.
        return subItems.iterator();
    }

    /**
     * Obtain the menu item's settings.
     */
    public PropertyBag getSettings() {
        // Created lazily, so an item never asked for settings carries none.
        if (settings == null)
            settings = new PropertyBag();

        return settings;
    }
}
