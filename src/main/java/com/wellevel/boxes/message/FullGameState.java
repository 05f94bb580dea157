/*
 * A serializable snapshot of a boxes game: whose turn it is as a StepResult, the move count, and
 * four raw collections. BoxesGame encodes placed as BoxDrop elements, dropped as BlockColor
 * values, and removed and landed as integers. The constructor stores the given collection
 * references as they are.
 */
package com.wellevel.boxes.message;

import com.wellevel.boxes.message.animation.StepResult;

import java.io.Serializable;
import java.util.Collection;

public class FullGameState implements Serializable {
	private StepResult player;
	private Integer moveCount;
	private Collection placed;
	private Collection dropped;
	private Collection removed;
	private Collection landed;

	public FullGameState(StepResult x, Integer m, Collection p, Collection d, Collection r, Collection l) {
		this.player = x;
		this.moveCount = m;
		this.placed = p;
		this.dropped = d;
		this.removed = r;
		this.landed = l;
	}

	public StepResult getPlayer() {
		return this.player;
	}

	public Integer getMoveCount() {
		return this.moveCount;
	}

	public Collection getPlaced() {
		return this.placed;
	}

	public Collection getDropped() {
		return this.dropped;
	}

	public Collection getRemoved() {
		return this.removed;
	}

	public Collection getLanded() {
		return this.landed;
	}
}
