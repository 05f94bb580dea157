/*
 * Encodes and decodes bocce messages on the client side. Incoming packets arrive in sendMessage,
 * which reads a GameEvent tag and then that tag's fields in a fixed order. It hands them to the
 * lobby form along with the session and form name. Each outgoing method builds a GameMemento from
 * a MoveEvent tag, the form name and a payload, and sends it over the connection. Because packets
 * are read sequentially, field order on both sides must match the peer's layout exactly.
 */
package com.wellevel.bocce;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.MoveEvent;
import com.wellevel.battleships.model.GameEvent;
import com.wellevel.battleships.model.GameMemento;
import com.wellevel.battleships.model.GameMessage;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.game.room.GameRoom;
import com.wellevel.common.session.Session;

public class BocceManager extends RoomMessageHandler implements ControllerListener,GameMessage {
	private BocceLobbyForm lobbyForm;
	@Override
	public LobbyListener getLobbyListener() {
		return roomView;
	}
	@Override
	protected RoomEventRouter createRouter(ClientBase uiFactory) {
		return new BocceLobbyForm(uiFactory,connection,this);
	}
	@Override
	protected GameRoom parseRoomMessage(NetMessage packet) {
		return new GameMemento(packet);
	}
	@Override
	protected RoomStatePacket createMessage() {
		return new GameMemento(true,false);
	}
	@Override
	protected GameRoom newOutgoingMessage() {
		return new GameMemento(false,true);
	}
	public BocceManager(ClientBase uiFactory,GameClient service) {
		super(uiFactory,service);
		// The cast assumes roomView is the BocceLobbyForm built by createRouter.
		lobbyForm=(BocceLobbyForm)roomView;
	}
	@Override
	protected void sendMessage(Session initializer, GameRoom event) {
		// Wraps the incoming room message so its fields can be read in order. The first read is
		// the event tag, which picks the branch.
		GameMemento packet=new GameMemento(event);
		GameEvent e=packet.readEnum(GameEvent.class);
		switch(e) {
			case ON_GAME_STATUS:{
				String formName=packet.readString();
				GameSnapshot status=packet.snapshotGame();
				lobbyForm.sendStatus(initializer, formName, status);
				break;
			}
			case ON_MOVE_REQUEST:{
				String formName=packet.readString();
				Integer player=packet.readInteger();
				AimState move=packet.snapshotState();
				Integer remainingTime=packet.readInteger();
				lobbyForm.sendMoveRequest(initializer, formName, player, move, remainingTime);
				break;
			}
			case ON_MOVE_UPDATED:{
				String formName=packet.readString();
				AimState move=packet.snapshotState();
				lobbyForm.sendMoveUpdate(initializer, formName, move);
				break;
			}
			case ON_MOVE_PLAYED:{
				// Reads the form name, seat, aim state, remaining time and new-turn flag, in that
				// order.
				String formName=packet.readString();
				Integer player=packet.readInteger();
				AimState move=packet.snapshotState();
				Integer remainingTime=packet.readInteger();
				Boolean newTurn=packet.readBoolean();
				lobbyForm.sendMovePlayed(initializer, formName, player, move, remainingTime, newTurn);
				break;
			}
			default:
				// Events without a branch are logged to standard error and otherwise ignored.
				System.err.println("Unhandled message "+e.toString());
		}
	}
	public void sendMoveUpdate(Session session,String formName,AimState move) {
		// Writes the tag, form name and aim state, in that order.
		GameMemento packet=new GameMemento(false,false);
		packet.addEnum(MoveEvent.ON_MOVE_UPDATED);
		packet.addString(formName);
		packet.writeUser(move);
		connection.send(packet);
	}
	public void sendMovePlayed(Session session,String formName,Integer player,AimState move,Integer remainingTime) {
		// Writes the tag, form name, seat, aim state and remaining time, in that order.
		GameMemento packet=new GameMemento(false,false);
		packet.addEnum(MoveEvent.ON_MOVE_PLAYED);
		packet.addString(formName);
		packet.addInteger(player);
		packet.writeUser(move);
		packet.addInteger(remainingTime);
		connection.send(packet);
	}
	public void sendAutoTranslatedMessage(Session session,String formName,GameSnapshot status) {
		GameMemento packet=new GameMemento(false,false);
		packet.addEnum(MoveEvent.ON_MOVE_APPLIED);
		packet.addString(formName);
		// The snapshot goes out after the form name, tagged ON_MOVE_APPLIED.
		packet.restoreGame(status);
		connection.send(packet);
	}
}
