/*
 * Serializable chess board state held in three collections. ChessGame.getSnapshot fills them in
 * read order: color enums, then piece placements, then integers. The getters return the
 * collections as stored.
 */
package com.wellevel.client.app.games.chess;

import java.io.Serializable;
import java.util.Collection;

public class BoardSnapshot
implements Serializable {

    private Collection colorPieces;
    private Collection placements;
    private Collection extras;

    public BoardSnapshot(Collection colorPieces,
            Collection placements, Collection extras) {
        super();
        this.colorPieces = colorPieces;
        this.placements = placements;
        this.extras = extras;
    }

    public Collection getColorPieces(){
        return colorPieces;
    }

    public Collection getPlacements(){
        return placements;
    }

    public Collection getExtras(){
        return extras;
    }

}
