package com.wellevel.a.a.a.settings;

import java.util.Collection;

/**
 * A list adapter turns collections into platform data.
 */
public abstract class ListAdapter {

    /**
     * -1 lies outside any zero-based index, so it can mark the absence of one.
     */
    protected static final Long NO_INDEX = -1L;

    protected static final Boolean DEFAULT_OFF = false;

    /**
     * Create a property bag from the given collection.
     */
    public abstract PropertyBag createTree(Collection properties);

    /**
     * Set the adapter's items.
     *
     * @param groups    the items
     */
    public abstract void setItems(Collection groups);
}
