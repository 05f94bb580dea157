/*
 * Adapter that lets the generic collection reader build each element with BattleshipGame.getGrid,
 * which gives null for a null marker.
 */
package com.wellevel.battleships.message;

import com.wellevel.net.client.NetValueReader;

class GridSupplier implements NetValueReader {
    final BattleshipGame game;

    GridSupplier(BattleshipGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getGrid();
    }

    public Grid getGrid() {
        return game.getGrid();
    }
}
