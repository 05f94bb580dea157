package com.wellevel.pool.widget;

import android.view.MotionEvent;
import android.view.View;

/** Date field touch listener */
class DateFieldTouchListener implements View.OnTouchListener {

    // Instance Variables
    final DatePickerField owner;

    /** Constructor */
    DateFieldTouchListener(DatePickerField owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Down, move and up events all open the picker; showDatePicker ignores calls while a dialog is
     * showing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Show the date picker
        owner.showDatePicker();

        // Consume the event
        return true;
    }
}
