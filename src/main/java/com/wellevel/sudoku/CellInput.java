/*
 * Drives two-step digit entry on a sudoku board: a tap on a hidden cell selects it, then a tap on
 * a 3x3 keypad placed over that cell picks the digit. beginSelection moves the state from NONE to
 * COORD, a valid cell tap moves it to DIGIT, and a digit tap sends a MoveRecord to the listener
 * and returns to NONE. A keypad tap outside the 3x3 grid goes back to COORD. The one input handler
 * is disabled, reconfigured and re-enabled at each step. setLayout must be called before a cell
 * tap, since onTap uses the layout for pixel placement.
 */
package com.wellevel.sudoku;

import com.wellevel.a.a.a.settings.PointerHandler;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.game.room.Point;
import com.wellevel.game.room.Point2D;
import com.wellevel.b.b.sudoku.CellVisibility;
import com.wellevel.b.b.sudoku.MoveRecord;
import com.wellevel.b.b.sudoku.SudokuConstants;

public class CellInput implements BoardCallback {
	private SudokuBoard board;
	private Updater repainter;

	private InputState state;
	private Point selectedCell;
	private Point2D pixelPosition;

	private BoardInputHandler renderer;
	private SudokuBoardPainter layout;

	private EntryListener digitListener;

	public CellInput(SudokuBoard board, Updater repainter, EntryListener digitListener) {
		this.board = board;
		this.repainter = repainter;
		this.state = InputState.NONE;
		this.selectedCell = null;
		this.renderer = new BoardInputHandler();
		this.digitListener = digitListener;
	}

	public void setLayout(SudokuBoardPainter layout) {
		this.layout = layout;
	}

	public void beginSelection() {
		this.state = InputState.COORD;
		this.selectedCell = null;
		this.renderer.configure(SudokuConstants.BOARD_COLUMNS.intValue(), SudokuConstants.BOARD_COLUMNS.intValue(), this);
		this.renderer.setEnabled(true);
	}

	public void cancelSelection() {
		this.state = InputState.NONE;
		this.renderer.setEnabled(false);
	}

	public InputState getState() {
		return this.state;
	}

	public Point getSelectedCell() {
		return this.selectedCell;
	}

	public Point2D getPixelPosition() {
		return this.pixelPosition;
	}

	public PointerHandler getRenderer() {
		return this.renderer;
	}

	@Override
	public Boolean onPress(Integer x, Integer y) {
		return false;
	}

	@Override
	public void onDrag(Double x, Double y) {
	}

	@Override
	public void onRelease(Boolean flag, Integer x1, Integer y1, Integer x2, Integer y2) {
	}

	@Override
	public void onTap(Integer x, Integer y) {
		switch(this.state) {
			case COORD:
				// A tap is taken only if it lies on the board and hits a hidden cell. Any other
				// tap leaves the state and the handler as they were, so the user can simply tap
				// again.
				if(x >= 0 && x < SudokuConstants.BOARD_COLUMNS.intValue() && y >= 0 && y < SudokuConstants.BOARD_ROWS.intValue() && this.board.getCell(x, y).getVisibility() == CellVisibility.HIDDEN) {
					this.renderer.setEnabled(false);
					this.selectedCell = new Point(x, y);
					this.pixelPosition = this.layout.toPixelPosition(this.selectedCell);
					this.renderer.configure(3, 3, this);
					// The keypad origin is given as a fraction of the layout size. For example, a
					// cell at pixel x 120 on a layout 360 wide gives 0.333.
					this.renderer.setCalibration(this.pixelPosition.getX().doubleValue() / this.layout.getWidth(), this.pixelPosition.getY().doubleValue() / this.layout.getHeight(), 0.4, 0.4);
					this.state = InputState.DIGIT;
					this.renderer.setEnabled(true);
					this.repainter.invalidate();
				}
				break;
			case DIGIT:
				this.renderer.setEnabled(false);
				// Trace: x=2, y=1 gives 1*3+1+2 = 6.
				if(x >= 0 && x < 3 && y >= 0 && y < 3) {
					// 3x3 keypad, digits 1..9 in row-major order
					Integer digit = y * 3 + 1 + x;
					MoveRecord entry = new MoveRecord(this.selectedCell, digit);
					this.digitListener.onDigitEntered(entry);
					this.state = InputState.NONE;
				} else {
					// An out-of-range tap abandons the keypad and restores the board-sized grid
					// for choosing a cell again.
					this.state = InputState.COORD;
					this.renderer.configure(SudokuConstants.BOARD_COLUMNS.intValue(), SudokuConstants.BOARD_COLUMNS.intValue(), this);
					this.renderer.setEnabled(true);
				}

				this.repainter.invalidate();
				break;
			default:
				break;
		}

	}
}
