/*
 * Paints the board chosen by the presenter's flipped selection as a grid of 50-pixel tiles, then a
 * translucent outline over the highlighted square. resize rebuilds the four tile images scaled by
 * the given factors, so it must run before paint, or the images are null. Hit squares show an
 * explosion or water. Unhit squares show a plain tile unless boats are revealed, in which case
 * they show a boat or water.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.battleships.message.Cell;
import com.wellevel.battleships.message.Config;
import com.wellevel.game.room.Point;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.client.gui.toolkit.widget.Painter;

public final class BoardRenderer implements Painter {
    private ClientBase factory;
    private GamePresenter game;
    private BoardGenerator generator;
    private Boolean showBoats;
    private static final PaletteColor BACKGROUND = PaletteColor.WHITE;
    private DataPoint emptyImage;
    private DataPoint boatImage;
    private DataPoint waterImage;
    private DataPoint explodeImage;

    public BoardRenderer(ClientBase factory, GamePresenter game, BoardGenerator generator) {
        this.factory = factory;
        this.game = game;
        this.generator = generator;
        showBoats = false;
    }

    /**
     * Draws the named icon into a new graphics surface of 50 pixels times the scale factor per
     * side, with antialiasing off; for example, sx 1.5 and sy 1 give a 75 by 50 tile.
     */
    private DataPoint loadImage(String id, double sx, double sy) {
        final TextIcon iconTile = factory.createIcon(id);
        final int width = (int) (50.0 * sx);
        final int height = (int) (50.0 * sy);
        final Graphics graphic = factory.createGraphics(width, height);
        graphic.setAntialiased(Boolean.valueOf(false));
        graphic.drawImage(iconTile, 0.0, 0.0, width, height);
        return graphic;
    }

    @Override
    public void resize(double sx, double sy) {
        emptyImage = loadImage("battleships_empty", sx, sy);
        boatImage = loadImage("battleships_boat", sx, sy);
        waterImage = loadImage("battleships_water", sx, sy);
        explodeImage = loadImage("battleships_explode", sx, sy);
    }

    /**
     * Tile origins use a fixed 50-pixel step, so square (2, 3) is drawn at (100, 150).
     */
    private final void drawCells(Graphics graphic) {
        final int selection = game.getFlippedSelection();
        for(int x = 0; x < Config.BOARD_HEIGHT; x += 1) {
            for(int y = 0; y < Config.BOARD_WIDTH; y += 1) {
                final double px = x * 50.0;
                final double py = y * 50.0;
                final Cell cell = generator.getCell(selection, x, y);
                DataPoint image;
                // Unhit squares hide their content unless setShowBoats turned revealing on.
                if(!cell.getHit()) {
                    if(showBoats) {
                        switch(cell.getKind()) {
                            case BOAT:
                                image = boatImage;
                                break;
                            case WATER:
                                image = waterImage;
                                break;
                            default:
                                image = null;
                                break;
                        }
                    } else {
                        image = emptyImage;
                    }
                } else {
                    // A shot square always shows what it held: an explosion for a boat, water for
                    // water.
                    switch(cell.getKind()) {
                        case BOAT:
                            image = explodeImage;
                            break;
                        case WATER:
                            image = waterImage;
                            break;
                        default:
                            image = null;
                            break;
                    }
                }
                graphic.drawImage(image, px, py);
            }
        }
    }

    /**
     * Draws at alpha 170 in the background colour, then restores alpha 255 so later drawing is not
     * left translucent.
     */
    private final void drawHighlight(Graphics graphic, Integer x, Integer y) {
        final double px = toPixelX(x);
        final double py = toPixelY(y);
        graphic.setColor(BACKGROUND);
        graphic.setAlpha(170);
        graphic.drawRect(px, py, px + 50.0, 50.0 + py);
        graphic.setAlpha(255);
    }

    /**
     * Nothing is drawn when the generator has no highlight, as after generate.
     */
    private final void drawCursor(Graphics graphic) {
        final Point highlight = generator.getHighlight();
        if(highlight != null) {
            final Integer x = highlight.getX();
            final Integer y = highlight.getY();
            drawHighlight(graphic, x, y);
        }
    }

    private final void drawBoard(Graphics graphic) {
        drawCells(graphic);
        drawCursor(graphic);
    }

    @Override
    public final void paint(Graphics graphic) {
        drawBoard(graphic);
    }

    /**
     * 500 pixels, taken from BoardGenerator; the height below is the same.
     */
    public final Double getBoardWidth() {
        return BoardGenerator.PIXEL_WIDTH;
    }

    public final Double getBoardHeight() {
        return BoardGenerator.DISPLAY_HEIGHT;
    }

    public final double toPixelX(int x) {
        return x * 50.0;
    }

    public final double toPixelY(int y) {
        return y * 50.0;
    }

    /**
     * Controls whether unhit boats are drawn; it starts as false.
     */
    public final void setShowBoats(Boolean show) {
        showBoats = show;
    }
}
