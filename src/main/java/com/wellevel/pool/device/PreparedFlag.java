/*
 * A per-thread Boolean that reads false on each new thread until it is set, backing LooperGuard's
 * once-per-thread check.
 */
package com.wellevel.pool.device;

class PreparedFlag extends ThreadLocal<Boolean> {
    final LooperGuard owner;

    PreparedFlag(LooperGuard owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean initialValue() {
        return Boolean.valueOf(false);
    }
}
