/*
 * A game-end result extended with a collection of box values, which BoxesGame.getGameEnd decodes
 * from an integer list.
 */
package com.wellevel.boxes.message;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

public class GameStatusUpdate extends GameEnd implements Serializable {
	private Collection boxes;

	public GameStatusUpdate(GameResult r, Integer s, String n, Collection b) {
		super(r, s, n);
		this.boxes = b;
	}

	public Collection getBoxes() {
		return boxes;
	}
}
