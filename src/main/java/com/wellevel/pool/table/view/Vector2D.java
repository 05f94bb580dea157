package com.wellevel.pool.table.view;

import com.wellevel.game.geometry.Vec2;

/**
 * A simple 2D geometric vector with x and y double coordinates.
 */
public final class Vector2D extends Vec2
{

	/**
	 * Initialises the Vector2D.
	 */
	public Vector2D(double x, double y)
	{
		// Adds no state or behaviour to Vec2.
		super(x, y);
	}

}
