/*
 * Holds the client-side grid of cell snapshots, indexed by column then row, and owns the painter
 * that draws it. Server syncs replace the whole grid through loadStatus. Single moves go through
 * placeCell, which also records the cell that the painter circles. attachPlayForm must run before
 * painting, because the painter reads the cursor and keypad state from that input helper.
 */
package com.wellevel.sudoku;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.b.b.sudoku.CellGroups;
import com.wellevel.b.b.sudoku.CellSnapshot;
import com.wellevel.b.b.sudoku.CellVisibility;
import com.wellevel.b.b.sudoku.SudokuConstants;
import com.wellevel.game.room.Point;

public class SudokuBoard {
    private SudokuBoardPainter painter;
    /**
     * Most recently placed cell. It is null after any reset, so no highlight is drawn until the
     * next placeCell.
     */
    private CellSnapshot lastCell;
    private CellInput playForm;
    private CellSnapshot [][] cells;

    public SudokuBoard(ClientBase ui, PaletteColor[] playerColors) {
        cells = new CellSnapshot[SudokuConstants.BOARD_COLUMNS][SudokuConstants.BOARD_ROWS];
        painter = new SudokuBoardPainter(ui, this, playerColors);
        // Fills every slot, so the painter never meets a null cell.
        resetCells();
    }

    public void attachPlayForm(CellInput playForm) {
        this.playForm = playForm;
        painter.setPlayForm(playForm);
        playForm.setLayout(painter);
    }

    public void resetCells() {
        for (int i = 0; i < SudokuConstants.BOARD_COLUMNS; i++)
            for (int j = 0; j < SudokuConstants.BOARD_ROWS; j++)
                cells[i][j] = new CellSnapshot(new Point(i, j), 0, CellVisibility.HIDDEN, null);
        lastCell = null;
    }

    // This isn't for moves but for game state sync
    public void loadStatus(CellGroups cellStates) {
        resetCells();
        // Cells that this sync leaves out stay hidden from the reset above, and the last-move
        // highlight is cleared.
        for (CellSnapshot cell : cellStates.getCellStates())
            cells[cell.getPosition().getX()][cell.getPosition().getY()] = cell;
    }

    public void placeCell(CellSnapshot cell) {
        cells[cell.getPosition().getX()][cell.getPosition().getY()] = cell;
        lastCell = cell;
    }

    public CellSnapshot getCell(Integer i, Integer j) {
        return cells[i][j];
    }

    public CellSnapshot getLastCell() {
        return lastCell;
    }

    public Painter getPainter() {
        return painter;
    }

    public Double getWidth() {
        return painter.getWidth();
    }

    public Double getHeight() { return painter.getHeight(); }

}
