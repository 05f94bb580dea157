/*
 * Serializable record of a colour, a position and an applied flag, with getters only. TurnState
 * carries these as its pockets, and MessageFactory writes them side, position, applied.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.game.room.Point2D;
import com.wellevel.pool.table.view.Colour;

import java.io.Serializable;

public class ShotRecord implements Serializable
{
	private Colour side;
	private Point2D position;
	private Boolean applied;

	public ShotRecord(final Colour side, final Point2D position, final Boolean applied)
	{
		this.side = side;
		this.position = position;
		this.applied = applied;
	}

	public Colour getSide()
	{
		return side;
	}

	public Point2D getPosition()
	{
		return position;
	}

	public Boolean getApplied()
	{
		return applied;
	}
}
