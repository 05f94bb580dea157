/*
 * Routes memory lobby and table events to play-room presenters. Every callback builds a new
 * MemoryPlayRoom for the given form and id and forwards to it, so no presenter is kept between
 * calls; the presenter finds the open form again by its id. gameFor and tableFor give the base
 * router the list panel and the table presenter for this game.
 */
package com.wellevel.memory.client;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.game.memory.MemoryBoardView;
import com.wellevel.game.memory.MemoryConstants;
import com.wellevel.game.memory.MemoryRoundResult;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class MemoryLobbyRoom extends RoomEventRouter implements LobbyListener,
		MemoryConstants {
	private GameClient context;

	protected String getFormName() {
		return "FORM_LOBBY_MEMORY";
	}

	@Override
	protected PlayroomListPanelBase gameFor(Session content) {
		// The list panel is created without a settings button.
		return new MemoryGameDefinition(uiFactory, context, controller,
				content, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session form, String formId) {
		return createPlayRoom(form, formId);
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.MEMORY;
	}

	public MemoryLobbyRoom(ClientBase app, GameClient client,
			RoomMessageHandler handler) {
		super(app, client, handler);
		context = client;
	}

	private MemoryPlayRoom createPlayRoom(Session root, String gameFormId) {
		// The table's seat count comes from PLAYER_COUNT.
		return new MemoryPlayRoom(uiFactory, context, controller,
				MemoryConstants.PLAYER_COUNT, root, gameFormId);
	}

	@Override
	public void notifyFlag(Session root, String playRoomName, Boolean accepted) {
		MemoryPlayRoom pres = createPlayRoom(root, playRoomName);
		// The ready message goes out only when openPlayRoom returns true, and it carries the
		// accepted flag through unchanged.
		if (pres.openPlayRoom())
			controller.sendFormReady(root, playRoomName, accepted);
	}

	@Override
	public void onEvent(Session gameForm, String formId,
			Collection users) {
		MemoryPlayRoom pres = createPlayRoom(gameForm, formId);
		pres.showPlayers(users);
	}

	public void onLobbySitDenied(Session gameForm, String formId,
			MemoryBoardView view) {
		MemoryPlayRoom pres = createPlayRoom(gameForm, formId);
		pres.applyGameStatus(view);
	}

	public void onMoveRequest(Session gameForm, String formId,
			Integer seatNumber, Integer playerNumber) {
		MemoryPlayRoom pres = createPlayRoom(gameForm, formId);
		pres.requestMove(seatNumber, playerNumber);
	}

	public void onMovePlayed(Session gameForm, String formId,
			Integer seatNumber, MemoryRoundResult result, Integer playerNumber) {
		MemoryPlayRoom pres = createPlayRoom(gameForm, formId);
		pres.onMovePlayed(seatNumber, result, playerNumber);
	}
}
