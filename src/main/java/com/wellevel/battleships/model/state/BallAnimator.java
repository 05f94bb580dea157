/*
 * Runs a shot as a fixed-step simulation on a background thread, then tallies scores on another
 * thread. startShot gives the selected ball its velocity and starts runAnimation. Each frame,
 * runAnimation advances every moving ball, resolves contacts, bounces, applies friction and
 * gravity, and drops balls that stop behind the line or leave the field, until none moves; it then
 * calls onTurnStart. startCountingScores later consumes a collection of balls one at a time and
 * raises the color counts in the BallTable. Frames change ball state while holding the Updater's
 * monitor, and the running flag reports whether a thread is active.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.geometry.Distance;
import com.wellevel.game.geometry.Vec3;
import com.wellevel.game.room.Point2D;
import com.wellevel.battleships.model.AimState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Animates the balls on the board after a shot and counts the scores.
 * Simulates gravity, bouncing off the ground, friction and collisions
 * between balls.
 */
public final class BallAnimator 
{

    private Notifier sound;

    private ShotController board;

    /**
     * Table of the balls on the board.
     */
    private BallTable scoring;

    /**
     * Indicates that there is a background thread animating.
     */
    private volatile Boolean running;
    
    ////// Scratch objects
    //////
    private final Vec3 scratchVector;

    /**
     * After resolveCollision these are read as the new velocities of the first and the second
     * ball, in that order.
     */
    private final Vec3[] scratchVectors;

    private Updater updater;

    /**
     * Indices of the balls already hit during the current collision test.
     */
    private ArrayList balls;

    /**
     * Square of 19.375, the ball size the renderer draws, so 375.390625; it is passed to
     * findContact together with the unsquared value.
     */
    private double radiusSquared;

    private TurnListener listener;
    
    private Distance collisions;

    /**
     * Latest worker thread. Each start method replaces it, so stop only interrupts the most recent
     * one.
     */
    private Thread thread;

    public BallAnimator(ClientBase imageFactory,
                        Notifier     sound,
                        ShotController        board, 
                        BallTable    scoring)
    {
        this.scratchVector = new Vec3();
        this.scratchVectors = new Vec3[ 2 ];

        this.sound = sound;
        this.board = board;
        this.scoring = scoring;

        this.running = false;

        this.balls = new ArrayList( 20 );
        this.collisions = new Distance();
        this.radiusSquared = Math.pow( 19.375, 2.0 );
    }
    

    /**
     * Computes a shot vector from the specified AimState.
     */
    public final Vec3 computeShotVector( AimState state )
    {
        double power = state.getPower();

        // Power sets the length and angle the direction: the point (5*power, 0) is rotated about
        // the origin, and lift gives the upward speed 4*lift. With power 1, angle 0 and lift 0.5
        // the shot is (5, 0, 2).
        double z = 4.0 * state.getLift();
        
        Point2D start      = new Point2D( 5.0 * power, 
                                          power * 0.0 );
        double   angle     = state.getAngle();
        Point2D  origin    = new Point2D( 0.0, 0.0 );
        Point2D  end       = AppConfig.rotatePoint( start, 
                                                      angle, 
                                                      origin );

        return new Vec3( end.getX(), end.getY(), z );
    }


    /**
     * Gives the selected ball the shot velocity and starts animating it
     * on a background thread.
     */
    public final void startShot(
            final AimState state, 
            final Updater updater,
            final TurnListener listener )
    {
        // Kept for runAnimation and the later score counting, which invalidate the updater, lock
        // on it and report to the listener.
        this.updater = updater;
        this.listener = listener;

        updater.invalidate();

        Vec3 shot = computeShotVector( state );         

        Ball ball = this.scoring.getSelectedBall();

        // With no selected ball nothing starts: no thread is created, running stays false and the
        // listener is never called.
        if( ball != null )
        {
            ball.velocity.set( shot );
            ball.moving = true;
            this.sound.playSound( "bocce_shot" );

            thread = new Thread( new AnimateTask( this ), "BocceAnimatorThreadApplyMove" );
            // Set before start, so isRunning already returns true when this call returns.
            this.running = true;
            thread.start();
        }
    }


    /**
     * Interrupts the background thread.
     */
    public final void stop()
    {
        if ( this.thread != null && this.thread.isAlive() )
        {
            this.thread.interrupt();
        }
    }


    /**
     * Maps speed to a sound level in [0.2, 1] by dividing the length by 5 and clamping. A length
     * of 3 gives 0.6, 10 gives 1.0 and 0.5 gives 0.2.
     */
    private final double clampPower( Vec3 vector )
    {
        double speed = vector.length() / 5.0;

        if ( speed < 0.2 )
        {
            speed = 0.2;
        }
        else if ( speed > 1.0 )
        {
            speed = 1.0;
        }

        return speed;
    }


    final void runAnimation() {
		try {
			this.updater.invalidate();

			Vec3 storedPosition = new Vec3();
			boolean moving = true;
			// Starts at 5 so the first collision plays a sound. A sound resets it to 0, and it
			// reaches 5 again only five frames later, so collision sounds play at most once every
			// five frames.
			int soundCooldown = 5;

			while (moving) {
				long start;

				// The whole state update holds the updater's monitor, so code synchronizing on the
				// same updater never sees a half-updated frame.
				synchronized (this.updater) {
					start = System.currentTimeMillis();

					// Recomputed each frame; the loop ends after the first frame in which no ball
					// is moving.
					moving = false;
					Ball ball;

					Iterator iterator = this.scoring.getBalls().iterator();
					while (iterator.hasNext()) {
						ball = (Ball) iterator.next();

						final boolean stillMoving = this.isMoving(ball);
						moving |= stillMoving;

						if (stillMoving) {
							// storedPosition receives the position from before this move, so
							// collision detection can test the path from there to the new
							// position.
							this.advance(ball, storedPosition);
							// Cleared for each ball so indices recorded for the previous ball do
							// not hide contacts.
							this.balls.clear();

							if (this.collideWithBalls(ball, storedPosition,
									this.balls)) {
								if (soundCooldown >= 5) {
									this.sound.playSoundAt(
											"pool_ball", clampPower(ball.velocity));
									soundCooldown = 0;
								}
							}

							// Order matters here. Bounce resets a ball that sank below the ground
							// to z 0, so friction (which needs z == 0) applies on the landing
							// frame and gravity (which needs z > 0) does not.
							this.bounceOffGround(ball, storedPosition);
							this.applyFriction(ball);
							this.applyGravity(ball);
							this.removeIfOutside(ball);
						}
					}
				}

				soundCooldown += 1;

				long end = System.currentTimeMillis();

				// Pads each frame to about 10 ms. If the update took 3 ms the thread sleeps 7 ms;
				// a frame that took 10 ms or more does not sleep.
				long duration = 10L - (end - start);

				if (duration > 0L) {
					Thread.sleep(duration);
				}

				this.updater.invalidate();
			}

			// Reached only after every ball has stopped. An interrupt skips this call but still
			// falls through to clearing running and flushing the board.
			this.listener.onTurnStart(null);
		} catch (InterruptedException ex) {
			// No-Op
		}

		this.running = false;
		this.board.flushActions();
    }


    public final Boolean isRunning()
    {
        return this.running;
    }

    /**
     * Only horizontal velocity counts, so a ball with nothing but vertical speed is treated as
     * stopped.
     */
    private final boolean isMoving( Ball ball )
    {
        return ball.moving && 
               ( ball.velocity.x != 0.0 || ball.velocity.y != 0.0 );
    }

    private final void applyGravity( Ball ball )
    {
        if ( ball.position.z > 0.0 )
        {
            // Pulls an airborne ball down by 0.04 per frame; a ball at z 0 gets no vertical
            // change.
            ball.velocity.z -= 0.04;
        }
    }

    private final void applyFriction( Ball ball )
    {
        if ( ball.position.z == 0.0 )
        {
            Vec3 velocity = ball.velocity;

            // Rolling slowdown of 1% per frame, applied only while the ball is on the ground.
            velocity.scale( 0.99 );

            velocity.clampToZero( 0.2 );
        }
    }

    private final void bounceOffGround( Ball ball, Vec3 storedPosition )
    {
        if ( ball.position.z < 0.0 )
        {
            ball.position.z = 0.0;

            Vec3 velocity = ball.velocity;

            // Reflects, caps and halves the vertical speed. A ball landing with -3 flips to 3, is
            // capped to 1 and leaves at 0.5, while its horizontal speed loses 2%.
            velocity.z = - velocity.z;

            if ( velocity.z > 1.0 )
            {
                velocity.z = 1.0;
            }

            velocity.x *= 0.98;
            velocity.y *= 0.98;
            velocity.z *= 0.5;

            velocity.clampToZero( 0.2 );
        }
    }
    
    /**
     * Extra 10% damping applied to both balls after a collision.
     */
    private final void settle( Ball ball )
    {
        Vec3 velocity = ball.velocity;

        velocity.scale( 0.9 );

        velocity.clampToZero( 0.2 );
    }

    /**
     * Moves the ball by its velocity and stores the previous 
     * position for a rollback.
     */
    private final void advance( Ball ball, Vec3 storedPosition )
    {
        Vec3 position = ball.position;
        storedPosition.set( position );
        position.add( ball.velocity );
    }


    /**
     * Takes the ball out of play when it stopped before the line or 
     * left the field.
     */
    private final void removeIfOutside( Ball ball )
    {
        // A ball is taken out when it has come to rest at or left of x 46.5, the line drawBoundary
        // draws, or when it crosses the right, top or bottom limit. Setting x to -1000 moves it
        // off the drawn board, and clearing moving stops it from being advanced or hit.
        if ( ( ball.position.x <= 46.5 && 
               ball.velocity.isZero() ) || 
               ball.position.x > 686.1111111111111 ||
               ball.position.y < 13.88888888888889 ||
               ball.position.y > 451.1111111111111 )
        {
            ball.moving = false;
            ball.position.x = -1000.0;
        }
    }


    /** 
     * @return true when the ball collided with another ball.
     */
    private final boolean collideWithBalls( Ball first, Vec3 storedPosition, ArrayList list ) {
        // Each contact adds the other ball's index to list and recurses, so balls already touched
        // are skipped while the search looks for a further contact along the same move. Only the
        // deepest contact found is resolved, the one whose recursive search turns up nothing more;
        // outer calls just return true. A false result means no contact, and first stays at its
        // advanced position.
        Ball second;

        final Iterator iterator = this.scoring.getBalls().iterator();

        while (iterator.hasNext()) {
            second = (Ball) iterator.next();

            // list holds boxed Integer indices, so the int index is boxed for contains and add.
            if (second != first && second.moving && !list.contains(second.getIndex())) {
                Vec3 contact = this.collisions.findContact( 
                    19.375, 
                    this.radiusSquared,
                    storedPosition, 
                    first.position,
                    second.position,
                    this.scratchVector );

                if( contact != null )
                {
                    list.add(second.getIndex());

                    if( this.collideWithBalls( first, storedPosition, list ) )
                    {
                        return true;
                    }
                    else
                    {
                        // The first ball is moved back to the contact point before the new
                        // velocities are computed from the two positions.
                        first.setPosition( contact );

                        // Set the new velocities to the balls.
                        
                        this.collisions.resolveCollision( first.position, first.velocity, 
                                                  second.position, second.velocity,
                                                  this.scratchVectors );

                        first.setVelocity(  this.scratchVectors[0] );
                        second.setVelocity( this.scratchVectors[1] );
                        this.settle( first );
                        this.settle( second );
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts up the scores of the given balls on a background thread.
     */
    public final void startCountingScores( final Collection scores )
    {
        // Uses the updater and listener stored by startShot, so a shot must have been started
        // first.
        this.updater.invalidate();

        this.thread = new Thread( new CountScoresTask( this, 
                                  scores ), "BocceAnimatorThreadCountScores" );

        this.running = true;
        this.thread.start();
    }


    /**
     * Consumes the collection. After an initial two-second pause it removes one ball every two
     * seconds, records it as the last ball so the renderer highlights it, and raises the count for
     * its color. onTurnEnd follows the last ball; an interrupt stops the counting without calling
     * it.
     */
    final void countScores( final Collection scores ) {
		try {
			this.updater.invalidate();

			// Pause before counting the first ball.
			Thread.sleep(2000L);

			Ball ball;
			while (scores.size() > 0) {
				synchronized (this.updater) {
					// Get one of the balls to count.
					ball = (Ball) scores.iterator().next();

					// Clear it from the list of balls.
					scores.remove(ball);

					// Play a sound and update the score.
					this.sound.playSound("move_correct");
					this.scoring.setLastBall(ball);
					this.scoring.getBallCounts()[ this.scoring.colorIndex( ball.color ) ]++;
				}

				// Move to next frame and wait a little bit.
				this.updater.invalidate();
				Thread.sleep(2000L);
			}

			this.listener.onTurnEnd(null);
		} catch (InterruptedException ex) {
			// No-Op
		}
    }


    public final void finish()
    {
        // Same reset that ends runAnimation: clears running and flushes the board's actions.
        this.running = false;
        this.board.flushActions();
    }
    
}
