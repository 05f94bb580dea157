/*
 * Lets readCollection decode each element through CheckersGame.getPiecePlacement, so a set null
 * marker yields a null element.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.net.client.NetValueReader;

class PlacementAccessor
implements NetValueReader{

    final CheckersGame game;

    PlacementAccessor(CheckersGame game){
        this.game = game;
    }

    @Override
    public Object readValue(){
        return getPlacement();
    }

    public PiecePlacement getPlacement(){
        return game.getPiecePlacement();
    }

}
