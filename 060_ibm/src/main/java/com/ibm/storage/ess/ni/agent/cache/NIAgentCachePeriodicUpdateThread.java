package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class implement the periodic update thread. Once started, the thread
 * will keep running every 12 hours and ask the NICache to do an update
 * (unrelated to whether an update has been done already or not) and will sleep
 * again for 12 hours. If the thread receives an interruption, the thread will
 * safely exit.
 */
public class NIAgentCachePeriodicUpdateThread extends Thread {
    // logging
    private static final Logger logger =
            NILoggerFactory.getLogger(NIAgentCachePeriodicUpdateThread.class);

    // The cycle time to execute the update of the cache objects.
    private static final long CICLE_TIME = (long) 12 * 60 * 60 * 1000; // 12 hours in ms

    /**
     * This field is public and unsynchronized. Only this thread writes it, after each wake-up, and
     * it stays 0 until the first 12-hour cycle ends.
     */
    public long lastUpdateTime = 0;
    // Flag that identifies if this Thread is running or not
    private boolean running = false;

    @Override
    public void run() {

        logger.debug_general(" NIAgentCachePeriodicUpdateThread"
                + ", Starting the Thread");
        this.running = true;

        while (this.running) {
            try {
                logger.debug_general(" NIAgentCachePeriodicUpdateThread"
                        + ", sleeping for " + CICLE_TIME
                        + " ms, Time now is: "
                        + System.currentTimeMillis());
                // Nothing is requested at start. The first update comes only after a full 12 hours
                // (43 200 000 ms).
                sleep(CICLE_TIME);
                logger.debug_general(" NIAgentCachePeriodicUpdateThread"
                        + ", updating cache after sleeping " + CICLE_TIME
                        + " ms, Last update was at: " + lastUpdateTime);
                lastUpdateTime = System.currentTimeMillis();
                // The request goes through the same entry point the last-event observer uses.
                NIAgentCache.CACHE.scheduleImmediateUpdate(true);
                logger.debug_general(" NIAgentCachePeriodicUpdateThread"
                        + ", going to Sleep again for: " + CICLE_TIME
                        + " ms");
            } catch (InterruptedException e) {
                // we have been interrupted...shutdown
                logger.debug_general("interrupted...shutting down",
                        "NIAgentCacheCicleUpdateThread", "run", null);
                // Any interrupt during sleep ends the thread, whether or not stopRunning cleared
                // running.
                break;
            }
        }
    }

    /**
     * Sets the running flag to false so when the interrupt happens, the thread
     * will not catch it a trigger a sleep again.
     */
    public synchronized void stopRunning() {
        // An interrupt that arrives outside sleep stays pending, so the next sleep throws at once.
        // Calling this from the thread itself would make join wait forever.
        this.running = false;
        this.interrupt();
        try {
            this.join();
        } catch (InterruptedException e) {
            logger.error("join call interrupted",
                    "NIAgentCachePeriodicUpdateThread", "stopRunning", null);
            logger.throwable(e);
        }
    }
}
