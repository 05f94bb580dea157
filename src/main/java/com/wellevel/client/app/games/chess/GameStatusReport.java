/*
 * GameEnd record that adds a ChessGameStatus. ChessGame.getGameEnd passes its decoded integer as
 * the status argument and the chess status last.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;

public class GameStatusReport
extends GameEnd
implements Serializable{

    private ChessGameStatus status;

    public GameStatusReport(GameResult result,
             Integer status,
             String message,
             ChessGameStatus gameStatus){

        super(result, status, message);

        this.status = gameStatus;
    }

    public ChessGameStatus getStatus(){
        return status;
    }

}
