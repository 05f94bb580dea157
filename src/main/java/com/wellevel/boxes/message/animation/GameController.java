/*
 * Runs one move of a falling-block game through animation callbacks. applyMove throws the next
 * queued color toward the tapped cell. onFallen writes landed colors into the PlayField and
 * flood-fills for same-color groups of three or more, and onExploded empties them and drops
 * floating cells. The fall and explode cycle repeats until nothing explodes; a shift animation
 * then leads to onShifted, which pops the queue, flips the turn, publishes a snapshot and runs
 * tasks deferred while the animator was busy.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.boxes.message.BoardConstants;
import com.wellevel.boxes.message.BoxDrop;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.client.model.Task;
import com.wellevel.game.room.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public final class GameController implements AnimationListener, GameHost {
  /**
   * Cardinal offsets for flood-fill neighbor search.
   * Index 0=Left, 1=Right, 2=Up, 3=Down.
   */
  private static final Point[] DIRECTIONS = new Point[] { new Point(-1, 0), new Point(1, 0),
      new Point(0, -1), new Point(0, 1) };

  /** Toggles between 0 and 1 to alternate turns. */
  private Integer stepCount;

  private StepResult result;

  private SnapshotListener listener;

  private Updater screen;

  private PlayField field;

  private ClickHandler clickHandler;

  private BoardRenderer layout;

  /**
   * Tasks deferred while an animation runs, executed oldest first by runTasks.
   */
  private Vector pendingTasks;

  private Boolean paused;

  private Collection moves;

  private BoxesAnimator animator;

  public GameController(ClientBase clientBase, Notifier notifier) {
    field = new PlayField(clientBase, this);
    clickHandler = new ClickHandler();
    animator = new BoxesAnimator(clientBase, notifier, this, field, this);
    // Without a client base layout stays null, so applyMove, onExploded and the layout size
    // getters need a non-null clientBase.
    if (clientBase != null) {
      layout = new BoardRenderer(clientBase, this, field);
    } else {
      layout = null;
    }
    pendingTasks = new Vector();
    paused = false;
    moves = null;
  }

  @Override
  public final void setScreen(Updater screen) {
    clickHandler.attach(screen);
    this.screen = screen;
  }

  @Override
  public final void startGame(Integer stepCount) {
    // Empties every cell and zeroes the per-player counts before setting whose turn it is; the
    // color queue is kept.
    field.reset();
    this.stepCount = stepCount;
    result = StepResult.CONTINUE_NORMAL;
  }

  /**
   * Returns the complement (opposite state) for a given step state.
   *
   * @param step
   *          current step (0 or 1)
   * @return the opposite step value
   */
  public final int opposite(int step) {
    return step == 0 ? 1 : 0;
  }

  @Override
  public final void applyMove(BoxRemoval act, Updater screen,
      SnapshotListener listener) {
    this.listener = listener;
    // The queue head is only read here; onShifted removes it once the whole move has finished
    // animating, so the same color is seen until then.
    var color = field.peekNext();
    var launchX = layout.columnX(act.getPosition().getX());
    // The block starts at screen y -50 and is animated to the screen y of the tapped row.
    var launchY = -50.0;
    var targetY = layout.rowY(act.getPosition().getY());
    var falling = new FallingPuyo(color, launchX, launchY, targetY,
        act.getPosition());
    field.getScroll().setOffset(act.getPosition().getX());
    var falls = new Vector();
    falls.add(falling);
    animator.startThrow(screen, falls);
  }

  @Override
  public final void update() {
    animator.stop();
    runTasks();
  }

  @Override
  public final void onThrown(Collection drops) {
    animator.startFall(screen, drops);
  }

  @Override
  public final void onFallen(Collection fallCompleted) {
    // Colors are written before the group search so the flood fill sees every block that just
    // landed.
    for (var fall : (Collection<FallingPuyo>) fallCompleted) {
      var loc = fall.getPosition();
      field.getCell(loc.getX(), loc.getY()).setColor(fall.getColor());
    }
    field.setPending(null);

    var explode = new Vector();
    for (var fall : (Collection<FallingPuyo>) fallCompleted) {
      var loc = fall.getPosition();
      var placed = field.getCell(loc.getX(), loc.getY());
      // Cells already marked to explode are skipped, so a group reached from two landed blocks is
      // added only once.
      if (!containsCell(explode, loc.getX(), loc.getY()) ) {
        var targetGroup = new Vector();
        targetGroup.add(placed);
        collectGroup(placed, targetGroup);
        // Groups smaller than three stay on the board; when nothing explodes the move ends with a
        // shift animation.
        if (targetGroup.size() >= 3) {
          explode.addAll(targetGroup);
        }
      }
    }

    if (explode.size() > 0) {
      animator.startExplode(screen, explode);
    } else {
      animator.startShift(screen);
    }
  }

  /**
   * Recursive depth-first flood fill; the caller must add cell to group first, and a neighbor
   * joins only when in bounds, not yet in the group and of the same color.
   */
  private final void collectGroup(BoxDrop cell, Collection group) {
    for (var dir : DIRECTIONS) {
      var x = cell.getPosition().getX() + dir.getX();
      var y = cell.getPosition().getY() + dir.getY();
      if ((x >= 0) && (x < BoardConstants.COLUMN_COUNT) && (y >= 0)
          && (y < BoardConstants.ROW_COUNT) && !containsCell(group, x, y)) {
        var neighbor = field.getCell(x, y);
        if (neighbor.getColor().equals(cell.getColor())) {
          group.add(neighbor);
          collectGroup(neighbor, group);
        }
      }
    }
  }

  private final boolean containsCell(Collection cells, int x, int y) {
    for (var c : (Collection<BoxDrop>) cells) {
      if (c.getPosition().getX().equals(x) && c.getPosition().getY().equals(y)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onExploded(Collection exploded) {
    synchronized (screen) {
      for (var cell : (Collection<BoxDrop>) exploded) {
        cell.setColor(BlockColor.EMPTY);
      }
    }
    screen.invalidate();

    // Cells left hanging over a gap fall next, and their landing can set off another explosion
    // through onFallen.
    var landedGroups = field.findLandedGroups();
    if (landedGroups.size() > 0) {
      var fallList = new Vector();
      for (var cell : (Collection<BoxDrop>) landedGroups) {
        var targetColor = cell.getColor();
        var targetStartX = layout.columnX(cell.getPosition().getX());
        var targetStartY = layout.rowY(cell.getPosition().getY());
        var targetLoc = findLandingPos(cell);

        // lower cells of the same column that fall too land first
        var totalAbove = countAbove(landedGroups, cell);
        // Example with rows 0 to 5: row 5 filled, row 4 empty, cells at rows 2 and 3 floating;
        // both get landing row 4, the row 3 cell has no falling cell below and keeps 4, the row 2
        // cell counts one and lands on 3.
        targetLoc.setY(targetLoc.getY() - totalAbove);
        var targetEndY = layout.rowY(targetLoc.getY());

        fallList.add(new FallingPuyo(targetColor, targetStartX, targetStartY, targetEndY, targetLoc));
      }
      // Sources are emptied only after their colors have been copied into the FallingPuyo list.
      for (var cell : (Collection<BoxDrop>) landedGroups) {
        cell.setColor(BlockColor.EMPTY);
      }
      animator.startFall(screen, fallList);
    } else {
      animator.startShift(screen);
    }
  }

  public final Point findLandingPos(BoxDrop puyo) {
    var lowestY = BoardConstants.ROW_COUNT - 1;
    // Scans upward from the bottom row to the first empty cell; that cell exists for any cell
    // findLandedGroups returned, since each has an empty cell below.
    while (field.getCell(puyo.getPosition().getX(), lowestY).getColor() != BlockColor.EMPTY) {
      lowestY--;
    }
    return new Point(puyo.getPosition().getX(), lowestY);
  }

  private final int countAbove(Collection cells, BoxDrop cell) {
    var counter = 0;
    for (var c : (Collection<BoxDrop>) cells) {
      if (c.getPosition().getX().equals(cell.getPosition().getX())
          && (c.getPosition().getY() > cell.getPosition().getY())) {
        counter++;
      }
    }
    return counter;
  }

  @Override
  public final void onShifted() {
    field.getQueue().remove(0);
    spawnNext();
    runTasks();
  }

  private final void spawnNext() {
    stepCount = opposite(stepCount);
    // The snapshot is only sent when applyMove has supplied a listener.
    if (listener != null) {
      listener.onSnapshot(createSnapshot());
    }
  }

  /**
   * Creates a full game state snapshot of the entire field.
   *
   * @return a FullGameState object representing the current board.
   */
  public final FullGameState createSnapshot() {
    var placed = field.getAllCells();
    var dropped = field.getQueue();

    var removed = new Vector();
    var colorCounts = field.getColorCounts();
    for (var count : colorCounts) {
      removed.add(Integer.valueOf(count));
    }
    return new FullGameState(result, stepCount, placed, dropped, removed, null);
  }

  /**
   * Loads a full game state snapshot, replacing the current board.
   *
   * @param state
   *          the FullGameState to load.
   */
  @Override
  public final void loadSnapshot(FullGameState state) {
    result = state.getPlayer();
    stepCount = state.getMoveCount();
    field.restoreCells(state.getPlaced());
    // The queue is copied into a new list so the field does not share the state's list.
    var queue = new ArrayList(state.getDropped().size());
    queue.addAll(state.getDropped());
    field.setQueue(queue);

    var count = 0;
    // Removed entries are written into colorCounts by index, so the state must hold no more
    // entries than there are players.
    for (var suns : (Collection<Integer>) state.getRemoved()) {
      field.getColorCounts()[count] = suns;
      count++;
    }
  }

  @Override
  public final void bindMoves(MoveListener listener, Collection moves) {
    this.moves = moves;
    clickHandler.enable(listener, moves);
  }

  @Override
  public final void stopGame() {
    moves = null;
    clickHandler.disable();
    screen.invalidate();
  }

  public final Collection getMoves() { return moves;}

  @Override
  public final void enqueueTask(Task task) {
    // Runs the task at once when idle; otherwise it waits for update or onShifted to call
    // runTasks.
    if (animator.isRunning()) {
      pendingTasks.add(task);
    } else {
      task.execute();
    }
  }

  public final void runTasks() {
    // Stops as soon as a task starts an animation, leaving later tasks queued in order.
    while ((pendingTasks.size() > 0) && !animator.isRunning()) {
      var task = (Task) pendingTasks.get(0);
      pendingTasks.remove(0);
      task.execute();
    }
  }

  /**
   * Sets the paused flag.
   *
   * @param pause
   *          the new paused flag.
   */
  @Override
  public final void setPaused(Boolean pause) {
    paused = pause;
  }

  @Override
  public final Painter getView() {
    return layout;
  }

  /**
   * Returns the total layout width.
   *
   * @return the layout width.
   */
  @Override
  public final Double getLayoutX() {
    return layout.getWidth();
  }

  /**
   * Returns the total layout height.
   *
   * @return the layout height.
   */
  @Override
  public final Double getLayoutY() {
    return layout.getHeight();
  }

  public final int getColorCount(int id) {
    return field.getColorCounts()[id];
  }

  public final Integer getStepCount() {
    return stepCount;
  }
}
