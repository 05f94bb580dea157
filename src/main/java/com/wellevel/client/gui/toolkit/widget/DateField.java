package com.wellevel.client.gui.toolkit.widget;

import java.util.Date;

/**
 * Lets the user pick a date.
 */
public abstract class DateField extends Component {

    /**
     * The date entered, or null.
     */
    public abstract Date getDate();
}
