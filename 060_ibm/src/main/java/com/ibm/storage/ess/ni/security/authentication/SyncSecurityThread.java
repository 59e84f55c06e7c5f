package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;

import java.util.List;

/**
 * Thread responsible for synchronizing changes to the other repositories
 */
class SyncSecurityThread implements Runnable
{
    /**
     * The list of requests to be synchronized
     */
    private List<SyncSecurityRequest> requestList;
    
    /**
     * Handle to the logger
     */
    private Logger logger;
    /**
     * Create a new object that is responsible for synchronizing operations to the other 
     * repositories
     * @param requestList    List of requests to synchronize
     * @param logger         Handle to the logger
     */
    public SyncSecurityThread(List<SyncSecurityRequest> requestList, Logger logger)
    {
        this.requestList = requestList;
        this.logger = logger;
    }
    
    /**
     * Goes through each synchronization request and performs it through its
     * synchronization object, logging any failure.
     */
    @Override
    public void run()
    {
        // Requests run one after another in list order on this thread. A failure is logged and the
        // loop moves on, and an empty list does nothing.
        for (SyncSecurityRequest request : requestList)
        {
            NISecurityResult requestResult = request.getSyncObject().performRequest(
                request.getRequest());

            if (requestResult.isSuccessful() == false)
            {
                // Example: a code of 255 is logged as "0xff".
                logger.error(request.getErrorMessage()
                             + ", and failure code is 0x" 
                             + Integer.toHexString(requestResult.getCode()));
            }
        }
    }
}
