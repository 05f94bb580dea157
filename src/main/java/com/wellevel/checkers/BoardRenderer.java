/*
 * Draws the checkers board and its pieces for the canvas that calls it as a Painter. The
 * constructor measures the board image and derives piece and margin sizes. resize rebuilds all
 * sprites at the requested scale. paint then draws the board, the last-move square, the hover
 * square and the pieces, reading all game state from the CheckersBoard it was given.
 */
package com.wellevel.checkers;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.client.app.games.checkers.PieceInfo;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.game.room.Point;

public class BoardRenderer implements Painter {

	/**
	 * Nine edges for eight cells, in board-image pixels: entry i is the left edge of column i and
	 * entry i+1 its right edge, so column 3 spans 156 to 207. Rows keep their own table because
	 * their edges differ.
	 */
	private static final double[] columnOffsets = new double[] { 0, 52, 104, 156, 207, 259, 310, 362, 414 };
	private static final double[] rowOffsets = new double[] { 0, 52, 104, 156, 208, 260, 312, 364, 414 };

	private static final PaletteColor lastMoveColor = PaletteColor.GREEN;
	private static final PaletteColor selectionColor = PaletteColor.BLACK;

	private ClientBase context;
	private CheckersBoard boardModel;
	private PaletteColor[] playerColors;

	private DataPoint boardSprite;
	private DataPoint redPawnSprite;
	private DataPoint redKingSprite;
	private DataPoint yellowPawnSprite;
	private DataPoint yellowKingSprite;

	private double boardWidth, boardHeight;
	private double cellWidth, cellHeight;

	private double marginX, marginY;

	public BoardRenderer(ClientBase context, CheckersBoard boardModel, PaletteColor[] playerColors) {
		this.context = context;
		this.boardModel = boardModel;
		this.playerColors = playerColors;

		DataPoint boardImage = context.createIcon("chess_board");
		boardWidth = boardImage.getWidth();
		boardHeight = boardImage.getHeight();
		// Despite the name, this is the piece size, not the cell size: a 400-pixel board over 8
		// columns gives 42.5, and the 50-pixel cell leaves 3.75 on each side as margin.
		cellWidth = boardWidth * 0.85 / ChessConstants.COLUMNS;
		cellHeight = boardHeight * 0.85 / ChessConstants.ROWS;
		// Pieces fill 85% of a cell and are centred in the remaining space
		marginX = boardWidth / ChessConstants.COLUMNS * (1 - 0.85) / 2;
		marginY = boardHeight / ChessConstants.ROWS * (1 - 0.85) / 2;
	}

	/**
	 * Scales the image by its own dimensions, so the board sprite follows the canvas scale;
	 * antialiasing is turned off before drawing.
	 */
	private DataPoint createSprite(String icon, double scaleX, double scaleY) {
		DataPoint original = context.createIcon(icon);
		int width = (int) (original.getWidth() * scaleX);
		int height = (int) (original.getHeight() * scaleY);
		Graphics sprite = context.createGraphics(width, height);
		sprite.setAntialiased(false);
		sprite.drawImage(original, 0, 0, width, height);
		return sprite;
	}

	/**
	 * Sizes the sprite from the piece size rather than the icon's own size, so every piece comes
	 * out at cellWidth by cellHeight times the scale. The integer sprite size truncates while the
	 * image is drawn at the exact doubles.
	 */
	private DataPoint createScaledSprite(String name, double scaleX, double scaleY) {
		TextIcon image = context.createIcon(name);
		int width = (int) (cellWidth * scaleX);
		int height = (int) (cellHeight * scaleY);
		Graphics sprite = context.createGraphics(width, height);
		sprite.setAntialiased(false);
		double w1 = cellWidth * scaleX;
		double h1 = cellHeight * scaleY;
		sprite.drawImage(image, 0, 0, w1, h1);
		return sprite;
	}

	@Override
	public void resize(double scaleX, double scaleY) {
		// The sprites are created only here, so resize must run before the first paint; each call
		// replaces all five.
		boardSprite = createSprite("chess_board", scaleX, scaleY);
		redPawnSprite = createScaledSprite("checkers_pawn_red", scaleX, scaleY);
		redKingSprite = createScaledSprite("checkers_king_red", scaleX, scaleY);
		yellowPawnSprite = createScaledSprite("checkers_pawn_yellow", scaleX, scaleY);
		yellowKingSprite = createScaledSprite("checkers_king_yellow", scaleX, scaleY);
	}

	private void drawBoard(Graphics g) {
		g.drawImage(boardSprite, 0, 0);
	}

	private void drawPieceSprite(Graphics g, int col, int row, DataPoint sprite, boolean selected) {
		// A selected piece is shifted by the drag offset, which is a fraction of the board: 0.25
		// moves it a quarter of the board width.
		double x = columnOffsets[col] + marginX;
		double y = rowOffsets[row] + marginY;
		if (selected) {
			x += boardModel.getDragOffsetX() * boardWidth;
			y += boardModel.getDragOffsetY() * boardHeight;
		}
		g.drawImage(sprite, x, y);
	}

	private void drawPiece(Graphics g, int col, int row, PieceInfo piece, boolean selected) {
		DataPoint sprite = null;
		switch (piece.getKind()) {
		case REGULAR: {
			// RED seats get the red sprites; every other color falls back to yellow.
			sprite = playerColors[piece.getPlayer().intValue()] == PaletteColor.RED ? redPawnSprite : yellowPawnSprite;
			break;
		}
		case KING: {
			sprite = playerColors[piece.getPlayer().intValue()] == PaletteColor.RED ? redKingSprite : yellowKingSprite;
			break;
		}
		}
		drawPieceSprite(g, col, row, sprite, selected);
	}

	/**
	 * Draws only squares whose selected state equals selectedOnly, and skips pieces with no
	 * player, which is how empty squares are stored.
	 */
	private void drawPieces(Graphics g, boolean selectedOnly) {
		for (int col = 0; col < ChessConstants.COLUMNS; col++) {
			for (int row = 0; row < ChessConstants.ROWS; row++) {
				boolean isSelected = boardModel.getSelected() != null
						&& boardModel.getSelected().getX().equals(col)
						&& boardModel.getSelected().getY().equals(row);
				if (isSelected == selectedOnly) {
					PieceInfo piece = boardModel.pieceAt(col, row);
					if (piece.getPlayer() != null) {
						drawPiece(g, col, row, piece, isSelected);
					}
				}
			}
		}
	}

	// The selected piece is drawn last so it stays on top while dragged
	private void drawAllPieces(Graphics g) {
		drawPieces(g, false);
		drawPieces(g, true);
	}

	private void drawSquareHighlight(Graphics g, Point p, PaletteColor color) {
		g.setColor(color);
		g.setAlpha(127);
		g.fillRect(columnOffsets[p.getX()], rowOffsets[p.getY()], columnOffsets[p
				.getX() + 1] + 1, rowOffsets[p.getY() + 1] + 1);
		// Restores full opacity so the pieces drawn afterwards are not half transparent.
		g.setAlpha(255);
	}

	private void drawLastMove(Graphics g) {
		if (boardModel.getLastMove() != null) {
			drawSquareHighlight(g, boardModel.getLastMove().getTo(), lastMoveColor);
		}
	}

	private void drawSelection(Graphics g) {
		if (boardModel.getHover() != null) {
			drawSquareHighlight(g, boardModel.getHover(), selectionColor);
		}
	}

	/**
	 * Highlights go above the board but below the pieces.
	 */
	private void drawAll(Graphics g) {
		drawBoard(g);
		drawLastMove(g);
		drawSelection(g);
		drawAllPieces(g);
	}

	@Override
	public void paint(Graphics g) {
		drawAll(g);
	}

	public Double getWidth() {
		return boardWidth;
	}

	public Double getHeight() {
		return boardHeight;
	}

}
