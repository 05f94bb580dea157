package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.ButtonHandler;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.gui.toolkit.widget.Button;

/**
 * A splitter is a split container with an extra panel, graphic and sizes.
 */
public abstract class Splitter extends SplitContainer {

    /**
     * Set the graphic of the splitter.
     */
    public abstract void setSplitGraphic(ButtonHandler dragGraphic);

    /**
     * Set the panel of the splitter.
     */
    public abstract void setSplitPanel(Button splitPanel);

    /**
     * Set the two size values of the splitter.
     */
    public abstract void setSplitSizes(DataPoint minimum, DataPoint maximum);
}
