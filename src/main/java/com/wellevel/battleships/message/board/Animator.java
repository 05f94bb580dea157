/*
 * Waits one second on its own thread and then reports completion. start stores the view, sets
 * running and launches the thread. When the wait ends, the callback fires and finish clears
 * running and flushes the presenter's queue. stop interrupts the thread, which only cuts the wait
 * short: the callback and finish still run afterwards.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.gui.toolkit.widget.Updater;

public final class Animator {
    private Updater view;
    private Notifier canvas;
    private Thread thread;
    private GamePresenter game;
    private BoardGenerator generator;
    private Callback callback;
    /**
     * Volatile because the animator thread writes it while other threads read it through
     * isRunning.
     */
    private volatile Boolean running;

    public Animator(ClientBase factory, Notifier canvas, GamePresenter game, BoardGenerator generator, Callback callback) {
        this.canvas = canvas;
        this.game = game;
        this.generator = generator;
        this.callback = callback;
        running = Boolean.valueOf(false);
    }

    public void start(Updater view) {
        this.view = view;
        thread = new Thread(new AnimatorRunnable(this), "BattleShipAnimatorThreadHighlight");
        running = Boolean.valueOf(true);
        thread.start();
    }

    public void stop() {
        if(thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        running = Boolean.valueOf(false);
    }

    final void waitThenFinish() {
        try {
            Thread.sleep(1000L);
        } catch(final InterruptedException e) {

        }
        callback.onAnimationDone();
        finish();
    }

    public Boolean isRunning() {
        return running;
    }

    public void finish() {
        running = Boolean.valueOf(false);
        game.flushQueue();
    }
}
