package com.wellevel.client.gui.toolkit.widget;

/**
 * How a drawing is fitted into the room its view gets.
 */
public enum ScaleMode {
    CROP
}
