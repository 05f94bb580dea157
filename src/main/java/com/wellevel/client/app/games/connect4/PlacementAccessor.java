/*
 * Lets readCollection decode each list element through Connect4Game.createPlacement, so a set null
 * marker yields a null element.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.net.client.NetValueReader;

class PlacementAccessor
implements NetValueReader{

    final Connect4Game game;

    PlacementAccessor(Connect4Game game){
        this.game = game;
    }

    @Override
    public Object readValue(){
        return getPlacement();
    }

    public DiscPlacement getPlacement(){
        return game.createPlacement();
    }

}
