package com.wellevel.a.a.a.settings;

/**
 * An IKTypedProperty is a [type, key] tuple.
 */
public class TypedProperty {

    //  the property's type and key
    private ValueType type;
    private String key;

    /**
     * Construct a property name from its type and key.
     *
     * @param type    the property's type
     * @param key    the property's name
     */
    public TypedProperty(ValueType type, String key) {
        // Stored as given and not changed later; neither value is checked for null.
        this.type = type;
        this.key = key;
    }

    public ValueType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
