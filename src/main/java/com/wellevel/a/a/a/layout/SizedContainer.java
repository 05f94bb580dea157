package com.wellevel.a.a.a.layout;

/**
 * A sized container holds a size value.
 */
public abstract class SizedContainer extends ComponentContainer {

    //  the size value of the container
    private Integer value;

    /**
     * Construct a sized container.
     *
     * @param value    the size value of the container
     */
    public SizedContainer(Integer value) {
        super();
        this.value = value;
    }

    /**
     * Locks the container, which is the same monitor its add, clear and find methods use.
     */
    public synchronized Integer getValue() {
        return value;
    }
}
