package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.Orientation;

/**
 * A container which keeps an orientation value.
 */
public abstract class ComponentWrapper extends ComponentContainer {

    //  the orientation given at construction
    private Orientation component;

    /**
     * Construct a wrapper.
     */
    public ComponentWrapper(Orientation component) {
        super();
        // Stored as given, null included, and returned unchanged by getOrientation.
        this.component = component;
    }

    /**
     * Obtain the orientation given at construction.
     */
    public Orientation getOrientation() {
        return component;
    }
}
