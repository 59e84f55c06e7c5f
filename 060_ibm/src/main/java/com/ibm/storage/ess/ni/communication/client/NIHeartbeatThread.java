package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Checks a command connection once an interval has passed without traffic on it. Traffic seen by
 * the client resets the timer. When the check fails, the monitor is told and the thread ends.
 */
public class NIHeartbeatThread extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger(NIHeartbeatThread.class);

    private final NIInitiator initiator;

    private final long interval;

    private final NIHeartbeatMonitor monitor;

    private volatile boolean running = true;

    private long lastActivity = System.currentTimeMillis();

    public NIHeartbeatThread(NIInitiator initiator, long interval, NIHeartbeatMonitor monitor)
    {
        super("NIHeartbeatThread");
        setDaemon(true);
        this.initiator = initiator;
        this.interval = interval;
        this.monitor = monitor;
    }

    /**
     * Notes that the connection was just seen alive.
     */
    public synchronized void resetTimer()
    {
        lastActivity = System.currentTimeMillis();
    }

    public synchronized void stopRunning()
    {
        running = false;
        notifyAll();
    }

    public void run()
    {
        while (running) {
            synchronized (this) {
                long wait = lastActivity + interval - System.currentTimeMillis();
                if (wait > 0) {
                    try {
                        wait(wait);
                    } catch (InterruptedException e) {
                        running = false;
                    }
                    continue;
                }
            }
            if (!running) {
                break;
            }
            if (initiator.isConnectionAlive()) {
                resetTimer();
            } else {
                logger.warning("Heartbeat failed, connection lost", "NIHeartbeatThread", "run", null);
                running = false;
                monitor.handleConnectionProblem(this);
            }
        }
    }
}
