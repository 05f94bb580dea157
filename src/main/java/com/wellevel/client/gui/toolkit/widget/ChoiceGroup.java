package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;

/**
 * A set of icon options of which one can be selected.
 */
public abstract class ChoiceGroup extends Component {

    public abstract void addOption(Object value, DataPoint icon);

    public abstract void setSelected(Object value);

    /**
     * The value of the selected option, or null.
     */
    public abstract Object getSelected();
}
