package COM.ibm.extend.util;

/**
 * A Thread that calls its single listener after each interval until it is interrupted; start must
 * be called to begin.
 */
public class Timer extends Thread {
    private volatile long interval;
    private volatile TimerListener listen = null;
    private volatile boolean onHold = false;
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Acme Systems."+
        "\r\n(C) Copyright Acme Systems 1997, 1998."+
        "\r\nAll Rights Reserved US Government Users Restricted Rights -"+
        "\r\nUse, duplication or disclosure"+
        "\r\nrestricted by GSA ADP Schedule Contract"+
        "\r\nwith Acme Systems.\r\n\r\n";
    /**
     * Constructs a timer with a one-second interval.
     */
    public Timer() {
        super();
        interval = 1000;
    }
    /**
     * Constructs a timer with the specified interval.
     * @param interval The length of time (in milliseconds) between iterations
     * of the timer.
     */
    public Timer(long interval) {
        super();
        this.interval = interval;
    }
    /**
     * Adds a listener for when the interval of this <i>Timer</i> expires.
     * @param listen The listener for when the interval of this <i>Timer</i> expires.
     */
    public void addTimerListener(TimerListener listen) {
        // Replaces any earlier listener. Null stops the notifications without stopping the thread.
        this.listen = listen;
    }
    /**
     * Gets the interval for this <i>Timer</i>.
     * @return The interval.
     */
    public long getInterval() {
        return interval;
    }
    /**
     * Signals the <i>Timer</i> to pause its iterations.
     */
    public void hold() {
        onHold = true;
    }
    /**
     * Signals the <i>Timer</i> to release a previous hold and start iterating again.
     */
    public void release() {
        onHold = false;
    }
    /**
     * Constantly sleeps for the configured interval and then notifies
     * the listener that the interval has expired.
     * @see java.lang.Runnable#run() java.lang.Runnable.run
     */
    public void run() {
        // Interrupting the thread, even while it is on hold, ends run without any notice.
        try {
            while (true) {
                // hold takes effect only after the sleep and listener call in progress finish.
                // release is noticed within about 100 ms.
                if (!onHold) {
                    // A changed interval is read at the next sleep. A negative interval makes
                    // Thread.sleep throw IllegalArgumentException, which ends the thread.
                    Thread.sleep(interval);
                    TimerListener current = listen;
                    if (current != null)
                        current.timerExpired();
                } else {
                    while (onHold) // Need to pause when requested by user
                        sleep(100); // Interval for further checking
                }
            }
        } catch (InterruptedException ie) {
        }
    }
    /**
     * Sets the interval for this <I>Timer</I>.
     * @param interval The interval.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
