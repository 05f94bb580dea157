/*
 * Operations a screen uses to drive a board: attach a screen, load state, start and stop play,
 * offer legal moves, apply a chosen move with a snapshot callback, defer tasks, and read the view
 * and its size.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.client.model.Task;

import java.util.Collection;

public interface GameHost {

  public void setScreen(Updater screen);

  public void enqueueTask(Task task);

  public void bindMoves(MoveListener listener, Collection moves);

  public void loadSnapshot(FullGameState state);

  public void applyMove(BoxRemoval act, Updater screen, SnapshotListener listener);

  public void setPaused(Boolean pause);

  public void startGame(Integer stepCount);

  public void update();

  public void stopGame();

  public Painter getView();

  public Double getLayoutX();

  public Double getLayoutY();

}
