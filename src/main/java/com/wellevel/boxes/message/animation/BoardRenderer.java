/*
 * Paints the boxes board from PlayField and GameController state onto a Graphics surface. resize
 * prebuilds every sprite, scaled by the horizontal and vertical factors, and must run before
 * paint. paint then layers the background, the player counts, the preview queue, the throw arrow,
 * the grid, the removal crosses, the falling boxes and the explosion highlights, in that order, so
 * later layers cover earlier ones. Grid cells are 50 units square and queue boxes are 30.
 * BoxesAnimator changes the same PlayField from its threads, so the offsets read here change
 * between frames.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.boxes.message.BoardConstants;
import com.wellevel.boxes.message.BoxDrop;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.game.room.Point;

import java.util.Collection;

public final class BoardRenderer implements Painter {
	private static final PaletteColor LABEL_COLOR = PaletteColor.WHITE;
	private static final PaletteColor OUTLINE_COLOR = PaletteColor.BLACK;
	private static final PaletteColor SHADOW_COLOR = PaletteColor.BLACK;
	private static final PaletteColor TEXT_COLOR = PaletteColor.WHITE;

	/**
	 * These sprites stay null until resize builds them; boxSprite picks the large or small variant
	 * by the requested size.
	 */
	private DataPoint background;
	private DataPoint pinkBox;
	private DataPoint blueBox;
	private DataPoint greenBox;
	private DataPoint yellowBox;
	
	private DataPoint pinkSmallBox;
	private DataPoint blueSmallBox;
	private DataPoint greenSmallBox;
	private DataPoint yellowSmallBox;
	
	private DataPoint throwUpSprite;
	private DataPoint throwDownSprite;

	private ClientBase factory;
	private GameController labels;
	private PlayField model;

	public BoardRenderer(ClientBase f, GameController l, PlayField m) {
		this.factory = f;
		this.labels = l;
		this.model = m;
	}

	/**
	 * Draws the named icon stretched to size times each scale factor, with antialiasing off so
	 * edges stay hard; for example, size 50 at scales 1.2 and 1.0 gives a 60 by 50 bitmap.
	 */
	private final DataPoint createSprite(String key, double size, double pr, double pc) {
		TextIcon i = this.factory.createIcon(key);

		int w = (int) (size * pr);
		int h = (int) (size * pc);

		Graphics g = this.factory.createGraphics(w, h);
		g.setAntialiased(false);
		g.drawImage(i, 0.0D, 0.0D, w, h);

		return g;
	}

	/**
	 * Builds a box bitmap: a solid palette fill, a one-unit black outline, then the color's icon
	 * drawn over the whole area. Antialiasing is off while it paints and is turned back on before
	 * the bitmap is returned. Only the four box colors are accepted; any other value, such as
	 * EMPTY, throws. PINK uses the boxes_red icon key.
	 */
	private final Graphics createBox(DataPoint sprite, BlockColor type, double size, double pr, double pc) {
		Graphics g = this.factory.createGraphics((int)(size * pr), (int)(size * pc));

		g.setAntialiased(false);

		g.setColor(boxColor(type));
		g.fillRect(0.0D, 0.0D, g.getWidth(), g.getHeight());
		g.setColor(OUTLINE_COLOR);
		g.setLineWidth(1.0D);
		g.drawRect(0.0D, 0.0D, g.getWidth(), g.getHeight());
		
		String boxKey;
		switch (type) {
		case PINK:		
			boxKey = "boxes_red";
			break;
		case BLUE:
			boxKey = "boxes_blue";
			break;
		case GREEN:
			boxKey = "boxes_green";
			break;
		case YELLOW:
			boxKey = "boxes_yellow";
			break;
		default:
			throw new RuntimeException("Unknown box color");
		}
		
		TextIcon i = this.factory.createIcon(boxKey);
		g.drawImage(i, 0.0D, 0.0D, g.getWidth(), g.getHeight());

		g.setAntialiased(true);

		return g;
	}

	@Override
	public final void resize(double pr, double pc) {
		// The background spans the full board width before scaling; the arrows and the grid boxes
		// use 50 units, and the queue boxes use 30.
		double size = PlayField.boardWidth;

		this.background = createSprite("boxes_background", size, pr, pc);

		this.throwUpSprite = createSprite("boxes_throw_up", 50.0D, pr, pc);
		this.throwDownSprite = createSprite("boxes_throw_down", 50.0D, pr, pc);

		TextIcon tile = this.factory.createIcon("transparent_square");
		this.pinkBox = createBox(tile, BlockColor.PINK, 50.0D, pr, pc);
		this.blueBox = createBox(tile, BlockColor.BLUE, 50.0D, pr, pc);
		this.greenBox = createBox(tile, BlockColor.GREEN, 50.0D, pr, pc);
		this.yellowBox = createBox(tile, BlockColor.YELLOW, 50.0D, pr, pc);

		this.pinkSmallBox = createBox(tile, BlockColor.PINK, 30.0D, pr, pc);
		this.blueSmallBox = createBox(tile, BlockColor.BLUE, 30.0D, pr, pc);
		this.greenSmallBox = createBox(tile, BlockColor.GREEN, 30.0D, pr, pc);
		this.yellowSmallBox = createBox(tile, BlockColor.YELLOW, 30.0D, pr, pc);
	}

	/**
	 * Draws the background image, then a 4-unit separator across the board at boardHeight, inset 2
	 * units from each side.
	 */
	private final void drawBackground(Graphics g) {
		g.drawImage(this.background, 0.0D, 0.0D);
		g.setColor(TEXT_COLOR);
		g.setLineWidth(4.0D);
		g.drawLine(2.0D, PlayField.boardHeight, PlayField.boardWidth - 2.0D, PlayField.boardHeight);
	}

	/**
	 * Draws each player's color count as decimal text: player 0 at x 30 and panelY, player 1 at
	 * the message position. Only these two branches exist, which fits PLAYER_COUNT being 2.
	 */
	private final void drawLabels(Graphics g) {
		for (int i = 0; i < BoardConstants.PLAYER_COUNT; i++) {
			double x;
			double y;
			if (i == 0) {
				x = 30.0D;
				y = PlayField.panelY;
			} else {
				x = PlayField.messageX;
				y = PlayField.messageY;
			}
			String text = "" + this.labels.getColorCount(i);

			g.setColor(LABEL_COLOR);
			g.drawText(x, y, 30.0D, text);
		}
	}

	/**
	 * Draws the upcoming colors left to right, 30 units apart, clipped to the preview strip. Each
	 * box is shifted by the model score, which runShift moves from 0 down to -30; for example, at
	 * score -15 the box at index 2 is drawn at previewX plus 45, and the clip hides the part
	 * sliding out.
	 */
	private final void drawPending(Graphics g) {
		g.setClip(PlayField.previewX - 0.5D, PlayField.previewY - 0.5D, 270.0D + PlayField.previewX,
				PlayField.previewY + 30.0D);
		double y = PlayField.previewY;
		for (int i = 0; i < this.model.getQueue().size(); i++) {
			double x = PlayField.previewX + i * 30.0D;
			drawBox(g, x + this.model.getScore(), y, (BlockColor) this.model.getQueue().get(i),
					30.0D);
		}
		// The clip is reset so later layers can draw across the whole board again.
		g.resetClip();
	}

	/**
	 * Draws the sprite for the current scroll phase at offset times 50, so the offset counts
	 * cells; HIDDEN draws nothing.
	 */
	private final void drawThrowArrow(Graphics g) {
		ScrollState s = this.model.getScroll();

		DataPoint sprite = null;
		switch (s.getPhase()) {
		case HIDDEN:
			return;
		case UP:
			sprite = this.throwUpSprite;
			break;
		case DOWN:
			sprite = this.throwDownSprite;
			break;
		}
		g.drawImage(sprite, s
				.getOffset() * 50.0D, 0.0D);
	}

	/**
	 * Only a size of exactly 50 selects the large sprite; any other size gets the 30-unit one.
	 * Colors outside the four cases, including EMPTY, throw.
	 */
	private final DataPoint boxSprite(BlockColor type, double size) {
		switch (type) {
		case PINK:
			if (size == 50.0) {
				return this.pinkBox;
			}
			return this.pinkSmallBox;
		case BLUE:
			if (size == 50.0) {
				return this.blueBox;
			}
			return this.blueSmallBox;
		case GREEN:
			if (size == 50.0) {
				return this.greenBox;
			}
			return this.greenSmallBox;
		case YELLOW:
			if (size == 50.0) {
				return this.yellowBox;
			}
			return this.yellowSmallBox;
		}
		throw new RuntimeException("unknow box color");
	}

	private final void drawBox(Graphics g, double x, double y, BlockColor type,
			double size) {
		g.drawImage(boxSprite(type, size), x, y);
	}

	/**
	 * Walks all 9 by 8 cells. Each cell must hold a BoxDrop, because its color is read without a
	 * null check. Cells colored EMPTY are skipped so the background shows through.
	 */
	private final void drawBoxes(Graphics g) {
		for (int col = 0; col < BoardConstants.COLUMN_COUNT; col++) {
			for (int row = 0; row < BoardConstants.ROW_COUNT; row++) {
				double x = columnX(col);
				double y = rowY(row);
				BoxDrop puyo = this.model.getCell(col, row);
				
				if (puyo.getColor() != BlockColor.EMPTY) {
					drawBox(g, x, y, puyo.getColor(), 50.0D);
				}
			}
		}
	}

	/**
	 * Falling boxes use their own free coordinates rather than grid cells, so BoxesAnimator can
	 * move them smoothly; a null pending collection draws nothing.
	 */
	private final void drawMarkers(Graphics g) {
		if (this.model.getPending() != null) {
			for (FallingPuyo pu : (Collection<FallingPuyo>)this.model.getPending()) {
				drawBox(g, pu.getX(), pu.getY(), pu.getColor(), 50.0D);
			}
		}
	}

	/**
	 * Darkens one cell with black at alpha 170 of 255, then restores alpha to 255 so later drawing
	 * stays opaque.
	 */
	private final void drawHighlight(Graphics g, Integer col, Integer row) {
		double x1 = columnX(col);
		double y1 = rowY(row);
		double x2 = x1 + 50.0D;
		double y2 = y1 + 50.0D;

		g.setColor(SHADOW_COLOR);
		g.setAlpha(170);

		g.fillRect(x1, y1, x2, y2);
		g.setAlpha(255);
	}

	/**
	 * Shades each popped position; runExplode adds one position per step and clears the set at the
	 * end.
	 */
	private final void drawHighlights(Graphics g) {
		for (Point p : (Collection<Point>)this.model.getPopped()) {
			drawHighlight(g, p.getX(), p
					.getY());
		}
	}

	/**
	 * Marks each pending removal with an X centred in its cell, in the color of the model's next
	 * queued box; cell (2,1) is centred at 125, 75, and each stroke reaches 5 units either way.
	 */
	private final void drawRemovals(Graphics g) {
		if (this.model.getMoves() != null) {
			for (BoxRemoval r : (Collection<BoxRemoval>)this.model.getMoves()) {
				Point e = r.getPosition();
				
				double col = columnX(e.getX()) + 25.0D;
				double row = rowY(e.getY()) + 25.0D;
				g.setColor(boxColor(this.model.peekNext()));
				g.setLineWidth(4.0D);
				// cross over the cell
				g.drawLine(col - 5.0D, row - 5.0D, col + 5.0D, row + 5.0D);
				g.drawLine(col - 5.0D, row + 5.0D, col + 5.0D, row - 5.0D);
			}
		}
	}

	/**
	 * Order matters because each call draws over the ones before it, so the highlights end up
	 * above the boxes and the crosses.
	 */
	private final void drawAll(Graphics g) {
		drawBackground(g);
		drawLabels(g);
		drawPending(g);
		drawThrowArrow(g);
		drawBoxes(g);
		drawRemovals(g);
		drawMarkers(g);
		drawHighlights(g);
	}

	@Override
	public final void paint(Graphics g) {
		drawAll(g);
	}

	/**
	 * Maps game colors to palette fills: BLUE becomes CYAN and GREEN becomes LIGHT_GREEN; any
	 * value outside the four cases throws.
	 */
	private final PaletteColor boxColor(BlockColor type) {
		switch (type) {
		case PINK:
			return PaletteColor.PINK;
		case BLUE:
			return PaletteColor.CYAN;
		case GREEN:
			return PaletteColor.LIGHT_GREEN;
		case YELLOW:
			return PaletteColor.YELLOW;
		}
		throw new RuntimeException("unknow box color");
	}

	public final Double getWidth() {
		return PlayField.boardWidth;
	}

	public final Double getHeight() {
		return PlayField.panelX;
	}

	/**
	 * Maps a grid index to unscaled units at 50 per cell, so column 8 starts at 400 and row 7 at
	 * 350.
	 */
	public final double columnX(int col) {
		return col * 50.0D;
	}

	public final double rowY(int row) {
		return row * 50.0D;
	}
}
