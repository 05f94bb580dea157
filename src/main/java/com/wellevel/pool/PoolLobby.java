/*
 * Pool router that builds PoolGame list entries and PoolMatch presenters for screens. It turns
 * each event decoded by PoolRoom into a call on a PoolMatch for the named room form. No PoolMatch
 * is cached: every handler constructs a new one with the same factory, client, controller and
 * protocol VERSION. Per-room state therefore lives in the room widget, such as the GAME_ENGINE
 * attribute PoolMatch reads. The PoolMatch post methods then queue display tasks on that engine.
 */
package com.wellevel.pool;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.shared.model.games.pool.ProtocolVersion;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class PoolLobby extends RoomEventRouter implements LobbyListener, ProtocolVersion {
	/**
	 * This is the same client passed to the superclass. It is used only to construct PoolGame and
	 * PoolMatch.
	 */
	private GameClient gameSession;
	
	protected String getFormName() {
		return "FORM_LOBBY_POOL";
	}

	@Override
	protected PlayroomListPanelBase gameFor(Session screen)
	{
		return new PoolGame(uiFactory, gameSession, controller, screen, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session screen,
	                                               String formName)
	{
		return createMatch(screen, formName);
	}

	@Override
	protected ServiceType getGameType()
	{
		return ServiceType.POOL;
	}


	public PoolLobby(ClientBase uiFactory, GameClient client, RoomMessageHandler controller)
	{
		super(uiFactory, client, controller);
		gameSession = client;
	}

	private PoolMatch createMatch(Session room, String formName)
	{
		// VERSION comes from the ProtocolVersion interface and is passed as the presenter's
		// players argument.
		return new PoolMatch(uiFactory, gameSession, controller, VERSION, room, formName);
	}

	@Override
	public void notifyFlag(Session room, String formName, Boolean isEnabled)
	{
		PoolMatch match = createMatch(room, formName);
		// The form-ready reply goes back to the controller only when openPlayRoom returns true.
		if(match.openPlayRoom())
		{
			controller.sendFormReady(room, formName, isEnabled);
		}
	}

	@Override
	public void onEvent(Session room, String formName, Collection players)
	{
		PoolMatch match = createMatch(room, formName);
		match.showPlayers(players);
	}

	/**
	 * PoolRoom calls this for ON_GAME_STATUS events. It queues a GameStatusTask by way of
	 * postGameStatus.
	 */
	public void onLobbySitDenied(Session room, String formName, TurnState status)
	{
		PoolMatch controller = createMatch(room, formName);
		controller.postGameStatus(status);
	}

	/**
	 * PoolRoom calls this for ON_MOVE_REQUEST. The request becomes a queued MoveRequestTask that
	 * starts the player's clock.
	 */
	public void forwardMoveRequest(Session room, String formName, Integer playerNumber, ShotParameters move, Integer remainingTime)
	{
		PoolMatch controller = createMatch(room, formName);
		controller.postMoveRequest(playerNumber, move, remainingTime);
	}

	/**
	 * PoolRoom calls this for ON_MOVE_UPDATED, which ends in a queued MoveUpdatedTask.
	 */
	public void forwardMoveUpdated(Session room, String formName, ShotParameters move)
	{
		PoolMatch controller = createMatch(room, formName);
		controller.postMoveUpdated(move);
	}

	/**
	 * PoolRoom calls this for ON_MOVE_PLAYED. canPlay decides whether the replayed shot gets this
	 * match as its listener.
	 */
	public void forwardMovePlayed(Session room, String formName, Integer playerNumber, ShotParameters move, Integer remainingTime, Boolean canPlay)
	{
		PoolMatch controller = createMatch(room, formName);
		controller.postMovePlayed(playerNumber, move, remainingTime, canPlay);
	}
}
