package com.wellevel.a.a.a.layout;

/**
 * A fixed-size container.
 */
public abstract class FixedSizeContainer extends SizedContainer {

    /**
     * Construct a fixed-size container.
     *
     * @param value    the size value of the container
     */
    public FixedSizeContainer(Integer value) {
        // Adds no state; the value is kept by SizedContainer.
        super(value);
    }
}
