/*
 * Paints the tic-tac-toe board onto a Graphics. Each cell is 50 px square, and every position is
 * derived from the cell index: cell n starts at n*50, and its centre is at n*50+25. paint draws
 * three layers in order: the background and grid, then a circle or cross for each occupied cell of
 * the OxoBoard, then lines joining the board's highlighted cells. It reads the board at paint
 * time, so callers change the board and then invalidate the canvas.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.game.room.Point;
import com.wellevel.game.tictactoe.TicTacToeConstants;

import java.util.Collection;

/**
 * Draws the board at a fixed 50 px per cell; resize ignores size changes, so getWidth and
 * getHeight stay constant.
 */
public class OxoBoardPainter implements Painter
{
	private static final PaletteColor BACKGROUND_COLOR = PaletteColor.WHITE;
	private static final PaletteColor GRID_COLOR = PaletteColor.DARK_GREEN;
	private static final PaletteColor WIN_LINE_COLOR = PaletteColor.BLACK;

	private double pieceSize;
	private PaletteColor[] playerColors;
	
	private double boardWidth;
	private double boardHeight;
	
	private ClientBase canvas;
	private OxoBoard board;
	
	public OxoBoardPainter(ClientBase canvas, OxoBoard board, PaletteColor[] playerColors)
	{
		this.canvas = canvas;
		this.board = board;
		this.playerColors = playerColors;

		// Three quarters of a 50 px cell, so a piece spans 37.5 px and leaves a 6.25 px margin on
		// each side.
		this.pieceSize = 37.5;

		// For example, a count of 3 gives 150 px.
		boardWidth = TicTacToeConstants.ROW_COUNT * 50.0;
		boardHeight = TicTacToeConstants.COLUMN_COUNT * 50.0;
	}

	@Override
	public void resize(double width, double height)
	{

	}

	private void drawGrid(Graphics g)
	{
		g.setColor(BACKGROUND_COLOR);
		g.fillRect(0, 0, boardWidth, boardHeight);
		
		g.setLineWidth(4);
		g.setColor(GRID_COLOR);
		
		// One loop draws both the vertical line at x*50 and the horizontal line at the same
		// offset. It starts at 1, so no line is drawn along the outer edge.
		for(int x = 1; x < TicTacToeConstants.ROW_COUNT; x++)
		{
			g.drawLine(x * 50.0, 0, x * 50.0, TicTacToeConstants.COLUMN_COUNT * 50.0);
			g.drawLine(0, x * 50.0, TicTacToeConstants.ROW_COUNT * 50.0, x * 50.0);
		}
	}
	
	// player 0 is drawn as a circle, the other player as a cross
	private void drawPiece(Graphics g, int x, int y, Integer player, PaletteColor color)
	{
		g.setColor(color);
		g.setLineWidth(4);

		// Cell (1,1) has its centre at (75,75).
		double centerX = x * 50.0 + 25.0;
		double centerY = y * 50.0 + 25.0;

		if(player == 0)
		{
			// The radius is 18.75 - 4 = 14.75 px.
			g.drawCircle(centerX, centerY, (pieceSize / 2d) - 4);
		}
		else
		{
			// The cross arms run 18.75 px from the centre, so in cell (1,1) they span 56.25 to
			// 93.75.
			g.drawLine(centerX - (pieceSize / 2d), centerY - (pieceSize / 2d), centerX + (pieceSize / 2d), centerY + (pieceSize / 2d));
			g.drawLine(centerX - (pieceSize / 2d), centerY + (pieceSize / 2d), centerX + (pieceSize / 2d), centerY - (pieceSize / 2d));
		}
	}

	private void drawLine(Graphics g, Point start, Point end)
	{
		// Joins the centres of two cells, using the same n*50+25 mapping as drawPiece.
		g.drawLine((start.getX() * 50.0) + 25.0,
				(start.getY() * 50.0) + 25.0,
				(end.getX() * 50.0) + 25.0,
				25.0 + (end.getY() * 50.0));
	}
	
	private void drawPieces(Graphics g)
	{
		for(int x = 0; x < TicTacToeConstants.ROW_COUNT; x++)
		{
			for(int y = 0; y < TicTacToeConstants.COLUMN_COUNT; y++)
			{
				Integer player = board.getCell(x, y);
				
				if(player != null)
				{
					// The cell's value chooses the colour, so it must be a valid index into
					// playerColors.
					drawPiece(g, x, y, player, playerColors[player]);
				}
			}
		}
	}

	// connects the three highlighted cells with lines
	private void drawWinLine(Graphics g)
	{
		g.setColor(WIN_LINE_COLOR);
		g.setLineWidth(2);

		Collection points = board.getHighlightedCells();
		
		if(points != null)
		{
			// At least three points are required, because the first three array entries are read.
			// Drawing all three pairs covers the line whatever order the points arrive in.
			Point[] winCoords = (Point[]) points.toArray(new Point[points.size()]);

			drawLine(g, (Point) winCoords[0], (Point) winCoords[1]);
			drawLine(g, (Point) winCoords[1], (Point) winCoords[2]);
			drawLine(g, (Point) winCoords[0], (Point) winCoords[2]);
		}
	}
	
	private void drawBoard(Graphics g)
	{
		// Order matters: the grid fill covers the whole area, so it must come first, and the win
		// line goes last so it lies on top of the pieces.
		drawGrid(g);
		drawPieces(g);
		drawWinLine(g);
	}

	@Override
	public void paint(Graphics g)
	{
		drawBoard(g);
	}
	
	public double getWidth()
	{
	    return boardWidth;
	}
	
	public double getHeight()
	{
	    return boardHeight;
	}
}
