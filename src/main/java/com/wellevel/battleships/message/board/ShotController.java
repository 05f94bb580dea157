/*
 * Turns taps on the board into moves. bindBoard makes a BoardInputHandler the view's pointer
 * handler and configures it from Config with this class as callback. setListener enables input and
 * unbind disables it and drops the listener. Only taps act: press returns false, drag and release
 * do nothing. A tap is checked against the current player through BoardGenerator and, when valid,
 * sent to the listener as a Move.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.battleships.message.Config;
import com.wellevel.battleships.message.Move;
import com.wellevel.game.room.Point;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;

public final class ShotController implements BoardCallback
{
	private BoardInputHandler shotModel;
	private MoveListener listener;
	private BoardGenerator helper;
	
	public ShotController(BoardGenerator helper) {
		this.helper = helper;
		this.shotModel = new BoardInputHandler();
	}
	
	public final void bindBoard(Updater view) {
		view.setPointerHandler(this.shotModel);
		// Height is passed before width, matching configure's parameter order.
		this.shotModel.configure(Config.BOARD_HEIGHT.intValue(), Config.BOARD_WIDTH.intValue(), (BoardCallback)this);
	}
	
	public final void setListener(MoveListener moveListener) {
		this.listener = moveListener;
		this.shotModel.setEnabled(Boolean.valueOf(true));
	}
	
	public final void unbind() {
		this.shotModel.setEnabled(Boolean.valueOf(false));
		this.listener = null;
	}
	
	/*
	 * @see BoardCallback#onPress(Integer, Integer)
	 */
	@Override
	public final Boolean onPress(Integer count, Integer number) {
		return Boolean.valueOf(false);
	}
	
	/*
	 * @see BoardCallback#onDrag(Double, Double)
	 */
	@Override
	public final void onDrag(Double count, Double number) {
	}
	
	/*
	 * @see BoardCallback#onRelease(Boolean, Integer, Integer, Integer, Integer)
	 */
	@Override
	public final void onRelease(Boolean count, Integer startX, Integer number, Integer startY, Integer endY) {
	}
	
	/*
	 * @see BoardCallback#onTap(Integer, Integer)
	 */
	@Override
	public final void onTap(Integer player, Integer count) {
		int currentPlayer = this.helper.getCurrentPlayer();
		// The tap's two coordinates become the target Point of a Move for the current player.
		if (this.helper.isValidTarget(currentPlayer, player.intValue(), count.intValue())) {
			Point position = new Point(player, count);
			Move move = new Move(currentPlayer, position);
			this.listener.onMove(move);
		}
	}
}
