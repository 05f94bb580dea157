package com.wellevel.pool.widget;

/** Task for handling a focus request in a method that must run on the UI thread */
class DateFocusTask implements Runnable {

    // Instance Variables
    final DatePickerField owner;

    /** Constructor */
    DateFocusTask(DatePickerField owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Asks the container, so focus lands on whichever child the layout picks.
     */
    @Override
    public void run()
    {
        // Request focus on the UI thread
        owner.container.requestFocus();
    }
}
