package com.wellevel.a.a.a.settings;

/**
 * An IKPropertyValue is a [IKTypedProperty, value] tuple.
 */
public class PropertyValue {

    //  the property's type and value
    private TypedProperty property;
    private Object value;

    /**
     * Construct a property value from its name and value.
     *
     * @param property    the property
     * @param value    the property's value
     */
    public PropertyValue(TypedProperty property, Object value) {
        this.property = property;
        // Held as a plain Object; nothing here checks it against property.getType().
        this.value = value;
    }

    public TypedProperty getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
