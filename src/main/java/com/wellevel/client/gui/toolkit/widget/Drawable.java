/*
 * Abstract widget whose subclass displays the image set through setIcon.
 */
package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.DataPoint;

/**
 * Shows a picture.
 */
public abstract class Drawable extends Component {

    public abstract void setIcon(DataPoint image);
}
