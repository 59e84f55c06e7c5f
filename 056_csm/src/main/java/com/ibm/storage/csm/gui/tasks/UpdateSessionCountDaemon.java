package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.system.Session;
import com.ibm.storage.csm.system.SessionConstants;

/**
 * The <code>UpdateSessionCountDaemon</code> class is a specialized <code>Daemon
 * </code> that
 * is used to periodically update the session counts.
 *
 *
 * @see Daemon
 */
public class UpdateSessionCountDaemon extends Daemon implements SessionConstants
{
	private static Logger log = LoggerFactory.getLogger("ServletLogger", UpdateSessionCountDaemon.class);
                    
	/**
	 * Create a daemon with the specified delay
	 *
	 * @param	delay	delay in millisec between invocation
	 */
	public UpdateSessionCountDaemon( long delay )
	{
		super( delay );
		log.entry("constructor");
	}

	/**
	 *  Implementation of the Daemon.doWork method.  This method
	 *  counts the sessions by status and updates the session counts
	 * @see Daemon
	 */
	public void doWork()
	{
		int sessionStartedCount = 0;
		int sessionDeferredCount = 0;
		int sessionOtherCount = 0;

		Session[] sessions = csmSystem.getAllSessions();
        // "Normal" counts as started, "Warning" as deferred, "Severe" as other. Any other status
        // is counted nowhere, so the three counts can sum to less than the number of sessions.
        for (int i = 0; i < sessions.length; i++)
        {
            String status = sessions[i].getSessionStatus();
            if (status.equals("Severe")) sessionOtherCount++;
            else if (status.equals("Normal")) sessionStartedCount++;
            else if(status.equals("Warning")) sessionDeferredCount++;
        }	

		// Counts are rebuilt from zero on every run and replace the earlier values.
		csmSystem.setSessionCounts( sessionStartedCount, sessionDeferredCount, sessionOtherCount );
	}
    
}
