/*
 * Serializable holder for one shot's inputs, all boxed and freely set without checks, so any field
 * may be null. MessageFactory writes and reads them in declaration order. PoolAnimator builds the
 * cue velocity from speed rotated by spin, and the cue spin from friction and speed rotated by
 * offset plus spin.
 */
package com.wellevel.shared.model.games.pool;

import java.io.Serializable;

public class ShotParameters implements Serializable
{
	private Boolean valid;
	private Double angle;
	private Double power;
	private Double spin;
	/**
	 * Cue velocity length is 8 times speed before rotation, so speed 2.0 gives 16 units per
	 * animation step.
	 */
	private Double speed;
	private Double offset;
	/**
	 * Cue spin starts as 4 times friction times speed along x; friction 0.5 at speed 2.0 gives
	 * 4.0, then rotated.
	 */
	private Double friction;
	private Boolean finished;

	public ShotParameters(final Boolean valid, final Double angle, final Double power, final Double spin, final Double speed, final Double offset, final Double friction, final Boolean finished)
	{
		this.valid = valid;
		this.angle = angle;
		this.power = power;
		this.spin = spin;
		this.speed = speed;
		this.offset = offset;
		this.friction = friction;
		this.finished = finished;
	}

	public Boolean getValid()
	{
		return valid;
	}

	public void setValid(final Boolean valid)
	{
		this.valid = valid;
	}

	public Double getAngle()
	{
		return angle;
	}

	public void setAngle(final Double angle)
	{
		this.angle = angle;
	}

	public Double getPower()
	{
		return power;
	}

	public void setPower(final Double power)
	{
		this.power = power;
	}

	public Double getSpin()
	{
		return spin;
	}

	public void setSpin(final Double spin)
	{
		this.spin = spin;
	}

	public Double getSpeed()
	{
		return speed;
	}

	public void setSpeed(final Double speed)
	{
		this.speed = speed;
	}

	public Double getOffset()
	{
		return offset;
	}

	public void setOffset(final Double offset)
	{
		this.offset = offset;
	}

	public Double getFriction()
	{
		return friction;
	}

	public void setFriction(final Double friction)
	{
		this.friction = friction;
	}

	public Boolean getFinished()
	{
		return finished;
	}

	public void setFinished(final Boolean finished)
	{
		this.finished = finished;
	}

}
