package com.wellevel.pool.table.view;

/**
 * Runs PoolAnimator.animate on the thread started by startShot.
 */
class AnimatorTask implements Runnable
{

	final PoolAnimator animator;

	/**
	 * Initialises the AnimatorTask.
	 * 
	 * @param animator
	 *            The animator to run.
	 */
	AnimatorTask(final PoolAnimator animator)
	{
		this.animator = animator;
	}

	@Override
	public void run()
	{
		this.animator.animate();
	}

}
