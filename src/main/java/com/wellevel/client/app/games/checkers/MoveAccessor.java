/*
 * Adapts CheckersGame.getMove to NetValueReader, so readCollection can decode each move element
 * from the same game.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.net.client.NetValueReader;

class MoveAccessor
implements NetValueReader{

    final CheckersGame game;

    MoveAccessor(CheckersGame game){
        this.game = game;
    }

    @Override
    public Object readValue(){
        return getMove();
    }

    public Move getMove(){
        return game.getMove();
    }

}
