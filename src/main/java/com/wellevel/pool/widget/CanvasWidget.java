/*
 * Wraps a CanvasView as the native view of an Updater-based canvas. The constructor builds that
 * view with the painter, a new CanvasRenderer and the declared size, and the view then calls back
 * into this object to size, draw and take pointer input. Visibility and focus changes are queued
 * through client.runLater, while enabling and invalidation act on the view straight away. Touch
 * input reaches the canvas only after setPointerHandler has been called.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PointerHandler;
import com.wellevel.pool.android.ui.CanvasRenderer;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/** Android canvas panel */
public class CanvasWidget extends Updater {

    // Instance Variables
    View canvasView;
    private Graphics listener;
    private PoolAndroidClient client;

    /** Constructor taking the canvas dimensions */
    public CanvasWidget(PoolAndroidClient client, Context context, ScaleMode scheduler, Painter listener, Double width, Double height)
    {
        // Initialize
        super(scheduler, listener, width, height);
        client.layoutAll();
        this.client = client;
        this.listener = null;
        CanvasRenderer renderer = new CanvasRenderer();
        // The same Painter goes to the superclass and to the view, so the view's resize and paint
        // calls reach the painter this Updater was built with.
        canvasView = new CanvasView(this, context, width, height, listener, renderer, client);
    }

    @Override
    public Object getNativeView()
    {
        // Get the Android view
        return canvasView;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Change visibility
        client.runLater(new CanvasShowVisibilityTask(this, visible));
    }

    /**
     * Unlike setVisible and requestFocus, this is applied on the caller's thread rather than
     * queued with runLater.
     */
    @Override
    public void setEnabled(Boolean enabled)
    {
        // Enable the canvas
        canvasView.setEnabled(enabled);
    }

    @Override
    public void invalidate()
    {
        // Invalidate the control
        try {
            // postInvalidate may be called from any thread; any exception it throws is swallowed,
            // so invalidate never throws to its caller.
            canvasView.postInvalidate();
        } catch (Exception e) {}
    }

    @Override
    public void requestFocus()
    {
        // Request focus on the UI thread
        client.runLater(new CanvasFocusTask(this));
    }

    @Override
    public void setPointerHandler(PointerHandler listener)
    {
        // The handler goes to the superclass first, then the touch listener forwards down, up and
        // move events with their x and y to onPointer; other touch actions are left unconsumed.
        super.setPointerHandler(listener);
        // Create a listener to handle touch events
        canvasView.setOnTouchListener(new CanvasTouchListener(this));
    }
}
