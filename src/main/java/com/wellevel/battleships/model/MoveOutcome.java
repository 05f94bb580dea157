/*
 * Move result holding a BallColor, a Point2D and a flag. GameMemento writes it as enum, point,
 * boolean and reads it back in that order; a null outcome is a marker only.
 */
package com.wellevel.battleships.model;

import com.wellevel.battleships.model.state.BallColor;
import com.wellevel.game.room.Point2D;

import java.io.Serializable;

public class MoveOutcome implements Serializable
{
	private BallColor state;
	private Point2D board;
	private Boolean flag;
	
	public MoveOutcome(BallColor state, Point2D board, Boolean flag) {
		this.state = state;
		this.board = board;
		this.flag = flag;
	}
	
	public BallColor getState() {
		return this.state;
	}
	
	public Point2D getBoard() {
		return this.board;
	}
	
	public Boolean getFlag() {
		return this.flag;
	}
}
