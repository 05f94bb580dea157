/*
 * Integer grid point with value equality on x and y, either of which may be null.
 */
package com.wellevel.game.room;

import java.io.Serializable;

public class Point
	implements Serializable
{
	private Integer y;
	private Integer x;

	public Point( Integer x, Integer y )
	{
		this.y = y;
		this.x = x;
	}

	public Integer getY()
	{
		return y;
	}

	public void setY( Integer y )
	{
		this.y = y;
	}

	public Integer getX()
	{
		return x;
	}

	public void setX( Integer x )
	{
		this.x = x;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
		{
			return true;
		}

		if ( obj == null )
		{
			return false;
		}

		// Requires the exact same class, so a subclass instance never equals a Point.
		if ( getClass() != obj.getClass() )
		{
			return false;
		}

		final Point x_var = ( Point ) obj;
		// Null components match only null components.
		if ( x == null )
		{
			if ( x_var.x != null )
			{
				return false;
			}
		}
		else if ( !x.equals( x_var.x ) )
		{
			return false;
		}

		if ( y == null )
		{
			if ( x_var.y != null )
			{
				return false;
			}
		}
		else if ( !y.equals( x_var.y ) )
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// Null components hash as 0; for x = 1, y = 2 this gives (31 + 1) * 31 + 2 = 994.
		int result = 31 + ( ( x == null ) ? 0 : x.hashCode() );
		return 31 * result + ( ( y == null ) ? 0 : y.hashCode() );
	}
}
