package com.wellevel.pool.table.view;

import com.wellevel.game.geometry.Vec2;

/**
 * Represents a ball on a pool table.
 */
public final class Ball
{
	/**
	 * Only the number is private and fixed. Position, velocity and spin are public vectors that
	 * PoolAnimator changes in place.
	 */
	private int number;
	public Vec2 position;
	public Vec2 velocity;
	public Vec2 spin;
	public Colour color;
	public boolean active;

	/**
	 * Create a ball with the specified parameters.
	 * 
	 * @param number
	 *            The ball number.
	 * @param position
	 *            The ball position.
	 * @param velocity
	 *            The initial velocity.
	 * @param spin
	 *            The initial spin.
	 * @param color
	 *            The ball colour.
	 * @param active
	 *            True if on the table.
	 */
	public Ball(int number, Vec2 position, Vec2 velocity, Vec2 spin, Colour color, boolean active)
	{
		this.number = number;
		this.position = position;
		this.velocity = velocity;
		this.spin = spin;
		this.color = color;
		this.active = active;
	}

	/**
	 * @return the number
	 */
	public final int getNumber()
	{
		return this.number;
	}

	/**
	 * Set the coordinates of the Ball on the table.
	 * 
	 * @param x
	 *            The x-coordinate to set.
	 * @param y
	 *            The y-coordinate to set.
	 */
	public final void setPosition(double x, double y)
	{
		// Writes into the existing position vector rather than replacing it, so every holder of
		// that Vec2 sees the change.
		this.position.x = x;
		this.position.y = y;
	}

	/**
	 * Set the coordinates of the Ball on the table.
	 * 
	 * @param point
	 *            The coordinates to set.
	 */
	public final void setPosition(Vec2 point)
	{
		// Copies the coordinates, so the ball never shares the argument vector.
		this.setPosition(point.x, point.y);
	}

	/**
	 * Set the velocity of the Ball on the table.
	 * 
	 * @param Xvelocity
	 *            The x-velocity to set.
	 * @param Yvelocity
	 *            The y-velocity to set.
	 */
	public final void setVelocity(double Xvelocity, double Yvelocity)
	{
		// Changes the existing velocity vector in place, like setPosition.
		this.velocity.x = Xvelocity;
		this.velocity.y = Yvelocity;
	}

	/**
	 * Set the velocity of the Ball on the table.
	 * 
	 * @param velocity
	 *            The velocity to set.
	 */
	public final void setVelocity(Vec2 velocity)
	{
		this.setVelocity(velocity.x, velocity.y);
	}
}
