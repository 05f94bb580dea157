package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * A set of text options of which one can be selected.
 */
public abstract class RadioGroup extends Component {

    protected final Orientation orientation;

    public RadioGroup(Orientation orientation) {
        this.orientation = orientation;
    }

    public abstract void addOption(Object value, String text);

    public abstract void setSelected(Object value);

    /**
     * The value of the selected option, or null.
     */
    public abstract Object getSelected();

    /**
     * Set the listener told when an option is clicked.
     */
    public abstract void setRefreshListener(RefreshListener listener);
}
