/*
 * Routes lobby and room events for the boxes service to per-room presenters. Each room callback
 * builds a new BoxesPlayRoom for the given session and room id and hands the event to it, so no
 * presenter is kept between calls. This includes the callbacks that BoxesRoomController forwards
 * after decoding a server message. The BoxesPlayRoom handlers instead look up the room's form by
 * id and the board engine stored on that form, which is where per-room board state lives.
 */
package com.wellevel.boxes.playroom;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.boxes.message.BoardConstants;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class BoxesLobbyForm extends RoomEventRouter implements LobbyListener, BoardConstants {
	private GameClient gameClient;

	protected String getFormName() {
		return "FORM_LOBBY_BOXES";
	}

	@Override
	protected PlayroomListPanelBase gameFor(Session session) {
		return new BoxesGameForm(uiFactory, gameClient, controller, session, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session session, String roomID) {
		return createBoxesRoom(session, roomID);
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOXES;
	}

	public BoxesLobbyForm(ClientBase uiFactory, GameClient gameClient, RoomMessageHandler uiController) {
		super(uiFactory, gameClient, uiController);
		this.gameClient = gameClient;
	}

	/**
	 * The seat count comes from the PLAYER_COUNT constant, and the new presenter shares this
	 * router's client and controller.
	 */
	private BoxesPlayRoom createBoxesRoom(Session session, String roomID) {
		return new BoxesPlayRoom(uiFactory, gameClient, controller, PLAYER_COUNT, session, roomID);
	}

	@Override
	public void notifyFlag(Session session, String roomID, Boolean viewerOnly) {
		// The form-ready reply goes out only when openPlayRoom reports success; on false the
		// request is dropped without any reply.
		if (createBoxesRoom(session, roomID).openPlayRoom()) {
			controller.sendFormReady(session, roomID, viewerOnly);
		}
	}

	@Override
	public void onEvent(Session session, String roomID, Collection statuses) {
		// The statuses reach the presenter's showPlayers, which defers them to the board engine's
		// task queue.
		createBoxesRoom(session, roomID).showPlayers(statuses);
	}

	public void onStatusUpdate(Session session, String roomID, FullGameState state) {
		createBoxesRoom(session, roomID).onStatusUpdate(state);
	}

	public void onMoveRequest(Session session, String roomID, Integer playerNum, Collection moves, Integer remainingTime) {
		createBoxesRoom(session, roomID).onMoveRequest(playerNum, moves, remainingTime);
	}

	public void onMovePlayed(Session session, String roomID, Integer playerNum, BoxRemoval removal, Integer remainingTime, Boolean updateBoard) {
		createBoxesRoom(session, roomID).onMovePlayed(playerNum, removal, remainingTime, updateBoard);
	}
}
