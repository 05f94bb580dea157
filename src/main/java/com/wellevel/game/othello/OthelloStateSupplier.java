/*
 * Adapts OthelloGame.buildState to NetValueReader so OthelloGame.getStates can pass it to
 * readCollection. Each readValue call builds one state from the same game.
 */
package com.wellevel.game.othello;

import com.wellevel.net.client.NetValueReader;

class OthelloStateSupplier implements NetValueReader {

    final OthelloGame game;

    OthelloStateSupplier(OthelloGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getState();
    }

    public OthelloGameState getState() {
        return game.buildState();
    }
}
