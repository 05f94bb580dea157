/*
 * Lets readCollection decode each point through GameRoom.getPoint, bounds check included.
 */
package com.wellevel.game.room;

import com.wellevel.net.client.NetValueReader;

class PointGetter
	implements NetValueReader
{
	final GameRoom room;

	PointGetter( GameRoom room )
	{
		this.room = room;
	}

	@Override
	public Object readValue()
	{
		return getPoint();
	}

	public Point getPoint()
	{
		return room.getPoint();
	}	
}
