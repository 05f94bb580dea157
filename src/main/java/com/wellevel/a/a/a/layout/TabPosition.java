package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.DataPoint;

/**
 * The description of a tab component.
 */
public class TabPosition {

    //  the displayable region, name of the tab
    private DataPoint position;
    private String name;

    /**
     * Construct a tab position.
     */
    public TabPosition(String name, DataPoint region) {
        // Both values are stored as given; a null name or region is not checked here.
        this.name = name;
        this.position = region;
    }

    public String getName() {
        return name;
    }

    public DataPoint getPosition() {
        return position;
    }
}
