package com.wellevel.pool.widget;

import android.view.View;

/** Task for handling a visibility change in a method that must run on the UI thread */
class DateShowVisibilityTask implements Runnable {

    // Instance variables
    final DatePickerField owner;
    final Boolean visible;

    /** Constructor */
    DateShowVisibilityTask(DatePickerField owner, Boolean visible)
    {
        // Initialize
        this.owner = owner;
        this.visible = visible;
    }

    /**
     * Hides the text and the button together; GONE also frees their layout space.
     */
    @Override
    public void run()
    {
        // Set visibility on the UI thread
        owner.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
