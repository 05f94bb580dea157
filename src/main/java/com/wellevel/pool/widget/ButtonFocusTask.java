package com.wellevel.pool.widget;

/** Task for handling a focus request in a method that must run on the UI thread */
class ButtonFocusTask implements Runnable {

    // Instance Variables
    final ButtonWidget owner;

    /** Constructor */
    ButtonFocusTask(ButtonWidget owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Takes effect only if the button is focusable and visible when the task runs.
     */
    @Override
    public void run()
    {
        // Request focus on the UI thread
        owner.button.requestFocus();
    }
}
