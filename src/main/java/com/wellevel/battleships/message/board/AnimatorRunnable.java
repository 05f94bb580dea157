/*
 * Thread body for Animator; it runs the delayed waitThenFinish.
 */
package com.wellevel.battleships.message.board;

class AnimatorRunnable implements Runnable {
    final Animator animator;

    AnimatorRunnable(Animator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.waitThenFinish();
    }
}
