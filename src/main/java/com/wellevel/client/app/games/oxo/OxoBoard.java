/*
 * Keeps the client's copy of one tic-tac-toe board: a grid of player numbers with null for empty
 * cells, the last placed move, the cells offered for the next move, and the cells to highlight.
 * The grid changes in two ways: load replaces it wholesale from a server board view, and place
 * sets a single cell. The painter built in the constructor holds this board and reads getCell and
 * getHighlightedCells back on every repaint; the board's width and height come from that painter.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.game.room.Point;
import com.wellevel.game.tictactoe.TicTacToeBoardView;
import com.wellevel.game.tictactoe.TicTacToeConstants;
import com.wellevel.game.tictactoe.TicTacToeState;

import java.util.Collection;

public class OxoBoard
{
	private TicTacToeState lastMove;
	private Collection possibleCoords;

	private Collection highlightedCells;
	/**
	 * Indexed [x][y], with x bounded by ROW_COUNT and y by COLUMN_COUNT; a non-null value is used
	 * by the painter as an index into the player colour array.
	 */
	private Integer[][] cells = new Integer[TicTacToeConstants.ROW_COUNT][TicTacToeConstants.COLUMN_COUNT];

	private OxoBoardPainter painter;
	
	public OxoBoard(ClientBase clientBase, PaletteColor[] colors)
	{
		painter = new OxoBoardPainter(clientBase, this, colors);
		
		clear();
	}

	public void clear()
	{
		for(int x = 0; x < TicTacToeConstants.ROW_COUNT; x++)
		{
			for(int y = 0; y < TicTacToeConstants.COLUMN_COUNT; y++)
			{
				cells[x][y] = null;
			}
		}
		
		lastMove = null;
		possibleCoords = null;
		highlightedCells = null;
	}
	
	public void load(TicTacToeBoardView state)
	{
		// Clearing first empties every cell the view does not list, and drops the offered and
		// highlighted cells from any earlier game.
		clear();
		
		for(TicTacToeState cell : (Collection<TicTacToeState>) state.getCells())
		{
			// Each listed cell stores its getMoveCount value at the x,y taken from getBoard.
			cells[cell.getBoard().getX()][cell.getBoard().getY()] = cell.getMoveCount();
		}
	}
	
	public void setPossibleCoords(Collection moveCoords)
	{
		possibleCoords = moveCoords;
	}

	public Integer getCell(Integer x, Integer y)
	{
		return cells[x][y];
	}
	
	public void place(Point coords, Integer player)
	{
		cells[coords.getX()][coords.getY()] = player;
		
		lastMove = new TicTacToeState(coords, player);

		// The offered coordinates are dropped because a move has now been made from them.
		possibleCoords = null;
	}
	
	public Painter getPainter()
	{
		return painter;
	}
	
	public Double getWidth()
	{
		return painter.getWidth();
	}
	
	public Double getHeight()
	{
		return painter.getHeight();
	}

	public Collection getHighlightedCells()
	{
		return highlightedCells;
	}

	public void setHighlightedCells(Collection cells)
	{
		this.highlightedCells = cells;
	}
}
