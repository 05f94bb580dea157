/*
 * Drives one tic-tac-toe play-room window in response to server events and the player's taps.
 * createGameBoard builds an OxoBoard and a canvas, then stores the board and its input handler in
 * the form's attribute map. updateState, onMoveRequest, applyMove and onDigitEntered later find
 * the form again by the room id and reach the board through those attributes. onMoveRequest saves
 * the moving player and the offered coordinates, enables input and starts that player's clock.
 * onTap checks a tapped cell against those coordinates and sends the move through the
 * OxoRoomController.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.game.tictactoe.TicTacToeBoardView;
import com.wellevel.game.tictactoe.TicTacToeConstants;
import com.wellevel.game.tictactoe.TicTacToeUpdate;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class OxoBoardForm extends PlayRoomPresenter implements BoardCallback
{
	@Override
	protected ServiceType getGameType()
	{
		return ServiceType.OXO;
	}
	
	@Override
	protected Integer getPlayerCount()
	{
		return 0;
	}
	
	/**
	 * Indexed by player number, so only players 0 and 1 have a colour; the same array is handed to
	 * the painter.
	 */
	private static final PaletteColor[] PLAYER_COLORS = {PaletteColor.RED, PaletteColor.CYAN};	
	
	@Override
	protected PaletteColor getSeatColor(Integer player)
	{
		return PLAYER_COLORS[player];
	}	
	
	@Override
	protected DataPoint getRootContainer()
	{
		return uiFactory.createIcon("oxo");
	}
	
	@Override
	protected void onFormOpened()
	{
		getSoundHelper(form).stop("move_pawn");
	}	
	
	@Override
	protected Updater createGameBoard()
	{
		OxoBoard board = new OxoBoard(uiFactory, PLAYER_COLORS);
		
		// Stored under "BOARD" so later callbacks can recover this board from the form through
		// getBoard.
		form.getAttributes().put("BOARD", board);

		Updater updater = uiFactory.createCanvas(ScaleMode.CROP, board.getPainter(), board.getWidth(), board.getHeight());

		BoardInputHandler mouseListener = new BoardInputHandler();
		form.getAttributes().put("BOARD_SEIZURE_HELPER", mouseListener);
			
		// The handler maps pointer input onto a grid of ROW_COUNT by COLUMN_COUNT cells and
		// reports taps back to this object as the BoardCallback.
		mouseListener.configure(TicTacToeConstants.ROW_COUNT, TicTacToeConstants.COLUMN_COUNT, this);
			
		updater.setPointerHandler(mouseListener);
						
		return updater;						
	}
	
	private OxoBoard getBoard(com.wellevel.a.a.a.settings.Session form)
	{
		return (OxoBoard) form.getAttributes().get("BOARD");
	}
	
	private BoardInputHandler getInputHandler(com.wellevel.a.a.a.settings.Session form)
	{
		return (BoardInputHandler) form.getAttributes().get("BOARD_SEIZURE_HELPER");
	}
	
	public OxoBoardForm(ClientBase clientBase, GameClient client, RoomMessageHandler controller, Integer width, Session form, String roomId)
	{
		super(clientBase, client, controller, width, form, roomId);
	}
	
	public void updateState(TicTacToeBoardView state)
	{
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);

		// If no window is open for this room, the update is ignored.
		if(form != null)
		{
			OxoBoard board = getBoard(form);
			
			board.load(state);
			
			Updater paint = (Updater) form.findElement("DRA_GAME");
			
			paint.invalidate();
			
			Integer player = 0;
			
			// Scores are taken in collection order, and each position is used as the player
			// number; for example, the second score updates player 1's clock.
			for(Integer score : (Collection<Integer>) state.getScores())
			{
				updateClock(form, player, score);
				
				player++;
			}
		}		
	}
	
	public void onMoveRequest(Integer playerNum, Collection coordinates, Integer time)
	{
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		
		if(form != null)
		{
			OxoBoard board = getBoard(form);
			
			board.setPossibleCoords(coordinates);
			
			Updater paint = (Updater) form.findElement("DRA_GAME");
			
			paint.invalidate();
			
			// onTap reads these two attributes back to validate a tap and to name the mover.
			form.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
			form.getAttributes().put("POSSIBLE_COORDS", coordinates);
			
			BoardInputHandler mouseListener = getInputHandler(form);
		
			mouseListener.setEnabled(true);						

			startClock(form, playerNum, time, true);

			form.connect();
		}		
	}
	
	@Override
	public Boolean onPress(Integer x, Integer y)
	{
		return false;
	}
	
	@Override
	public void onDrag(Double dx, Double dy)
	{
	}
	
	@Override
	public void onRelease(Boolean rejected, Integer currentX, Integer currentY, Integer dx, Integer dy)
	{	
	}

	@Override
	public void onTap(Integer moveX, Integer moveY)
	{
		// Reads the coordinates saved by onMoveRequest; cells are matched by comparing X and Y
		// with equals.
		Collection possibleCoords = (Collection) form.getAttributes().get("POSSIBLE_COORDS");

		Boolean valid = false;

		Point point = null;

		// only a tap on one of the offered cells counts as a move
		for(Point possibleCoord : (Collection<Point>) possibleCoords)
		{
			if((possibleCoord.getX().equals(moveX)) && (possibleCoord.getY().equals(moveY)))
			{
				valid = true;
				point = possibleCoord;
				break;
			}
		}

		if(valid)
		{
			Integer playerNum = (Integer) form.getAttributes().get("PLAYING_PLAYER_NUM");
			// Input is turned off and the clock stopped before sending, so a second tap cannot
			// send another move. The remaining time is read after the clock has stopped.
			getInputHandler(form).setEnabled(false);
			clearActivePlayers();

			stopClock();

			Integer remainingTime = getRemainingTime(form, playerNum);

			((OxoRoomController) gameClient).sendMovePlayed(gameInfo, roomId, playerNum, point, remainingTime);
		}
	}	
	
	public void applyMove(Integer player, Point coords, Integer remainingTime)
	{
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		
		if(form != null)
		{
			Updater paint = (Updater) form.findElement("DRA_GAME");
			
			// Clocks are updated from the server's remaining time before the piece is placed and
			// the canvas redrawn.
			clearActivePlayers();
			
			stopClock();		
							
			updateClock(form, player, remainingTime);
			getSoundHelper(form).playSound("move_pawn");
			OxoBoard board = getBoard(form);
			
			board.place(coords, player);
			
			paint.invalidate();
		}		
	}
	
	@Override
	protected String onDigitEntered(GameEnd result)
	{
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		
		if(form != null)
		{	
			// The result is assumed to be a TicTacToeUpdate; its changed cells become the
			// highlighted cells that the painter joins with lines.
			TicTacToeUpdate dataChange = (TicTacToeUpdate) result;	

			BoardInputHandler mouseListener = getInputHandler(form);
			
			mouseListener.setEnabled(false);	

			OxoBoard board = getBoard(form);
			
			board.setHighlightedCells(dataChange.getChangedCells());
				
			Updater paint = (Updater) form.findElement("DRA_GAME");
			
			paint.invalidate();
		}

		return null;
	}
}
