package com.ibm.storage.ess.ni.util;

public class NITimeoutRecorder {
    private static final long NO_TIMEOUT = 0;
    private static final long NO_DEADLINE = -1;
    private long timeout = NO_TIMEOUT;
    private long deadline = NO_DEADLINE;

    public NITimeoutRecorder(long timeout, boolean immediate) {
        this.timeout = timeout;
        if (immediate) {
            start();
        }
    }

    /**
     * A timeout of 0 never sets a deadline, so getTimeLeft keeps returning 0 and getTimeUsed
     * returns 0.
     */
    public void start() {
        if (timeout != NO_TIMEOUT) {
            deadline = System.currentTimeMillis() + timeout;
        }
    }

    public long getTimeLeft() {
        if (deadline == NO_DEADLINE) {
            // if no start was called, then return full timeout left
            return timeout;
        }

        // When the deadline is exactly now, the 1 ms sleep turns a result of 0 into -1 or less.
        if (deadline == System.currentTimeMillis()) {
            try { Thread.sleep(1); } catch (InterruptedException e) { /* ignore */ }
        }
        return deadline - System.currentTimeMillis();
    }

    public long getTimeUsed() {
        if (deadline == NO_DEADLINE) {
            // if no start was called, then return 0 time use
            return NO_TIMEOUT;
        }

        return timeout + System.currentTimeMillis() - deadline;
    }

    /** @return the timeout */
    public long getTimeout() {
        return timeout;
    }
}
