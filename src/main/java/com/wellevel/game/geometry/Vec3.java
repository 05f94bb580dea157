/*
 * Mutable 3D double vector with the same in-place, chainable arithmetic as Vec2, plus
 * lengthSquared; toPoint2D keeps x and y and drops z.
 */
package com.wellevel.game.geometry;

import com.wellevel.game.room.Point2D;

public final class Vec3
{
	public double x;
	public double y;
	public double z;

	public Vec3()
	{
		z = 0.0;
		y = 0.0;
		x = 0.0;
	}
	
	public Vec3( double x, double y, double z )
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public final Point2D toPoint2D()
	{
		return new Point2D( x, y );
	}

	public final Vec3 scale( double multiplier )
	{
		x *= multiplier;
		y *= multiplier;
		z *= multiplier;
		
		return this;
	}

	/**
	 * Tests squared length against epsilon squared, so no root is taken: with epsilon 0.1, (0.05,
	 * 0.05, 0.05) gives 0.0075 < 0.01 and all three become 0.0.
	 */
	public final void clampToZero( double epsilon )
	{
		double dot =
			Math.abs( x * x ) +
			Math.abs( y * y ) +
			Math.abs( z * z );
		if ( dot < epsilon * epsilon )
		{
			x = 0.0;
			y = 0.0;
			z = 0.0;
		}
	}
	
	public final Vec3 add( Vec3 vec )
	{
		x += vec.x;
		y += vec.y;
		z += vec.z;
		
		return this;
	}
	
	public final Vec3 subtract( Vec3 vec )
	{
		x -= vec.x;
		y -= vec.y;
		z -= vec.z;		
		
		return this;
	}
	
	public final Vec3 set( Vec3 vec )
	{
		x = vec.x;
		y = vec.y;
		z = vec.z;		
		
		return this;
	}
	
	public final Vec3 setXYZ( double x, double y, double z )
	{
		this.x = x;
		this.y = y;
		this.z = z;		
		
		return this;		
	}
	
	/**
	 * Divides by the length, so a zero vector turns every component into NaN.
	 */
	public final Vec3 normalize()
	{
		double multiplier = length();
		x /= multiplier;
		y /= multiplier;
		z /= multiplier;
		
		return this;
	}
	
	public final double length()
	{
		return Math.sqrt( ( x * x ) + ( y * y ) + ( z * z ) );
	}
	
	/**
	 * Same sum as length without the square root, for comparing magnitudes cheaply.
	 */
	public final double lengthSquared()
	{
		return ( x * x ) + ( y * y ) + ( z * z );
	}

	public final boolean isZero()
	{
		return x == 0.0 && y == 0.0 && z == 0.0;
	}
	
	public final double dot( Vec3 vec )
	{
		return x * vec.x +
			   y * vec.y +
			   z * vec.z;
	}
}
