/*
 * Presents one Connect4 table and turns server events and taps into board updates and outgoing
 * moves. createGameBoard builds the BoardModel and input handler and stores them in the form's
 * attributes. The server-event handlers read them back after looking up the form by room id, and
 * do nothing if no form is found. A turn runs as onMoveRequest enabling input and the clock, then
 * onTap sending a valid move and disabling input, then onMovePlayed placing the pawn;
 * onDigitEntered ends play by disabling input and marking the report's cells.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.app.games.connect4.Connect4Constants;
import com.wellevel.client.app.games.connect4.Connect4Snapshot;
import com.wellevel.client.app.games.connect4.Connect4StatusReport;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;

import java.util.Collection;
import java.util.Iterator;

public class Connect4Room extends PlayRoomPresenter implements BoardCallback {
  
  /**
   * Index 0 is red and index 1 yellow, both for seat colours and, through BoardModel, for the
   * pawns each player index draws.
   */
  private static final PaletteColor[] playerColors = new PaletteColor[] { PaletteColor.RED, PaletteColor.YELLOW };
  
  public Connect4Room(ClientBase uiFactory, GameClient gameController, RoomMessageHandler controller, Integer playerCount, Session parent, String gameDigits) {
    super(uiFactory, gameController, controller, playerCount, parent, gameDigits);
  }
  
  @Override
  protected DataPoint getRootContainer() {
    return uiFactory.createIcon("connect4");
  }
  
  @Override
  protected ServiceType getGameType() {
    return ServiceType.CONNECT4;
  }
  
  @Override
  protected Integer getPlayerCount() {
    return 25;
  }
  
  @Override
  protected PaletteColor getSeatColor(Integer playerIndex) {
    return playerColors[playerIndex];
  }

  @Override
  protected void onFormOpened() {
    getSoundHelper(form).stop("move_pawn");
  }
  
  @Override
  protected Updater createGameBoard() {
    BoardModel boardModel = new BoardModel(uiFactory, playerColors);
    // Stored under BOARD so later calls, which each run on a new presenter, can reach the same
    // model through buildSettingsPanel.
    form.getAttributes().put("BOARD", boardModel);
    
    // The canvas starts at the unscaled board sprite size and scales in CROP mode, with the board
    // view as its painter.
    Updater game = uiFactory.createCanvas(ScaleMode.CROP, boardModel.getView(), boardModel.getViewWidth(), boardModel.getViewHeight());
    BoardInputHandler boardHandler = new BoardInputHandler();
    form.getAttributes().put("BOARD_SEIZURE_HELPER", boardHandler);
    // The handler is sized to the grid and reports to this room, whose onTap compares the tapped x
    // and y with the possible-move cells.
    boardHandler.configure(Connect4Constants.COLUMNS, Connect4Constants.ROWS, this);
    game.setPointerHandler(boardHandler);
    
    return game;
  }
  
  private BoardModel buildSettingsPanel(com.wellevel.a.a.a.settings.Session form) {
    return (BoardModel) form.getAttributes().get("BOARD");
  }
  
  private BoardInputHandler isGameOngoing(com.wellevel.a.a.a.settings.Session form) {
    return (BoardInputHandler) form.getAttributes().get("BOARD_SEIZURE_HELPER");
  }
  
  public void updateBoard(Connect4Snapshot updatePayload) {
    com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
    if (form != null) {
      BoardModel boardModel = buildSettingsPanel(form);
      boardModel.loadState(updatePayload);

      Updater game = (Updater) form.findElement( "DRA_GAME");
      game.invalidate();
      
      // Sync clocks
      Collection timeLogs = updatePayload.getMoves();
      // Remaining times come in seat order: [300, 280] sets seat 0's clock to 300 and seat 1's to
      // 280.
      Integer sequence = 0;
      for (Iterator i = timeLogs.iterator(); i.hasNext(); ) {
        Integer remainingTime = (Integer) i.next();
        updateClock(form, sequence, remainingTime);
        sequence = sequence + 1;
      }
    }
  }
  
  public void onMoveRequest(Integer playerIndex, Collection possibleMoves, Integer remainingTime) {
    com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
    if (form != null) {
      BoardModel boardModel = buildSettingsPanel(form);
      boardModel.setPossibleMoves(possibleMoves);

      Updater game = (Updater) form.findElement( "DRA_GAME");
      game.invalidate();
      
      form.getAttributes().put("PLAYING_PLAYER_NUM", playerIndex);
      // Kept in attributes for onTap, which checks taps against these cells and sends the move for
      // this player index.
      form.getAttributes().put("POSSIBLE_COORDS", possibleMoves);
      
      BoardInputHandler boardHandler = isGameOngoing(form);
      // Input is enabled only here; onTap and onDigitEntered turn it off again.
      boardHandler.setEnabled(true);
      
      startClock(form, playerIndex, remainingTime, true);
      form.connect();
    }
  }
  
  @Override
  public Boolean onPress(Integer mouseX, Integer mouseY) {
    // Presses, drags and releases are ignored; only taps act on the board.
    return false;
  }
  
  @Override
  public void onDrag(Double mouseDX, Double mouseDY) {
  }

  @Override
  public void onRelease(Boolean dowork, Integer minX, Integer minY, Integer maxX, Integer maxY) {
  }
  
  @Override
  public void onTap(Integer x, Integer y) {
    Collection possibleMoves = (Collection) form.getAttributes().get("POSSIBLE_COORDS");
    Boolean isPossible = false;
    Point movePoint = null;
    for (Iterator i = possibleMoves.iterator(); i.hasNext(); ) {
      Point move = (Point) i.next();
      // equals compares the boxed Integer values; == would compare references, which differ
      // outside the small cached range.
      if (move.getX().equals(x) && move.getY().equals(y)) {
        isPossible = true;
        movePoint = move;
        break;
      }
    }
    if (isPossible) {
      Integer playerIndex = (Integer) form.getAttributes().get("PLAYING_PLAYER_NUM");
      
      // Stop with the mouse click crap
      BoardInputHandler boardHandler = isGameOngoing(form);
      // Disabled first so a further tap cannot send a second move for this turn.
      boardHandler.setEnabled(false);
      
      // Update UI immediately
      clearActivePlayers();
      stopClock();
      // The time is read after the clock stops, so the value sent is the one left at the tap.
      Integer remainingTime = getRemainingTime(form, playerIndex);
      
      ((Connect4Controller) gameClient).sendMovePlayed(super.gameInfo, roomId, playerIndex, movePoint, remainingTime);
    }
  }
  
  public void onMovePlayed(Integer playerIndex, Point placement, Integer remainingTime) {
    com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
    if (form != null) {
      Updater board = (Updater) form.findElement( "DRA_GAME");

      clearActivePlayers();
      stopClock();
      
      updateClock(form, playerIndex, remainingTime);

      getSoundHelper(form).playSound("move_pawn");
      
      BoardModel boardModel = buildSettingsPanel(form);
      // placePawn also records the last-move marker and clears the possible-move pawns.
      boardModel.placePawn(placement, playerIndex);
      
      board.invalidate();
    }
  }
  
  @Override
  protected String onDigitEntered(GameEnd report) {
    com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
    if (form != null) {
      Connect4StatusReport statusReport = (Connect4StatusReport) report;
    
      BoardInputHandler boardHandler = isGameOngoing(form);
      boardHandler.setEnabled(false);

      BoardModel boardModel = buildSettingsPanel(form);
      // The report's cells are drawn as black markers over the board.
      boardModel.setHighlights(statusReport.getCells());
      
      Updater board = (Updater) form.findElement("DRA_GAME");
      board.invalidate();
    }
    return null;
  }

}
