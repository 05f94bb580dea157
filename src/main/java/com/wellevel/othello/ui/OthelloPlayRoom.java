/*
 * Presents one Othello play room: it builds the board canvas and tap handler, applies server game
 * states, move requests and played moves to the board, and sends back the move the local player
 * taps. handleAction, onMoveRequest, onMovePlayed and onDigitEntered each look up the form
 * "FORM_PLAY_ROOM#" plus room ID and do nothing without it. State shared between calls lives in
 * the form's attributes: BOARD, BOARD_SEIZURE_HELPER, PLAYERS_COLORS, OTHELLO_PLAYERS,
 * PLAYING_PLAYER_NUM and POSSIBLE_MOVES. handleAction must store the players before move events
 * can map a player number to a color, and onMoveRequest stores the moves that onTap searches.
 */
package com.wellevel.othello.ui;

import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.othello.OthelloColor;
import com.wellevel.game.othello.OthelloConstants;
import com.wellevel.game.othello.OthelloGameUpdate;
import com.wellevel.game.othello.OthelloMove;
import com.wellevel.game.othello.OthelloRoundResult;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;

import java.util.Collection;
import java.util.Iterator;

public class OthelloPlayRoom extends PlayRoomPresenter implements BoardCallback{
    @Override
    protected DataPoint getRootContainer() {
        return uiFactory.createIcon("othello");
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.OTHELLO ;
    }

    @Override
    protected Integer getPlayerCount() {
        return 0;
    }

    @Override
    protected void onFormOpened() {
        // Stops any move_pawn sound when the form opens; onMovePlayed is what starts it.
        getSoundHelper(form).stop("move_pawn");
    }

    @Override
    protected PaletteColor getSeatColor(Integer seat) {
	    // Also overwrites the inherited form field, which onTap reads later.
	    form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
	    PaletteColor result = null;
	    if (form == null) {
	        result = null;
	    }
	    else {
	        // Colors are stored by handleAction in player order; seat must be below their count.
	        // Without stored colors every seat is black.
	        PaletteColor[] colors =  (PaletteColor[])form.getAttributes().get("PLAYERS_COLORS");
	        if (colors != null) {
	            result = colors[seat];
	        }
	        else {
	            result = PaletteColor.BLACK;
	        }
	    }
	    return result;
    }

    /**
     * Null maps to black, and an enum value other than BLACK or WHITE throws.
     */
    private PaletteColor toColor(OthelloColor player) {
        PaletteColor result;
        if (player == null) {
            result = PaletteColor.BLACK;
        }
        else {
            switch(player) {
                case BLACK:
                    result = PaletteColor.BLACK;
                    break;
                case WHITE:
                    result = PaletteColor.WHITE;
                    break;
                default:
                    throw new RuntimeException("unknown player type" + player);
            }
        }
        return result;
    }
    
    @Override
    protected Updater createGameBoard() {
        OthelloBoard metrics = new OthelloBoard(uiFactory);
        // The board model is stored in the form, not in this presenter, because the lobby creates
        // a new presenter for each event and later instances find the board here.
        form.getAttributes().put("BOARD", metrics);
        Updater board = uiFactory.createCanvas(ScaleMode.CROP, metrics.getRenderer(), metrics.getWidth(), metrics.getHeight());
        BoardInputHandler helper = new BoardInputHandler();
        form.getAttributes().put("BOARD_SEIZURE_HELPER", helper);
        // onTap compares the x and y it receives with each move's cell coordinates.
        helper.configure(OthelloConstants.ROW_COUNT.intValue(), OthelloConstants.COLUMN_COUNT.intValue(), this);
        board.setPointerHandler(helper);
        return board;
    }
    
    /**
     * Uses the settings Session type, which differs from the imported common Session.
     */
    private OthelloBoard boardOf(com.wellevel.a.a.a.settings.Session form) {
        return (OthelloBoard)form.getAttributes().get("BOARD");
    }

    private BoardInputHandler inputOf(com.wellevel.a.a.a.settings.Session form) {
        return (BoardInputHandler)form.getAttributes().get("BOARD_SEIZURE_HELPER");
    }

    public void handleAction(OthelloRoundResult state) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            boardOf(form).loadState(state);
            Updater board = (Updater)form.findElement("DRA_GAME");
            // invalidate makes the canvas repaint the reloaded grid.
            board.invalidate();

            Integer index = 0;
            // Each score is passed to updateClock with its position as the player index.
            for (Integer tiles : (Collection<Integer>) state.getScores()) {
                updateClock(form, index, tiles);
                index++;
            }

            //set players' colors
            PaletteColor[] colors = new PaletteColor[state.getPlayers().size()];
            // Colors follow the order of state.getPlayers(), so the first player gets index 0 in
            // both the array and setPlayerColor.
            Integer playerNum = 0;
            for (OthelloColor player : (Collection<OthelloColor>) state.getPlayers()) {
                colors[playerNum] = toColor(player);
                setPlayerColor(playerNum, colors[playerNum]);
                playerNum++;
            }
            // Stored for getSeatColor and for getPlayerAt, which maps player numbers to board
            // colors.
            form.getAttributes().put("PLAYERS_COLORS", colors);
            form.getAttributes().put("OTHELLO_PLAYERS", state.getPlayers());
        }
    }

    private OthelloColor getPlayerAt(com.wellevel.a.a.a.settings.Session form, Integer playerNum) {
        Collection players = (Collection)form.getAttributes().get("OTHELLO_PLAYERS");
        // playerNum indexes the players stored by handleAction and must be below their count;
        // before handleAction this returns null.
        return players != null ? (OthelloColor)players.toArray()[playerNum] : null;
    }
    
    public void onMoveRequest(Integer playerNum, Collection moves, Integer remainingTime) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            // The board draws move dots in the mover's color, found through getPlayerAt.
            boardOf(form).setPossibleMoves(moves, getPlayerAt(form, playerNum));
            Updater board = (Updater)form.findElement("DRA_GAME");
            board.invalidate();
            // Both values are kept in the form for onTap, which reads them when the player picks a
            // cell.
            form.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
            form.getAttributes().put("POSSIBLE_MOVES", moves);
            // Input stays enabled until onTap finds a valid move or onDigitEntered disables it.
            inputOf(form).setEnabled(true);
            startClock(form, playerNum, remainingTime, true);
            form.connect();
        }
    }

    @Override
    public Boolean onPress(Integer x, Integer y) {
        return false;
    }

    @Override
    public void onDrag(Double x, Double y) {
    }

    @Override
    public void onRelease(Boolean in, Integer x, Integer y, Integer width, Integer height) {
    }

    @Override
    public void onTap(Integer x, Integer y) {
        // Only a tap on a cell in the stored move list counts; for a tap at (3, 4), a move whose
        // cell is (3, 4) is picked, and a tap elsewhere does nothing. Integer.equals compares
        // values, not references.
        Collection<OthelloMove> moves = (Collection<OthelloMove>)form.getAttributes().get("POSSIBLE_MOVES");
        Boolean found = false;
        OthelloMove move = null;
        for (OthelloMove possibleMove : moves) {
            Point board = possibleMove.getBoard();
            if ((board.getX().equals(x)) && (board.getY().equals(y))) {
                found = true;
                move = possibleMove;
                break;
            }
        }

        if (found) {
            Integer playerNum = (Integer)form.getAttributes().get("PLAYING_PLAYER_NUM");
            // Input, active players and the clock are all cleared before sending, so the remaining
            // time is read after the clock has stopped.
            inputOf(form).setEnabled(false);
            clearActivePlayers();
            stopClock();
            Integer remainingTime = getRemainingTime(form, playerNum); 
            ((OthelloService)gameClient).sendMovePlayed(gameInfo, roomId, playerNum, move, remainingTime);
        }
    }

    /**
     * Applies a move the server reports; the clock update and sound happen even when the player's
     * color is unknown, but the grid is changed only when it is known.
     */
    public void onMovePlayed(Integer playerNum, OthelloMove move, Integer remainingTime) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);

        if (form != null) {
            Updater board = (Updater)form.findElement("DRA_GAME");
            clearActivePlayers();
            updateClock(form, playerNum, remainingTime);
            getSoundHelper(form).playSound("move_pawn");

            OthelloBoard metrics = boardOf(form);
            if (getPlayerAt(form, playerNum) != null) {
                metrics.applyMove(move, getPlayerAt(form, playerNum));
                board.invalidate();
            }
        }
    }

    /**
     * Builds the end-of-game score text, or returns null when the form or the changed cells are
     * missing.
     */
    @Override
    protected String onDigitEntered(GameEnd data) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        String result = null;

        if (form != null) {
            inputOf(form).setEnabled(false);
            OthelloGameUpdate state = (OthelloGameUpdate)data;
            if (state.getChangedCells() != null) {
                // The first two values are taken as the white count and then the black count, so
                // 40 and 24 turn %1 into 40 and %2 into 24; fewer than two values makes next()
                // throw NoSuchElementException.
                Iterator iter = state.getChangedCells().iterator();
                Integer whiteCells = (Integer)iter.next();
                Integer blackCells = (Integer)iter.next();
                result = Translations.translate("FRM_OTHELLO:SCORE").replace("%1", whiteCells.toString()).replace("%2", blackCells.toString());
            }          
        }

        return result;
    }

    public OthelloPlayRoom(ClientBase settings, GameClient client, RoomMessageHandler controller, Integer playersCount, Session parent, String roomId) {
        super(settings, client, controller, playersCount, parent, roomId);
    }
}
