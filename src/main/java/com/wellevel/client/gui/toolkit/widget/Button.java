package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * A button showing an image.
 */
public abstract class Button extends Component {

    public abstract void setIcon(DataPoint icon);

    /**
     * Set the handler told when the button is clicked.
     */
    public abstract void setPaintHandler(PaintHandler handler);
}
