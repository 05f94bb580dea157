/*
 * Game-specific codec over RoomStatePacket: each read or get method consumes packet values in a
 * fixed order and rebuilds a model object, and the write and set methods append values in the
 * order their readers expect. Single objects start with a null marker, so a null object carries no
 * fields. Collections of records and points call back into this room per element through
 * GameRecordGetter, PointGetter and PointSetter.
 */
package com.wellevel.game.room;

import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.net.client.NetMessage;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.room.event.UserStatus;
import java.util.Collection;
import java.util.Date;

public abstract class GameRoom
	extends RoomStatePacket
{
	private int minX;
	private int maxX;
	private int minY;
	private int maxY;

	public GameRoom( NetMessage nm, int minX, int maxX, int minY, int maxY )
	{
		super( nm );
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	/**
	 * Leaves all four point bounds at zero; useChar is appended only when append is false.
	 */
	public GameRoom( ServiceType serviceType, Boolean append, Boolean useChar )
	{
		super( serviceType, append );

		if ( !append )
		{
			addBoolean( useChar );
		}
	}

	public SeatView getSeat()
	{
		if ( readNullMarker() )
		{
			return null;
		}

		final Integer seatNumber = readInteger();
		final String playerName = readString();
		final SeatState status = ( SeatState ) readEnum( SeatState.class );
		final Boolean ready = readBoolean();

		return new SeatView( seatNumber, playerName, status, ready );
	}

	/**
	 * Each read takes the next value, so this sequence is the record's wire layout and reordering
	 * it would shift every later field.
	 */
	public GameRecord getGameRecord()
	{
		if ( readNullMarker() )
		{
			return null;
		}

		final ServiceType player = ( ServiceType ) readEnum( ServiceType.class );
		final Date startedAt = readDate();
		final Integer moveCount = readInteger();
		final Integer rating = readInteger();
		final UserProfile result = readRoomInfo();
		final Integer duration = readInteger();

		final Integer ratingChange = readInteger();

		return new GameRecord( player, startedAt, moveCount, rating, result, duration, ratingChange );
	}

	public Collection getGameRecords()
	{
		return readCollection( new GameRecordGetter( this ) );
	}

	/**
	 * The count comes first; getGameRecords then decodes each element via getGameRecord.
	 */
	public GameRecordList getGameRecordList()
	{
		if ( readNullMarker() )
		{
			return null;
		}

		final Integer count = readInteger();
		final Collection records = getGameRecords();

		return new GameRecordList( count, records );
	}

	/**
	 * customStatus must be a TimeControl or the cast throws; fields go out in exactly the order
	 * readUserStatus reads them.
	 */
	@Override
	public void writeUserStatus( final UserStatus customStatus )
	{
		if ( !addNullMarker( customStatus ) )
		{
			final TimeControl status = ( TimeControl ) customStatus;

			addEnum( status.getVisibility() );
			addInteger( status.getMinRating() );
			addInteger( status.getMaxRating() );
			addEnum( status.getTimeMode() );
			addInteger( status.getTimeValue() );
			addBoolean( status.getRated() );
		}
	}

	@Override
	public UserStatus readUserStatus()
	{
		if ( readNullMarker() )
		{
			return null;
		}

		final RoomVisibility roomType = ( RoomVisibility ) readEnum( RoomVisibility.class );
		final Integer minRating = readInteger();
		final Integer maxRating = readInteger();
		final TimeMode tm = ( TimeMode ) readEnum( TimeMode.class );
		final Integer timeControl = readInteger();
		final Boolean rated = readBoolean();

		return new TimeControl( roomType, minRating, maxRating, tm, timeControl, rated );
	}

	@Override
	public RoomUser readRoomUser()
	{
		// Java evaluates arguments left to right, so the rated flag is read last, after the
		// status.
		return readNullMarker() ? null
			: new GameSummary(
				readString(), readRoomInfo(), readDate(), readInteger(), readUserStatus(),
				readBoolean()
			);
	}

	public GameEnd getGameEnd()
	{
		return readNullMarker() ? null
			: new GameEnd(
				( GameResult ) readEnum( GameResult.class ), readInteger(), readString()
			);
	}

	public void writeRoomInfo( final Point p )
	{
		if ( !addNullMarker( p ) )
		{
			addInteger( p.getX() );
			addInteger( p.getY() );
		}
	}

	// Points outside the configured bounds are read as null
	public Point getPoint()
	{
		Point point = null;

		if ( !readNullMarker() )
		{
			final Integer x = readInteger();
			final Integer y = readInteger();

			// Both integers are consumed before the check, so the packet stays aligned: with x
			// bounds 0 to 7, x = 8 yields null yet the next read starts after y.
			if ( x != null && x.intValue() >= minX && x.intValue() <= maxX
			&& y != null && y.intValue() >= minY && y.intValue() <= maxY )
			{
				point = new Point( x, y );
			}
		}

		return point;
	}

	public void setPoint2D( final Point2D point )
	{
		if ( !addNullMarker( point ) )
		{
			addDouble( point.getX() );
			addDouble( point.getY() );
		}
	}

	public Point2D getPoint2D()
	{
		return readNullMarker() ? null
			: new Point2D( readDouble(), readDouble() );
	}

	/**
	 * PointSetter writes each element via writeRoomInfo, which getPoints reads back with
	 * getPoint's bounds check.
	 */
	public void setPoints( final Collection points )
	{
		addCollection( points, new PointSetter( this ) );
	}

	public Collection getPoints()
	{
		return readCollection( new PointGetter( this ) );
	}
}
