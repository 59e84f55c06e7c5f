/*
 * Holds an immutable snapshot of per-state step counts, filled once through the constructor and
 * read through getters; StepStateAccumulator.compute builds it from its running totals.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

public class StepStates {

    private final long inProgress;
    private final long completed;
    private final long successful;
    private final long failed;
    private final long timedOut;
    private final long skipped;

    /**
     * All six arguments are positional longs, so swapping two of them still compiles. The order is
     * in progress, completed, successful, failed, timed out, skipped.
     */
    public StepStates(long inProgress, long completed, long successful, long failed, long timedOut, long skipped) {
        this.inProgress = inProgress;
        this.completed = completed;
        this.successful = successful;
        this.failed = failed;
        this.timedOut = timedOut;
        this.skipped = skipped;
    }

    public long getInProgress() {
        return inProgress;
    }

    public long getCompleted() {
        return completed;
    }

    public long getSuccessful() {
        return successful;
    }

    public long getFailed() {
        return failed;
    }

    public long getTimedOut() {
        return timedOut;
    }

    public long getSkipped() {
        return skipped;
    }
}
