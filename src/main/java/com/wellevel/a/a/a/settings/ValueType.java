package com.wellevel.a.a.a.settings;

/**
 * The type of a property value.
 */
public enum ValueType {
    /**
     * The kinds a TypedProperty can declare for its value.
     */
    STRING,
    BOOLEAN,
    LONG
}
