/*
 * Routes lobby and room events for the OXO game to play-room presenters. Every callback builds a
 * new OxoBoardForm for the given form and room id and forwards the event to it. The presenter
 * finds its window and board again by room id, so a fresh instance reaches the same board state.
 * OxoRoomController calls onLobbySitDenied, onMoveRequest and onMovePlayed after decoding server
 * packets.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.game.room.Point;
import com.wellevel.game.tictactoe.TicTacToeBoardView;
import com.wellevel.game.tictactoe.TicTacToeConstants;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class OxoLobbyForm extends RoomEventRouter implements LobbyListener, TicTacToeConstants
{
	private GameClient client;

	protected String getFormName()
	{
		return "FORM_LOBBY_OXO";
	}
	
	@Override
	protected ServiceType getGameType()
	{
		return ServiceType.OXO;
	}	
	
	public OxoLobbyForm(ClientBase clientBase, GameClient client, RoomMessageHandler controller)
	{
		super(clientBase, client, controller);
		
		this.client = client;
	}	

	@Override
	protected PlayroomListPanelBase gameFor(Session form)
	{
		// getFormName() is passed in the roomId position.
		return new OxoGame(uiFactory, client, controller, form, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session form, String roomId)
	{
		return createBoardForm(form, roomId);
	}

	private OxoBoardForm createBoardForm(Session form, String roomId)
	{
		// PLAYER_COUNT comes from the implemented TicTacToeConstants interface and is passed as
		// the constructor's width argument.
		return new OxoBoardForm(uiFactory, client, controller, PLAYER_COUNT, form, roomId);
	}
	
	@Override
	public void notifyFlag(Session form, String roomId, Boolean sitOut)
	{
		PlayRoomPresenter gameBoard = createBoardForm(form, roomId);

		// The form-ready message is sent only when openPlayRoom reports true.
		if(gameBoard.openPlayRoom())
		{
			controller.sendFormReady(form, roomId, sitOut);
		}
	}
	
	@Override
	public void onEvent(Session form, String roomId, Collection playerNames)
	{
		OxoBoardForm gameBoard = createBoardForm(form, roomId);

		gameBoard.showPlayers(playerNames);
	}
	
	public void onLobbySitDenied(Session form, String roomId, TicTacToeBoardView state)
	{
		OxoBoardForm gameBoard = createBoardForm(form, roomId);
		
		gameBoard.updateState(state);
	}	
	
	public void onMoveRequest(Session form, String roomId, Integer player, Collection possibleCoords, Integer remainingTime)
	{
		OxoBoardForm gameBoard = createBoardForm(form, roomId);
		
		gameBoard.onMoveRequest(player, possibleCoords, remainingTime);		
	}
	
	public void onMovePlayed(Session form, String roomId, Integer playerNum, Point point, Integer remainingTime)
	{
		OxoBoardForm gameBoard = createBoardForm(form, roomId);
		
		gameBoard.applyMove(playerNum, point, remainingTime);
	}
}
