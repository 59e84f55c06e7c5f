package COM.ibm.extend.util;

/**
 * Listener that a Timer notifies each time its interval expires.
 */
public interface TimerListener {
    /**
     * Called by the Timer thread after each interval.
     */
    public void timerExpired();
}
