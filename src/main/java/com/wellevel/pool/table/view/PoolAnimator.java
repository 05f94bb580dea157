package com.wellevel.pool.table.view;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.geometry.Distance;
import com.wellevel.game.geometry.Vec2;
import com.wellevel.game.room.Point2D;

import java.util.ArrayList;

/**
 * Apply forces to the balls to calculate new ball positions.
 */
public final class PoolAnimator 
{
	private Updater table;
	private PocketListener stateListener;
	private Thread thread;
	private Integer firstHitBall;
	private final Point2D spin = new Point2D(0.0, 0.0); 
	private final Vec2 scratch = new Vec2(0, 0);
	private Vec2 tangent = new Vec2(0, 0);
    private Vec2 normal = new Vec2(0, 0);
    private final Vec2 impulse = new Vec2(0, 0);
    private final Vec2 velocityTemp = new Vec2(0, 0);
    private final Vec2 offsetVector = new Vec2(0, 0);
    private final Vec2 resultVector = new Vec2(0, 0);
    private final Vec2 cushionPoint = new Vec2(0, 0);
    private final Vec2 collisionPoint = new Vec2(0, 0);
    private final Vec2[] cushionPoints = new Vec2[2];
    private Notifier environment;
    private GameController game;
    private ScratchBoard ballSupplier;
    private volatile Boolean running;
    private ArrayList contactedBalls;
    private Distance collisionResult;
    private double ballDistanceSquared;
    private double pocketRadiusSquared;
    private ArrayList pocketedBalls;
	
	public PoolAnimator(final ClientBase app, final Notifier environment, final GameController game, final ScratchBoard balls)
	{
		this.environment = environment;
		this.game = game;
		this.ballSupplier = balls;
		this.running = Boolean.FALSE;
		this.contactedBalls = new ArrayList(20);
		this.collisionResult = new Distance();
		// Squared distances avoid square roots in per-step tests: 27.777…² ≈ 771.6 for ball
		// contact and 31.25² ≈ 976.6 for pockets.
		this.ballDistanceSquared = Math.pow(27.77777777777778, 2.0);
		this.pocketRadiusSquared = Math.pow(31.25, 2.0);
		this.pocketedBalls = new ArrayList(20);
	}
	
	/**
	 * Calculates the initial movement vector for the cue ball
	 * based on the shot velocity and spin, and return it.
	 */
	public final Vec2 computeCueOffset(final ShotParameters shot, Double shotSpeed)
	{
		final double speed;
		// A null shotSpeed falls back to the shot's own speed; startShot always passes null.
		if (shotSpeed == null)
		{
			speed = shot.getSpeed();
		}
		else
		{
			speed = shotSpeed;
		}
		// Displacement per step is (8 × speed, 0), rotated by the spin value. For example, speed 2
		// gives (16, 0) before rotation.
		final Double distance = 8.0 * speed;
		final Double angle = speed * 0.0;
		final Point2D shotOffset = new Point2D(distance, angle);
        final double offsetAngle = shot.getSpin();
        final Double xOrigin = 0.0;
        final Double yOrigin = 0.0;
        final Point2D offsetCenter = new Point2D(xOrigin, yOrigin);
        final Point2D newPoint = AppConfig.rotatePoint(shotOffset, offsetAngle, offsetCenter);
        final Vec2 vec = new Vec2(newPoint);
        return vec;
	}
	
	/**
	 * Starts an animation thread to animate the motion of the
	 * balls after the shot has been applied.
	 */
	public final void startShot(final ShotParameters shot, final Updater table, final PocketListener stateListener)
	{
		this.table = table;
		this.stateListener = stateListener;
		this.firstHitBall = null;
		this.pocketedBalls.clear();
		this.table.invalidate();
		final Double speed = null;
		final Vec2 cueOffset = this.computeCueOffset(shot, speed);
		final Ball cue = ballSupplier.getFirstToken();
		cue.velocity.set(cueOffset);
        // Unboxes speed, friction, offset and spin; a null in any of them throws
        // NullPointerException.
        this.environment.playSoundAt("pool_stick", shot.getSpeed().doubleValue());
        // Side spin is (4 × friction × speed, 0), because topVelocity is always 0. It is then
        // rotated by offset + spin. For example, friction 0.5 and speed 2 give (4, 0).
        final double localSpin = 4.0 * shot.getFriction().doubleValue();
        final double topVelocity = shot.getFriction().doubleValue() * 0.0;
        final double xCoordinate = localSpin * shot.getSpeed().doubleValue();
        final double yCoordinate = topVelocity * shot.getSpeed().doubleValue();
        this.spin.setX(Double.valueOf(xCoordinate));
        this.spin.setY(Double.valueOf(yCoordinate));
        final Point2D offsetPoint = new Point2D(Double.valueOf(xCoordinate), Double.valueOf(yCoordinate));
        final double newRotation = shot.getOffset().doubleValue() + shot.getSpin().doubleValue();
        final Point2D rotationCenter = new Point2D(Double.valueOf(0.0), Double.valueOf(0.0));
        final Point2D newPoint = AppConfig.rotatePoint(offsetPoint, newRotation, rotationCenter);
        cue.spin.x = newPoint.getX();
        cue.spin.y = newPoint.getY();
        // start the animation thread
        this.thread = new Thread(new AnimatorTask(this), "PoolAnimatorThreadApplyMove");
        // Set before start, so getRunning is already true when startShot returns.
        this.running = Boolean.TRUE;
		this.thread.start();
	}
	
	public final void stop()
	{
		// Only Thread.sleep in animate notices the interrupt. It then skips onTurnStateChanged but
		// still clears running and flushes actions.
		if (this.thread != null)
		{
			if (this.thread.isAlive())
			{
				this.thread.interrupt();
			}
		}
	}
	
	final void animate()
	{
		try 
		{
			this.table.invalidate();
			final Vec2 lastPosition = new Vec2(0, 0);
	        boolean stillMoving = true;
	        // damping for the collision sound
	        int collisionSoundCount = 5;
	        while (stillMoving) 
	        {
	        	final long startTime;
	            // A whole step runs under the table's lock, so code that synchronizes on the same
	            // Updater does not see balls mid-step.
	            synchronized (this.table) 
	            {
	            	startTime = System.currentTimeMillis();
	                stillMoving = false;
	                for (Ball ball : this.ballSupplier.getTokens()) 
	                {
	                	final boolean shouldMove = this.isMoving(ball);
						stillMoving |= shouldMove;
	                    if (shouldMove) 
	                    {
	                    	// move
	                        this.moveBall(ball, lastPosition);
	                        // try pocketing
	                        if (!this.checkPocket(ball, lastPosition)) 
	                        {
		                    	// try bouncing
		                        this.handleCushionCollision(ball, lastPosition);
		                        // try colliding
		                        this.contactedBalls.clear();
		                        final boolean collided = this.collideWithBall(ball, lastPosition, this.contactedBalls);
		                        if (collided && collisionSoundCount >= 5)
		                        {
		                        	this.environment.playSoundAt("pool_ball", this.clampSpeed(ball.velocity));
		                        	// reset the damping
		                        	collisionSoundCount = 0;
		                        }
		                        // apply friction
		                        this.applyFriction(ball);
	                        }
	                    }
	                }
	            }
	            // increment sound damping count
	            collisionSoundCount++;
	            final long endTime = System.currentTimeMillis();
                // Targets a 10 ms step: a step taking 3 ms sleeps 7 ms, and one taking over 10 ms
                // does not sleep.
                final long period = (long) 10 - (endTime - startTime);
	            if (period > 0)
                {
                	Thread.sleep(period);
                }
                this.table.invalidate();
	        }
            // movement of balls have stopped
			this.stateListener.onTurnStateChanged(null);
		}
		catch (final InterruptedException cause)
		{
			// interrupted by stop()
		}
		// Runs after both a normal end and an interruption.
		this.running = Boolean.FALSE;
		this.game.flushActions();
	}

	/**
	 * @return the running
	 */
	public final Boolean getRunning() 
	{
		return this.running;
	}
	
	/**
	 * Returns true if the ball is currently moving,
	 * and false otherwise.
	 * 
	 * @return True if the ball is currently in motion,
	 * false otherwise.
	 */
	private final boolean isMoving(Ball ball) 
	{
	    // Inactive balls, such as pocketed ones, never count as moving.
	    boolean moving = ball.active && (ball.velocity.x != 0 || ball.velocity.y != 0);
	    return moving;
	}
	
	/**
	 * Reduces the velocity of the ball on the assumption
	 * that the ball is on the felt.
	 */
	private final void applyFriction(Ball ball) 
	{
		Vec2 velocity = ball.velocity;
		// Felt friction keeps 99.6% of the velocity per step, so 10 falls to about 6.7 after 100
		// steps. Spin keeps 99%.
		final double normal = 0.996;
	    velocity.scale(normal);
	    velocity.clampToZero(0.1);
	    ball.spin.scale(0.99);
	}
	
	/**
	 * Reduces the velocity of the ball on the assumption
	 * that the ball is on the cushion.
	 */
	private final void applyCushionDamping(Ball ball) 
	{
		Vec2 velocity = ball.velocity;
		// Cushion contact removes 7% of the speed.
		final double factor = 0.930;
	    velocity.scale(factor);
	    velocity.clampToZero(0.1);
	}
	
	/**
	 * Reduces the velocity of the ball on the assumption
	 * that the ball is in contact with another.
	 */
	private final void applyBallDamping(Ball ball) 
	{
		Vec2 velocity = ball.velocity;
		// Ball contact removes 7% of the speed, like cushion contact.
		final double factor = 0.930;
	    velocity.scale(factor);
	    velocity.clampToZero(0.1);
	}
	
	/**
	 * Applies the movement vector and stores the ball's
	 * original location.
	 */
	private final void moveBall(Ball ball, Vec2 lastPosition) 
	{
		final Vec2 position = ball.position;
		// The pre-move position is the start of the swept segment used by the pocket, cushion and
		// ball tests.
		lastPosition.set(position);
		position.add(ball.velocity);
	}
	
	private final double distanceSquared(double x1, double y1, double x2, double y2)
	{
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	}

	/**
	 * Checks if the ball was pocketed.
	 * 
	 * @return True if the ball was pocketed, false otherwise.
	 */
	private final boolean checkPocket(Ball ball, Vec2 lastPosition) 
	{
		boolean collided = false;
		final Vector2D[] anchors = this.ballSupplier.getAnchors();
		for (Vector2D pocket : anchors) 
		{
			// Only the first matching anchor counts. On a hit the ball returns to its pre-move
			// position and becomes inactive.
			if (this.distanceSquared(pocket.x, pocket.y, 
										ball.position.x, ball.position.y) 
										<= this.pocketRadiusSquared) 
			{
			    collided = true;
			    ball.active = false;
			    // Numbers are kept in pocketing order; startShot clears the list.
			    this.pocketedBalls.add(ball.getNumber());
				ball.setPosition(lastPosition);
				this.environment.playSound("pool_pocket");
			    break;
			}
		}
		return collided;
	}
	
	/**
	 * Scales the ball collision/cushion bounce speed and
	 * clamps it into the 0.2 to 1.0 range.
	 */
	private final double clampSpeed(Vec2 velocity)
	{
		// Maps speed to a level between 0.2 and 1.0 for playSoundAt. For example, length 4 gives
		// 0.5 and length 12 gives 1.0.
		final double speed = velocity.length() / (double) 8;
		final double result;
		if (speed < 0.2)
		{
			result = 0.2;
		}
		else
		{
			if (speed > 1.0)
			{
				result = 1.0;
			}
			else
			{
				result = speed;
			}
		}
		return result;
	}
	
	/**
	 * Determines if the ball collided with a rail and bounces
	 * it back onto the table. 
	 */
	private final void handleCushionCollision(Ball ball, Vec2 lastPosition) 
	{
		// look at each of the cushion segments and
        // determine the closest intersection point
        // for this point with the lines along the edges
		boolean collided = false;
	    // −1 means no hit yet. Only the crossing nearest the pre-move position is used.
	    double smallestSquared = -1;
	    CushionSegment smallest = null;
	    final CushionGroup[] rails = this.ballSupplier.getBorders();
	    for (CushionGroup group : rails) 
	    {
	        CushionSegment[] cushionSegments = group.getSegments();
	        for (CushionSegment segment : cushionSegments) 
	        {
	            // 13.888… is exactly half of the 27.777… used for ball contact.
	            Vec2 cp = this.collisionResult.intersectSegment(13.88888888888889,
	                    					lastPosition, ball.position, 
	                    					segment.getStart(), segment.getEnd(), 
	                    					Boolean.valueOf(segment.getOrientation() == SegmentOrientation.DIAGONAL), 
	                    					this.scratch);
	            if (cp != null) 
	            {
	                double distSquared = distanceSquared(
	                        				lastPosition.x, lastPosition.y, cp.x, cp.y);
	                if (smallestSquared < (double) 0 || distSquared < smallestSquared) 
	                {
	                    smallestSquared = distSquared;
	                    smallest = segment;
	                    // The coordinates are copied, so later loop iterations cannot change the
	                    // kept point.
	                    this.cushionPoint.set(cp);
	                    collided = true;
	                }
	            }
	        }
	    }
	    // if a cushion was hit, update the velocity
	    if (collided) 
	    {
            ball.setPosition(this.cushionPoint);
            this.environment.playSoundAt("pool_cushion", this.clampSpeed(ball.velocity));
	        switch (smallest.getOrientation()) 
	        {
            	case VERTICAL:
            	{
                    // Vertical and horizontal cushions only negate the velocity component across
                    // the cushion.
                    ball.velocity.x = -ball.velocity.x;
                    break;
               	}
            	case HORIZONTAL:
            	{
                    ball.velocity.y = -ball.velocity.y;
                    break;
                }
            	case DIAGONAL:
            	{
                    // For y = m·x + b, the vector (−m, 1) is perpendicular to the line. After the
                    // side switch, tangent points toward the cushion's side, for example with
                    // tangent.x < 0 for SMALLEST_X.
                    this.tangent.setXY(-smallest.getSlope(), (double) 1);
                    this.normal.setXY(-this.tangent.x, -this.tangent.y);
                    switch (smallest.getSide()) 
                    {
                    	case SMALLEST_X:
                    	{
                            if (this.normal.x <= this.tangent.x) 
                            {
                                this.swapInPlace();
                            }
                            break;
                        }
                    	case BIGEST_X:
                    	{
                            if (this.normal.x >= this.tangent.x) 
                            {
                                this.swapInPlace();
                            }
                            break;
                        }
                    	case SMALLEST_Y:
                    	{
                            if (this.normal.y <= this.tangent.y) 
                            {
                                this.swapInPlace();
                            }
                            break;
                        }
                    	case BIGEST_Y:
                    	{
                            if (this.normal.y >= this.tangent.y) 
                            {
                                this.swapInPlace();
                            }
                            break;
                        }
                    }
                    // Reflects the velocity across the cushion line as v − 2·proj(v on tangent).
                    // For example, slope 1 and v = (2, 0) give tangent (−1, 1), projection (1, −1)
                    // and result (0, 2).
                    final double mag = ball.velocity.dot(this.tangent) / this.tangent.dot(this.tangent);
                    this.impulse.set(this.tangent);
                    this.impulse.scale(mag);
                    this.velocityTemp.set(ball.velocity);
                    this.offsetVector.setXY(-this.impulse.x, -this.impulse.y);
                    this.velocityTemp.add(this.offsetVector);
                    this.resultVector.set(this.velocityTemp);
                    this.resultVector.add(this.offsetVector);
                    ball.setVelocity(this.resultVector);
                }
            }
	        // Damping and the stored spin apply only when a cushion was hit.
	        this.applyCushionDamping(ball);
	        this.applySpin(ball);
	    }
	}
	
	/**
	 * Swap the tangent and normal vectors.
	 */
    private final void swapInPlace() 
    {
        // Swaps references, which is why tangent and normal are not final.
        Vec2 temp = this.normal;
        this.normal = this.tangent;
        this.tangent = temp;
    }
    
	private final void applySpin(Ball ball)
	{
		// Spin is added once and then cleared, so it affects only this ball's first cushion or
		// ball contact.
		if (!ball.spin.isZero())
		{
			ball.velocity.add(ball.spin);
			ball.spin.reset();
		}
	}
    
    /**
	 * Collides this ball with all of the other balls, and
	 * determines which other ball it actually collides with.
	 * 
	 * @return True if the ball was moved by the collision,
	 * false otherwise.
	 */
	private final boolean collideWithBall(Ball ball, Vec2 lastPosition, ArrayList contacted) 
	{
		boolean collided = false;
        for (Ball target : this.ballSupplier.getTokens()) 
        {
            if (target != ball && target.active) 
            {
            	// Each target enters contacted at most once, which bounds the recursion by the
            	// number of balls.
            	if (!contacted.contains(target.getNumber()))
            	{
            		Vec2 cp = this.collisionResult.intersectBall(this.ballDistanceSquared, 
								lastPosition, ball.position, 
								target.position, collisionPoint);
                    // collided with a ball
		            if (cp != null) 
		            {
		            	// Keeps only the first ball contacted since startShot, whichever ball did
		            	// the hitting.
		            	if (this.firstHitBall == null)
		            	{
		            		this.firstHitBall = target.getNumber();
		            	}
		            	// remember the contacted ball
		            	contacted.add(target.getNumber());
		                // resolve collisions with further balls first
		            	if (this.collideWithBall(ball, lastPosition, contacted))
		            	{
		            		return true;
		            	}
		            	else
		            	{
		            		ball.setPosition(cp);
		                    // The results come back in cushionPoints: [0] for this ball and [1]
		                    // for the target.
		                    this.collisionResult.reflectBalls(ball.position, ball.velocity, 
		                    		target.position, target.velocity, cushionPoints);
		                    ball.setVelocity(cushionPoints[0]);
		                    target.setVelocity(cushionPoints[1]);
		                    // apply damping
		                    this.applyBallDamping(ball);
		                    this.applyBallDamping(target);
		                    this.applySpin(ball);
		                    collided = true;
		                    // At most one target is resolved per step for this ball.
		                    break;
		            	}
		            }
            	}
			}
		}
        return collided;
	}
	
	/**
	 * Gets the first ball hit by the cue this turn.
	 * 
	 * @return The ball number of the first hit ball.
	 */
	public final Integer getFirstHitBall()
	{
		return this.firstHitBall;
	}

	/**
	 * @return the pocketedBalls
	 */
	public final ArrayList getPocketedBalls()
	{
		// Returns the live list, which the next startShot clears.
		return this.pocketedBalls;
	}
	
}
