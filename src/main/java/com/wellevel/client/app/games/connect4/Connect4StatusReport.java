/*
 * GameEnd record that adds a collection of points. Connect4Game.getGameEnd reads these after the
 * shared result, integer and text fields.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

public class Connect4StatusReport
extends GameEnd
implements Serializable{

    private Collection cells;

    public Connect4StatusReport(GameResult result,
            Integer status, 
            String message, 
            Collection cells){
        super(result, status, message);
        
        this.cells = cells;
    }

    public Collection getCells(){
        return cells;
    }

}
