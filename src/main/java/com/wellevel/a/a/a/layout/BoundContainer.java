package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.Orientation;

/**
 * A container constructed with an orientation.
 */
public abstract class BoundContainer extends ComponentContainer {

    //  the orientation given at construction
    private Orientation component;

    /**
     * Construct a bound container.
     */
    public BoundContainer(Orientation component) {
        super();
        // Stored as given; only this class can read it.
        this.component = component;
    }
}
