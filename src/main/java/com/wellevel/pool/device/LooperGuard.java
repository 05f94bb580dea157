/*
 * Prepares an Android Looper at most once per thread, using a per-thread flag from PreparedFlag
 * that starts out false. markPrepared records a thread that already has a looper, so
 * ensureLooperPrepared skips it.
 */
package com.wellevel.pool.device;

import android.os.Looper;

public class LooperGuard {
    private ThreadLocal preparedFlag = new PreparedFlag(this);

    public LooperGuard() {
    }

    public synchronized void ensureLooperPrepared() {
        if (!((Boolean)this.preparedFlag.get()).booleanValue()) {
            // The flag is set before prepare, so if prepare throws on a thread, for instance one
            // that already has a looper, that thread is not tried again.
            this.preparedFlag.set(true);

            try {
                Looper.prepare();
            } catch (Exception ignore) {
            }
        }

    }

    public synchronized void markPrepared() {
        this.preparedFlag.set(true);
    }
}
