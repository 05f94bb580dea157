/*
 * A Runnable that runs BoxesAnimator.runThrow on the thread that startThrow starts.
 */
package com.wellevel.boxes.message.animation;

class ThrowTask implements Runnable {
	final BoxesAnimator animator;
	
	ThrowTask(BoxesAnimator animator) {
		this.animator = animator;
	}
	
	@Override
	public void run() {
		this.animator.runThrow();		
	}
}
