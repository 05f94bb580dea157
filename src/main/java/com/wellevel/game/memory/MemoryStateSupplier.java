/*
 * Adapts MemoryGame.buildState to NetValueReader so MemoryGame.getStates can pass it to
 * readCollection. Each readValue call builds one state from the same game.
 */
package com.wellevel.game.memory;

import com.wellevel.net.client.NetValueReader;

class MemoryStateSupplier implements NetValueReader {

    final MemoryGame game;

    MemoryStateSupplier(MemoryGame game) {
        this.game = game;
    }

    @Override
    public Object readValue() {
        return getState();
    }

    public MemoryGameState getState() {
        return game.buildState();
    }
}
