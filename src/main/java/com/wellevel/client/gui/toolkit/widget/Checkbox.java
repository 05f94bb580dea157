package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * A check box with a text.
 */
public abstract class Checkbox extends Component {

    public abstract void setLabel(String text);

    public abstract Boolean isChecked();

    public abstract void setChecked(Boolean checked);

    /**
     * Set the listener told when the box is checked or unchecked.
     */
    public abstract void setCheckedChangeListener(RefreshListener listener);
}
