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
     * Both the text and the calendar button are switched; a disabled text gets no touches.
     */
    @Override
    public void run()
    {
        // Enable on the UI thread
        owner.dateText.setEnabled(enabled);
        owner.calendarButton.setEnabled(enabled);
    }
}
