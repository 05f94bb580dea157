package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.Graphics;

/**
 * Draws the content of a canvas.
 */
public interface Painter {

    /**
     * Told the pixels per drawing unit each time the canvas changes size.
     */
    void resize(double scaleX, double scaleY);

    void paint(Graphics g);
}
