/*
 * Paints a chess board and its pieces onto a Graphics surface, taking everything it shows from a
 * shared BoardState. The constructor measures the unscaled board image to get square size and
 * margins. resize builds the scaled board and the twelve piece images. paint then draws in layers:
 * board, green last-move highlight, black mark, pieces, then red mark. The board and piece image
 * fields are only assigned in resize, so resize has to run before paint. Squares are placed with
 * fixed pixel offset tables, and the one highlighted piece can be shifted by a fraction of the
 * board size while it is dragged.
 */
package com.wellevel.chess.ui;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.client.app.games.chess.ChessColor;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.client.app.games.chess.ChessPiece;
import com.wellevel.game.room.Point;

public class BoardRenderer implements Painter {

  private ClientBase resources;

  /**
   * Pixel x at which each column starts, plus one closing edge. The extra entry lets drawHighlight
   * read index x + 1 for the last column. Steps vary between 51 and 52.
   */
  private static final double[] columnOffsets =
   new double[] { 0, 52, 104, 156, 207, 259, 310, 362, 414 };

  /**
   * Row starts in pixels, laid out like columnOffsets; every step is 52 except the last, which is
   * 50.
   */
  private static final double[] rowOffsets = new double[] { 0, 52, 104, 156, 208, 260, 312, 364,
    414 };

  private BoardState boardState;

  private double boardWidth;

  private double boardHeight;

  private double squareWidth;

  private double squareHeight;

  private double marginX;

  private double marginY;

  /**
   * Scaled board picture, set only by resize; the constructor's local of the same name shadows
   * this field.
   */
  private DataPoint boardImage;

  private static final PaletteColor greenColor = PaletteColor.GREEN;

  private static final PaletteColor redColor = PaletteColor.RED;

  private static final PaletteColor blackColor = PaletteColor.BLACK;

  private DataPoint blackKingImage;

  private DataPoint blackQueenImage;

  private DataPoint blackRookImage;

  private DataPoint blackKnightImage;

  private DataPoint blackBishopImage;

  private DataPoint blackPawnImage;

  private DataPoint whiteKingImage;

  private DataPoint whiteQueenImage;

  private DataPoint whiteRookImage;

  private DataPoint whiteKnightImage;

  private DataPoint whiteBishopImage;

  private DataPoint whitePawnImage;

  public BoardRenderer(ClientBase base, BoardState boardState) {
    resources = base;
    this.boardState = boardState;
    DataPoint boardImage = base.createIcon("chess_board");
    boardWidth = boardImage.getWidth();
    boardHeight = boardImage.getHeight();
    // share of a square taken by a piece; the rest is split into margins on both sides
    final double pieceFraction = 0.95;
    // Worked example: for an image 400 pixels wide with 8 columns, squareWidth is 400 * 0.95 / 8 =
    // 47.5 and marginX is (50 * 0.05) / 2 = 1.25, so margin, piece and margin add up to the
    // 50-pixel cell. These sizes come from the unscaled image and are not changed by resize.
    squareWidth = boardWidth * pieceFraction / ChessConstants.COLUMNS;
    squareHeight = boardHeight * pieceFraction / ChessConstants.ROWS;
    marginX = ((boardWidth / ChessConstants.COLUMNS) * (1 - pieceFraction)) / 2;
    marginY = ((boardHeight / ChessConstants.ROWS) * (1 - pieceFraction)) / 2;
  }

  /**
   * Stretches the named image by the scale factors, truncating each size to whole pixels (416 wide
   * at 1.5 gives 624). It returns the Graphics it drew into as the new image, with antialiasing
   * off for the copy.
   */
  private DataPoint placeScaledImage(String image, double scaleX, double scaleY) {
    DataPoint icon = resources.createIcon(image);
    int x = (int) (icon.getWidth() * scaleX);
    int y = (int) (icon.getHeight() * scaleY);
    Graphics g = resources.createGraphics(x, y);
    g.setAntialiased(false);
    g.drawImage(icon, 0d, 0d, x, y);
    return g;
  }

  /**
   * Unlike placeScaledImage, ignores the source image's own size: each piece is stretched to the
   * computed square size times the scale, so every piece image fits one square.
   */
  private DataPoint placeSquareImage(String image, double scaleX, double scaleY) {
    TextIcon icon = resources.createIcon(image);
    Graphics g = resources.createGraphics((int) (squareWidth * scaleX),
     (int) (squareHeight * scaleY));
    g.setAntialiased(false);
    g.drawImage(icon, 0d, 0d, squareWidth * scaleX, squareHeight * scaleY);
    return g;
  }

  @Override
  public void resize(double scaleX, double scaleY) {
    // Rebuilds the board and all twelve piece images from their sources on every call, so repeated
    // resizes scale from the originals rather than compounding.
    boardImage = placeScaledImage("chess_board", scaleX, scaleY);
    whiteKingImage = placeSquareImage("chess_white_king", scaleX, scaleY);
    whiteQueenImage = placeSquareImage("chess_white_queen", scaleX, scaleY);
    whiteRookImage = placeSquareImage("chess_white_rook", scaleX, scaleY);
    whiteKnightImage = placeSquareImage("chess_white_knight", scaleX, scaleY);
    whiteBishopImage = placeSquareImage("chess_white_bishop", scaleX, scaleY);
    whitePawnImage = placeSquareImage("chess_white_pawn", scaleX, scaleY);
    blackKingImage = placeSquareImage("chess_black_king", scaleX, scaleY);
    blackQueenImage = placeSquareImage("chess_black_queen", scaleX, scaleY);
    blackRookImage = placeSquareImage("chess_black_rook", scaleX, scaleY);
    blackKnightImage = placeSquareImage("chess_black_knight", scaleX, scaleY);
    blackBishopImage = placeSquareImage("chess_black_bishop", scaleX, scaleY);
    blackPawnImage = placeSquareImage("chess_black_pawn", scaleX, scaleY);
  }

  private void drawBoard(Graphics g) {
    g.drawImage(boardImage, 0d, 0d);
  }

  private void drawImageAt(Graphics g, int x, int y, DataPoint image, boolean skew) {
    // Position is the square's table offset plus the margin that centers the piece. When skewed,
    // the offset fractions are multiplied by the board size: offsetX 0.1 on a 400-pixel board
    // shifts the piece 40 pixels right.
    double drawX = columnOffsets[x] + marginX;
    double drawY = rowOffsets[y] + marginY;

    if(skew) {
      drawX += boardState.getOffsetX() * boardWidth;
      drawY += boardState.getOffsetY() * boardHeight;
    }

    g.drawImage(image, drawX, drawY);
  }

  private void drawPieceAt(Graphics g, int x, int y, ChessPiece piece, boolean skew) {
    DataPoint image = null;
    // EMPTY returns without drawing; for any other type, a color other than WHITE selects the
    // black image.
    switch(piece.getType()) {
      case EMPTY:
        return;
      case KING:
        image = (piece.getColor() == ChessColor.WHITE ? whiteKingImage : blackKingImage);
        break;
      case QUEEN:
        image = (piece.getColor() == ChessColor.WHITE ? whiteQueenImage : blackQueenImage);
        break;
      case ROOK:
        image = (piece.getColor() == ChessColor.WHITE ? whiteRookImage : blackRookImage);
        break;
      case KNIGHT:
        image = (piece.getColor() == ChessColor.WHITE ? whiteKnightImage : blackKnightImage);
        break;
      case BISHOP:
        image = (piece.getColor() == ChessColor.WHITE ? whiteBishopImage : blackBishopImage);
        break;
      case PAWN:
        image = (piece.getColor() == ChessColor.WHITE ? whitePawnImage : blackPawnImage);
        break;
    }

    drawImageAt(g, x, y, image, skew);
  }

  // draws either only the highlighted (dragged) piece or all the others
  private void drawPieces(Graphics g, boolean skew) {
    for(int ii = 0; ii < ChessConstants.COLUMNS; ii++) {
      for(int jj = 0; jj < ChessConstants.ROWS; jj++) {
        // draw is true only on the highlighted square. Passing it as skew means only that piece
        // gets the drag offset, and when no square is highlighted the skew pass draws nothing.
        boolean draw = boardState.getHighlightSquare() != null
         && boardState.getHighlightSquare().getX().equals(ii)
         && boardState.getHighlightSquare().getY().equals(jj);
        if(draw != skew) {
          continue;
        }
        drawPieceAt(g, ii, jj, boardState.getSquare(ii, jj), draw);
      }
    }
  }

  private void drawAllPieces(Graphics g) {
    // The highlighted piece is drawn in a second pass so it lies on top of every other piece.
    drawPieces(g, false);
    drawPieces(g, true);
  }

  private void drawHighlight(Graphics g, Point p, PaletteColor color) {
    g.setColor(color);
    // Half-transparent fill so the square below stays visible; alpha goes back to 255 afterwards
    // so later drawing is opaque. The next square's offset is read, so p's coordinates must be at
    // most 7.
    g.setAlpha(127);
    g.fillRect(columnOffsets[p.getX()], rowOffsets[p.getY()], 1 + columnOffsets[p.getX() + 1], 1
     + rowOffsets[p.getY() + 1]);
    g.setAlpha(255);
  }

  private void drawLastMove(Graphics g) {
    if(boardState.getLastMove() != null) {
      // Only the target square of the last move is marked.
      drawHighlight(g, boardState.getLastMove().getTarget().getCoords(), greenColor);
    }
  }

  private void drawBlackMark(Graphics g) {
    if(boardState.getBlackMarkedSquare() != null) {
      drawHighlight(g, boardState.getBlackMarkedSquare(), blackColor);
    }
  }

  private void drawRedMark(Graphics g) {
    if(boardState.getRedMarkedSquare() != null) {
      drawHighlight(g, boardState.getRedMarkedSquare(), redColor);
    }
  }

  private void drawAll(Graphics g) {
    // This order sets the layers: the last-move and black marks sit under the pieces, and the red
    // mark is painted over them.
    drawBoard(g);
    drawLastMove(g);
    drawBlackMark(g);
    drawAllPieces(g);
    drawRedMark(g);
  }

  @Override
  public void paint(Graphics g) {
    drawAll(g);
  }

  /**
   * Unscaled image width, boxed to Double; BoardState forwards it.
   */
  public Double getWidth() {
    return boardWidth;
  }

  public Double getHeight() {
    return boardHeight;
  }
}
