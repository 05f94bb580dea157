package com.wellevel.pool.widget;

/** Task for handling a focus request in a method that must run on the UI thread */
class FocusTask implements Runnable {

    // Instance Variables
    final SpinnerSelector owner;

    /** Constructor */
    FocusTask(SpinnerSelector owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Takes effect only if the spinner is focusable and visible when the task runs.
     */
    @Override
    public void run()
    {
        // Request focus on the UI thread
        owner.spinner.requestFocus();
    }
}
