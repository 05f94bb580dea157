package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.pool.android.ui.CanvasRenderer;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/** Android canvas view */
class CanvasView extends View {

    // Instance Vairables
    final CanvasWidget owner;
    final Double width;
    /**
     * Declared drawing size; resize divides by it, so a zero width or height gives an infinite
     * or NaN scale.
     */
    final Double height;
    final Painter drawListener;
    final CanvasRenderer painter;
    final PoolAndroidClient client;

    /** Constructor taking the canvas dimensions */
    CanvasView(CanvasWidget owner, Context context, Double width, Double height, Painter drawListener, CanvasRenderer painter, PoolAndroidClient client)
    {
        // Initialize
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.drawListener = drawListener;
        this.painter = painter;
        this.client = client;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Locked on the owner so onDraw never reads offset and scale while a resize is updating
        // them.
        synchronized(owner) {

            // Setup coordinates
            owner.setSize(w, h, width, height, true);

            // Notify about the resize
            drawListener.resize(owner.scaleX / width, owner.scaleY / height);

            // Invalidate
            owner.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas surface)
    {
        // Same lock as onSizeChanged; the renderer is set up for this surface before the listener
        // draws with it.
        synchronized(owner) {

            // Render the drawing onto the surface
            painter.attach(client, surface, width, height, owner.offsetX, owner.offsetY, owner.scaleX, owner.scaleY);

            // Send the painter object into the draw listener
            drawListener.paint(painter);
        }
    }
}
