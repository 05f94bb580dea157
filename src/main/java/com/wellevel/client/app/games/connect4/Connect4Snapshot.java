/*
 * Serializable connect four board state: disc placements and an integer list, in the order
 * Connect4Game.createSnapshot reads them. The getters return both as stored.
 */
package com.wellevel.client.app.games.connect4;

import java.io.Serializable;
import java.util.Collection;

public class Connect4Snapshot
implements Serializable{

    private Collection placements;
    private Collection moves;

    public Connect4Snapshot(
            Collection placements,
            Collection moves) {

        super();

        this.placements = placements;
        this.moves = moves;
    }

    public Collection getPlacements(){
        return placements;
    }

    public Collection getMoves(){
        return moves;
    }

}
