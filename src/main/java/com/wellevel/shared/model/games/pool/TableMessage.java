/*
 * Pool game-end result: adds a round result to GameEnd's result, score and message.
 * MessageFactory.getGameEnd builds it from the wire in that field order.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.pool.table.view.RoundResult;

import java.io.Serializable;

/**
 * Pool game end object.
 */
public class TableMessage extends GameEnd implements Serializable
{
	private RoundResult state;

	public TableMessage(final GameResult result, final Integer score, final String message, final RoundResult state)
	{
		super(result, score, message);
		this.state = state;
	}

	public RoundResult getState()
	{
		return state;
	}
}
