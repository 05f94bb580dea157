/*
 * Adapts GameRoom.getGameRecord to NetValueReader so readCollection can decode each element of a
 * game-record list in turn.
 */
package com.wellevel.game.room;

import com.wellevel.net.client.NetValueReader;

class GameRecordGetter
	implements NetValueReader
{
	final GameRoom room;

	GameRecordGetter( GameRoom room )
	{
		this.room = room;
	}

	@Override
	public Object readValue()
	{
		return getGameRecord();
	}

	public GameRecord getGameRecord()
	{
		return room.getGameRecord();
	}
}
