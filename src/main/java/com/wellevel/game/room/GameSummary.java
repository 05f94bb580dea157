package com.wellevel.game.room;

import com.wellevel.client.model.UserProfile;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.UserStatus;
import java.io.Serializable;
import java.util.Date;

/**
 * A RoomUser with an added rated flag. GameRoom.readRoomUser reads that flag after the base
 * fields.
 */
public class GameSummary
	extends RoomUser
	implements Serializable
{
	private Boolean rated;

	public GameSummary( String name, UserProfile info, Date joinDate, Integer position, UserStatus status, Boolean rated )
	{
		super( name, info, joinDate, position, status );
		this.rated = rated;
	}

	public Boolean getRated()
	{
		return rated;
	}
}
