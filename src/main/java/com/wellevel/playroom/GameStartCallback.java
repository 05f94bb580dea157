package com.wellevel.playroom;

import com.wellevel.chat.room.RoomPanel;
import com.wellevel.client.model.Task;

/*package*/ class GameStartCallback implements Task {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	/*package*/ final Task callback;
	
	
	
	/*package*/ GameStartCallback(
	final PlayRoomPresenter game,
	final Task callback
	) {
		this.game = game;
		this.callback = callback;
	}
	
	@Override
	public void execute() {
		// Players are cleared and the clock stopped before the room is left.
		game.clearActivePlayers();
		game.stopClock();
		RoomPanel roomPane = new RoomPanel(
			game.form,
			game.uiFactory,
			game.session,
			game.gameClient,
			game.gameInfo,
			game.roomId,
			game.getGameName(),
			true,
			PlayRoomPresenter.NO_FLAG,
			PlayRoomPresenter.chatFeatures,
			game.getGameType()
		);
		roomPane.leaveRoom();
		// A missing sound helper only skips stopping the sounds; the callback and the lobby refresh
		// still run.
		try {
			game.getSoundHelper(game.form).stopAll();
		} catch (NullPointerException ignored) {}
		callback.execute();
		// The lobby's first page is asked for only after the callback has run.
		game.gameClient.requestRoomsList(game.gameInfo,0);
	}
}
