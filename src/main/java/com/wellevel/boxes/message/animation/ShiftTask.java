/*
 * A Runnable that runs BoxesAnimator.runShift on the thread that startShift starts.
 */
package com.wellevel.boxes.message.animation;

class ShiftTask implements Runnable {
	final BoxesAnimator animator;
	
	ShiftTask(BoxesAnimator animator) {
		this.animator = animator;
	}
	
	@Override
	public void run() {
		this.animator.runShift();		
	}
}
