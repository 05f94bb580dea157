/*
 * Adapts ChessGame.createMove to NetValueReader, so readCollection can decode each move element.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.net.client.NetValueReader;

class MoveAccessor
implements NetValueReader{

    final ChessGame game;

    MoveAccessor(ChessGame game){
        this.game = game;
    }

    @Override
    public Object readValue(){
        return getMove();
    }

    public ChessMove getMove(){
        return game.createMove();
    }
}
