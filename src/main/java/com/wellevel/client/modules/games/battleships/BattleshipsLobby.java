/*
 * Routes lobby and room events for battleships to per-room BattleshipsGame presenters. Each call
 * builds a new presenter with createGame for the given room id and forwards the event to it. The
 * game's handlers find their form and engine by room id, so a fresh instance reaches the same
 * board. BattleshipsConnection calls the three forward methods after decoding server messages.
 */
package com.wellevel.client.modules.games.battleships;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.battleships.message.Config;
import com.wellevel.battleships.message.GameState;
import com.wellevel.battleships.message.Move;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class BattleshipsLobby extends RoomEventRouter implements LobbyListener, Config {
	protected String getFormName() {
		return "FORM_LOBBY_BATTLESHIPS";
	}
	
	@Override
	protected PlayroomListPanelBase gameFor(Session previous) {
		return new BattleshipsGameLauncher(uiFactory, connection, controller, previous, getFormName(), false);
	}
	
	@Override
	protected PlayRoomPresenter tableFor(Session menu, String roomId) {
		return createGame(menu, roomId);
	}
	
	@Override
	protected ServiceType getGameType() {
		return ServiceType.BATTLESHIPS;
	}
	
	/**
	 * Kept here because createGame passes it to each new BattleshipsGame.
	 */
	private GameClient connection;
	
	public BattleshipsLobby(ClientBase ui, GameClient connection, RoomMessageHandler controller) {
		super(ui, connection, controller);
		this.connection = connection;
	}
	
	private BattleshipsGame createGame(Session parent, String roomId){
		// PLAYER_COUNT comes from the Config interface this class implements.
		return new BattleshipsGame(uiFactory, connection, controller, PLAYER_COUNT, parent, roomId);
	}
	
	@Override
	public void notifyFlag(Session parent, String roomId, Boolean private_) {
		// The server is told the form is ready only when openPlayRoom reports success; otherwise
		// nothing is sent.
		if (createGame(parent, roomId).openPlayRoom()) {
			controller.sendFormReady(parent, roomId, private_);
		}
	}
	
	@Override
	public void onEvent(Session session, String roomId, Collection players) {
		createGame(session, roomId).showPlayers(players);
	}
	
	public void forwardGameStatus(Session session, String roomId, GameState state) {
		createGame(session, roomId).applyGameStatus(state);
	}
	
	public void forwardMoveRequest(Session session, String roomId, Integer playerNum, Integer playerCount) {
		createGame(session, roomId).applyMoveRequest(playerNum, playerCount);
	}
	
	public void forwardMovePlayed(Session session, String roomId, Integer playerNum, Move move, Integer remaining, Boolean myTurn) {
		createGame(session, roomId).applyMovePlayed(playerNum, move, remaining, myTurn);
	}
}
