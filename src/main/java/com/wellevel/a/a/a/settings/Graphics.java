package com.wellevel.a.a.a.settings;

/**
 * A drawable surface.
 */
public abstract class Graphics extends DataPoint {

    /**
     * Draw a curve as line segments from xStart to xEnd with step xPrecision.
     */
    public void drawCurve(Curve curve, double xStart, double xEnd, double xPrecision) {
        // Starts at xStart and steps by xPrecision. Each end point is reused as the next start, so
        // curve.map runs once per point.
        double x1 = xStart;
        double y1 = curve.map(x1);
        // Ends only when x1 equals xEnd exactly, and the clamp below makes the last step land on
        // it. When xStart is below xEnd, xPrecision must be positive or the loop never ends. An
        // xStart equal to xEnd draws nothing.
        while (x1 != xEnd) {
            double x2 = x1 + xPrecision;
            // Clamping shortens the last segment: from 0 to 1 with step 0.4 gives 0–0.4, 0.4–0.8
            // and 0.8–1.0. If xStart exceeds xEnd and the step is positive, the first step clamps
            // at once and one line is drawn back to xEnd.
            if (x2 > xEnd)
                x2 = xEnd;

            double y2 = curve.map(x2);
            drawLine(x1, y1, x2, y2);

            x1 = x2;
            y1 = y2;
        }
    }

    /**
     * Set the size of lines drawn with the brush.
     *
     * @param width    the new brush width
     */
    public abstract void setLineWidth(double width);

    /**
     * Draw the outline of a circle.
     *
     * @param x    the centre's x-coordinate
     * @param y    the centre's y-coordinate
     * @param r    the radius
     */
    public abstract void drawCircle(double x, double y, double r);

    /**
     * Draw a line on the graphics object.
     *
     * @param x1    the x-coordinate of the startpoint
     *
     * @param y1    the y-coordinate of the startpoint
     *
     * @param x2    the x-coordinate of the endpoint
     *
     * @param y2    the y-coordinate of the endpoint
     */
    public abstract void drawLine(double x1, double y1, double x2, double y2);

    /**
     * Draw the outline of the triangle with the three given corners.
     */
    public abstract void drawTriangle(double x1, double y1, double x2, double y2, double x3, double y3);

    /**
     * Draw a text string onto the graphics object.
     *
     * @param x    x-coordinate of the text
     * @param y    y-coordinate of the text
     * @param size    the text's size value
     * @param text    the text to draw
     */
    public abstract void drawText(double x, double y, double size, String text);

    /**
     * Set the alpha value.
     */
    public abstract void setAlpha(int fadeNum);

    /**
     * Set the brush's color.
     *
     * @param color    the brush's new color
     */
    public abstract void setColor(PaletteColor color);

    /**
     * Draw an image.
     *
     * @param image    the image to draw
     *
     * @param x    the x-coord of the point where the
     *             image's upper left is drawn
     * @param y    the y-coord of the point where the
     *             image's upper left is drawn
     */
    public abstract void drawImage(DataPoint image, double x, double y);

    /**
     * Draw an image scaled to the given size.
     *
     * @param source    the image to draw
     * @param destX    the x-coord of the point where
     *             the image's upper left is drawn
     * @param destY    the y-coord of the point where
     *             the image's upper left is drawn
     * @param destWidth    the drawn width
     * @param destHeight    the drawn height
     */
    public abstract void drawImage(DataPoint source, double destX, double destY, double destWidth, double destHeight);

    /**
     * Determine whether to draw with antialiasing.
     *
     * @param flag    whether or not the drawing is with antialiasing
     */
    public abstract void setAntialiased(Boolean flag);

    /**
     * Fills the circle of radius r around (x, y) with the current brush.
     */
    public abstract void fillCircle(double x, double y, double r);

    /**
     * Fills the indicated rectangle with the current brush.
     */
    public abstract void fillRect(double x, double y, double width, double height);

    /**
     * Fills the triangle with the three given corners with the current brush.
     */
    public abstract void fillTriangle(double x1, double y1, double x2, double y2, double x3, double y3);

    /**
     * Draw the outline of a rectangle.
     */
    public abstract void drawRect(double x, double y, double centerX, double centerY);

    /**
     * Draw a dashed line.
     */
    public abstract void drawDashedLine(double x1, double y1, double x2, double y2);

    /**
     * Let drawing reach the whole surface again.
     */
    public abstract void resetClip();

    /**
     * Limit drawing to the given rectangle.
     */
    public abstract void setClip(double x, double y, double width, double height);

    /**
     * Draw the outline of a round-cornered rectangle.
     */
    public abstract void drawRoundRect(double u, double v, double centerX, double centerY);

    /**
     * Fills the indicated rounded region with the current brush.
     */
    public abstract void fillRoundRect(double x, double y, double width, double height);
}
