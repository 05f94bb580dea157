/*
 * Paints the Connect4 board from a BoardModel onto a Graphics surface. The constructor reads the
 * unscaled board and pawn sizes from the icons, while resize builds the scaled sprites that paint
 * uses, so resize has to run before the first paint. Each paint redraws in layers: board, pawns,
 * last-move marker, possible-move pawns and highlight markers, with later layers drawn over
 * earlier ones.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.app.games.connect4.Connect4Constants;
import com.wellevel.client.app.games.connect4.DiscPlacement;
import com.wellevel.game.room.Point;

import java.util.Collection;
import java.util.Iterator;

public class BoardView implements Painter {

  // Size of graphics elements
  private double boardWidth;
  private double boardHeight;
  private double pawnSize;

  // Position on screen of all columns and rows
  private static final double[] columnX = new double[] { 14, 81, 147, 214, 281, 348, 414 };
  /**
   * Top-left pixel positions of pawns, seven columns and six rows, about 67 apart; drawPawn
   * indexes them by column and row, so COLUMNS and ROWS must not exceed these lengths.
   */
  private static final double[] rowY = new double[] { 16, 83, 150, 217, 284, 351 };
  
  private static final PaletteColor markerColor = PaletteColor.BLACK;

  private PaletteColor[] pawnColors;

  private DataPoint boardSprite;
  
  private DataPoint redPawnSprite;
  private DataPoint yellowPawnSprite;
  private DataPoint possiblePawnSprite;
  
  private BoardModel model;
  private ClientBase uiFactory;
  
  public BoardView(ClientBase uiFactory, BoardModel model, PaletteColor[] pawnColors) {
    this.uiFactory = uiFactory; 
    this.model = model;
    this.pawnColors = pawnColors;
    
    DataPoint boardSprite = uiFactory.createIcon("connect4_board");
    this.boardWidth = boardSprite.getWidth();
    this.boardHeight = boardSprite.getHeight();
    
    DataPoint pawnSprite = uiFactory.createIcon("connect4_pawn_possible");
    // The possible-move sprite's unscaled width stands for every pawn size; drawMarker uses half
    // of it to reach the pawn centre.
    this.pawnSize = pawnSprite.getWidth();
  }
  
  private DataPoint loadSprite(String spriteName, double ratioX, double ratioY) {
    DataPoint unscaledSprite = uiFactory.createIcon(spriteName);
    // The int cast truncates: a 481-pixel-wide sprite at ratio 0.75 gives 360.75, so 360.
    int scaledWidth = (int) (unscaledSprite.getWidth() * ratioX);
    int scaledHeight = (int) (unscaledSprite.getHeight() * ratioY);
    Graphics sprite = uiFactory.createGraphics(scaledWidth, scaledHeight);
    // The unscaled icon is redrawn into a new surface of the scaled size with antialiasing off,
    // and that surface is returned as the sprite.
    sprite.setAntialiased(false);
    sprite.drawImage(unscaledSprite, 0, 0, scaledWidth, scaledHeight);
    return sprite;
  }
 
  @Override
  public void resize(double ratioX, double ratioY) {
    this.boardSprite = loadSprite("connect4_board", ratioX, ratioY);
    this.redPawnSprite = loadSprite("connect4_pawn_red", ratioX, ratioY);
    this.yellowPawnSprite = loadSprite("connect4_pawn_yellow", ratioX, ratioY);
    this.possiblePawnSprite = loadSprite("connect4_pawn_possible", ratioX, ratioY);
  }
  
  private void drawBoardSprite(Graphics board) {
    board.drawImage(boardSprite, 0, 0);
  }
  
  private void drawPawn(Graphics board, int col, int row, DataPoint pawnSprite) {
    board.drawImage(pawnSprite, columnX[col], rowY[row]);
  }
    
  private void drawPawnOfColor(Graphics board, int col, int row, Integer pawnIndex) {
    DataPoint pawnSprite;
    // The player index picks a palette colour, which then picks the sprite; a colour other than
    // RED or YELLOW throws, and an index past the array end fails on the lookup.
    switch (pawnColors[pawnIndex]) {
      case RED: {
        pawnSprite = redPawnSprite;
        break;
      }
      case YELLOW: {
        pawnSprite = yellowPawnSprite;
        break;
      }
      default: {
        throw new RuntimeException();
      }
    }
    drawPawn(board, col, row, pawnSprite);
  }
  
  private void drawMarker(Graphics board, int col, int row) {
    double posX = columnX[col];
    double posY = rowY[row];
    
    // Centres the marker on the pawn: column 1 with a 60-pixel pawn gives 81 + 30 = 111.
    double x = posX + pawnSize / 2;
    double y = posY + pawnSize / 2;
    
    board.setColor(markerColor);
    board.fillCircle(x, y, 10);
  }
  
  private void drawPawns(Graphics board) {
    for (int col = 0; col < Connect4Constants.COLUMNS; col++) {
      for (int row = 0; row < Connect4Constants.ROWS; row++) {
        // Empty cells are null in the model and draw nothing.
        Integer cell = model.getCell(col, row);
        if (cell != null) {
          drawPawnOfColor(board, col, row, cell);
        }
      }
    }
  }
  
  private void drawLastMove(Graphics board) {
    DiscPlacement lastMove = model.getLastMove();
    if (lastMove != null) {
      int lastMoveCol = lastMove.getPosition().getX();
      int lastMoveRow = lastMove.getPosition().getY();
      
      // The marker lands on top of the pawn drawn by drawPawns, because drawAll calls this after
      // it.
      drawMarker(board, lastMoveCol, lastMoveRow);
    }
  }
  
  private void drawPossibleMoves(Graphics board) {
    Collection possibleMoves = model.getPossibleMoves();
    if (possibleMoves != null) {
      for (Iterator i = possibleMoves.iterator(); i.hasNext(); ) {
        Point placement = (Point) i.next();
        int col = placement.getX();
        int row = placement.getY();
        drawPawn(board, col, row, possiblePawnSprite);
      }
    }
  }
  
  private void drawHighlights(Graphics board) {
    if (model.getHighlights() != null) {
      for (Iterator i = model.getHighlights().iterator(); i.hasNext(); ) {
        Point placement = (Point) i.next();
        int col = placement.getX();
        int row = placement.getY();
        drawMarker(board, col, row);
      }
    }
  }
  
  private void drawAll(Graphics board) {
    // Each step draws over the previous one, so the board sprite must come first or it would cover
    // the pawns.
    drawBoardSprite(board);
    drawPawns(board);
    drawLastMove(board);
    drawPossibleMoves(board);
    drawHighlights(board);
  }

  @Override
  public void paint(Graphics board) {
    drawAll(board);
  }
  
  public double getWidth() {
    return boardWidth;
  }
  
  public double getHeight() {
    return boardHeight;
  }

}
