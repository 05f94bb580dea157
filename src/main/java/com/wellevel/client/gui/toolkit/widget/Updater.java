package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.a.a.a.settings.PointerHandler;

/**
 * A canvas: its painter draws in drawing units of a fixed width and height, which the canvas
 * maps onto the pixels its view gets.
 */
public abstract class Updater extends Component {

    protected final ScaleMode mode;
    protected final Painter painter;
    protected final Double width;
    protected final Double height;
    private PointerHandler pointerHandler;

    /**
     * Where the drawing lands in the view, in pixels: its left and top, width and height.
     */
    public double offsetX = 0, offsetY = 0, scaleX = 1, scaleY = 1;

    public Updater(ScaleMode mode, Painter painter, Double width, Double height) {
        this.mode = mode;
        this.painter = painter;
        this.width = width;
        this.height = height;
    }

    /**
     * Map a drawing of width by height onto a view of w by h pixels, keeping its proportions,
     * centered when center is set.
     */
    public void setSize(int w, int h, Double width, Double height, boolean center) {
        double scale = Math.min(w / width, h / height);
        scaleX = scale * width;
        scaleY = scale * height;
        offsetX = center ? (w - scaleX) / 2 : 0;
        offsetY = center ? (h - scaleY) / 2 : 0;
    }

    /**
     * Set the handler told of pointer presses, drags and releases, as fractions of the drawing.
     */
    public void setPointerHandler(PointerHandler handler) {
        pointerHandler = handler;
    }

    /**
     * Pass a pointer event at view pixel x, y on to the handler.
     */
    public void onPointer(PointerAction action, float x, float y) {
        if (pointerHandler != null)
            pointerHandler.onPointer(this, action, (x - offsetX) / scaleX, (y - offsetY) / scaleY);
    }
}
