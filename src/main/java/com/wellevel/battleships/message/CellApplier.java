/*
 * Adapter that lets the generic collection writer hand each element to BattleshipGame.applyCell,
 * casting it to Cell first.
 */
package com.wellevel.battleships.message;

import com.wellevel.net.client.NetValueWriter;

class CellApplier implements NetValueWriter {
    final BattleshipGame game;

    CellApplier(BattleshipGame game) {
        this.game = game;
    }

    @Override
    public void writeValue(Object value) {
        applyCell(((Cell) value));
    }

    public void applyCell(Cell cell) {
        game.applyCell(cell);
    }
}
