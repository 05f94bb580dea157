/*
 * Paints an Othello board on a toolkit canvas: the board image, a pawn image for each occupied
 * cell read from the OthelloBoard, and a filled dot on each cell the current player may move to.
 * resize is the only place the three cached images are set, so paint always draws them as built by
 * the latest resize. Board and cell sizes are taken once, from the unscaled board icon in the
 * constructor, and are not changed by resize.
 */
package com.wellevel.othello.ui;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.game.othello.OthelloColor;
import com.wellevel.game.othello.OthelloConstants;
import com.wellevel.game.othello.OthelloMove;

import java.util.Collection;

public class BoardRenderer implements Painter {
    private DataPoint boardImage;
    private DataPoint whitePawnImage;
    private DataPoint blackPawnImage;
    private ClientBase context;
    private OthelloBoard board;
    private double boardWidth;
    private double boardHeight;
    private double cellWidth;
    private double cellHeight;

    public BoardRenderer(ClientBase client, OthelloBoard board) {
        this.context = client;
        this.board = board;
        // The icon is loaded here only to read its unscaled size; the drawn board image is built
        // separately in resize.
        DataPoint fromImage = client.createIcon("othello_board");
        boardWidth = fromImage.getWidth();
        boardHeight = fromImage.getHeight();
        // Cell size is 0.85 of the board dimension divided by the count; for example, a 400-wide
        // icon with a count of 8 gives 400 * 0.85 / 8 = 42.5.
        cellWidth = boardWidth * 0.85 / OthelloConstants.ROW_COUNT;
        cellHeight = boardHeight * 0.85 / OthelloConstants.COLUMN_COUNT;
    }

    /**
     * Scales the named icon by its own size times the factors, truncating to whole pixels (400 *
     * 1.5 gives 600), and returns the new canvas itself as the image.
     */
    private DataPoint loadScaledImage(String name, double factorX, double factorY) {
        DataPoint image = context.createIcon(name);
        int newWidth = (int)(image.getWidth() * factorX);
        int newHeight = (int)(image.getHeight() * factorY);
        Graphics canvas = context.createGraphics(Integer.valueOf(newWidth), Integer.valueOf(newHeight));
        canvas.setAntialiased(false);
        canvas.drawImage(image, 0.0, 0.0, newWidth, newHeight);
        return canvas;
    }

    /**
     * Unlike loadScaledImage, the target size is the cell size times the factor rather than the
     * icon's own size, so a pawn fits one cell: a cellWidth of 42.5 and a factor of 1.0 give 42
     * pixels after truncation.
     */
    private DataPoint loadPawnImage(String path, double factorX, double factorY) {
        TextIcon image = context.createIcon(path);
        int newWidth = (int)(cellWidth * factorX);
        int newHeight = (int)(cellHeight * factorY);
        Graphics canvas = context.createGraphics(Integer.valueOf(newWidth), Integer.valueOf(newHeight));
        canvas.setAntialiased(false);
        canvas.drawImage(image, 0.0, 0.0, newWidth, newHeight);
        return canvas;
    }

    @Override
    public void resize(double factorX, double factorY) {
        // All three images are rebuilt from the icons on every call, so repeated resizes do not
        // compound the scaling.
        boardImage = loadScaledImage("othello_board", factorX, factorY);
        whitePawnImage = loadPawnImage("othello_pawn_white", factorX, factorY);
        blackPawnImage = loadPawnImage("othello_pawn_black", factorX, factorY);
    }

    private void drawBoardBackground(Graphics canvas) {
        canvas.drawImage(boardImage, 0.0, 0.0);
    }

    /**
     * Places the image's top-left corner at 46 * index + 3 on each axis, drawing it at its own
     * size; cell (2, 5) lands at (95, 233).
     */
    private void drawPawnImage(Graphics canvas, int x, int y, DataPoint image) {
        canvas.drawImage(image, x * 46D + 3D, y * 46D + 3D);
    }

    private void drawPlayerPawn(Graphics canvas, int x, int y, OthelloColor color) {
        // Any color other than WHITE or BLACK leaves the image null, because the switch has no
        // default.
        DataPoint image = null;
        switch(color) {
            case WHITE:
                image = whitePawnImage;
            break;
            case BLACK:
                image = blackPawnImage;
            break;
        }
        drawPawnImage(canvas, x, y, image);
    }

    /**
     * The outer index is passed as x and the inner one as y, matching the board's cells[x][y]
     * layout; null cells are empty and skipped.
     */
    private void drawPawns(Graphics canvas) {
        for (int i = 0; i < OthelloConstants.ROW_COUNT.intValue(); i++) {
            for (int j = 0; j < OthelloConstants.COLUMN_COUNT.intValue(); j++) {
                OthelloColor cell = board.getCell(Integer.valueOf(i), Integer.valueOf(j));
                if (cell != null) {
                    drawPlayerPawn(canvas, i, j, cell);
                }
            }
        }
    }

    private void drawPossibleMove(Graphics canvas, int x, int y, PaletteColor color) {
        // The dot's center uses the same corner offset as drawPawnImage plus half a cell; for x =
        // 2 and a cellWidth of 42.5, centerX is 95 + 21.25 = 116.25.
        double centerX = x * 46D + 3D + cellWidth / 2D;
        double centerY = y * 46D + 3D + cellHeight / 2D;
        canvas.setColor(color);
        canvas.fillCircle(centerX, centerY, 8D);       
    }

    private void drawPossibleMoves(Graphics canvas) {
        Collection possibleMoves = board.getPossibleMoves();
        // The list is null after reset or applyMove, and then no dots are drawn.
        if (possibleMoves != null) {
            // The dot color follows the current player; any value other than WHITE, including
            // null, gives black.
            PaletteColor color = board.getCurrentPlayer() == OthelloColor.WHITE ? PaletteColor.WHITE : PaletteColor.BLACK;
            for (OthelloMove move : (Collection<OthelloMove>)possibleMoves) {
                drawPossibleMove(canvas,  move.getBoard().getX(), move.getBoard().getY(), color);
            }
        }
    }

    /**
     * Drawing order sets the layering: background first, then pawns, then move dots on top.
     */
    private void drawAll(Graphics canvas) {
        drawBoardBackground(canvas);
        drawPawns(canvas);
        drawPossibleMoves(canvas);
    }

    @Override
    public void paint(Graphics canvas) {
        drawAll(canvas);
    }

    /**
     * Returns the unscaled icon size that was read in the constructor, not the size after resize.
     */
    public double getBoardWidth() {
        return boardWidth;
    }

    public double getBoardHeight() {
        return boardHeight;
    }
}
