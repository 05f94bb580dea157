/*
 * Holds one block in flight for animation: its color, a fixed screen x, a current screen y that
 * setY can change, the screen y where it stops, and the board cell it fills on landing.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.game.room.Point;

public final class FallingPuyo {

  private BlockColor color;

  private double x;

  private double y;

  private double targetY;

  private Point position;

  public FallingPuyo(BlockColor color, double x, double y, double targetY, Point position) {
    this.color = color;
    this.x = x;
    this.y = y;
    this.targetY = targetY;
    this.position = position;
  }

  public final BlockColor getColor() {
    return color;
  }

  public final double getX() {
    return x;
  }

  public final double getY() {
    return y;
  }

  public final void setY(double y) {
    this.y = y;
  }

  public final double getTargetY() {
    return targetY;
  }

  public final Point getPosition() {
    return position;
  }
}
