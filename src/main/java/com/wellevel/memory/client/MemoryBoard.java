/*
 * Holds the client copy of the memory grid and the delayed reveal of a move's final cells.
 * applyStatus and applyMove overwrite cells by their board coordinates. When a move carries
 * scores, a BoardResetTask thread waits and then calls stopAnimation, which writes those cells and
 * repaints the view set by setView. startAnimation and stopAnimation synchronize on the board and
 * stopAnimation clears the thread under that lock, so only the first of two callers applies a
 * pending move.
 */
package com.wellevel.memory.client;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.game.memory.MemoryBoardView;
import com.wellevel.game.memory.MemoryConstants;
import com.wellevel.game.memory.MemoryGameState;
import com.wellevel.game.memory.MemoryRoundResult;
import com.wellevel.game.room.Point;

import java.lang.reflect.Array;

public class MemoryBoard {
	private Updater gameView;
	private MemoryGameState[][] cells;
	private BoardRenderer renderer;
	private Thread animThread;
	private Boolean animationActive;
	private MemoryRoundResult pendingMove;

	public MemoryBoard(ClientBase app, PaletteColor[] pieceColors) {
		int[] dims = { MemoryConstants.ROW_COUNT, MemoryConstants.COLUMN_COUNT };
		cells = (MemoryGameState[][]) Array.newInstance(
				MemoryGameState.class, dims);

		renderer = new BoardRenderer(app, this, pieceColors);
		// gameView is still unset here; reset's call to stopAnimation does not reach invalidate
		// because no animation thread exists yet.
		reset();
	}

	public void setView(Updater view) {
		gameView = view;
	}

	/**
	 * Resets every cell to a hidden card and stops a running animation.
	 */
	public void reset() {
		for (int i = 0; i < MemoryConstants.ROW_COUNT; i++)
			for (int j = 0; j < MemoryConstants.COLUMN_COUNT; j++)
				cells[i][j] = new MemoryGameState(
						new Point(i, j), 1, false, null);
		animationActive = null;
		stopAnimation();
	}

	/**
	 * Applies the given game status.
	 */
	public void applyStatus(MemoryBoardView view) {
		reset();
		// Cells not listed keep the hidden default written by reset.
		for (MemoryGameState cell : view.getHiddenCards()) {
			cells[cell.getBoard().getX()][cell.getBoard().getY()] = cell;
		}
	}

	/**
	 * Applies the given move to the data. When the move carries final cells,
	 * a delayed thread shows them and repaints the view.
	 */
	public void applyMove(MemoryRoundResult info, Integer playerTurn) {
		for (MemoryGameState cell : info.getPlayers()) {
			cells[cell.getBoard().getX()][cell.getBoard().getY()] = cell;
		}

		if (info.getScores() != null) {
			startAnimation(info);
		}
	}

	private synchronized void startAnimation(MemoryRoundResult info) {
		// An earlier pending move is flushed first, so its final cells appear at once before
		// pendingMove is replaced.
		stopAnimation();
		pendingMove = info;
		animThread = new Thread(new BoardResetTask(this),
				"MemoryClientBoardThreadAnim");
		animThread.start();
	}

	public synchronized void stopAnimation() {
		if (animThread != null) {
			// When another caller gets here before the timer ends, the interrupt cuts the sleep
			// short and the task exits without calling back in.
			animThread.interrupt();
			animThread = null;
			for (MemoryGameState cell : pendingMove.getScores()) {
				cells[cell.getBoard().getX()][cell.getBoard().getY()] = cell;
			}
			gameView.invalidate();
		}
	}

	public MemoryGameState getCell(Integer row, Integer column) {
		return cells[row][column];
	}

	public Double getBoardWidth() {
		return renderer.getBoardWidth();
	}

	public Double getBoardHeight() {
		return renderer.getBoardHeight();
	}

	public Boolean isRevealed(Integer row, Integer column) {
		return cells[row][column].getFinished();
	}

	public Boolean isAnimating() {
		return animationActive;
	}

	public void setAnimating(Boolean b) {
		animationActive = b;
	}

	public Painter getRenderer() {
		return renderer;
	}
}
