/*
 * Holds a game's result, score and message as GameRoom.getGameEnd reads them; only result and
 * message have getters.
 */
package com.wellevel.game.room;

import java.io.Serializable;

public class GameEnd
	implements Serializable
{
	private GameResult result;
	private Integer score;
	private String message;

	public GameEnd( GameResult result, Integer score, String message )
	{
		this.result = result;
		this.score = score;
		this.message = message;
	}

	public GameResult getResult()
	{
		return result;
	}

	public String getMessage()
	{
		return message;
	}
}
