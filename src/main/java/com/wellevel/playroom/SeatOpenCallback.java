package com.wellevel.playroom;

import com.wellevel.client.model.Task;

/*package*/ class SeatOpenCallback implements Task {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	
	/*package*/ SeatOpenCallback(
	final PlayRoomPresenter game
	) {
		this.game = game;
	}
	
	@Override
	public void execute() {
		// Asks the client to open this room's seat.
		game.gameClient.openSeat(game.gameInfo,game.roomId);
	}
}
