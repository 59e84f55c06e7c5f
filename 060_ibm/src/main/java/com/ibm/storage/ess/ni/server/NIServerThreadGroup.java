/*
 * Provides one shared thread group for ESSNI server threads. Its handler logs any throwable that
 * escapes a member thread and then ends the whole process with status 1. getServerThreadGroup
 * creates the group on first call and returns the same instance afterwards.
 */
package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIServerThreadGroup extends ThreadGroup
{
    //this is the class we us as a reference for ESSNI
    private static final Logger logger = NILoggerFactory.getLogger(NIESSNIServer.class);
    
    private static final String THREAD_GROUP_NAME = "NIServerThreadGroup";
    
    private static NIServerThreadGroup myThreadGroup = null;
    
    private NIServerThreadGroup() {
    	super(THREAD_GROUP_NAME);
    }
    
    public void uncaughtException(Thread t, Throwable e) {
    	logger.error("Uncaught exception in the ESSNI Server in thread " + t.getName());
    	logger.throwable(e);
    	logger.error("ESSNI server terminating abnormally NOW");
    	// Ends every thread in the process, not only the failing one, so a single uncaught
    	// exception stops the server.
    	System.exit(1);
    }
    
    public static NIServerThreadGroup getServerThreadGroup() {
    	if (myThreadGroup == null) {
    		myThreadGroup = new NIServerThreadGroup();
    	}
    	
        return myThreadGroup;
    }
    
}
