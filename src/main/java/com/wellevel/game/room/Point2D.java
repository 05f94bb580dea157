/*
 * Double-valued point with value equality and a hash that follows it; GameRoom and the vectors
 * convert through it.
 */
package com.wellevel.game.room;

import java.io.Serializable;

public class Point2D
	implements Serializable
{
	private Double x;
	private Double y;

	/**
	 * Components are boxed and may be null, but Vec2's constructor unboxes them, so a null
	 * component makes it throw.
	 */
	public Point2D( Double x, Double y )
	{
		this.x = x;
		this.y = y;
	}

	public Double getX()
	{
		return x;
	}

	public void setX( Double x )
	{
		this.x = x;
	}

	public Double getY()
	{
		return y;
	}

	public void setY( Double y )
	{
		this.y = y;
	}

	@Override
	public int hashCode()
	{
		final int hash_prime = 31;
		int result = 1;
		// Prime-31 combine starting at 1; a null component contributes 0.
		result = hash_prime * result + ( ( x == null ) ? 0 : x.hashCode() );
		result = hash_prime * result + ( ( y == null ) ? 0 : y.hashCode() );

		return result;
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

		if ( getClass() != obj.getClass() )
		{
			return false;
		}

		// Uses Double.equals, so NaN equals NaN while 0.0 and -0.0 differ, matching
		// Double.hashCode.
		final Point2D x_var = ( Point2D ) obj;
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
}
