/*
 * Mutable state of one ball. The index identifies it in collision bookkeeping. BallAnimator
 * changes the position and velocity in place every frame. The moving flag decides whether the
 * animation still advances the ball and tests it for collisions.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.game.geometry.Vec3;

public final class Ball
{
    private int index;

    public Vec3 position;

    public Vec3 velocity;

    public BallColor color;

    /**
     * Whether the ball takes part in the animation. Cleared once the ball
     * leaves the field.
     */
    public boolean moving;
    
    public Ball(int index, Vec3 position, Vec3 velocity,
                BallColor color, boolean moving)
    {
        this.index    = index;
        this.position = position;
        this.velocity = velocity;
        this.color    = color;
        this.moving   = moving;
    }
    
    public final void setPosition(Vec3 position)
    {
        this.setPosition(position.x, position.y, position.z);
    }


    /**
     * Writes the components into the existing position vector instead of keeping the argument, so
     * a scratch vector can be passed in and reused afterwards.
     */
    public final void setPosition(double x, double y, double z)
    {
        this.position.x = x;
        this.position.y = y;
        this.position.z = z;
    }


    public final void setVelocity(Vec3 velocity)
    {
        this.setVelocity(velocity.x, velocity.y, velocity.z);
    }


    /**
     * Same in-place copy as setPosition; collideWithBalls passes its shared scratch vectors here.
     */
    public final void setVelocity(double x, double y, double z)
    {
        this.velocity.x = x;
        this.velocity.y = y;
        this.velocity.z = z;
    }


    public final int getIndex()
    {
        return this.index;
    }
        
}
