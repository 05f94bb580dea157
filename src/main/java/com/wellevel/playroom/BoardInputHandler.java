/*
 * Turns pointer positions, given as fractions of the board, into grid cells and reports press,
 * drag, release and tap to a BoardCallback. configure sets the board size and listener and leaves
 * input disabled, so setEnabled(true) must follow before any event is handled. Each event is first
 * passed through the optional calibration. BUTTON_DOWN then stores the pressed cell and point,
 * DRAG reports the displacement from that point, and BUTTON_UP works out the release cell from the
 * same displacement. Press state lives in fields shared across calls, so a release is always
 * judged against the latest press.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.a.a.a.settings.PointerHandler;

public final class BoardInputHandler implements PointerHandler {

    private BoardCallback listener;

    private Boolean enabled = false;
    /**
     * Result of the last onPress; it gates drag and release reports and is cleared on release.
     */
    private Boolean pressAccepted;

    private Double offsetX;
    private Double offsetY;
    private Double scaleX;
    private Double scaleY;

    private int boardWidth;
    private int boardHeight;

    private GridCell pressedCell;

    private Double pressX;
    private Double pressY;

    public void configure(final int boardWidth, final int boardHeight, final BoardCallback listener) {
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
        this.listener = listener;

        // Reset state
        enabled = false;
        pressAccepted = false;
        // Without this, calibration from an earlier board would keep remapping coordinates for the
        // new one.
        resetCalibration();
    }

    public void setCalibration(final Double offset_x, final Double offset_y, final Double scale_x, final Double scale_y) {
        offsetX = offset_x;
        offsetY = offset_y;
        scaleX = scale_x;
        scaleY = scale_y;
    }

    public void resetCalibration() {
        offsetX = null;
        offsetY = null;
        scaleX = null;
        scaleY = null;
    }

    private Double applyOffset(final Double value, final Double offset, final Double scale) {
        // With an offset set, value 0.6, offset 0.1 and scale 0.5 give 1.0; a null offset returns
        // the value unchanged, whatever the scale.
        return (offset != null) ? Double.valueOf((value - offset) / scale) : value;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    private GridCell toCell(final Double x, final Double y) {
        double board_x = x * boardWidth;
        double board_y = y * boardHeight;

        GridCell result = new GridCell();
        // Floor, not round: x 0.42 on an 8-wide board is 3.36, so column 3. Values outside 0..1
        // give cells off the board and are not clamped.
        result.column = new Long(Math.round(Math.floor(board_x))).intValue();
        result.row = new Long(Math.round(Math.floor(board_y))).intValue();

        return result;
    }

    @Override
    public void onPointer(Component c, PointerAction state, Double x, Double y) {
        if (!enabled || listener == null) {
            return;
        }

        // Map the raw coordinates through the current calibration.
        x = applyOffset(x, offsetX, scaleX);
        y = applyOffset(y, offsetY, scaleY);

        switch (state) {
        case BUTTON_DOWN:
            pressedCell = toCell(x, y);
            if (pressedCell != null) {
                pressX = x;
                pressY = y;
                pressAccepted = listener.onPress(pressedCell.column, pressedCell.row);
            }
            break;

        case DRAG:
            if (pressAccepted) {
                // Offsets are in the same fractional units as the calibrated input, not in cells.
                Double offset_x = x - pressX;
                Double offset_y = y - pressY;
                listener.onDrag(offset_x, offset_y);
            }
            break;

        case BUTTON_UP:
            GridCell releasedCell = null;
            if (pressedCell != null) {
                // The local offsetX and offsetY below hide the calibration fields and hold the
                // cell centre; the 50.0 factors cancel to (column + 0.5) / boardWidth. Example:
                // width 8, column 2 and a drag of 0.25 give 0.3125 + 0.25 = 0.5625, times 8 is
                // 4.5, so column 4; a drag under half a cell stays in the pressed cell.
                final double pixelWidth = boardWidth * 50.0;
                final double pixelHeight = boardHeight * 50.0;

                // Measure the release from the centre of the pressed cell.
                Double offsetX = (pressedCell.column * 50.0 + 50.0 / 2.0) / pixelWidth;
                Double offsetY = (50.0 / 2.0 + pressedCell.row * 50.0) / pixelHeight;
                releasedCell = toCell(x - pressX + offsetX, y - pressY + offsetY);
            }

            if (pressAccepted) {
                // Cleared before the callback so that later DRAG events without a new press are
                // not reported.
                pressAccepted = false;

                Boolean success = false;
                Integer releaseColumn = null;
                Integer releaseRow = null;

                if (releasedCell != null) {
                    success = true;
                    releaseColumn = releasedCell.column;
                    releaseRow = releasedCell.row;
                }

                listener.onRelease(success, pressedCell.column, pressedCell.row, releaseColumn, releaseRow);
            }

            // A tap fires whenever the release lands in the pressed cell, whether or not the press
            // was accepted.
            if (releasedCell != null) {
                if (releasedCell.column == pressedCell.column && releasedCell.row == pressedCell.row) {
                    listener.onTap(releasedCell.column, releasedCell.row);
                }
            }
            break;
        }
    }
}
