/*
 * Draws the Sudoku board as layers. The layers are the background, every non-hidden digit, a
 * circle over the last placed cell, and, while the input helper is in its DIGIT state, a dimmed
 * overlay with the cursor cell and keypad. resize must run before paint, because it builds the
 * scaled board, keypad and digit images that paint uses. Cell positions come from fixed pixel
 * offset tables, while the cell size is taken from an unscaled digit icon in the constructor. The
 * board supplies the cells and the last move; the helper set through setPlayForm supplies the
 * selected cell, the keypad position and the state.
 */
package com.wellevel.sudoku;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.b.b.sudoku.CellSnapshot;
import com.wellevel.b.b.sudoku.CellVisibility;
import com.wellevel.b.b.sudoku.SudokuConstants;
import com.wellevel.game.room.Point;
import com.wellevel.game.room.Point2D;

import java.util.Hashtable;

public class SudokuBoardPainter implements Painter {

    private SudokuBoard board;
    private ClientBase context;
    private CellInput playForm;
    private PaletteColor [] playerColors;

    private DataPoint boardImage;
    private double boardWidth;
    private double boardHeight;
    /**
     * Maps each PaletteColor to a Hashtable from digits 1 to 9 to their scaled images, and is
     * rebuilt on each resize.
     */
    private Hashtable digitImages;
    private DataPoint keypadImage;
    private double cellWidth;
    private double cellHeight;

    // Static text image drawing offsets on the board
    private final static double COLUMN_OFFSETS [] = {5, 38, 71, 105, 137, 170, 204, 236, 269};
    private final static double ROW_OFFSETS [] = {36, 69, 101, 135, 168, 200, 234, 267, 301};

    // Last placed cell
    private final static PaletteColor HIGHLIGHT_COLOR = PaletteColor.BLACK;
    private final static PaletteColor CURSOR_COLOR = PaletteColor.WHITE;
    private final static PaletteColor KEYPAD_COLOR = PaletteColor.BLACK;

    public SudokuBoardPainter(ClientBase context, SudokuBoard board, PaletteColor[] playerColors) {
        this.context = context;
        this.board = board;
        this.playerColors = playerColors;

        // The native board size becomes this painter's width and height, which SudokuPlayForm uses
        // to size the canvas.
        DataPoint boardImage = context.createIcon("sudoku_board");
        boardWidth = boardImage.getWidth();
        boardHeight = boardImage.getHeight();

        // The black 1 icon's size is used as the size of every cell.
        DataPoint digit = context.createIcon("sudoku_black_1");
        cellWidth = digit.getWidth();
        cellHeight = digit.getHeight();
    }

    public void setPlayForm(CellInput playForm) { this.playForm = playForm; }

    /**
     * Draws the named icon onto a new surface whose size is the icon size times the multipliers,
     * truncated to whole pixels. For example, a 300-pixel-wide icon with widthMult 0.4 becomes 120
     * pixels wide.
     */
    private DataPoint loadScaledImage(String name, double widthMult, double heightMult) {
        DataPoint base = context.createIcon(name);
        int scaledWidth = (int)(base.getWidth()*widthMult);
        int scaledHeight = (int)(base.getHeight()*heightMult);
        Graphics scaled = context.createGraphics(scaledWidth, scaledHeight);
        scaled.setAntialiased(false);
        scaled.drawImage(base, 0, 0, scaledWidth, scaledHeight);
        return scaled;
    }

    private DataPoint loadDigitImage(String name, double widthMult, double heightMult) {
        TextIcon base = context.createIcon(name);
        // Digits are sized from the cell size, not from their own icon, and shrunk to 92% so they
        // sit inside a cell with a margin.
        int scaledWidth = (int)(cellWidth*widthMult*0.92);
        int scaledHeight = (int)(cellHeight*heightMult*0.92);
        Graphics scaled = context.createGraphics(scaledWidth, scaledHeight);
        scaled.setAntialiased(false);
        scaled.drawImage(base, 0, 0, scaledWidth, scaledHeight);
        return scaled;
    }

    /**
     * Only these four colors have digit icons. Any other color throws, and resize would hit that
     * while loading images.
     */
    private String colorName(PaletteColor color) {
        String result;
        switch (color) {
            case BLACK: result = "black"; break;
            case BLUE: result = "blue"; break;
            case GREEN: result = "green"; break;
            case RED: result = "red"; break;
            default:
                throw new RuntimeException("color2String");

        }
        return result;
    }

    @Override
    public void resize(double width, double height) {
        boardImage = loadScaledImage("sudoku_board", width, height);
        keypadImage = loadScaledImage("sudoku_keypad", width*0.4, height*0.4);
        // Load up digit images
        digitImages = new Hashtable();
        // Loads nine images for each of four colors. This needs at least two player colors, and
        // each must be one that colorName accepts.
        for (PaletteColor color : new PaletteColor[]{PaletteColor.BLACK, PaletteColor.RED, playerColors[0], playerColors[1]}) {
            Hashtable values = new Hashtable();
            for (Integer i = 1; i <= 9; i++)
                values.put(i, loadDigitImage("sudoku_"+colorName(color)+"_"+i.toString(), width, height));
            digitImages.put(color, values);
        }
    }

    private void drawBoard(Graphics g) {
        g.drawImage(boardImage, 0, 0);
    }

    /**
     * Chooses the color from the cell's visibility. A hidden cell throws, so callers pass only
     * non-hidden cells, as drawCells does.
     */
    private PaletteColor cellColor(CellSnapshot cell) {
        PaletteColor color;
        switch (cell.getVisibility()) {
            case VISIBLE_FIXED: color = PaletteColor.RED; break;
            case VISIBLE_GIVEN: color = PaletteColor.BLACK; break;
            case VISIBLE_PLAYER: color = playerColors[cell.getValue()]; break;
            default:
                throw new RuntimeException("cellColor");
        }
        return color;
    }

    private void drawDigit(Graphics g, int i, int j, CellSnapshot cell) {
        double baseX = COLUMN_OFFSETS[i];
        // Digit images are scaled to 92% of a cell, so centre them
        double xPos = baseX+(cellWidth*(1-0.92)/2.0);
        double baseY = COLUMN_OFFSETS[j];
        double yPos = baseY+(cellHeight*(1-0.92)/2.0);
        g.drawImage((DataPoint)((Hashtable)digitImages.get(cellColor(cell))).get(cell.getIndex()), xPos, yPos);
    }

    private void drawCells(Graphics g) {
        for (int i = 0; i < SudokuConstants.BOARD_COLUMNS; i++)
            for (int j = 0; j < SudokuConstants.BOARD_ROWS; j++) {
                CellSnapshot cell = board.getCell(i, j);
                if (cell.getVisibility() != CellVisibility.HIDDEN)
                    drawDigit(g, i, j, cell);
            }
    }

    private void drawCellBackground(Graphics g, int i, int j, PaletteColor color) {
        double baseX = COLUMN_OFFSETS[i];
        double baseY = COLUMN_OFFSETS[j];
        g.setColor(color);
        // Half alpha lets the board show through. Alpha is set back to full afterwards so that
        // later drawing stays opaque.
        g.setAlpha(127);
        g.fillRect(baseX, baseY, baseX+cellWidth, baseY+cellHeight);
        g.setAlpha(255);
    }

    private void drawCircle(Graphics g, int i, int j, PaletteColor color) {
        double baseX = COLUMN_OFFSETS[i];
        double baseY = COLUMN_OFFSETS[j];
        g.setColor(color);
        g.setAlpha(127);
        // The radius is half of the larger cell side, so the circle covers the whole cell.
        g.fillCircle(baseX+(cellWidth/2.0), baseY+(cellHeight/2.0), Math.max(cellWidth, cellHeight)/2.0);
        g.setAlpha(255);
    }

    private void drawHighlight(Graphics g) {
        CellSnapshot lastCell = board.getLastCell();
        if (lastCell != null)
            drawCircle(g, lastCell.getPosition().getX(), lastCell.getPosition().getY(), HIGHLIGHT_COLOR);
    }

    private void drawCursor(Graphics g) {
        // Just highlight the currently selected cell
        Point selected = playForm.getSelectedCell();
        drawCellBackground(g, selected.getX(), selected.getY(), CURSOR_COLOR);
    }

    private void drawKeypadCursor(Graphics g) {
        Point2D pixelPos = playForm.getPixelPosition();
        g.drawImage(keypadImage, pixelPos.getX(), pixelPos.getY());
    }

    private void drawKeypadBackground(Graphics g) {
        g.setColor(KEYPAD_COLOR);
        g.setAlpha(127);
        g.fillRect(0, 0, boardWidth, boardHeight);
        g.setAlpha(255);
    }

    private void drawKeypad(Graphics g) {
        // Only the DIGIT state draws anything; in any other state the keypad layer is left out.
        switch (playForm.getState()) {
            case DIGIT: {
                drawKeypadBackground(g);
                drawCursor(g);
                drawKeypadCursor(g);
                break;
            }
        }
    }

    /**
     * Each call paints over the ones before it, so the keypad overlay ends up above the digits and
     * the highlight.
     */
    private void drawAll(Graphics g) {
        drawBoard(g);
        drawCells(g);
        drawHighlight(g);
        drawKeypad(g);
    }

    @Override
    public void paint(Graphics g) {
        drawAll(g);
    }

    public double getWidth() { return boardWidth; }
    public double getHeight() { return boardHeight; }

    // The keypad moves to different places
    public Point2D toPixelPosition(Point position) {
        double x, y;
        // For columns 0 to 4, the keypad starts at the next column's offset, to the right of the
        // cell. For higher columns, it takes the second table's entry at index column minus one,
        // less 40% of the board width, so it opens back toward the board's left. For example,
        // column 2 gives x = 71, and column 8 gives 267 − 0.4 × boardWidth. Rows follow the same
        // rule.
        if (position.getX() <= 4)
            x = COLUMN_OFFSETS[position.getX()+1];
        else
            x = ROW_OFFSETS[position.getX()-1]-(boardWidth*0.40);
        // Now Y
        if (position.getY() <= 4)
            y = COLUMN_OFFSETS[position.getY()+1];
        else
            y = ROW_OFFSETS[position.getY()-1]-(boardHeight*0.40);
        return new Point2D(x, y);
    }
}
