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
		// Accepts the opponent's cancel offer for this room.
		game.gameClient.sendCancel(game.gameInfo,game.roomId);
	}
}
