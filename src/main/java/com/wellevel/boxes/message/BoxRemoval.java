/*
 * A serializable message naming one board position to clear; the position is the only field
 * BoxesGame encodes for it.
 */
package com.wellevel.boxes.message;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class BoxRemoval implements Serializable {
	private Point position;

	public BoxRemoval(Point p) {
		this.position = p;
	}

	public Point getPosition() {
		return this.position;
	}
}
