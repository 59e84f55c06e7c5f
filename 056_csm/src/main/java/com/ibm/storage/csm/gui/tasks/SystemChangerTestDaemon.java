package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.system.SessionConstants;

/**
 * This class exists for writing JUnit tests for existing
 * Daemon classes.  Its only purpose is to get past
 * doWork in the Daemon for our JUnit tests.
 *
 */
public class SystemChangerTestDaemon extends Daemon implements SessionConstants
{
    public SystemChangerTestDaemon(long sleepTime)
    {
        super(sleepTime);
    }
    
    /**
     * Does nothing, so each Daemon cycle finishes at once; sleepTime is passed to Daemon
     * unchanged.
     */
    public void doWork()
    { 
    }
    
}
