/*
 * Holds the board state for GameController: a grid of cell objects created once and afterwards
 * only recolored, a queue of upcoming colors whose head is the next block thrown, per-player
 * counters and a scroll state. The controller reads and writes cells by column and row and asks
 * findLandedGroups for cells that must fall after an explosion. Static constants give the board
 * size at 50 units per cell and positions derived from it.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.boxes.message.BoardConstants;
import com.wellevel.boxes.message.BoxDrop;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.room.Point;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public final class PlayField {

  public static final double boardWidth = BoardConstants.COLUMN_COUNT * 50.0;

  public static final double boardHeight = BoardConstants.ROW_COUNT * 50.0;

  public static final double panelX = boardHeight + 50.0;

  public static final double panelY = boardHeight + 25.0 + 10.0;

  public static final double messageX = boardWidth - 30.0 - 20.0;

  public static final double messageY = panelY;

  public static final double previewY = boardHeight + 10.0;

  public static final double previewX = (boardWidth - 270) / 2;

  private GameController controller;

  /**
   * Indexed [column][row], with row numbers growing downward: the cell at row + 1 is the one
   * beneath.
   */
  private BoxDrop[][] cells;

  private ArrayList queue;

  /**
   * One counter per player, indexed by the controller's step count.
   */
  private int[] colorCounts;

  private Collection pending;

  private Collection popped;

  private double score;

  private ScrollState scroll;

  public PlayField(ClientBase clientBase, GameController controller) {
    this.controller = controller;
    var dims = new int[2];
    dims[0] = BoardConstants.COLUMN_COUNT;
    dims[1] = BoardConstants.ROW_COUNT;
    // Array.newInstance with two lengths builds a rectangular COLUMN_COUNT by ROW_COUNT array.
    this.cells = (BoxDrop[][]) Array.newInstance(BoxDrop.class, dims);
    for (var col = 0; col < BoardConstants.COLUMN_COUNT; col++) {
      for (var row = 0; row < BoardConstants.ROW_COUNT; row++) {
        cells[col][row] = new BoxDrop(new Point(col, row), BlockColor.EMPTY);
      }
    }
    queue = new ArrayList(10);
    refillQueue();
    colorCounts = new int[BoardConstants.PLAYER_COUNT];
    pending = null;
    popped = new Vector();
    score = 0;
    scroll = new ScrollState(0,ScrollPhase.HIDDEN);
  }

  public final double getScore() {
    return score;
  }

  public final void setScore(double score) {
    this.score = score;
  }

  public final Collection getPopped() {
    return popped;
  }

  public final Collection getPending() {
    return pending;
  }

  public final void setPending(Collection pending) {
    this.pending = pending;
  }

  public final Collection getMoves() { return controller.getMoves();}

  public final void refillQueue() {
    // Draws random colors and discards EMPTY, repeating until ten are queued; each of the four
    // colors is equally likely.
    while (queue.size() < 10) {
      var color = BlockColor.values()[AppConfig.getRandom().nextInt(BlockColor.values().length)];
      if (color != BlockColor.EMPTY) {
        queue.add(color);
      }
    }
  }

  public final ArrayList getQueue() {
    return queue;
  }

  public final void setQueue(ArrayList queue) {
    this.queue = queue;
  }

  public final void reset() {
    // Only colors, counters and the scroll phase are reset; the queue, score and popped list keep
    // their contents.
    for (var col = 0; col < BoardConstants.COLUMN_COUNT; col++) {
      for (var row = 0; row < BoardConstants.ROW_COUNT; row++) {
        cells[col][row].setColor(BlockColor.EMPTY);
      }
    }
    for (var i = 0; i < colorCounts.length; i++) {
      colorCounts[i] = 0;
    }
    scroll.setPhase(ScrollPhase.HIDDEN);
  }

  public final int[] getColorCounts() {
    return colorCounts;
  }

  public final BoxDrop getCell(int column, int row) {
    return cells[column][row];
  }

  public final ScrollState getScroll() {
    return scroll;
  }

  public final Collection getAllCells() {
    // Returns the live cell objects in column-major order, column 0 from top to bottom first.
    Collection allCells =
        new ArrayList((BoardConstants.COLUMN_COUNT * BoardConstants.ROW_COUNT));
    for (var col = 0; col < BoardConstants.COLUMN_COUNT; col++) {
      for (var row = 0; row < BoardConstants.ROW_COUNT; row++) {
        allCells.add(cells[col][row]);
      }
    }
    return allCells;
  }

  public final void restoreCells(Collection boxes) {
    // Recolors existing cells at each box's position, which must lie on the board; cells not
    // listed keep their color.
    for (var box : (Collection<BoxDrop>) boxes) {
      cells[box.getPosition().getX()][box.getPosition().getY()].setColor(
          box.getColor());
    }
  }

  public final BlockColor peekNext() {
    return (BlockColor) queue.get(0);
  }

  public final void recordChain() {
    // The step count must lie between 0 and PLAYER_COUNT - 1.
    colorCounts[controller.getStepCount()]++;
  }

  /** Collects every non-empty cell that sits above an empty cell in its column. */
  public final Collection findLandedGroups() {
    Collection landed = new Vector();
    for (var col = 0; col < BoardConstants.COLUMN_COUNT; col++) {
      for (var row = 0; row < (BoardConstants.ROW_COUNT - 1); row++) {
        if ((cells[col][row].getColor() != BlockColor.EMPTY) && (cells[col][row
            + 1].getColor() == BlockColor.EMPTY)) {
          // Every non-empty cell from the gap row up is collected; with rows 2 and 4 filled and
          // rows 3 and 5 empty, row 2 is added first and skipped when the scan from row 4 reaches
          // it.
          for (var r = row; r >= 0; r--) {
            var cell = cells[col][r];
            if ((cell.getColor() != BlockColor.EMPTY) && !landed.contains(cell)) {
              landed.add(cell);
            }
          }
        }
      }
    }
    return landed;
  }
}
