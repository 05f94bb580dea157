package com.wellevel.a.a.a.layout;

/**
 * A value container stores a numeric value.
 */
public abstract class ValueContainer extends ComponentContainer {

    /**
     * Set the container's value.
     */
    public abstract void setValue(Integer value);

    /**
     * Retrieve the container's value.
     */
    public abstract Integer getValue();
}
