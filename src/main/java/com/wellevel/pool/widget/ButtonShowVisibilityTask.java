package com.wellevel.pool.widget;

import android.view.View;

/** Task for handling a change in visibility in a method that must run on the UI thread */
class ButtonShowVisibilityTask implements Runnable {

    // Instance Variables
    final ButtonWidget owner;
    final Boolean visible;

    /** Constructor */
    ButtonShowVisibilityTask(ButtonWidget owner, Boolean visible)
    {
        // Initalize
        this.owner = owner;
        this.visible = visible;
    }

    /**
     * GONE also frees the button's layout space; a null flag fails only when the task runs.
     */
    @Override
    public void run()
    {
        // Change the visibility on the UI thread
        owner.button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
