package com.ibm.itcins.ica1.utils;

/**
 * Shows the progress of a long step by time: the percent done is the time passed against the
 * time the step is estimated to take (never 100 before the step is complete).
 */
public abstract class ActionTimeBasedPercentEstimator {

    /** Sleep step of sleep(), in milliseconds. */
    public static final int SLEEP_STEP = 1000;

    private final long start = System.currentTimeMillis();
    private final int estimatedSeconds;

    protected ActionTimeBasedPercentEstimator(int estimatedSeconds) {
        this.estimatedSeconds = Math.max(1, estimatedSeconds);
    }

    public int getEstimatedSeconds() {
        return estimatedSeconds;
    }

    /** The percent done by the time passed, at most 99. */
    public int getPercent() {
        long passed = (System.currentTimeMillis() - start) / 1000;
        return (int) Math.min(99, passed * 100 / estimatedSeconds);
    }

    protected abstract void setPercentComplete(int percent);

    protected abstract boolean isCanceled();

    public void updateOperationState() {
        setPercentComplete(getPercent());
    }

    public void completeOperationState() {
        setPercentComplete(100);
    }

    /** Waits one step and updates the progress; false when the step was canceled. */
    public boolean sleep() {
        return sleep(SLEEP_STEP);
    }

    public boolean sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        updateOperationState();
        return !isCanceled();
    }
}
