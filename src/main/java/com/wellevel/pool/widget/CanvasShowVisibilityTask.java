package com.wellevel.pool.widget;

import android.view.View;

/** Task for handling a visibility change in a method that must run on the UI thread */
class CanvasShowVisibilityTask implements Runnable {

    // Instance Variables
    final Boolean visible;
    final CanvasWidget owner;

    /** Constructor */
    CanvasShowVisibilityTask(CanvasWidget owner, Boolean visible)
    {
        // Initialize
        this.owner = owner;
        this.visible = visible;
    }

    /**
     * GONE removes the canvas from layout; showing it again can resize it and so call
     * onSizeChanged.
     */
    @Override
    public void run()
    {
        // Change visibility of the canvas on the UI thread
        owner.canvasView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
