/*
 * Makes one delayed attempt, on a background thread, to add a peer HMC connection to a reliable
 * client. start launches run only when both the client and the address are set. run waits 30
 * seconds on this object's monitor, then calls addPeerHMCConnection once and stops. An
 * unavailable-server exception or an interrupt instead leads to another wait and retry. kill
 * clears the enabled flag and wakes the waiting thread so that it exits without trying.
 */
package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NITokenUnavailableException;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;

public class NIHMCReconnectionThread implements Runnable {

    private static final Logger logger = NILoggerFactory.getLogger(NIHMCReconnectionThread.class);

    private NIReliableCommunicationsClient rcc = null;

    private InetAddress hmcIP = null;

    private Thread executionThread = null;

    private boolean enabled = true;

    private static final int RECONNECT_WAIT_TIME = 30000; // 30 seconds

    public NIHMCReconnectionThread(NIReliableCommunicationsClient rcc, InetAddress hmcIP) {
        this.rcc = rcc;
        this.hmcIP = hmcIP;
    }

    public void start() {
        if ((this.rcc != null) && (this.hmcIP != null)) {
            this.executionThread = new Thread(this, "NIHMCReconnectionThread");
            this.executionThread.start();
        }
    }

    @Override
    public void run() {
        int addPeerRC = 3;

        while (this.enabled) {
            synchronized (this) {
                try {
                    // wait releases the monitor, so the synchronized kill() can run during the
                    // pause, clear enabled and cut the wait short with notify.
                    this.wait(RECONNECT_WAIT_TIME);

                    // check th status again since it can be modified by the kill() method
                    if (this.enabled == true) {
                        logger.debug_general("trying to reconnect to " + this.hmcIP);
                        // If this throws NIUnavailableServerException, the line that clears
                        // enabled is skipped, so the loop waits another 30 seconds and tries
                        // again.
                        addPeerRC = this.rcc.addPeerHMCConnection(this.hmcIP);

                        if (addPeerRC != 0) {
                            logger.error("bad return from addPeerHMCConnection, giving up: " +
                                         NIReliableCommunicationsClientImpl.resultToString(addPeerRC));
                        }

                        // only a single reconnect attempt is made
                        this.enabled = false;
                    }
                } catch (InterruptedException e) {
                    // enabled stays true here, so an interrupt only ends the current wait and
                    // another reconnect attempt follows.
                    logger.error("interrupted exception caught when trying to reconnect");
                    logger.throwable(e);
                } catch (NITokenUnavailableException e) {
                    logger.error("token unavailable exception caught when trying to reconnect, giving up");
                    this.enabled = false;
                } catch (NIUnavailableServerException e) {
                    // do nothing, try again later
                } catch (NIAuthenticationFailureException e) {
                    logger.error("authentication failure exception when trying to reconnect, giving up");
                    this.enabled = false;
                }
            } // synchronized
        } // while (enabled)
    }

    /**
     * notify needs this object's monitor, which the synchronized modifier provides; the woken run
     * thread rechecks enabled and leaves without reconnecting.
     */
    public synchronized void kill() {
        this.enabled = false;
        this.notify();
    }

}
