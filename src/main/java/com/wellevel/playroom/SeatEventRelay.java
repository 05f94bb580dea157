/*
 * Timer listener for one clock: progress ticks update the presenter's clock for the given session,
 * and a timeout calls sendClockFlag on the presenter's game client only when enabled is true.
 */
package com.wellevel.playroom;

import com.wellevel.a.a.a.settings.Session;
import java.util.ConcurrentModificationException;

/*package*/ class SeatEventRelay implements TimerListener {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	/*package*/ final Session timer;
	
	
	/*package*/ final Boolean enabled;
	
	
	
	/*package*/ SeatEventRelay(
	final PlayRoomPresenter game,
	final Session timer,
	final Boolean enabled
	) {
		this.game = game;
		this.timer = timer;
		this.enabled = enabled;
	}
	
	@Override
	public void onProgress(
	Integer elapsed,
	Integer remaining
	) {
		// A ConcurrentModificationException during the update is swallowed, so that tick is simply
		// skipped.
		try {game.updateClock(timer,elapsed,remaining);}
		catch (ConcurrentModificationException e) {}
	}
	
	@Override
	public void onTimeout(
	Integer side
	) {if (enabled) {game.gameClient.sendClockFlag(game.gameInfo,game.roomId);}}
}
