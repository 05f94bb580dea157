/*
 * Lets readCollection decode each list element through ChessGame.createPlacement, so a set null
 * marker yields a null element.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.net.client.NetValueReader;

class PlacementAccessor
implements NetValueReader{

    final ChessGame game;

    PlacementAccessor(ChessGame game){
        this.game = game;
    }

    @Override
    public Object readValue(){
        return getPlacement();
    }

    public PiecePlacement getPlacement(){
        return game.createPlacement();
    }

}
