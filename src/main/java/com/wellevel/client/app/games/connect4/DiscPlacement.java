/*
 * Pairs a board point with an integer. Connect4Game reads the point first, then the integer it
 * calls color, which is stored here as index.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class DiscPlacement
implements Serializable {


    private Point position;
    private Integer index;

    public DiscPlacement(Point p, Integer index){
        super();
        position = p;
        this.index = index;
    }

    public Point getPosition(){
        return position;
    }

    public Integer getIndex(){
        return index;
    }

}
