/*
 * Runs the board's timed animations (throw, fall, explode and shift), each on a new thread. Each
 * thread changes PlayField state, asks the Updater to repaint, and then notifies the
 * AnimationListener. Every start method stores the view, sets running and launches one Task
 * runnable; a later start replaces the remembered thread, so stop interrupts only the newest one.
 * Model changes happen while holding the Updater's monitor, so they do not interleave with other
 * code that locks the same object. An interrupted animation ends quietly without calling the
 * listener.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.boxes.message.BoxDrop;

import java.util.Collection;
import java.util.Iterator;

public final class BoxesAnimator {
	private Updater view;
	private Thread thread;
	private Collection targets;
	private GameController host;
	private PlayField model;
	private Notifier sounds;
	/**
	 * Volatile so that other threads see writes made by the animation threads; every start method
	 * sets it, and stop and finishShift clear it.
	 */
	private volatile Boolean running;
	private AnimationListener listener;

	public BoxesAnimator(ClientBase f, Notifier s, GameController p, PlayField m,
			AnimationListener l) {
		this.sounds = s;
		this.host = p;
		this.model = m;
		this.listener = l;
		this.running = false;
	}

	public void startThrow(Updater p, Collection c) {
		this.view = p;
		this.view.invalidate();
		this.sounds.playSound("boxes_throw");

		this.model.setPending(c);
		this.thread = new Thread(new ThrowTask(this), "BoxesAnimatorThreadAnimMonkey");
		this.running = true;
		this.thread.start();
	}

	/**
	 * Sets DOWN, then flips the phase six times at 150 ms intervals, so the arrow shows UP, DOWN,
	 * UP, DOWN, UP, DOWN over about 900 ms before onThrown receives the pending boxes.
	 */
	final void runThrow() {
		try {
			ScrollState s = this.model.getScroll();

			s.setPhase(ScrollPhase.DOWN);

			// toggle the throw sprite between its two poses
			for (int i = 0; i < 6; i++) {
				synchronized (this.view) {
					if (s.getPhase().equals(ScrollPhase.DOWN)) {
						s.setPhase(ScrollPhase.UP);
					} else {
						s.setPhase(ScrollPhase.DOWN);
					}
				}
				Thread.sleep(150);
				this.view.invalidate();
			}

			this.listener.onThrown(this.model.getPending());
		} catch (InterruptedException e) {
		}
	}

	public void startFall(Updater p, Collection c) {
		this.view = p;
		this.view.invalidate();
		this.sounds.playSound("boxes_fall");

		this.model.setPending(c);
		this.thread = new Thread(new FallTask(this), "BoxesAnimatorThreadFall");
		this.running = true;
		this.thread.start();
	}

	public void stop() {
		if ((this.thread != null) && (this.thread.isAlive())) {
			this.thread.interrupt();
		}
		this.running = false;
	}

	/**
	 * Moves every pending box down 5 units per step, clamped to its target, and stops once a pass
	 * finds no box above its target. A box at y 0 with target 123 takes 25 steps, the last one
	 * clamping 125 to 123. One landing sound plays for each step in which any box arrives, and it
	 * plays outside the lock.
	 */
	final void runFall() {
		boolean moving = true;
		try {
			// step every falling box until none is above its target
			while (moving) {
				long ms;
				boolean playSound;
				synchronized (this.view) {
					ms = System.currentTimeMillis();
					playSound = false;
					Iterator it = this.model.getPending().iterator();
					moving = false;
					while (it.hasNext()) {
						FallingPuyo pu = (FallingPuyo) it.next();
						boolean fall = pu.getY() < pu.getTargetY();

						moving |= fall;
						if (fall) {
							double y = pu.getY() + 5.0D;

							if (y >= pu.getTargetY()) {
								playSound = true;
								y = pu.getTargetY();
							}

							pu.setY(y);
						}
					}
				}
				if (playSound) {
					this.sounds.playSound("boxes_land");
				}
				// Sleeps for whatever remains of a 10 ms frame; if the step took 10 ms or more, it
				// does not sleep.
				ms = 10L - (System.currentTimeMillis() - ms);
				if (ms > 0L) {
					Thread.sleep(ms);
				}
				this.view.invalidate();
			}
			this.listener.onFallen(this.model.getPending());
		} catch (InterruptedException e) {
		}
	}

	public Boolean isRunning() {
		return this.running;
	}

	public void startExplode(Updater p, Collection c) {
		this.view = p;
		this.targets = c;
		this.view.invalidate();

		this.thread = new Thread(new ExplodeTask(this), "BoxesAnimatorThreadAnim");
		this.running = true;
		this.thread.start();
	}

	/**
	 * Waits 500 ms, then pops one target every 500 ms by adding its position to the highlighted
	 * set and recording a chain, so three targets take about 2 seconds. The set is cleared before
	 * onExploded is called.
	 */
	final void runExplode() {
		try {
			Thread.sleep(500L);
			for (BoxDrop drop : (Collection<BoxDrop>)this.targets) {
				synchronized (this.view) {
					this.model.getPopped().add(
							drop.getPosition());
					this.model.recordChain();
				}
				this.view.invalidate();
				this.sounds.playSound("boxes_explode");
				Thread.sleep(500L);
			}
			synchronized (this.view) {
				this.model.getPopped().clear();
			}
			this.view.invalidate();

			this.listener.onExploded(this.targets);
		} catch (InterruptedException e) {
		}
	}

	public void startShift(Updater p) {
		this.view = p;
		this.view.invalidate();

		this.thread = new Thread(new ShiftTask(this), "BoxesAnimatorThreadAnimShift");
		this.running = true;
		this.thread.start();
	}

	/**
	 * Slides the preview queue left by lowering the score in steps of 0.5 from 0 to -30, which
	 * takes 60 frames of about 10 ms each. The score returns to 0 before onShifted and finishShift
	 * run.
	 */
	final void runShift() {
		this.sounds.playSound("boxes_shift");
		try {
			this.model.setScore(0.0D);
			// slide the queue left by one small box width
			while (this.model.getScore() > -30.0D) {
				long ms;
				synchronized (this.view) {
					ms = System.currentTimeMillis();

					this.model.setScore(this.model.getScore() - .5D);
				}
				ms = 10L - (System.currentTimeMillis() - ms);
				if (ms > 0L) {
					Thread.sleep(ms);
				}
				this.view.invalidate();
			}
			this.model.setScore(0.0D);

			this.listener.onShifted();

			finishShift();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Clears running, hides the throw arrow, then calls runTasks on the controller; runShift calls
	 * this on its own thread after onShifted.
	 */
	public void finishShift() {
		this.running = false;
		this.model.getScroll().setPhase(ScrollPhase.HIDDEN);
		this.host.runTasks();
	}
}
