/*
 * Keeps a fixed maximum and the current value, starting at 0, and reports each new value to the
 * subclass through valueChanged.
 */
package com.wellevel.client.gui.toolkit.widget;

/**
 * Shows progress from 0 up to a fixed maximum.
 */
public abstract class ProgressWidget extends Component {

    private final int maximum;
    private int value = 0;

    public ProgressWidget(int maximum) {
        this.maximum = maximum;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getValue() {
        return value;
    }

    /**
     * value is stored as given, with no check against 0 or maximum; setting 150 with a maximum of
     * 100 keeps 150.
     */
    public void setValue(int value) {
        this.value = value;
        valueChanged(value);
    }

    protected abstract void valueChanged(int value);
}
