package com.wellevel.playroom;

import com.wellevel.client.model.Task;

/*package*/ class SeatCloseCallback implements Task {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	
	/*package*/ SeatCloseCallback(
	final PlayRoomPresenter game
	) {
		this.game = game;
	}
	
	@Override
	public void execute() {
		// Asks the client to close this room's seat.
		game.gameClient.closeSeat(game.gameInfo,game.roomId);
	}
}
