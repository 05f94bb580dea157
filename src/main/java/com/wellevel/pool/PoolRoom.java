/*
 * Incoming room messages are re-read by sendMessage. The first field is a GameEventType, and each
 * event's remaining fields are read in a fixed order before the call goes to the PoolLobby that
 * createRouter supplies. Each outgoing send method builds a new MessageFactory, writes a MoveEvent
 * tag, the form name and the payload, and passes it to connection.send. Field order on both sides
 * is the wire layout, so reads and writes must keep the order shown.
 */
package com.wellevel.pool;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.game.room.GameRoom;
import com.wellevel.shared.model.games.pool.MessageFactory;
import com.wellevel.shared.model.games.pool.GameEventType;
import com.wellevel.shared.model.games.pool.MoveEvent;
import com.wellevel.shared.model.games.pool.MoveListener;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.common.session.Session;

/**
 * Network handler for the pool service. It decodes incoming GameEventType messages into PoolLobby
 * calls and encodes outgoing MoveEvent messages.
 */
public class PoolRoom extends RoomMessageHandler implements ControllerListener, MoveListener {
	private PoolLobby lobby;

	public PoolRoom(ClientBase uiFactory, GameClient gameClient) {
		super(uiFactory, gameClient);
		// Relies on the super constructor having set roomView to the PoolLobby that createRouter
		// returns. Any other type makes this cast throw.
		this.lobby= (PoolLobby) roomView;
	}

	@Override
	public LobbyListener getLobbyListener() {
		// This is the same router object the constructor stores in lobby, returned as a
		// LobbyListener.
		return roomView;
	}
	
	@Override
	protected RoomEventRouter createRouter(ClientBase uiFactory) {
		// The router receives this handler as its controller, so PoolLobby sends form-ready
		// replies back through it.
		return new PoolLobby(uiFactory, connection, this);
	}
	
	@Override
	protected GameRoom parseRoomMessage(NetMessage message) {
		return new MessageFactory(message);
	}

	@Override
	protected RoomStatePacket createMessage() {
		return new MessageFactory(true, false);
	}

	@Override
	protected GameRoom newOutgoingMessage() {
		return new MessageFactory(false, true);
	}
	
	@Override
	protected void sendMessage(Session room, GameRoom message)
	{
		// The message is wrapped again so that it can be read field by field, starting with the
		// event tag.
		MessageFactory byteBuffer = new MessageFactory(message);
		GameEventType event = byteBuffer.readEnum(GameEventType.class);

		switch(event)
		{
		// Each case reads the form name first and then its payload in a fixed order that must
		// match the sender. For example, ON_MOVE_PLAYED reads the player number, shot, remaining
		// time and then canPlay.
		case ON_GAME_STATUS: {
			String formName = byteBuffer.readString();
			TurnState status = byteBuffer.readTurnState();
			// Status events go to onLobbySitDenied, which leads to a queued GameStatusTask.
			lobby.onLobbySitDenied(room, formName, status);
			break; }
		case ON_MOVE_REQUEST: {
			String formName = byteBuffer.readString();
			Integer playerNumber = byteBuffer.readInteger();
			ShotParameters move = byteBuffer.readShotParameters();
			Integer remainingTime = byteBuffer.readInteger();
			lobby.forwardMoveRequest(room, formName, playerNumber, move, remainingTime);
			break; }
		case ON_MOVE_UPDATED: {
			String formName = byteBuffer.readString();
			ShotParameters move = byteBuffer.readShotParameters();
			lobby.forwardMoveUpdated(room, formName, move);
			break; }
		case ON_MOVE_PLAYED: {
			String formName = byteBuffer.readString();
			Integer playerNumber = byteBuffer.readInteger();
			ShotParameters move = byteBuffer.readShotParameters();
			Integer remainingTime = byteBuffer.readInteger();
			Boolean canPlay = byteBuffer.readBoolean();
			lobby.forwardMovePlayed(room, formName, playerNumber, move, remainingTime, canPlay);
			break; }
		// Any other event is printed and skipped. A null event
		// throws at the switch instead.
		default:
			System.err.println("Unhandled message " + event.toString());
			break;
		}
	}


	public void sendMoveUpdated(Session room, String formName, ShotParameters move)
	{
		// Wire layout: ON_MOVE_UPDATED tag, form name, then the shot parameters.
		MessageFactory byteBuffer = new MessageFactory(false, false);
		byteBuffer.addEnum(MoveEvent.ON_MOVE_UPDATED);
		byteBuffer.addString(formName);
		byteBuffer.writeRoomInfo(move);
		
		connection.send(byteBuffer);
	}

	public void sendMovePlayed(Session room, String formName, Integer playerNumber, ShotParameters move, Integer remainingTime)
	{
		// Wire layout: ON_MOVE_PLAYED tag, form name, player number, shot, remaining time. No
		// canPlay flag is written here.
		MessageFactory byteBuffer = new MessageFactory(false, false);
		byteBuffer.addEnum(MoveEvent.ON_MOVE_PLAYED);
		byteBuffer.addString(formName);
		byteBuffer.addInteger(playerNumber);
		byteBuffer.writeRoomInfo(move);
		byteBuffer.addInteger(remainingTime);
		
		connection.send(byteBuffer);
	}

	public void sendGameStatus(Session room, String formName, TurnState status)
	{
		// Wire layout: ON_MOVE_APPLIED tag, form name, then the turn state.
		MessageFactory byteBuffer = new MessageFactory(false, false);
		byteBuffer.addEnum(MoveEvent.ON_MOVE_APPLIED);
		byteBuffer.addString(formName);
		byteBuffer.writeTurnState(status);
		
		connection.send(byteBuffer);
	}
}
