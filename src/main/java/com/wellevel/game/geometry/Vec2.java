/*
 * Mutable 2D double vector whose arithmetic changes the receiver and returns it, so calls chain
 * like v.add(w).scale(0.5); copy first with set if the original is still needed.
 */
package com.wellevel.game.geometry;

import com.wellevel.game.room.Point2D;

public class Vec2
{
	public double x;
	public double y;

	public Vec2( double x, double y )
	{
		this.x = x;
		this.y = y;
	}

	public Vec2( Point2D point )
	{
		this( point.getX(), point.getY() );
	}
	
	public final Point2D toPoint2D()
	{
		return new Point2D( x, y );
	}
	
	public final Vec2 scale( double multiplier )
	{
		x *= multiplier;
		y *= multiplier;
		
		return this;
	}

	/**
	 * Compares squared length with epsilon squared, avoiding a root: epsilon 0.1 and (0.05, 0.05)
	 * give 0.005 < 0.01, so both components become 0.0.
	 */
	public final void clampToZero( double epsilon )
	{
		double dot =
			Math.abs( x * x ) +
			Math.abs( y * y );
		if ( dot < epsilon * epsilon )
		{
			x = 0.0;
			y = 0.0;
		}
	}

	public final Vec2 add( Vec2 vec )
	{
		x += vec.x;
		y += vec.y;
		
		return this;
	}
	
	public final Vec2 subtract( Vec2 vec )
	{
		x -= vec.x;
		y -= vec.y;
		
		return this;
	}
	
	public final Vec2 set( Vec2 vec )
	{
		x = vec.x;
		y = vec.y;
		
		return this;
	}

	public final Vec2 setXY( double x, double y )
	{
		this.x = x;
		this.y = y;

		return this;
	}

	/**
	 * A zero vector has length 0.0, so each component becomes NaN.
	 */
	public final Vec2 normalize()
	{
		double dis = length();
		x /= dis;
		y /= dis;
		
		return this;
	}

	public final double length()
	{
		return Math.sqrt( ( x * x ) + ( y * y ) );
	}

	public final boolean isZero()
	{
		return x == 0.0 && y == 0.0;
	}

	public final void reset()
	{
		x = 0.0;
		y = 0.0;
	}

	public final double dot( Vec2 vec )
	{
		return x * vec.x + y * vec.y;
	}
}
