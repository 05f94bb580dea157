/*
 * Contract for the board screen: bind a view and move listener, run a shot with start, queue tasks
 * during its animation, restore state, expose painter and board size.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.battleships.message.GameState;
import com.wellevel.battleships.message.Move;
import com.wellevel.client.model.Task;

public interface GameView
{
	void setView(Updater view);
	
	void enqueue(Task task);
	
	void setMoveListener(MoveListener moveListener);
	
	void restoreState(GameState state);
	
	void start(Move move, Updater updater, GameListener game);
	
	void setReady(Boolean readyValue);
	
	void select(Integer position);
	
	void setHover(Integer index);
	
	void reset();
	
	void finish();
	
	Painter getBoard();
	
	Double getLeft();
	
	Double getRight();
}
