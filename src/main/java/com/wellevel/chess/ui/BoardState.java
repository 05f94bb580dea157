/*
 * Holds the client-side chess position: piece objects indexed [x][y], the last applied move, the
 * highlighted (dragged) square with its offsets, and two marked squares. It builds its own
 * BoardRenderer, which reads this state back on every paint. Coordinates arriving in snapshots and
 * moves are mirrored in place by flipSquare before they index the array, so the Point objects
 * passed in are changed. applyMove mutates existing ChessPiece objects instead of replacing them.
 */
package com.wellevel.chess.ui;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.app.games.chess.BoardSnapshot;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.client.app.games.chess.ChessMove;
import com.wellevel.client.app.games.chess.ChessPiece;
import com.wellevel.client.app.games.chess.ChessPieceType;
import com.wellevel.client.app.games.chess.PiecePlacement;
import com.wellevel.game.room.Point;

import java.util.Collection;

public class BoardState {

  private ChessPiece[][] squares;

  private BoardRenderer renderer;

  private ChessMove lastMove;

  private java.util.Collection history;

  private Point highlightSquare;

  /**
   * Drag displacement as a fraction of board size; the renderer multiplies it by board width or
   * height.
   */
  private double offsetX;

  private double offsetY;

  /**
   * Painted black under the pieces; redMarkedSquare is painted over them and is set only from a
   * move's third square.
   */
  private Point blackMarkedSquare;

  private Point redMarkedSquare;

  private Boolean flipped;

  public BoardState(ClientBase base) {
    squares = new ChessPiece[ChessConstants.COLUMNS][ChessConstants.ROWS];
    // The renderer gets this object before the squares are filled; its constructor only reads
    // image sizes, so the unfilled array is never read.
    renderer = new BoardRenderer(base, this);
    flipped = false;
    clear();
  }

  public void clear() {
    // clear the board
    for(int ii = 0; ii < ChessConstants.COLUMNS; ii++) {
      for(int jj = 0; jj < ChessConstants.ROWS; jj++) {
        // Each square gets its own object because applyMove changes pieces in place with setType
        // and setColor; one shared instance would change every square at once. Empty squares carry
        // a null color.
        squares[ii][jj] = new ChessPiece(null, ChessPieceType.EMPTY);
      }
    }
    // Orientation and drag offsets are not reset here.
    lastMove = null;
    history = null;
    highlightSquare = null;
    blackMarkedSquare = null;
    redMarkedSquare = null;
  }

  public void loadPosition(BoardSnapshot snapshot) {
    // Clearing first leaves every square not listed in the snapshot empty.
    clear();
    for(PiecePlacement piece: (Collection<PiecePlacement>) snapshot.getPlacements()) {
      // Flips the placement's own Point in place before it is used as an index.
      flipSquare(piece.getCoords());
      squares[piece.getCoords().getX()][piece.getCoords().getY()] = piece.getPiece();
    }
  }

  public void applyMove(ChessMove move) {
    // Flips the move's coordinates in place, so applying the same move object twice would flip
    // them back and write to the mirrored squares. The origin keeps its old color; only its type
    // becomes EMPTY.
    flipMove(move);
    // remove the moved piece from origin
    squares[move.getOrigin().getCoords().getX()][move.getOrigin().getCoords().getY()]
     .setType(ChessPieceType.EMPTY);

    // place the moved piece in target
    squares[move.getTarget().getCoords().getX()][move.getTarget().getCoords().getY()]
     .setType(move.getTarget().getPiece().getType());
    squares[move.getTarget().getCoords().getX()][move.getTarget().getCoords().getY()]
     .setColor(move.getTarget().getPiece().getColor());

    // squareOne, when present, is emptied; squareTwo, when present, gets a rook in the moving
    // piece's color.
    if(move.getSquareOne() != null) {
      squares[move.getSquareOne().getX()][move.getSquareOne().getY()].setType(
       ChessPieceType.EMPTY);
    }
    if(move.getSquareTwo() != null) {
      squares[move.getSquareTwo().getX()][move.getSquareTwo().getY()].setType(
       ChessPieceType.ROOK);
      squares[move.getSquareTwo().getX()][move.getSquareTwo().getY()].setColor(
       move.getTarget().getPiece().getColor());
    }

    // A null third square clears any earlier red mark.
    redMarkedSquare = move.getSquareThree();
    lastMove = move;
    history = null;
  }

  public ChessPiece getSquare(Integer xx, Integer yy) {
    // Unboxes both indexes, so a null argument throws NullPointerException; indexes outside the
    // array throw ArrayIndexOutOfBoundsException.
    return squares[xx][yy];
  }

  public ChessMove getLastMove() {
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

  public void setFlipped(Boolean flip) {
    flipped = flip;
  }

  private Integer flipIndex(Integer index) {
    // Mirrors an index within 0..ROWS-1, for x as well as y; with 8 rows, 0 becomes 7 and 6
    // becomes 1.
    return ChessConstants.ROWS - 1 - index;
  }

  // mirrors the square in place according to the board orientation
  public Point flipSquare(Point coords) {
    if(coords != null) {
      // Unflipped mirrors only y and flipped mirrors only x: with 8 rows, (2, 6) becomes (2, 1)
      // unflipped and (5, 6) flipped. Null passes through unchanged.
      if(flipped) {
        coords.setX(flipIndex(coords.getX()));
      } else {
        coords.setY(flipIndex(coords.getY()));
      }
    }
    return coords;
  }

  public ChessMove flipMove(ChessMove move) {
    // Origin and target must be present; the three optional squares may be null.
    flipSquare(move.getOrigin().getCoords());
    flipSquare(move.getTarget().getCoords());
    flipSquare(move.getSquareOne());
    flipSquare(move.getSquareTwo());
    flipSquare(move.getSquareThree());
    return move;
  }

  public Collection flipMoves(Collection coll) {
    // Each element must be a ChessMove or the cast throws ClassCastException; the moves are
    // changed in place and the same collection is returned.
    for(Object moveObj: coll) {
      ChessMove move = (ChessMove) moveObj;
      flipMove(move);
    }
    return coll;
  }

  public Point getHighlightSquare() {
    return highlightSquare;
  }

  public void setHighlightSquare(Point highlightSquare) {
    this.highlightSquare = highlightSquare;
  }

  public double getOffsetX() {
    return offsetX;
  }

  public void setOffsetX(double offsetX) {
    this.offsetX = offsetX;
  }

  public double getOffsetY() {
    return offsetY;
  }

  public void setOffsetY(double offsetY) {
    this.offsetY = offsetY;
  }

  public Point getBlackMarkedSquare() {
    return blackMarkedSquare;
  }

  public void setBlackMarkedSquare(Point mark) {
    blackMarkedSquare = mark;
  }

  public Point getRedMarkedSquare() {
    return redMarkedSquare;
  }
}
