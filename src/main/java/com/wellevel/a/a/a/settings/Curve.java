package com.wellevel.a.a.a.settings;

/**
 * A curve maps input to output.
 */
public interface Curve {

    /**
     * Maps the input parameter to an output
     * according to the mapping function.
     *
     * @param x    the mapping input
     */
    public abstract double map(double x);
}
