package com.wellevel.memory.client;

// Waits one second, then shows the final cells of the move and repaints
class BoardResetTask implements Runnable {
	final MemoryBoard board;

	BoardResetTask(MemoryBoard board) {
		this.board = board;
	}

	@Override
	public void run() {
		// An interrupt means stopAnimation has already applied the cells, so nothing is left to
		// do.
		try {
			Thread.sleep(1000);
			board.stopAnimation();
		} catch (InterruptedException Ex) {
		}
	}
}
