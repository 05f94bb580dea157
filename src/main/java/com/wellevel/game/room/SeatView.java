/*
 * Read-only view of one seat as GameRoom.getSeat decodes it: seat number, player name, state and a
 * ready flag, in that wire order. It has no setters, so values are fixed once built.
 */
package com.wellevel.game.room;

import java.io.Serializable;

public class SeatView
	implements Serializable
{
	private Integer seatNumber;
	private String playerName;
	private SeatState status;
	private Boolean ready;

	public SeatView( Integer seatNumber, String playerName, SeatState status, Boolean ready )
	{
		this.seatNumber = seatNumber;
		this.playerName = playerName;
		this.status = status;
		this.ready = ready;
	}

	public Integer getSeatNumber()
	{
		return seatNumber;
	}

	public String getPlayerName()
	{
		return playerName;
	}

	public SeatState getStatus()
	{
		return status;
	}

	public Boolean getReady()
	{
		return ready;
	}
}
