package com.wellevel.client.gui.toolkit.widget;

/**
 * An item of a drop-down list: its value and the text shown for it.
 */
public class SpinnerItem {

    private final Object value;
    private final String text;

    public SpinnerItem(Object value, String text) {
        this.value = value;
        this.text = text;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The list shows this text.
     */
    @Override
    public String toString() {
        return text;
    }
}
