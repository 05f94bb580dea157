/*
 * Adapter that lets the generic collection writer send each element through
 * BattleshipGame.writeListing, casting it to Grid first.
 */
package com.wellevel.battleships.message;

import com.wellevel.net.client.NetValueWriter;

class GridApplier implements NetValueWriter {
    final BattleshipGame game;

    GridApplier(BattleshipGame game) {
        this.game = game;
    }

    @Override
    public void writeValue(Object value) {
        applyGrid(((Grid) value));
    }

    public void applyGrid(Grid board) {
        game.writeListing(board);
    }
}
