package com.wellevel.playroom;

/**
 * Interface for objects that wish to be notified of timer progress and
 * events.
 */
public interface TimerListener {
	
	
	
	/**
	 * Called when the timer has timed out.
	 * @param num: The position/type/sequence number of the timer.
	 */
	void onTimeout(Integer num);
	
	/**
	 * Called to report progress during the duration.
	 * @param elapsed:   The elapsed time.
	 * @param remaining: The time remaining.
	 */
	void onProgress(
	Integer elapsed,
	Integer remaining
	);
}
