/*
 * Room settings carried as a UserStatus: visibility via the superclass plus rating bounds, time
 * mode and value, and a rated flag, with two formatters for display.
 */
package com.wellevel.game.room;

import com.wellevel.room.event.RoomVisibility;
import com.wellevel.room.event.UserStatus;
import java.io.Serializable;

public class TimeControl
	extends UserStatus
	implements Serializable
{
	private Integer minRating;
	private Integer maxRating;
	private TimeMode timeMode;
	private Integer timeValue;
	private Boolean rated;

	public TimeControl(
		RoomVisibility vt, Integer minRating, Integer maxRating, TimeMode timeMode, Integer timeValue, Boolean rated
	)
	{
		super( vt );

		this.minRating = minRating;
		this.maxRating = maxRating;
		this.timeMode = timeMode;
		this.timeValue = timeValue;
		this.rated = rated;
	}

	public Integer getMinRating()
	{
		return minRating;
	}

	public Integer getMaxRating()
	{
		return maxRating;
	}

	public TimeMode getTimeMode()
	{
		return timeMode;
	}

	public Integer getTimeValue()
	{
		return timeValue;
	}

	public Boolean getRated()
	{
		return rated;
	}

	public String formatTimeControl()
	{
		String time = null;

		// A null time mode makes this switch throw; PER_GAME with 10 gives "10/0", PER_MOVE with
		// 30 gives "0/30", NONE gives an empty string.
		switch ( getTimeMode() )
		{
			case NONE:
				time = "";
				break;
			case PER_GAME:
				time = getTimeValue() + "/0";
				break;
			case PER_MOVE:
				time = "0/" + getTimeValue();
				break;
		}

		return time;
	}

	public String formatRatingRange()
	{
		String rating;

		// Either bound may be null: only a max of 1800 gives "1800-", only a min of 1200 gives
		// "1200+", both give "1200, 1800".
		if ( getMinRating() == null && getMaxRating() == null )
		{
			rating = "";
		}
		else if ( getMinRating() == null )
		{
			rating = getMaxRating() + "-";
		}
		else if ( getMaxRating() == null )
		{
			rating = getMinRating() + "+";
		}
		else
		{
			rating = getMinRating() + ", " + getMaxRating();
		}

		return rating;
	}
}
