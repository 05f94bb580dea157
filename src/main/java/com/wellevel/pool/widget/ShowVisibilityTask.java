package com.wellevel.pool.widget;

import android.view.View;

/** Task for handling a visibility change in a method that must run on the UI thread */
class ShowVisibilityTask implements Runnable {

    // Instance Variables
    final SpinnerSelector owner;
    final Boolean visible;

    /** Constructor */
    ShowVisibilityTask(SpinnerSelector owner, Boolean visible)
    {
        // Initialize
        this.owner = owner;
        this.visible = visible;
    }

    /**
     * GONE also frees the spinner's layout space; a null flag throws on unboxing only when the
     * task runs.
     */
    @Override
    public void run()
    {
        // Set visibility on the UI thread
        owner.spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
