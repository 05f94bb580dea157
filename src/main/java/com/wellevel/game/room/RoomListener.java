/*
 * Adds to the base room listener an onEvent callback taking a session, event name and arguments.
 */
package com.wellevel.game.room;

import com.wellevel.common.session.Session;
import java.util.Collection;

public interface RoomListener
	extends com.wellevel.room.event.RoomListener
{
	public static final Integer DEFAULT_TIMEOUT = 1200;
	
	public void onEvent( Session sn, String evt, Collection args );
}
