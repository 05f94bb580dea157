/*
 * Adapter that lets the generic collection reader pull each element from BattleshipGame.getCell,
 * which may return null.
 */
package com.wellevel.battleships.message;

import com.wellevel.net.client.NetValueReader;

class CellSupplier implements NetValueReader {
    final BattleshipGame game;

    CellSupplier(BattleshipGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getCell();
    }

    public Cell getCell() {
        return game.getCell();
    }
}
