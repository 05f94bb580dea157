package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * A button showing text.
 */
public abstract class FormButton extends Component {

    public abstract void setText(String text);

    /**
     * Show an icon before the text.
     */
    public abstract void setIcon(DataPoint icon, String text);

    /**
     * Set the handler told when the button is clicked.
     */
    public abstract void setPaintHandler(PaintHandler handler);
}
