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
		// Accepts the opponent's tie offer for this room.
		game.gameClient.sendTie(game.gameInfo,game.roomId);
	}
}
