/*
 * Game-end record that adds a collection of items to GameEnd's result, type and string;
 * GameMemento.getGameEnd fills it from integers read.
 */
package com.wellevel.battleships.model;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

public class GameInfo extends GameEnd implements Serializable
{
	private Collection items;
	
	public GameInfo(GameResult state, Integer type, String game, Collection items) {
		super(state, type, game);
		this.items = items;
	}
	
	public Collection getItems() {
		return this.items;
	}
}
