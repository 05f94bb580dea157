/*
 * Holds the Connect4 board state that BoardView paints: a column-by-row grid of player indexes,
 * the last move, the cells offered as possible moves and the highlighted cells. Callers fill it
 * through loadState for a full snapshot or placePawn for a single move, and set hints and
 * highlights separately. The view reads everything back through the getters on each paint. The
 * constructor hands itself to the view it creates, so model and view share one lifetime.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.app.games.connect4.Connect4Constants;
import com.wellevel.client.app.games.connect4.Connect4Snapshot;
import com.wellevel.client.app.games.connect4.DiscPlacement;
import com.wellevel.game.room.Point;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Class to encapsulate a Connect4 board ui model. Holds a 2D array of integers
 * (logical pawn placements). Currently uses local BoardView class to handle
 * board rendering.
 */
public class BoardModel {
  private BoardView view; // Class that renders the board ui
  
  // Model components.
  private Integer[][] cells;
  /**
   * Set only by placePawn; a snapshot load leaves it null, so no last-move marker shows after
   * loadState.
   */
  private DiscPlacement lastMove;
  private Collection possibleMoves;
  private Collection highlights;
  
  public BoardModel(ClientBase uiFactory, PaletteColor[] playerColors) {
    int[] dimensions = { Connect4Constants.COLUMNS, Connect4Constants.ROWS };
    // Builds Integer[COLUMNS][ROWS], indexed [column][row]; a null cell is empty, otherwise it
    // holds the player index whose colour the view picks.
    cells = (Integer[][]) Array.newInstance(Integer.class, dimensions);
    view = new BoardView(uiFactory, this, playerColors);
    clear();
  }
  
  /**
   * Reset the board - remove all pawns, last move, highlights etc.
   */
  public void clear() {
    for (int x = 0; x < Connect4Constants.COLUMNS; x++) {
      for (int y = 0; y < Connect4Constants.ROWS; y++) {
        cells[x][y] = null;
      }
    }
    this.lastMove = null;
    this.possibleMoves = null;
    this.highlights = null;
  }
  
  public void loadState(Connect4Snapshot updatePayload) {
    clear();
    Collection placements = updatePayload.getPlacements();
    for (Iterator i = placements.iterator(); i.hasNext(); ) {
      DiscPlacement placement = (DiscPlacement) i.next();
      cells[placement.getPosition().getX()][placement.getPosition().getY()] = placement.getIndex();
    }
  }

  public void setPossibleMoves(Collection possibleMoves) {
    this.possibleMoves = possibleMoves;
  }

  public void placePawn(Point placement, Integer index) {
    cells[placement.getX()][placement.getY()] = index;
    lastMove = new DiscPlacement(placement, index);
    // Dropping the hints here makes the possible-move pawns vanish as soon as a move is placed.
    possibleMoves = null;
  }

  public Integer getCell(Integer x, Integer y) {
    return cells[x][y];
  }

  public DiscPlacement getLastMove() {
    return lastMove;
  }
  
  public Collection getPossibleMoves() {
    return possibleMoves;
  }
  
  public void setHighlights(Collection highlights) {
    this.highlights = highlights;
  }

  public Collection getHighlights() {
    return highlights;
  }

  public Painter getView() {
    return view;
  }

  public Double getViewWidth() {
    return view.getWidth();
  }

  public Double getViewHeight() {
    return view.getHeight();
  }
  
}
