/*
 * Runnable that hands the thread started by BallAnimator.startShot straight to the owner's
 * runAnimation loop.
 */
package com.wellevel.battleships.model.state;

class AnimateTask implements Runnable
{
    final BallAnimator owner;

    AnimateTask( BallAnimator owner )
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        this.owner.runAnimation();
    }
}
