/*
 * Holds one game snapshot: state, a count, the last MoveOutcome, and collections of hits, misses
 * and ships. GameMemento writes these fields in constructor order and rebuilds the object from
 * them, so adding a field means changing both restoreGame and snapshotGame.
 */
package com.wellevel.battleships.model;

import com.wellevel.battleships.model.state.GameState;

import java.io.Serializable;
import java.util.Collection;

public class GameSnapshot implements Serializable
{
	private GameState game;
	private Integer count;
	private MoveOutcome outcome;
	private Collection hits;
	private Collection misses;
	private Collection ships;
	
	public GameSnapshot(GameState game, Integer count, MoveOutcome outcome, Collection hits, Collection misses, Collection ships) {
		this.game = game;
		this.count = count;
		this.outcome = outcome;
		this.hits = hits;
		this.misses = misses;
		this.ships = ships;
	}
	
	public GameState getGame() {
		return this.game;
	}
	
	public Integer getCount() {
		return this.count;
	}
	
	public MoveOutcome getOutcome() {
		return this.outcome;
	}
	
	public Collection getHits() {
		return this.hits;
	}
	
	public Collection getMisses() {
		return this.misses;
	}
	
	public Collection getShips() {
		return this.ships;
	}
}
