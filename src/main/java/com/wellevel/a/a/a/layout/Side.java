package com.wellevel.a.a.a.layout;

/**
 * An enumeration of the sides of a container.
 */
public enum Side {
    /**
     * Four edges plus CENTER.
     */
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    CENTER
}
