/*
 * Runnable for the counting thread: hands its ball collection to the owner's countScores, which
 * empties it.
 */
package com.wellevel.battleships.model.state;

import java.util.Collection;

class CountScoresTask implements Runnable
{
    final BallAnimator owner;

    final Collection scores;

    CountScoresTask( BallAnimator owner, Collection scores )
    {
        this.owner = owner;
        this.scores = scores;
    }

    @Override
    public void run()
    {
        this.owner.countScores( this.scores );
    }
}
