package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * Lets the user pick a picture; the listener is told each time it changes.
 */
public abstract class FileField extends Component {

    protected RefreshListener listener;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The picked picture, or null.
     */
    public abstract DataPoint getImage();

    public abstract void setImage(DataPoint image);

    /**
     * Show or hide the control that clears the picture.
     */
    public abstract void setClearVisible(boolean visible);
}
