package com.wellevel.pool.widget;

/** Task for handling a focus request in a method that must run on the UI thread */
class CanvasFocusTask implements Runnable {

    // Instance Variables
    final CanvasWidget owner;

    /** Constructor */
    CanvasFocusTask(CanvasWidget owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Takes effect only if the canvas view has been made focusable.
     */
    @Override
    public void run()
    {
        // Change focus on the UI thread
        owner.canvasView.requestFocus();
    }
}
