package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * Lets the user pick a value from 0 up to a maximum.
 */
public abstract class SliderWidget extends Component {

    protected int maximum;

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
        applyMaximum(maximum);
    }

    protected abstract void applyMaximum(Integer maximum);

    public abstract Integer getValue();

    public abstract void setValue(Integer value);

    /**
     * Set the listener told when the user moves the slider.
     */
    public abstract void setRefreshListener(RefreshListener listener);
}
