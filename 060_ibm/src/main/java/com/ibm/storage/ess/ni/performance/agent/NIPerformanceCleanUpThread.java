/*
 * Background loop that starts one expired-sample removal at a time, for one storage system, on a
 * worker thread. The first start comes after a five-minute delay, and the loop then checks every
 * minute. For one procedure it walks the whole system list, then marks that procedure done in
 * contentCleaned; once all three are marked, the marks are cleared and the cycle repeats.
 * isCleanUpRunning blocks new starts until the worker has terminated, or has been interrupted
 * after a few checks. stopRunning ends the loop and breaks any sleep.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Performance Data Clean Up Thread
 * <p>
 */


public class NIPerformanceCleanUpThread extends Thread {
	private static final Logger logger = NILoggerFactory
            .getLogger(NIPerformanceCleanUpThread.class);

    private NIDomainServiceAgent dsa;
    
    public static final int PERFORMANCE_CLEAN_UP_INTERVAL = 1; // 1 mins    
    public static final int PERFORMANCE_CLEAN_UP_SET_TIME = 5; // 5 mins

    /**
     * Volatile because stopRunning writes it from another thread while run reads it.
     */
    private volatile boolean running = true;    
    
    /**
     * Filled by queryEssIDs only while null, so the list is read once. If the query fails it stays
     * null and is retried on the next pass.
     */
    private NIESSID[] essIDs;
    private Thread currentCleanUpThread = null; 
	/**
	 * Counts minute checks of the current worker. It is set to 1 at start and grows to 2 and then
	 * 3; the next check finds 3 and forces an interrupt, about three minutes after the start.
	 */
	private int threadRunning = 0;
	private boolean isCleanUpRunning = false;
	/**
	 * Holds the three real procedures; true means every system has been cleaned for that procedure
	 * in the current cycle.
	 */
	private Map<CleanProcedures, Boolean> contentCleaned = new HashMap<>();
	private CleanProcedures contentToBeCleaned = CleanProcedures.REMOVE_DEFAULT;
	/**
	 * Position in essIDs of the next system to clean for the current procedure.
	 */
	private int essIndex = 0;

	/**
	 * REMOVE_DEFAULT is never a key of contentCleaned; run uses it as the marker that nothing is
	 * pending.
	 */
	public enum CleanProcedures{
		REMOVE_PERFORMANCE_EXPIRED_SAMPLES,	
		REMOVE_PERFORMANCE_LONG_TERM_EXPIRED_SAMPLES,
		REMOVE_EASYTIER_EXPIRED_SAMPLES,
		REMOVE_DEFAULT,
	}	 

    /**
     * Create a CleanUp Thread Class.
     *
     * @param agent
     */
    public NIPerformanceCleanUpThread(NIDomainServiceAgent agent) {        
        this.dsa = agent;
        this.running = true;

    	contentCleaned.put(CleanProcedures.REMOVE_PERFORMANCE_EXPIRED_SAMPLES, false);
    	contentCleaned.put(CleanProcedures.REMOVE_PERFORMANCE_LONG_TERM_EXPIRED_SAMPLES, false);
    	contentCleaned.put(CleanProcedures.REMOVE_EASYTIER_EXPIRED_SAMPLES, false);
    }

    /**
     * This thread doesn't stop until we tell it to.
     */
    @Override
    public void run() {
        // Wait 5 minutes before the first clean up.
        try {
            // 5 * 60 * 1000 = 300000 ms. If stopRunning interrupts this wait, running is false and
            // the loop below is skipped.
            long sleep = PERFORMANCE_CLEAN_UP_SET_TIME * 60 * 1000;// PERFORMANCE_CLEAN_UP_SET_TIME mins
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            if (!this.running) {
                logger.debug_general("performance clean up is stopped.");
            } else {
                logger.throwable(e);
            }
        }
       
        while (this.running) {
            if (this.essIDs == null) {
                queryEssIDs();
            }
            
    		if (this.isCleanUpRunning == false) {
				contentToBeCleaned = CleanProcedures.REMOVE_DEFAULT;
				// Takes the first unfinished procedure in HashMap iteration order, so the order
				// among the three is not fixed by the enum.
				for (Map.Entry<CleanProcedures, Boolean> entry : this.contentCleaned.entrySet()) {
					if (entry.getValue() == false) {
						contentToBeCleaned = entry.getKey();
						break;
					}
				}
	
				// All three are done, so the marks are cleared and a new cycle starts with expired
				// samples.
				if (contentToBeCleaned == CleanProcedures.REMOVE_DEFAULT) {
					for (CleanProcedures key : contentCleaned.keySet()) {
						contentCleaned.put(key, false);
					}
	
					contentToBeCleaned = CleanProcedures.REMOVE_PERFORMANCE_EXPIRED_SAMPLES;
				}

	            // With no systems known, nothing starts and isCleanUpRunning stays false, so the
	            // next pass tries again.
	            if(essIDs != null && essIDs.length > 0) {
	                NIESSID essID = essIDs[essIndex];
	                {
	                    if (this.isCleanUpRunning == false) {
	                    	logger.debug_general("CleanUp Start clean proccess for: " + contentToBeCleaned);
	                		currentCleanUpThread = new Thread(new NIPerformanceCleanUpRunnable(contentToBeCleaned, essID));
	                		currentCleanUpThread.start();     
	                		threadRunning = 1;
	                		// Moves to the next system for this procedure. With two systems, the
	                		// procedure runs for index 0, then index 1; essIndex then wraps to 0
	                		// and the procedure is marked done.
	                		essIndex++;
	                		if (essIndex >= essIDs.length) {
	                			essIndex = 0;
	                			contentCleaned.put(contentToBeCleaned, true);
	                		}
	                		this.isCleanUpRunning = true;
	                    }
	                }
	            }
			} else {					
				// A finished worker frees the slot, and the next pass picks the next system or
				// procedure.
				if (currentCleanUpThread.getState() == Thread.State.TERMINATED) {
					logger.debug_general("CleanUp clean proccess has terminated for: " + contentToBeCleaned);
					this.isCleanUpRunning = false;
				} else {
					if (this.threadRunning >= 3) {
						logger.warning("CleanUp FORCING STOP to clean proccess for: " + contentToBeCleaned);
			    		// interrupt only requests a stop. The slot is freed anyway, so the next
			    		// pass can start a new worker while the old one is still running.
			    		currentCleanUpThread.interrupt();
						this.isCleanUpRunning = false;
					} else {
						threadRunning++;
					}
				}
			}
    		
            try {
                long sleep = PERFORMANCE_CLEAN_UP_INTERVAL * 60 * 1000;// PERFORMANCE_CLEAN_UP_INTERVAL mins
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                if (!this.running) {
                    logger.debug_general("performance clean up is stopped.");
                } else {
                    logger.throwable(e);
                }
            }            
        }
    }

    /**
     * Builds essIDs from the configuration query and returns true; on a failed result or a server
     * exception it logs, leaves essIDs unchanged and returns false.
     */
    private boolean queryEssIDs() {
        try {
            NIConfigQueryResult result = this.dsa.getESSs();

            if (result.isSuccessful()) {
                List niESSs = result.getResourceList();
                essIDs = new NIESSID[niESSs.size()];

                for (int i = 0; i < niESSs.size(); i++) {
                    NIESS ess = (NIESS) niESSs.get(i);
                    essIDs[i] = (NIESSID)ess.getID();
                }

                return true;
            } else {
                logger.error("Failed to query ESSs, result = " + result.toString());
            }
        } catch (NIServerException e) {
            logger.throwable(e);
        }

        return false;
    }


    /**
     * Clears the flag before interrupting so the sleeping loop sees running false when it wakes
     * and exits.
     */
    public void stopRunning() {
        this.running = false;
        this.interrupt();
    }

}
