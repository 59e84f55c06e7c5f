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
                RUNNER.exec(script);
            } catch (Exception ex) {
                logger.throwable(ex);
            }
    }

    public static void initialize() {
        NIFileMaintenanceThread theTask = new NIFileMaintenanceThread();
        NIFileMaintenanceThread.theTask = new Timer(true);
        java.util.Date today = new java.util.Date();
        RUNNER = java.lang.Runtime.getRuntime();
        today.setTime(System.currentTimeMillis() + 60000L);
		NIFileMaintenanceThread.theTask.scheduleAtFixedRate(theTask, today, WAIT_TIME);
    }
    
    public static void shutDown() {
        NIFileMaintenanceThread.theTask.cancel();
    }
}
