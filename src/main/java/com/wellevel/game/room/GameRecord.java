/*
 * Serializable record of one finished game, built by GameRoom.getGameRecord in the order its
 * fields are read from the packet. Only some fields have getters: moveCount and duration are
 * stored but not returned by any method.
 */
package com.wellevel.game.room;

import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import java.io.Serializable;
import java.util.Date;

public class GameRecord
	implements Serializable

{
	private ServiceType player;
	private Date startedAt;
	private Integer moveCount;
	private Integer rating;
	/**
	 * Filled from readRoomInfo, the same read that supplies a summary's profile, and returned by
	 * getResult.
	 */
	private UserProfile result;
	private Integer duration;
	private Integer ratingChange;

	public GameRecord(
		final ServiceType player, final Date startedAt, final Integer moveCount, final Integer rating,
		final UserProfile result, final Integer duration, final Integer ratingChange
	)
	{
		this.player = player;
		this.startedAt = startedAt;
		this.moveCount = moveCount;
		this.rating = rating;
		this.result = result;
		this.duration = duration;
		this.ratingChange = ratingChange;
	}

	public ServiceType getPlayer()
	{
		return player;
	}

	public Date getStartedAt()
	{
		return startedAt;
	}

	public Integer getRating()
	{
		return rating;
	}

	public UserProfile getResult()
	{
		return result;
	}
	
	public Integer getRatingChange()
	{
		return ratingChange;
	}	
}
