/*
 * Holds one process-wide peer server state, starting online, behind static synchronized methods so
 * reads and swaps happen one thread at a time; isOnline compares it against STATE_ONLINE.
 */
package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIPeerServerState {
    
    private static final Logger logger = NILoggerFactory.getLogger(NIPeerServerState.class); 

    public static final int STATE_ONLINE = 1;
    public static final int STATE_OFFLINE = 2;
    
    private static int state = STATE_ONLINE;
    
    public static synchronized int getState() {
        
        return state;
    }

    /**
     * Any int is stored without a check; setState(STATE_OFFLINE) on an online state returns 1, and
     * isOnline then returns false.
     */
    public static synchronized int setState(int newState) {
        
        int oldState = NIPeerServerState.state;
        NIPeerServerState.state = newState;
        
        return oldState;
    }

    public static synchronized boolean isOnline() {
        
        return (state == STATE_ONLINE);
    }

}
