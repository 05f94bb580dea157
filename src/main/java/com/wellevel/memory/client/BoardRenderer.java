/*
 * Draws the memory grid onto a Graphics canvas as the board's Painter. Each cell shows a face
 * image or a question image, and cells that carry a match value get a translucent seat-colour
 * overlay. Card images are built only in resize, scaled from the source icons, so resize must run
 * before paint. Layout uses the unscaled width of the memory_01 icon as the cell size, and the
 * board size is that size times the grid counts.
 */
package com.wellevel.memory.client;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.game.memory.MemoryConstants;
import com.wellevel.game.memory.MemoryGameState;
import com.wellevel.client.model.AppConfig;

public class BoardRenderer implements Painter {
	private ClientBase imageFactory;
	private double cardSize;
	private DataPoint[] cardImages;
	private DataPoint questionCardImage;
	private MemoryBoard board;
	private PaletteColor[] pieceColors;
	private double boardWidth;
	private double boardHeight;

	public BoardRenderer(ClientBase app, MemoryBoard game,
			PaletteColor[] pieceColors) {
		imageFactory = app;
		board = game;
		this.pieceColors = pieceColors;

		cardSize = app.createIcon("memory_01").getWidth();
		boardWidth = cardSize * MemoryConstants.ROW_COUNT;
		boardHeight = cardSize * MemoryConstants.COLUMN_COUNT;
		// One slot per pair plus one, because faces are looked up by number starting at 1 and slot
		// 0 stays empty; a 4 by 4 grid would give 16 / 2 + 1 = 9 slots, faces 1 to 8.
		cardImages = new DataPoint[(MemoryConstants.ROW_COUNT
				* MemoryConstants.COLUMN_COUNT / 2) + 1];
	}

	private DataPoint createScaledImage(String iconName, double scaleX,
			double scaleY) {
		DataPoint image = imageFactory.createIcon(iconName);
		int width = (int) (image.getWidth() * scaleX);
		int height = (int) (image.getHeight() * scaleY);
		Graphics result = imageFactory.createGraphics(width, height);

		result.setAntialiased(false);
		result.drawImage(image, 0.0, 0.0, width, height);

		return result;
	}

	private String cardImageName(int number) {
		return "memory_" + AppConfig.padTwoDigits(number);
	}

	@Override
	public void resize(double scaleX, double scaleY) {
		for (int i = 1; i < cardImages.length; ++i)
			cardImages[i] = createScaledImage(cardImageName(i), scaleX, scaleY);
		questionCardImage = createScaledImage("memory_question", scaleX, scaleY);
	}

	private void drawCell(Graphics g, int row, int col, MemoryGameState cell) {
		// The row index sets the horizontal offset and the column index the vertical one, matching
		// boardWidth built from ROW_COUNT.
		double left = row * cardSize;
		double top = col * cardSize;

		g.drawImage(cell.getFinished() ? cardImages[cell.getMoveCount()]
				: questionCardImage, left, top);
		if (cell.getMatchCount() != null) {
			g.setColor(pieceColors[cell.getMatchCount()]);
			g.setAlpha(75);
			g.fillRect(left, top, left + cardSize, top + cardSize);
			// Alpha goes back to 255 after the fill so the next cell's image is not drawn
			// translucent.
			g.setAlpha(255);
		}
	}

	private void drawBoard(Graphics g) {
		for (int i = 0; i < MemoryConstants.ROW_COUNT; i++)
			for (int j = 0; j < MemoryConstants.COLUMN_COUNT; j++)
				drawCell(g, i, j, board.getCell(i, j));
	}

	private void drawAll(Graphics g) {
		drawBoard(g);
	}

	@Override
	public void paint(Graphics g) {
		drawAll(g);
	}

	public double getBoardWidth() {
		return boardWidth;
	}

	public double getBoardHeight() {
		return boardHeight;
	}
}
