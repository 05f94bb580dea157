/*
 * Holds the client-side state of one checkers board: a column-by-row grid of pieces, the last
 * move, the selected and hovered squares, and the drag offset that BoardRenderer reads when
 * painting. Incoming status entries and moves are converted in place to screen orientation by the
 * flip helpers. loadStatus calls clear before loading, so a new status replaces the previous one.
 */
package com.wellevel.checkers;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.app.games.checkers.CheckersConstants;
import com.wellevel.client.app.games.checkers.CollectionPair;
import com.wellevel.client.app.games.checkers.Move;
import com.wellevel.client.app.games.checkers.PieceInfo;
import com.wellevel.client.app.games.checkers.PieceKind;
import com.wellevel.client.app.games.checkers.PiecePlacement;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.game.room.Point;

import java.lang.reflect.Array;
import java.util.Collection;

public class CheckersBoard {

	private Move lastMove;
	private Collection possibleMoves;
	private Point selected;
	private double dragOffsetX, dragOffsetY;
	private Point hover;
	private PieceInfo[][] pieces;
	private BoardRenderer renderer;
	private Boolean flipped;

	public CheckersBoard(ClientBase context, PaletteColor[] playerColors) {
		int[] boardSize = new int[] { ChessConstants.COLUMNS, ChessConstants.ROWS };
		// Creates a COLUMNS by ROWS array; it is indexed [col][row] throughout.
		this.pieces = (PieceInfo[][]) Array.newInstance(PieceInfo.class, boardSize);
		this.renderer = new BoardRenderer(context, this, playerColors);
		this.flipped = false;
		clear();
	}

	public void clear() {
		for (int col = 0; col < ChessConstants.COLUMNS.intValue(); col++) {
			for (int row = 0; row < ChessConstants.ROWS.intValue(); row++) {
				// Every square gets its own PieceInfo with a null player, so pieceAt never returns
				// null and an empty square is one whose player is null.
				pieces[col][row] = new PieceInfo(null, PieceKind.REGULAR);
			}
		}
		lastMove = null;
		possibleMoves = null;
		selected = null;
		hover = null;
	}

	public void loadStatus(CollectionPair statusMessage) {
		clear();
		for (PiecePlacement entry : (Collection<PiecePlacement>) statusMessage.getFirst()) {
			// The entry's coordinates are flipped in place before indexing, so the grid is filled
			// in screen orientation.
			flipSquare(entry.getCoords());
			pieces[entry.getCoords().getX()][entry.getCoords().getY()] = entry.getPiece();
		}
	}

	public void movePiece(Move move, Integer player) {
		flipMove(move);
		// Mutates the existing PieceInfo objects. The origin loses its player, and the destination
		// takes the move's end kind and the player. A jumped-over square, if any, is emptied.
		pieces[move.getFrom().getX()][move.getFrom().getY()].setPlayer(null);
		pieces[move.getTo().getX()][move.getTo().getY()].setKind(move.getEndKind());
		pieces[move.getTo().getX()][move.getTo().getY()].setPlayer(player);
		if (move.getOver() != null) {
			pieces[move.getOver().getX()][move.getOver().getY()].setPlayer(null);
		}
		this.lastMove = move;
		this.possibleMoves = null;
	}

	public PieceInfo pieceAt(Integer col, Integer row) {
		return pieces[col][row];
	}

	public Move getLastMove() {
		return lastMove;
	}

	public Painter getRenderer() {
		return renderer;
	}

	public Double getWidth() {
		return renderer.getWidth();
	}

	public Double getHeight() {
		return renderer.getHeight();
	}

	public void setFlipped(Boolean flipped) {
		this.flipped = flipped;
	}

	// Mirrors a row or column index while the coordinates are flipped
	private Integer flipIndex(Integer i) {
		// Flipping twice restores the index: with 8 rows, 2 becomes 5 and 5 becomes 2 again. Both
		// axes use the row count.
		return flipped ? Integer.valueOf(CheckersConstants.ROWS.intValue() - 1 - i.intValue()) : i;
	}

	private Point flipSquare(Point p) {
		if (p != null) {
			p.setY(flipIndex(p.getY()));
			p.setX(flipIndex(p.getX()));
		}
		return p;
	}

	public Move flipMove(Move move) {
		flipSquare(move.getFrom());
		flipSquare(move.getTo());
		flipSquare(move.getOver());
		return move;
	}

	public Collection flipMoves(Collection moves) {
		for (Move move : (Collection<Move>) moves) {
			flipMove(move);
		}
		return moves;
	}

	public Point getSelected() {
		return selected;
	}

	public void setSelected(Point selected) {
		this.selected = selected;
	}

	public double getDragOffsetX() {
		return dragOffsetX;
	}

	public void setDragOffsetX(double dragOffsetX) {
		this.dragOffsetX = dragOffsetX;
	}

	public double getDragOffsetY() {
		return dragOffsetY;
	}

	public void setDragOffsetY(double dragOffsetY) {
		this.dragOffsetY = dragOffsetY;
	}

	public Point getHover() {
		return hover;
	}

	public void setHover(Point hover) {
		this.hover = hover;
	}

}
