/*
 * Routes clicks on the calendar button to the owning DatePickerField so that it opens its date
 * dialog.
 */
package com.wellevel.pool.widget;

import android.view.View;

/** Date field click listener */
class DateFieldClickListener implements View.OnClickListener {
    // Instance Variables

    final DatePickerField owner;

    /** Constructor */
    DateFieldClickListener(DatePickerField owner)
    {
        // Initialize
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // showDatePicker does nothing while a dialog is already showing, so repeated clicks never
        // open a second dialog.
        owner.showDatePicker();
    }
}
