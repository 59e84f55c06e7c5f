package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;

import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class NIFileMaintenanceThread extends TimerTask {
    
	private String	CEC_TrimScript = "/essni/bin/niTrimLogs.sh";
	private String	HMC_TrimScript = "/opt/essni/bin/niTrimLogs.sh";
	
    private static Runtime RUNNER = null;

    private static final Logger logger = 
    	NILoggerFactory.getLogger(NIFileMaintenanceThread.class);
        
    private static Timer theTask = null;

	// 90 second loop
	static final long WAIT_TIME = 90000;

    public void run() {
        Vector messages = new Vector ();
        Enumeration e = null;
		String	script = null;
        
        e = NIFileHandler.getHandlers().elements();
        while (e.hasMoreElements()) {
            NIFileHandler next = (NIFileHandler)e.nextElement();
			next.trim();
        }

		switch (NIAgentProperties.getAgentType()) {
	    case 2:
			script = CEC_TrimScript;
	    	break;
	    case 3:
			script = HMC_TrimScript;
	    	break;
	    default:
	    	break;
		}
		
		//  Actually do trim on the actual files now, but if a problem occurs
		//  just capture it and debug (it might be an error, but is non-fatal).
		
		if (script != null)
            try {
                Process proc = new ProcessBuilder(script).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                proc.getOutputStream().close();
                proc.waitFor();
            } catch (Exception ex) {
                logger.throwable(ex);
            }
    }

    /** The maintenance tasks: log trimming and the clean-up of old import and statesave files. */
    private static TimerTask[] tasks = null;

    /**
     * Schedules the maintenance tasks once; later calls (one per file handler) find them running.
     */
    public static synchronized void start() {
        if (theTask != null) {
            return;
        }
        tasks = new TimerTask[] { new NIFileMaintenanceThread(), new NIRemoveImportFilesTask(),
                new NIRemoveStatesaveFilesTask() };
        long[] periods = { WAIT_TIME, NIRemoveImportFilesTask.WAIT_TIME, NIRemoveStatesaveFilesTask.WAIT_TIME };
        NIFileMaintenanceThread.theTask = new Timer(true);
        java.util.Date today = new java.util.Date();
        RUNNER = java.lang.Runtime.getRuntime();
        today.setTime(System.currentTimeMillis() + 60000L);
        for (int i = 0; i < tasks.length; i++) {
            NIFileMaintenanceThread.theTask.scheduleAtFixedRate(tasks[i], today, periods[i]);
        }
    }

    /**
     * Runs every maintenance task now, in the calling thread, without waiting for its turn.
     */
    public static void runTasksImmediately() {
        if (RUNNER == null) {
            RUNNER = java.lang.Runtime.getRuntime();
        }
        TimerTask[] current = tasks != null ? tasks : new TimerTask[] { new NIFileMaintenanceThread(),
                new NIRemoveImportFilesTask(), new NIRemoveStatesaveFilesTask() };
        for (int i = 0; i < current.length; i++) {
            current[i].run();
        }
    }

    public static synchronized void stop() {
        if (theTask != null) {
            NIFileMaintenanceThread.theTask.cancel();
            theTask = null;
            tasks = null;
        }
    }
}
