/*
 * Handles network traffic for the OXO game. It creates the OxoLobbyForm router and the
 * TicTacToeGame packets used for incoming and outgoing messages. sendMessage decodes an incoming
 * packet by event type and forwards its fields to the lobby router, which passes them on to the
 * room's board form. sendMovePlayed encodes the player's move and sends it on the connection.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.game.tictactoe.TicTacToeBoardView;
import com.wellevel.game.tictactoe.TicTacToeEventType;
import com.wellevel.game.tictactoe.TicTacToeGame;
import com.wellevel.game.tictactoe.TicTacToeListener;
import com.wellevel.game.tictactoe.TicTacToeMoveEvent;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class OxoRoomController extends RoomMessageHandler implements ControllerListener, TicTacToeListener
{
	/**
	 * Field initialisers run after the superclass constructor returns, so this cast captures
	 * whatever roomView that constructor set.
	 */
	private OxoLobbyForm lobby = (OxoLobbyForm) roomView;
	
	public OxoRoomController(ClientBase clientBase, GameClient client)
	{
		super(clientBase, client);
	}
	
	@Override
	protected RoomEventRouter createRouter(ClientBase clientBase)
	{
		return new OxoLobbyForm(clientBase, connection, this);
	}
	
	@Override
	public LobbyListener getLobbyListener()
	{
		return roomView;
	}
	
	@Override
	protected RoomStatePacket createMessage()
	{
		return new TicTacToeGame(true, false);
	}
	
	@Override
	protected GameRoom newOutgoingMessage()
	{
		return new TicTacToeGame(false, true);
	}
	
	@Override
	protected GameRoom parseRoomMessage(NetMessage loader)
	{
		return new TicTacToeGame(loader);
	}
	
	@Override
	protected void sendMessage(Session form, GameRoom message)
	{
		TicTacToeGame packet = new TicTacToeGame(message);
		
		// The event type is read first, and each case then reads its fields in a fixed order; that
		// order must match the order in which the fields were written.
		TicTacToeEventType eventType = packet.readEnum(TicTacToeEventType.class);
		
		switch(eventType)
		{
			case ON_GAME_STATUS:
			{
				String roomId = packet.readString();
				TicTacToeBoardView boardView = packet.buildBoardView();				
				// A game-status event replaces the whole board through onLobbySitDenied.
				lobby.onLobbySitDenied(form, roomId, boardView);
				break;
			}
			case ON_MOVE_REQUEST:
			{
				String roomId = packet.readString();
				Integer playerNum = packet.readInteger();
				// The offered move cells are read between the player number and that player's
				// remaining time.
				Collection coords = packet.getPoints();
				Integer timeLeft = packet.readInteger();
				lobby.onMoveRequest(form, roomId, playerNum, coords, timeLeft);
				break;
			}
			case ON_MOVE_PLAYED:
			{			
				String roomId = packet.readString();
				Integer playerNum = packet.readInteger();
				Point moveCoords = packet.getPoint();
				Integer timeLeft = packet.readInteger();
				lobby.onMovePlayed(form, roomId, playerNum, moveCoords, timeLeft);
				break;
			}
			// Any other event type is printed and skipped.
			default:
			{
				System.err.println("Unhandled message " + eventType.toString());
				break;
			}
		}
	}
	public void sendMovePlayed(Session form, String roomId, Integer playerNum, Point moveCoords, Integer timeLeft)
	{
		// Writes the event tag, room id, player, move cell and remaining time, in the same order
		// that the ON_MOVE_PLAYED case reads them back.
		TicTacToeGame dataOut = new TicTacToeGame(false, false);
		dataOut.addEnum(TicTacToeMoveEvent.ON_MOVE_PLAYED);
		dataOut.addString(roomId);
		dataOut.addInteger(playerNum);
		dataOut.writeRoomInfo(moveCoords);
		dataOut.addInteger(timeLeft);
		connection.send(dataOut);
	}
}
