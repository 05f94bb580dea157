/*
 * Marks tic-tac-toe handlers as RoomHandler types, adding no members.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.game.room.RoomHandler;

public interface TicTacToeListener extends RoomHandler {
}
