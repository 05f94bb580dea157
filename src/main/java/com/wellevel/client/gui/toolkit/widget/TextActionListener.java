package com.wellevel.client.gui.toolkit.widget;

/**
 * Told when the editor action (Enter, Done, Send) is pressed in a field.
 */
public interface TextActionListener {
    void actionPerformed(Component source);
}
