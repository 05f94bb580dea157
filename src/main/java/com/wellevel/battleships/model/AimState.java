package com.wellevel.battleships.model;

import java.io.Serializable;

/**
 * The aim of one throw: angle in degrees, power, lift and the start y of the thrown ball, and
 * whether the Go button is pressed. GameMemento writes the fields in that order.
 */
public class AimState implements Serializable
{
	private Double angle;
	private Double power;
	private Double lift;
	private Double startPosition;
	private Boolean armed;
	
	public AimState(Double angle, Double power, Double lift, Double startPosition, Boolean armed) {
		this.angle = angle;
		this.power = power;
		this.lift = lift;
		this.startPosition = startPosition;
		this.armed = armed;
	}
	
	public Double getAngle() {
		return this.angle;
	}
	
	public void setAngle(Double angle) {
		this.angle = angle;
	}
	
	public Double getPower() {
		return this.power;
	}
	
	public void setPower(Double power) {
		this.power = power;
	}
	
	public Double getLift() {
		return this.lift;
	}
	
	public void setLift(Double lift) {
		this.lift = lift;
	}
	
	public Double getStartPosition() {
		return this.startPosition;
	}
	
	public void setStartPosition(Double startPosition) {
		this.startPosition = startPosition;
	}
	
	public Boolean isArmed() {
		return this.armed;
	}
	
	public void setArmed(Boolean armed) {
		this.armed = armed;
	}
}
