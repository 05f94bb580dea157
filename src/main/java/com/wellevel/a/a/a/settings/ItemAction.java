package com.wellevel.a.a.a.settings;

import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * An item action handles a particular menu entry.
 */
public interface ItemAction {

    /**
     * Handle the given menu item.
     *
     * @param menuWidget    the source component
     * @param item    the menu item
     */
    public void perform(Component menuWidget, MenuItem item);
}
