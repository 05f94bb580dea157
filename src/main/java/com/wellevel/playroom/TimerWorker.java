package com.wellevel.playroom;

/**
 * The thread body of a GameTimer: about every 100 ms it recomputes the remaining time and reports
 * it for the seat, until the time is up (then onTimeout) or the timer is cancelled.
 */
/*package*/ class TimerWorker implements Runnable {
	
	
	
	/*package*/ final GameTimer timer;
	
	
	/*package*/ final TimerListener listener;
	
	
	/*package*/ final Integer seat;
	
	
	
	/*package*/ TimerWorker(
	final GameTimer timer,
	final TimerListener listener,
	final Integer seat
	) {
		this.timer = timer;
		this.listener = listener;
		this.seat = seat;
	}
	
	@Override
	public void run() {
		timer.startTimeMillis = System.currentTimeMillis();
		try {
			do {
				timer.updateRemaining();
				if (timer.getRemainingMillis()<=0) {
					listener.onTimeout(seat);
					return;
				}
				listener.onProgress(seat,timer.getRemainingMillis());
				Thread.sleep(100);
			} while (!Thread.interrupted());
		} catch (InterruptedException e) {}
	}
}
