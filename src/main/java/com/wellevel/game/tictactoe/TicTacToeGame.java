/*
 * Decodes tic-tac-toe game data from a GameRoom into a state, a collection of states, a board view
 * and a game-end update. Each builder calls readNullMarker first and returns null when it reports
 * true; otherwise it reads fields in argument order. getStates reuses buildState for each element
 * through TicTacToeStateSupplier.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class TicTacToeGame extends GameRoom {

    public TicTacToeGame(NetMessage message) {
        // Three rows and three columns give inclusive index ranges 0..2 and 0..2.
        super(message, 0, TicTacToeConstants.ROW_COUNT - 1, 0, TicTacToeConstants.COLUMN_COUNT - 1);
    }

    public TicTacToeGame(Boolean isBlocking, Boolean isStateful) {
        super(ServiceType.OXO, isBlocking, isStateful);
    }

    public TicTacToeState buildState() {
        return readNullMarker() ? null :
            new TicTacToeState(getPoint(), readInteger());
    }

    public Collection getStates() {
        return readCollection(new TicTacToeStateSupplier(this));
    }

    public TicTacToeBoardView buildBoardView() {
        return readNullMarker() ? null :
            new TicTacToeBoardView(getStates(), readIntegers());
    }

    @Override
    public GameEnd getGameEnd() {
        // Unlike the Memory and Othello versions, the changed cells here come from getPoints
        // rather than readIntegers.
        return readNullMarker() ? null :
            new TicTacToeUpdate(readEnum(GameResult.class), readInteger(), readString(), getPoints());
    }
}
