/*
 * Takes the date picked in the dialog and writes it back into the owning field as text made by
 * AppConfig.formatDate.
 */
package com.wellevel.pool.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellevel.client.model.AppConfig;

import java.util.Calendar;
import java.util.Date;

/** Date set listener */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    // Instance Variables
    final DatePickerField owner;

    /** Constructor */
    DateSetListener(DatePickerField owner)
    {
        // Initialize
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // Create a calendar for the given date
        Calendar calendar = Calendar.getInstance();
        // The dialog's month is zero-based like Calendar.MONTH, so it is set as given; the time of
        // day stays at the current time from getInstance.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = calendar.getTime();
        // setDateText lifts the no-input filter around this write, because that filter would
        // otherwise replace the inserted text with nothing.
        owner.setDateText(AppConfig.formatDate(date));
    }
}
