package com.wellevel.client.gui.toolkit.widget;

/**
 * Told each time the text of a field changes.
 */
public interface TextChangeListener {
    void onChange(Component source);
}
