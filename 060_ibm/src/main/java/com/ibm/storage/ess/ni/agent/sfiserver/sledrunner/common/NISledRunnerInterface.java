/*
 * Abstract base for the SledRunner transports, defining connect, disconnect and two byte-array
 * request calls; the static factory picks a singleton implementation from a class token.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

import com.ibm.storage.ess.ni.exception.NIServerException;

public abstract class NISledRunnerInterface implements NISledRunnerConstants
{
    protected NISledRunnerInterface()
    {
    }

    /**
     * isAssignableFrom is true when c is the given class or one of its supertypes. The Kpipe check
     * runs first, so passing NISledRunnerInterface.class yields the Kpipe singleton; an unrelated
     * class yields null.
     */
    public synchronized static NISledRunnerInterface getSledRunnerInterface(Class c)
    {
        if (c.isAssignableFrom(NISledRunnerKpipeInterface.class)) {
            return NISledRunnerKpipeInterface.getInstance();
        }
        else if (c.isAssignableFrom(NISledRunnerSocketInterface.class)) {
            return NISledRunnerSocketInterface.getInstance();
        }
        return null;
    }
    
    public abstract boolean isConnected();
    
    public abstract boolean connect(boolean retriable); 
    
    public abstract void disconnect();

    
    /**
     * Query SledRunner for configuration (profile/class/map) data
     * 
     * @throws NIServerException
     */
    public abstract byte[] sendRequestForConfigurationData(byte[] request) throws NIServerException;
    
    /**
     * General method to send request and return response  
     * @throws NIServerException
     */
    public abstract byte[] sendRequest(byte[] request) throws NIServerException;
}
