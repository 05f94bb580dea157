/*
 * Fixed board size shared by the game codec and the renderer: two players on a grid of nine
 * columns by eight rows.
 */
package com.wellevel.boxes.message;

import com.wellevel.game.room.RoomListener;

public interface BoardConstants extends RoomListener {
	public static final Integer PLAYER_COUNT = 2;
	public static final Integer ROW_COUNT = 8;
	public static final Integer COLUMN_COUNT = 9;
}
