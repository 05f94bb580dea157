package com.wellevel.playroom;

import java.util.Date;

/**
 * A countdown timer.
 */
public class GameTimer {
	
	
	
	private Long durationMillis;
	
	/**
	 * Must be set before updateRemaining runs, because the subtraction unboxes it.
	 */
	Long startTimeMillis;
	
	Long remainingMillis;
	
	private Thread worker = null;
	
	/**
	 * Recomputes the remaining time from the duration and the start time.
	 */
	final void updateRemaining() {
		Date now = new Date();
		// For example, a duration of 60000 started at 1000 and read at 16000 leaves 45000; past
		// the end this goes negative.
		remainingMillis = durationMillis-(now.getTime()-startTimeMillis);
	}
	
	/**
	 * Starts the timer, cancelling a running one first.
	 * Does nothing if <code>startFrom</code> is <code>null</code>.
	 * @param interval:  Handed to the worker thread.
	 * @param startFrom: The duration in milliseconds.
	 * @param listener:  Called back by the worker thread.
	 */
	public void start(
	final Integer interval,
	final Integer startFrom,
	final TimerListener listener
	) {
		if (startFrom!=null) {
//Setup
			cancel();
			durationMillis = new Long(startFrom.intValue());
//Start worker
			worker = new Thread(
				new TimerWorker(this,listener,interval),
				"GameTimerThreadStart"
			);
			worker.start();
		}
	}
	
	/**
	 * Cancels the timer by interrupting its worker thread, if any.
	 */
	public void cancel() {
		if (worker!=null) {
			worker.interrupt();
			// Clearing the reference turns a second cancel into a no-op.
			worker = null;
		}
	}
	
	/**
	 * Returns the last computed remaining time in milliseconds, or
	 * <code>null</code> if none has been computed yet.
	 */
	public Integer getRemainingMillis() {
		return (remainingMillis==null) ?
			null :remainingMillis.intValue();
	}
}
