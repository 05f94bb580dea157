/*
 * A serializable value that pairs a board position with a box color, used for grid cells, queued
 * drops and drop collections sent through BoxesGame; only the color can change after construction.
 */
package com.wellevel.boxes.message;

import com.wellevel.boxes.message.animation.BlockColor;
import com.wellevel.game.room.Point;

import java.io.Serializable;

public class BoxDrop implements Serializable {
	private Point position;
	private BlockColor color;

	public BoxDrop(Point p, BlockColor c) {
		this.position = p;
		this.color = c;
	}

	public Point getPosition() {
		return this.position;
	}

	public BlockColor getColor() {
		return this.color;
	}

	public void setColor(BlockColor c) {
		this.color = c;
	}
}
