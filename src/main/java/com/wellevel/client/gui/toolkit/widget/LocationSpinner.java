package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * A drop-down list; each item holds a value shown by its text.
 */
public abstract class LocationSpinner extends Component {

    public abstract void addItem(Object value, String text);

    public abstract void clear();

    /**
     * Select the item holding the value.
     */
    public abstract void setSelected(Object value);

    /**
     * The value of the selected item, or null.
     */
    public abstract Object getSelected();

    /**
     * Set the listener told when another item is selected.
     */
    public abstract void setListener(RefreshListener listener);
}
