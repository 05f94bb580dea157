/*
 * Serializable snapshot of a turn: a RoundResult, the turn number and three collections stored by
 * reference, not copied. MessageFactory writes balls as Colour enums, pockets as ShotRecord
 * entries and cushions as Integers, then reads them back in the same order.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.pool.table.view.RoundResult;

import java.io.Serializable;
import java.util.Collection;

public class TurnState implements Serializable
{
	private RoundResult player;
	private Integer turnNumber;
	private Collection balls; // Colour
	private Collection pockets; // ShotRecord
	/**
	 * Holds Integers when built by MessageFactory.readTurnState.
	 */
	private Collection cushions;

	public TurnState(final RoundResult player, final Integer turnNumber, final Collection balls, final Collection pockets, final Collection cushions)
	{
		this.player = player;
		this.turnNumber = turnNumber;
		this.balls = balls;
		this.pockets = pockets;
		this.cushions = cushions;
	}

	public RoundResult getPlayer()
	{
		return player;
	}

	public Integer getTurnNumber()
	{
		return turnNumber;
	}

	public Collection getBalls()
	{
		return balls;
	}

	public Collection getPockets()
	{
		return pockets;
	}

	public Collection getCushions()
	{
		return cushions;
	}
}
