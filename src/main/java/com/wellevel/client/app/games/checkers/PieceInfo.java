package com.wellevel.client.app.games.checkers;

import java.io.Serializable;

/**
 * Owner seat and kind of a piece; a null player marks an empty square.
 */
public class PieceInfo
implements Serializable {

    private Integer player;
    private PieceKind kind;

    public PieceInfo(Integer player, PieceKind kind) {
        this.player = player;
        this.kind = kind;
    }

    public Integer getPlayer(){
        return player;
    }

    public void setPlayer(Integer player){
        this.player = player;
    }

    public PieceKind getKind(){
        return kind;
    }

    public void setKind(PieceKind kind){
        this.kind = kind;
    }

}
