package com.wellevel.game.geometry;

/**
 * Contact tests and elastic collisions of equal balls, for the pool table (Vec2) and the bocce
 * field (Vec3). A moving ball is tested over one step, from its last position to its new one.
 */
public class Distance
{
	public static double squared( double x1, double y1, double x2, double y2 )
	{
		return ( x1 - x2 ) * ( x1 - x2 ) + ( y1 - y2 ) * ( y1 - y2 );
	}

	public static double distance( Vec3 a, Vec3 b )
	{
		return Math.sqrt( ( a.x - b.x ) * ( a.x - b.x ) + ( a.y - b.y ) * ( a.y - b.y ) + ( a.z - b.z ) * ( a.z - b.z ) );
	}

	/**
	 * Where a ball of the given radius, moving from "from" to "to", first touches the line through
	 * the cushion segment, written into out. Null when it does not reach the line in this step,
	 * moves away from it, or touches it beyond the segment's ends.
	 */
	public Vec2 intersectSegment( double radius, Vec2 from, Vec2 to, Vec2 start, Vec2 end, Boolean diagonal, Vec2 out )
	{
		double dx = end.x - start.x;
		double dy = end.y - start.y;
		double length = Math.sqrt( dx * dx + dy * dy );
		// Distances of both positions from the line, measured on the side the ball comes from
		double d0 = ( ( from.x - start.x ) * dy - ( from.y - start.y ) * dx ) / length;
		double d1 = ( ( to.x - start.x ) * dy - ( to.y - start.y ) * dx ) / length;
		if ( d0 < 0 )
		{
			d0 = -d0;
			d1 = -d1;
		}
		if ( d1 >= radius || d1 >= d0 )
		{
			return null;
		}
		double t = d0 > radius ? ( d0 - radius ) / ( d0 - d1 ) : 0.0;
		out.setXY( from.x + t * ( to.x - from.x ), from.y + t * ( to.y - from.y ) );
		double along = ( ( out.x - start.x ) * dx + ( out.y - start.y ) * dy ) / length;
		return along >= 0.0 && along <= length ? out : null;
	}

	/**
	 * Where the ball moving from "from" to "to" first comes within the contact distance (given
	 * squared) of the target, written into out. Null when it stays clear in this step or, already
	 * touching, moves away.
	 */
	public Vec2 intersectBall( double distanceSquared, Vec2 from, Vec2 to, Vec2 target, Vec2 out )
	{
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double fx = from.x - target.x;
		double fy = from.y - target.y;
		double a = dx * dx + dy * dy;
		double b = 2.0 * ( fx * dx + fy * dy );
		double c = fx * fx + fy * fy - distanceSquared;
		if ( c <= 0.0 )
		{
			return b < 0.0 ? out.set( from ) : null;
		}
		double disc = b * b - 4.0 * a * c;
		if ( a == 0.0 || disc < 0.0 )
		{
			return null;
		}
		double t = ( -b - Math.sqrt( disc ) ) / ( 2.0 * a );
		return t >= 0.0 && t <= 1.0 ? out.setXY( from.x + t * dx, from.y + t * dy ) : null;
	}

	/**
	 * Velocities after two equal balls touching at p1 and p2 collide: the components along the
	 * line of centres are exchanged. out[0] is the first ball's, out[1] the second's.
	 */
	public void reflectBalls( Vec2 p1, Vec2 v1, Vec2 p2, Vec2 v2, Vec2[] out )
	{
		Vec2 n = new Vec2( p2.x - p1.x, p2.y - p1.y ).normalize();
		double k = ( v1.x - v2.x ) * n.x + ( v1.y - v2.y ) * n.y;
		out[ 0 ] = new Vec2( v1.x - k * n.x, v1.y - k * n.y );
		out[ 1 ] = new Vec2( v2.x + k * n.x, v2.y + k * n.y );
	}

	/**
	 * When the ball that moved from "from" to "to" ends within the contact distance of the other
	 * (compared squared), the point where it just touches it, written into out; else null.
	 */
	public Vec3 findContact( double distance, double distanceSquared, Vec3 from, Vec3 to, Vec3 other, Vec3 out )
	{
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double dz = to.z - from.z;
		double fx = from.x - other.x;
		double fy = from.y - other.y;
		double fz = from.z - other.z;
		double a = dx * dx + dy * dy + dz * dz;
		double b = 2.0 * ( fx * dx + fy * dy + fz * dz );
		double c = fx * fx + fy * fy + fz * fz - distanceSquared;
		if ( a + b + c >= 0.0 )
		{
			return null;
		}
		if ( c <= 0.0 )
		{
			// Touching already at "from": set back along the line of centres, just clear of it
			double f = distance / Math.sqrt( fx * fx + fy * fy + fz * fz );
			return out.setXYZ( other.x + f * fx, other.y + f * fy, other.z + f * fz );
		}
		double t = ( -b - Math.sqrt( b * b - 4.0 * a * c ) ) / ( 2.0 * a );
		return out.setXYZ( from.x + t * dx, from.y + t * dy, from.z + t * dz );
	}

	/**
	 * The Vec3 form of reflectBalls.
	 */
	public void resolveCollision( Vec3 p1, Vec3 v1, Vec3 p2, Vec3 v2, Vec3[] out )
	{
		Vec3 n = new Vec3( p2.x - p1.x, p2.y - p1.y, p2.z - p1.z ).normalize();
		double k = ( v1.x - v2.x ) * n.x + ( v1.y - v2.y ) * n.y + ( v1.z - v2.z ) * n.z;
		out[ 0 ] = new Vec3( v1.x - k * n.x, v1.y - k * n.y, v1.z - k * n.z );
		out[ 1 ] = new Vec3( v2.x + k * n.x, v2.y + k * n.y, v2.z + k * n.z );
	}
}
