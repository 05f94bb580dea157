/*
 * Turns pointer taps on the board grid into moves. attach installs a BoardInputHandler on the
 * screen and registers this class for its callbacks, and enable supplies the allowed moves and the
 * listener. onTap forwards a move only when the tapped cell matches one of those moves. onPress
 * returns false, and drag and release do nothing.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.boxes.message.BoardConstants;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.game.room.Point;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;

import java.util.Collection;

public final class ClickHandler implements BoardCallback {

  private BoardInputHandler dispatcher;

  private MoveListener listener;

  private Collection moves;

  public ClickHandler() {
    dispatcher = new BoardInputHandler();
  }

  public final void attach(Updater screen) {
    screen.setPointerHandler(dispatcher);
    // The dispatcher is configured with one more row than the board holds.
    dispatcher.configure(BoardConstants.COLUMN_COUNT,
        (BoardConstants.ROW_COUNT + 1), this);
  }

  public final void enable(MoveListener listener, Collection moves) {
    this.listener = listener;
    this.moves = moves;
    dispatcher.setEnabled(true);
  }

  public final void disable() {
    dispatcher.setEnabled(false);
    listener = null;
  }

  @Override
  public final Boolean onPress(Integer col, Integer row) {
    return false;
  }

  @Override
  public final void onTap(Integer col, Integer row) {
    // The linear scan stops at the first match and relies on enable having set moves and listener;
    // for example, tapping column 2, row 5 fires only if some move sits at x 2, y 5.
    var enabled = false;
    var iter = moves.iterator();
    while (iter.hasNext() && !enabled) {
      var move = (BoxRemoval) iter.next();
      if (move.getPosition().getX().equals(col) && move.getPosition().getY().equals(row)) {
        enabled = true;
      }
    }
    if (enabled) {
      var target = new Point(col, row);
      // A fresh BoxRemoval carrying only the tapped point is sent, not the matched move object.
      var drop = new BoxRemoval(target);
      listener.onMove(drop);
    }
  }

  @Override
  public final void onDrag(Double sceneCol, Double sceneRow) {
  }

  @Override
  public final void onRelease(Boolean valid, Integer sourceCol,
      Integer sourceRow, Integer endCol, Integer endRow) {
  }
}
