/*
 * A Runnable that runs BoxesAnimator.runFall on the thread that startFall starts.
 */
package com.wellevel.boxes.message.animation;

class FallTask implements Runnable {
	final BoxesAnimator animator;
	
	FallTask(BoxesAnimator animator) {
		this.animator = animator;
	}
	
	@Override
	public void run() {
		this.animator.runFall();		
	}
}
