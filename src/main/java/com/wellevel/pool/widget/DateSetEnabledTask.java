package com.wellevel.pool.widget;

/** Task for handling an enabled change in a method that must run on the UI thread */
class DateSetEnabledTask implements Runnable {

    // Instance Variables
    final DatePickerField owner;
    final Boolean enabled;

    /** Constructor */
    DateSetEnabledTask(DatePickerField owner, Boolean enabled)
    {
        // Initialize
        this.owner = owner;
        this.enabled = enabled;
    }

    /**
     * Only the calendar button is switched; the text field still opens the picker on touch.
     */
    @Override
    public void run()
    {
        // Enable on the UI thread
        owner.calendarButton.setEnabled(enabled);
    }
}
