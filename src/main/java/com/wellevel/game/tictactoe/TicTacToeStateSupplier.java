/*
 * Adapts TicTacToeGame.buildState to NetValueReader so TicTacToeGame.getStates can pass it to
 * readCollection. Each readValue call yields one state.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.net.client.NetValueReader;

class TicTacToeStateSupplier implements NetValueReader {

    final TicTacToeGame game;

    TicTacToeStateSupplier(TicTacToeGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getState();
    }

    public TicTacToeState getState() {
        return game.buildState();
    }
}
