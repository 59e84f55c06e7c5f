/*
 * Runs one expired-sample removal on the shared database manager for one storage system, on its
 * own worker thread. The procedure value picks which removal is called, with debug log lines
 * around the call.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

public class NIPerformanceCleanUpRunnable implements Runnable  {
	private static Logger logger = NILoggerFactory
			.getLogger(NIPerformanceCleanUpRunnable.class);
	private NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager.getInstance();
	/**
	 * Chosen by the scheduling loop. REMOVE_DEFAULT matches no case below, so that run makes no
	 * database call.
	 */
	private NIPerformanceCleanUpThread.CleanProcedures whichRemoveIndex;
	private NIESSID essID = null;
	
	public NIPerformanceCleanUpRunnable(NIPerformanceCleanUpThread.CleanProcedures whichRemoveIndex, NIESSID essID) {
		this.whichRemoveIndex = whichRemoveIndex;
		this.essID = essID;
	}

	@Override
	public void run() {
		switch(whichRemoveIndex) {
			case REMOVE_PERFORMANCE_EXPIRED_SAMPLES:
		        logger.debug_general("CleanUpRunnable Starting removeExpiredSamples");
		        databaseMgr.removeExpiredSamples(essID);
		        logger.debug_general("CleanUpRunnable Ending removeExpiredSamples");
				break;
			case REMOVE_PERFORMANCE_LONG_TERM_EXPIRED_SAMPLES:
		        logger.debug_general("CleanUpRunnable Starting removeExpiredLongTermSamples");
		        databaseMgr.removeExpiredLongTermSamples(essID);
		        logger.debug_general("CleanUpRunnable Ending removeExpiredLongTermSamples");
				break;
			case REMOVE_EASYTIER_EXPIRED_SAMPLES:
		        logger.debug_general("CleanUpRunnable Starting removeEasyTierExpiredSamples");
		        databaseMgr.removeEasyTierExpiredSamples(essID);
		        logger.debug_general("CleanUpRunnable Ending removeEasyTierExpiredSamples");
				break;
			default: 

		}
		// Marks the executing thread as interrupted just before run returns. On a dedicated worker
		// thread, that thread ends right after.
		Thread.currentThread().interrupt();
	}

}
