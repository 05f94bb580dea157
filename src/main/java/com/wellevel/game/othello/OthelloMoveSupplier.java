/*
 * Adapts OthelloGame.buildMove to NetValueReader so OthelloGame.getMoves can pass it to
 * readCollection. Each readValue call builds one move from the same game.
 */
package com.wellevel.game.othello;

import com.wellevel.net.client.NetValueReader;

class OthelloMoveSupplier implements NetValueReader {

    final OthelloGame game;

    OthelloMoveSupplier(OthelloGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getMove();
    }

    public OthelloMove getMove() {
        return game.buildMove();
    }
}
