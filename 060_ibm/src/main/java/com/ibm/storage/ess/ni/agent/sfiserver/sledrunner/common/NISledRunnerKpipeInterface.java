/*
 * Sends byte-array requests to the in-kernel SledRunner through NICpssddInterface and returns its
 * raw replies. A single shared instance comes from getInstance, and connect must succeed before
 * either send method, which otherwise throws. Both send methods build the same option set,
 * differing only in the command value, and make one synchronous call. They turn short replies and
 * NICI exceptions into NIServerException with code 2.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.jni.ci.NICIBuffer;
import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.jni.ci.NICIOptionException;
import com.ibm.storage.ess.ni.jni.ci.NICIOptions;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISledRunnerKpipeInterface extends NISledRunnerInterface
{
    private static final Logger logger = NILoggerFactory.getLogger(NISledRunnerKpipeInterface.class);
    
    /**
     * Set by connect and cleared by disconnect; the send methods use it only after checking
     * isConnected.
     */
    private NICpssddInterface ci;
    private boolean isConnected = false;
    private static NISledRunnerKpipeInterface singleton = null;
    
    /**
     * Creates the instance lazily on the first call; the synchronized static method keeps two
     * threads from both creating one.
     */
    public synchronized static NISledRunnerKpipeInterface getInstance()
    {
        if (singleton==null) {
            singleton = new NISledRunnerKpipeInterface();
        }
        return singleton;
    }
    
    private NISledRunnerKpipeInterface()
    {
    }
    
    @Override
    public boolean connect(boolean retriable)
    {
        // An already connected instance returns true without touching ci. If getInstance throws,
        // the error is logged, the flag stays false and false is returned.
        if (!isConnected) {
            try  {
                ci = NICpssddInterface.getInstance(); 
                isConnected = true;
            }
            catch(Throwable e) {
                logger.throwable(e);
            }
        }
        return isConnected;
    }

    @Override
    public synchronized void disconnect()
    {
        // Dropping the reference is all that disconnect does; a later connect fetches it again
        // from NICpssddInterface.getInstance.
        if (isConnected) {
            ci = null;
            isConnected = false;
        }
    }

    @Override
    public boolean isConnected()
    {
        return isConnected;
    }
    
    @Override
    synchronized public byte[] sendRequestForConfigurationData(byte[] request)
        throws NIServerException
    {
        /*
         * Make sure we're connected
         */
        if (!isConnected()) {
            // Thrown before any options are built, so nothing is sent on an unconnected instance.
            throw new NIServerException(2, "Kpipe channel to SledRunner isn't established.");
        }
        
        byte[] response = null;
        try {
            /*
             * Preparation for two output parameters (options and buffer)
             */
            NICIBuffer ciBuffer = new NICIBuffer();
            // ciBuffer is handed to niCISendSyncRequest, and the reply is read from it afterwards
            // through getRequest.
            NICIOptions options = new NICIOptions();

            /*
             * Get configuration or status data
             */
            options.setOption(OsKpipeCompID.OS_COMPONENT_ID, OsKpipeCompID.OS_COMPONENT_ID);
            // The command value 3 here, logged as CommandID, equals
            // OsKpipeCmds.OS_KPIPE_CMD_COMP_VAR; it is the only difference from sendRequest, which
            // uses 1.
            options.setOption(3, 3);
            
            logger.debug_general("ComponentId: "+OsKpipeCompID.OS_COMPONENT_ID+", CommandID: "+3);
            logger.debug_general("Request data [" + request.length + " bytes]:" + NIByteArrayServices.getHexString(request, request.length));
            /*
             * Send Kpipe sync request to in-kernel SledRunner and wait for response
             */
            int ciTagId;
            // Locking ci serializes this call with any other code that synchronizes on the same
            // NICpssddInterface object, beyond the method's own lock on this instance.
            synchronized (ci) {
                ciTagId = ci.niCISendSyncRequest(request, options, ciBuffer);
            }
            logger.debug_general("CPSSDD >>>> CI TagID: " + ciTagId);
            
            response = ciBuffer.getRequest();
            logger.debug_general("Response data [" + response.length + " bytes]:" + NIByteArrayServices.getHexString(response, response.length));
            // A reply shorter than the request is rejected; for example, a 16-byte request
            // answered with 12 bytes throws, while a reply of 16 or more bytes is returned
            // unchanged.
            if(response.length < request.length) {
                logger.error("Response data is less than request data. INVALID!");
                throw new NIServerException(2, "Response data is less than request data. INVALID!");
            }
        } 
        catch (NICIConnectionException e) {
            // Only the two NICI exception types are caught and rethrown as NIServerException code
            // 2; any other runtime exception passes out unchanged.
            logger.error("CPSSDD >>>> CI connection exception.  Error code: " + e.getType() + " Size of Request: " + request.length);
            logger.throwable(e);
            throw new NIServerException(2, "NICIConnectionException occurs while sending request.");
        } 
        catch (NICIOptionException e) {
            logger.error("CPSSDD >>>> CI option exception.  Error code: " + e.getType() + " Size of Request: " + request.length);
            logger.throwable(e);
            throw new NIServerException(2, "NICIOptionException occurs while sending request");
        } 
        return response;
    }
    
    /**
     * Same steps as sendRequestForConfigurationData apart from the command value, so a change to
     * the shared steps has to be made in both.
     */
    @Override
    synchronized public byte[] sendRequest(byte[] request)
        throws NIServerException
    {
        /*
         * Make sure we're connected
         */
        if (!isConnected()) {
            throw new NIServerException(2, "Kpipe channel to SledRunner isn't established.");
        }
        
        byte[] response = null;
        try {
            /*
             * Preparation for two output parameters (options and buffer)
             */
            NICIBuffer ciBuffer = new NICIBuffer();
            NICIOptions options = new NICIOptions();
            
            /*
             * Control
             */
            options.setOption(OsKpipeCompID.OS_COMPONENT_ID, OsKpipeCompID.OS_COMPONENT_ID);
            // Command value 1 equals OsKpipeCmds.OS_KPIPE_CMD_SLED, matching the CommandID logged
            // next.
            options.setOption(3, 1);
            
            logger.debug_general("ComponentId: "+OsKpipeCompID.OS_COMPONENT_ID+", CommandID: "+1);
            logger.debug_general("Request data [" + request.length + " bytes]:" + NIByteArrayServices.getHexString(request, request.length));
            /*
             * Send Kpipe sync request to in-kernel SledRunner and wait for response
             */
            int ciTagId;
            synchronized (ci) {
                ciTagId = ci.niCISendSyncRequest(request, options, ciBuffer);
            }
            logger.debug_general("CPSSDD >>>> CI TagID: " + ciTagId);
            
            response = ciBuffer.getRequest();
            logger.debug_general("Response data [" + response.length + " bytes]:" + NIByteArrayServices.getHexString(response, response.length));
            if(response.length < request.length) {
                logger.error("Response data is less than request data. INVALID!");
                throw new NIServerException(2, "Response data is less than request data. INVALID!");
            }
        } 
        catch (NICIConnectionException e) {
            logger.error("CPSSDD >>>> CI connection exception.  Error code: " + e.getType() + " Size of Request: " + request.length);
            logger.throwable(e);
            throw new NIServerException(2, "NICIConnectionException occurs while sending request.");
        } 
        catch (NICIOptionException e) {
            logger.error("CPSSDD >>>> CI option exception.  Error code: " + e.getType() + " Size of Request: " + request.length);
            logger.throwable(e);
            throw new NIServerException(2, "NICIOptionException occurs while sending request");
        }
        return response;
    }

}
