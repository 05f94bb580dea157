/*
 * Lets addCollection write each element through GameRoom.writeRoomInfo; elements must be Point
 * instances or the cast fails.
 */
package com.wellevel.game.room;

import com.wellevel.net.client.NetValueWriter;

class PointSetter
	implements NetValueWriter
{
	final GameRoom room;

	PointSetter( GameRoom room )
	{
		this.room = room;
	}

	@Override
	public void writeValue( Object obj )
	{
		setPoint( ( Point ) obj );
	}

	public void setPoint( final Point p )
	{
		room.writeRoomInfo( p );
	}
}
