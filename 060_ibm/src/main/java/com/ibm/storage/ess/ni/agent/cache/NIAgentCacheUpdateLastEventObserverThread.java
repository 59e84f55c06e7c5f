package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class implements the watcher thread that will wait on an event, and as
 * soon as it gets it, it will wait 3 minutes if another event does not arrive
 * then it will trigger an update to the Cache with a notification to the peer.
 */
public class NIAgentCacheUpdateLastEventObserverThread extends Thread {
    // import the logger
    private static final Logger logger =
            NILoggerFactory.getLogger(NIAgentCacheUpdateLastEventObserverThread.class);

    // Value to identify the age of the event, 3 minutes
    private static final long VERIFICATION_FROM_LAST_EVENT_TIME = 3 * 60 * 1000;

    public long lastEventTime = 0;
    // Flag that identifies if this Thread is running or not
    private boolean running = false;

    private boolean verificationNeeded = false;

    private int eventsReceived = 0;

    @Override
    public void run() {
        this.running = true;

        while (this.running) {
            try {
                synchronized (this) {
                    // wait for notification
                    if (!verificationNeeded) {
                        logger.debug_general("NIAgentCacheUpdateLastEventObserverThread"
                                + ", Wait until an Event reach us");
                        // On the first pass, and after each update request, this waits with no
                        // limit for wakeThread. While verificationNeeded is true the wait is
                        // skipped, so every later wake-up restarts the 3-minute window.
                        wait();
                    }
                    verificationNeeded = true;
                    lastEventTime = System.currentTimeMillis();
                    logger.debug_general("NIAgentCacheUpdateLastEventObserverThread"
                            + ",an event waked us up, lets wait 3 min");
                    // A wakeThread during this wait fails the check below. The loop then returns
                    // here with a fresh lastEventTime, so the update fires only 180 000 ms after
                    // the last event. For example, events at 0 s and 100 s give an update at about
                    // 280 s.
                    wait(VERIFICATION_FROM_LAST_EVENT_TIME);
                    // The count includes the final timed-out pass and only shapes the logging. The
                    // first two restarts are logged, the third announces silence, and later ones
                    // are not logged.
                    eventsReceived++;
                    // A spurious wake-up before 3 minutes restarts the window just as a real event
                    // does.
                    if ((lastEventTime + VERIFICATION_FROM_LAST_EVENT_TIME) <= System
                            .currentTimeMillis()) {
                        // no new event arrived within
                        // VERIFICATION_FROM_LAST_EVENT_TIME, so update the
                        // cache now
                        logger.debug_general("NIAgentCacheUpdateLastEventObserverThread"
                                + ",waited 3 minutes, lets update after "
                                + eventsReceived + " Events were received");
                        NIAgentCache.CACHE
                                .scheduleImmediateUpdate(true);
                        verificationNeeded = false;
                        eventsReceived = 0;
                    } else {
                        if (eventsReceived < 3) {
                            logger.debug_general("NIAgentCacheUpdateLastEventObserverThread"
                                    + ",another event waked us up, lets restart. "
                                    + eventsReceived
                                    + " Events were received");
                        } else if (eventsReceived == 3) {
                            logger.debug_general("NIAgentCacheUpdateLastEventObserverThread"
                                    + ",getting multiple events....stop logging until the last one");
                        }
                    }
                }
            } catch (InterruptedException e) {
                // we have been interrupted...shutdown
                logger.debug_general("interrupted...shutting down",
                        "NIAgentCacheUpdateLastEventObserverThread", "run", null);
                break;
            }
        }
    }

    /**
     * Sets the running flag to false so when the interrupt happens, the thread
     * will not catch it a trigger a sleep again.
     */
    public synchronized void stopRunning() {
        // join waits on this same Thread object, which releases the monitor held here, so run()
        // can reacquire it and leave wait() after the interrupt.
        this.running = false;
        this.interrupt();
        try {
            this.join();
        } catch (InterruptedException e) {
            logger.error("join call interrupted",
                    "NIAgentCacheUpdateLastEventObserverThread", "stopRunning", null);
            logger.throwable(e);
        }
    }

    /**
     * Being synchronized, this waits until run() releases the lock inside wait(). A notify sent
     * while run() is outside its synchronized block, or before it starts, wakes nobody.
     */
    public synchronized void wakeThread() {
        this.notify();
    }
}
