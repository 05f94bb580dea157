package com.wellevel.chat.room;

/**
 * Lets at most five chat lines through in ten seconds. RoomPanel makes a new guard for every line,
 * so the times of the last lines sent are kept for the whole process.
 */
class FloodGuard {

    private static final long[] sentTimes = new long[5];
    private static int next = 0;

    /**
     * A line that is let through is counted; a blocked one is not.
     */
    Boolean isBlocked() {
        long now = System.currentTimeMillis();
        synchronized (sentTimes) {
            if (now - sentTimes[next] < 10000) {
                return true;
            }
            sentTimes[next] = now;
            next = (next + 1) % sentTimes.length;
            return false;
        }
    }
}
