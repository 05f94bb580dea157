/*
 * A Runnable that runs BoxesAnimator.runExplode on the thread that startExplode starts.
 */
package com.wellevel.boxes.message.animation;

class ExplodeTask implements Runnable {
	final BoxesAnimator animator;
	
	ExplodeTask(BoxesAnimator animator) {
		this.animator = animator;
	}
	
	@Override
	public void run() {
		this.animator.runExplode();		
	}
}
