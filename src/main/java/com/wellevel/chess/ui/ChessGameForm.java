/*
 * Shows a chess table: it builds the board canvas and its input handler, turns server events into
 * board, clock and colour updates, and sends the local player's moves. Its state lives in the form
 * widget's attribute map under fixed keys: the board state, the legal moves, the pending two-click
 * selection, the playing player number and the player colours. requestMove stores the legal moves
 * and enables input. The player then either drags a piece (onPress, onDrag, onRelease) or taps an
 * origin square and then a target square (onTap), and a matching move is sent through the chess
 * message handler. createGameBoard has to run first, because the other methods read "BOARD" and
 * "BOARD_SEIZURE_HELPER" from the form.
 */
package com.wellevel.chess.ui;

import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.app.games.chess.BoardSnapshot;
import com.wellevel.client.app.games.chess.ChessColor;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.client.app.games.chess.ChessMove;
import com.wellevel.client.app.games.chess.GameStatusReport;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Vector;

/**
 * Chess play room: board rendering, move input by drag or by two clicks, and game end reasons.
 */

public class ChessGameForm extends PlayRoomPresenter implements BoardCallback {
    /**
     * Canvas created in createGameBoard; the drag and selection handlers invalidate it to repaint
     * from the current board state.
     */
    private Updater board;
    /**
     * Moves that start on the square accepted by the last onPress; onRelease searches it for the
     * drop target. It is null until a press has been accepted.
     */
    private Vector dragMoves = null;

    /**
     * Board state is not created here but in createGameBoard, so a freshly built instance can
     * serve a form whose board already exists.
     */
    public ChessGameForm(ClientBase clientBase, GameClient session, RoomMessageHandler controller, Integer playerCount, Session playerSession, String itemId) {
        super(clientBase, session, controller, playerCount, playerSession, itemId);
    }


    @Override
    protected DataPoint getRootContainer() {
        return uiFactory.createIcon("chess");
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.CHESS;
    }

    @Override
    protected Integer getPlayerCount() {
        return 0;
    }
    @Override
    protected void onFormOpened() {
        // Stops the move sound, the same sound playMove plays, when the form opens.
        getSoundHelper(form).stop("move_pawn");
    }
    @Override
    protected PaletteColor getSeatColor(Integer seatNo) {
    // Refreshes the form field from the widget registry by room id. Without the form the result is
    // null; if updateGameState has not yet stored colours it is black; otherwise it is the stored
    // colour, so seatNo must be below the number of colour entries.
    form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);

    PaletteColor color;

    if (form == null) {
        color = null;
    } else {

        PaletteColor[] playerColors = (PaletteColor[])form.getAttributes().get("PLAYERS_COLORS");

        if (playerColors != null) {
            color = playerColors[seatNo];
        } else {
            color = PaletteColor.BLACK;
        }
    }

    return color;
}
    /**
     * A null side maps to black and the two sides map to the matching palette colours; any other
     * value raises RuntimeException.
     */
    private PaletteColor toColor(ChessColor color) {
        PaletteColor result;

        if (color == null) {
            result = PaletteColor.BLACK;
        } else {
            switch (color) {
                case BLACK:
                    result = PaletteColor.BLACK;
                    break;
                case WHITE:
                    result = PaletteColor.WHITE;
                    break;
                default:
                    throw new RuntimeException("unknown player type" + color);
            }
        }

        return result;
    }

// ========================================
    // Init board
// ========================================

    @Override
    protected Updater createGameBoard() {




        // Storing the board state in the form's attributes lets getBoardState find it from any
        // handler given only the form.
        BoardState boardState = new BoardState(uiFactory);
        form.getAttributes().put("BOARD", boardState);

        // The canvas draws through the board state's renderer at the board's own size, so
        // invalidate repaints whatever the board state holds.
        board = uiFactory.createCanvas(ScaleMode.CROP, boardState.getRenderer(), boardState.getWidth(), boardState.getHeight());
        BoardInputHandler boardSeizureHelper = new BoardInputHandler();
        form.getAttributes().put("BOARD_SEIZURE_HELPER", boardSeizureHelper);

        // The handler is set up with the chess column and row counts and this object as callback,
        // so pointer events on the canvas come back as onPress, onDrag, onRelease and onTap.
        boardSeizureHelper.configure(ChessConstants.COLUMNS, ChessConstants.ROWS, this);
        board.setPointerHandler(boardSeizureHelper);

        return board;
    }


    /**
     * These accessors only cast the stored attribute; they return null for a form on which
     * createGameBoard has not run.
     */
    private BoardState getBoardState(com.wellevel.a.a.a.settings.Session form) {
        return (BoardState)form.getAttributes().get("BOARD");
    }
    private BoardInputHandler getInputHandler(com.wellevel.a.a.a.settings.Session form) {
        return (BoardInputHandler)form.getAttributes().get("BOARD_SEIZURE_HELPER");
    }

    public void updateGameState(BoardSnapshot status) {




        // Does nothing while the form is not open. It loads the full position and repaints, sets
        // one clock per entry of getExtras in order (the index is the player number), then
        // rebuilds the player colours.
        form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            BoardState boardState = getBoardState(form);
            boardState.loadPosition(status);
            Updater board = (Updater)form.findElement("DRA_GAME");
            board.invalidate();

            Integer playerNo = 0;
            for (Integer extraTime : (Collection<Integer>) status.getExtras()) {
                updateClock(form, playerNo, extraTime);

                playerNo++;
            }



            // For example, colour pieces [WHITE, BLACK] give seat 0 white and seat 1 black; the
            // array is stored so that getSeatColor can answer later.
            PaletteColor[] playerColors = new PaletteColor[status.getColorPieces().size()];

            playerNo = 0;
            for (ChessColor chessPlayer : (Collection<ChessColor>) status.getColorPieces()) {
                playerColors[playerNo] = toColor(chessPlayer);

                setPlayerColor(playerNo, playerColors[playerNo]);
                playerNo++;
            }

            form.getAttributes().put("PLAYERS_COLORS", playerColors);
        }

    }

    public void requestMove(Integer correlationId, Collection moves, Integer timer) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            // Player number whose turn it is, read back when the move is sent so its remaining
            // time goes with it.
            form.getAttributes().put("PLAYING_PLAYER_NUM", correlationId);

            BoardState boardState = getBoardState(form);

            // The legal moves pass through flipMoves before being stored, and any earlier tap
            // selection is reset, so the handlers only see this turn's moves. Input is enabled
            // after they are stored.
            form.getAttributes().put("POSSIBLE_MOVES", boardState.flipMoves(moves));
            form.getAttributes().put("CLICK_HALF_MOVES", null);

            getInputHandler(form).setEnabled(true);

            startClock(form, correlationId, timer, true);
            form.connect();
        }
    }



// ========================================
    // Interactions with board
// ========================================

    @Override
    public Boolean onPress(Integer originX, Integer originY) {
        // Collects the legal moves that start on the pressed square. The press is accepted only if
        // there is at least one, and the answer is returned to the input handler.
        System.out.println("onDragStart");
        // Set by requestMove; coordinates are Integer objects, so they are compared with equals.
        Collection moves = (Collection)form.getAttributes().get("POSSIBLE_MOVES");

        Vector pressMoves = new Vector();

        for (Object move1 : moves) {
            ChessMove move = (ChessMove)move1;
            Point origin = move.getOrigin().getCoords();

            if (origin.getX().equals(originX) && origin.getY().equals(originY))   {
                pressMoves.add(move);
            }
        }

        // For example, a piece with two legal moves gives two entries and true; an empty square
        // gives none and false, and nothing changes.
        Boolean valid = pressMoves.size() > 0;

        if (valid) {
            // A press cancels a pending two-click selection, so only one input mode is active at a
            // time.
            if ((Vector)form.getAttributes().get("CLICK_HALF_MOVES") != null) {
                clearClickMoves();
            }

            BoardState boardState = getBoardState(form);

            // All collected moves share the pressed origin, so the first one gives the square to
            // highlight.
            boardState.setHighlightSquare(((ChessMove)pressMoves.get(0)).getOrigin().getCoords());
            // Offsets start at zero so the dragged piece is drawn on its own square until onDrag
            // moves it.
            boardState.setOffsetX(0d);
            boardState.setOffsetY(0d);
            dragMoves = pressMoves;
        }

        return valid;
    }

    @Override
    public void onDrag(Double clickOffsetX, Double clickOffsetY) {
        // The offsets go straight to the board state and the repaint draws the dragged piece
        // shifted by them.
        BoardState boardState = getBoardState(form);

        boardState.setOffsetX(clickOffsetX);
        boardState.setOffsetY(clickOffsetY);

        board.invalidate();
    }

    @Override
    public void onRelease(Boolean moveValid, Integer originX, Integer originY, Integer destX, Integer destY) {
        // Sends the first move in dragMoves whose target equals the drop square. Any other drop,
        // or a null moveValid, just clears the highlight and repaints so the piece returns to its
        // square.
        System.out.println("onDrop");



        BoardState boardState = getBoardState(form);

        Boolean movePlayed = false;

        if (moveValid != null) {
            for (Object dragMove : dragMoves) {
                ChessMove boardMove = (ChessMove)dragMove;
                // Despite its name, moveX holds the target's Y coordinate and is compared with
                // destY.
                Integer moveX = boardMove.getTarget().getCoords().getY();

            if (boardMove.getTarget().getCoords().getX().equals(destX)
                    && moveX.equals(destY)) {

				// Input is disabled and the clock stopped before the send, so a further drop
				// cannot send a second move while the server answers.
				getInputHandler(form).setEnabled(false);
				clearActivePlayers();
				stopClock();
				boardState.setHighlightSquare(null);

				// The player recorded by requestMove and that player's remaining time go out with
				// the move; flipMove is applied to it, matching the flipMoves applied to the
				// incoming moves.
				Integer playingPlayerNum = (Integer)form.getAttributes().get("PLAYING_PLAYER_NUM");
				Integer remaining = getRemainingTime(form, playingPlayerNum);

				((ChessMessageHandler)gameClient).sendMovePlayed(this.gameInfo, roomId, playingPlayerNum, boardState.flipMove(boardMove), remaining);

                movePlayed = true;
                break;
            }
            }
        }

        if (!movePlayed) {
            boardState.setHighlightSquare(null);
            board.invalidate();
        }
    }


    @Override
    public void onTap(Integer destX, Integer destY) {
        // Two-step input: a tap on a square with legal moves selects it, a tap on the selected
        // square clears the selection, and a tap on one of its targets plays that move.
        System.out.println("onClick");

        Collection typePossibleMoves = (Collection)form.getAttributes().get("POSSIBLE_MOVES");

        Vector<ChessMove> possolutionClickHalfMoves = (Vector<ChessMove>)form.getAttributes().get("CLICK_HALF_MOVES");

        BoardState boardState = getBoardState(form);

        // a second click on the selected square drops the selection
        if (possolutionClickHalfMoves != null) {
            // CLICK_HALF_MOVES is stored only when non-empty and is otherwise reset to null, so
            // firstElement always finds an element here.
            ChessMove half = possolutionClickHalfMoves.firstElement();
            Integer clickX = half.getOrigin().getCoords().getX();
            Integer clickY = half.getOrigin().getCoords().getY();
            if (clickX.equals(destX)
                    && clickY.equals(destY)) {
                clearClickMoves();
                return;
            }
        }

        Vector originPossibleMoves = new Vector();
        for (Object possibleMove : typePossibleMoves) {
            ChessMove chessMove = (ChessMove)possibleMove;
            Point origin = chessMove.getOrigin().getCoords();
            if (origin.getX().equals(destX) && origin.getY().equals(destY))   {
                originPossibleMoves.add(chessMove);
            }
        }

        // This origin check runs first, so tapping another square that has legal moves replaces
        // the current selection rather than being read as a target.
        Boolean valid = originPossibleMoves.size() > 0;

        if (valid) {


            // The marked origin shows the pending selection; its moves are stored for the next
            // tap.
            boardState.setBlackMarkedSquare(((ChessMove)originPossibleMoves.get(0)).getOrigin().getCoords());

            board.invalidate();

            form.getAttributes().put("CLICK_HALF_MOVES", originPossibleMoves);
        }


        // with a square already selected, a click on a target square plays the move
        if (!valid && possolutionClickHalfMoves != null) {
            for (ChessMove possolutionClickHalfMove : possolutionClickHalfMoves) {
                // As in onRelease, moveX holds the target's Y coordinate.
                Integer moveX = possolutionClickHalfMove.getTarget().getCoords().getY();

                if (possolutionClickHalfMove.getTarget().getCoords().getX().equals(destX)
                    && moveX.equals(destY)) {

                    // Same send sequence as onRelease, plus removal of the selection mark. A tap
                    // that matches no target leaves the selection in place.
                    getInputHandler(form).setEnabled(false);
                    clearActivePlayers();

                    stopClock();

                    clearClickMoves();

                    Integer playingPlayerNum = (Integer)form.getAttributes().get("PLAYING_PLAYER_NUM");
                    Integer remaining = getRemainingTime(form, playingPlayerNum);

                    ((ChessMessageHandler)gameClient).sendMovePlayed(this.gameInfo, roomId, playingPlayerNum, boardState.flipMove(possolutionClickHalfMove), remaining);

                    return;
                }
            }

        }

    }

    private void clearClickMoves() {
        // Does nothing when no selection is pending; otherwise it clears the mark, repaints and
        // resets the stored moves to null.
        if ((Vector)form.getAttributes().get("CLICK_HALF_MOVES") != null) {
            BoardState boardState = getBoardState(form);
            boardState.setBlackMarkedSquare(null);


            board.invalidate();

            form.getAttributes().put("CLICK_HALF_MOVES", null);
        }
    }






    public void playMove(Integer correlationId, ChessMove eMove, Integer extra) {
        // Applies a move announced by the server: it stops the running clock, sets the clock of
        // correlationId to extra, plays the move sound and repaints. Nothing happens while the
        // form is not open.
        form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);

        if (form != null) {
            Updater gameBoard = (Updater)form.findElement("DRA_GAME");

            clearActivePlayers();
            stopClock();
            updateClock(form, correlationId, extra);
            getSoundHelper(form).playSound("move_pawn");

            BoardState boardState = getBoardState(form);
            boardState.applyMove(eMove);

            gameBoard.invalidate();
        }
    }

    @Override
    protected String onDigitEntered(GameEnd end) {
        // Returns the translated end reason, or null when the form is missing or the report has no
        // status. Both checkmate outcomes share one text, any other status throws, and input is
        // disabled first so that no move can follow the end.
        String result = null;

        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            getInputHandler(form).setEnabled(false);

            // Assumes every game end reaching this table is a GameStatusReport.
            GameStatusReport gameStatus = (GameStatusReport)end;

            if (gameStatus.getStatus() != null) {
                switch (gameStatus.getStatus()) {
                    case MATE_BLACK_WIN:
                    case MATE_WHITE_WIN:
                        result = Translations.translate("FRM_CHESS:CHECKMATE");
                        break;
                    case NOT_ENOUGH_MATERIAL:
                        result = Translations.translate("FRM_CHESS:NOT_ENOUGH_MATERIAL");
                        break;
                    case STALEMATE:
                        result = Translations.translate("FRM_CHESS:STALEMATE");
                        break;
                    case THREE_REPETITIONS:
                        result = Translations.translate("FRM_CHESS:THREE_REPETITIONS");
                        break;
                    default:
                        throw new RuntimeException("no valid reason to end chess game");

                }
            }
        }

        return result;
    }



    public void setCoordsFlipped(Boolean flipped) {
        // Stores the flag on the form and hands it to the board state; no repaint is triggered
        // here.
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
        if (form != null) {
            form.getAttributes().put("COORDS_FLIPPED", flipped);
            getBoardState(form).setFlipped(flipped);
        }

        }
}
