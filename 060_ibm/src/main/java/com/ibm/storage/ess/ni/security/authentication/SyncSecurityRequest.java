package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

/**
 * Class represents a request to the synchronizer object.  Used during the synchronization operations to 
 * assist in following-up on the requests that were performed.
 */
class SyncSecurityRequest
{    
    /** 
     * The synchronization request data
     */
    private NISynchronizationData request;
    
    /**
     * The synchronization object responsible for processing the request
     */
    private NISecuritySynchronizer syncObject;
    
    /**
     * Prefix for an error message to display if error occurs
     */
    private String errorMessage;
    
    /**
     * Create a new object
     * @param request       The request to store
     * @param syncObject    The synchronization object responsible for processing the request
     * @param errorMessage  Prefix for an error message to display if error occurs
     */
    public SyncSecurityRequest(NISynchronizationData request, 
                               NISecuritySynchronizer syncObject,
                               String errorMessage)
    {
        // The request is paired with the synchronizer that will run it, so the worker thread needs
        // nothing else. The message becomes the start of the error log line when the request
        // fails.
        this.syncObject = syncObject;
        this.request = request;
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the synchronization request data
     * @return The synchronization request data
     */
    public NISynchronizationData getRequest()
    {
        return request;
    }

    /**
     * Gets the synchronization object responsible for processing the request
     * @return The synchronization object responsible for processing the request
     */
    public NISecuritySynchronizer getSyncObject()
    {
        return syncObject;
    }

    /**
     * Gets the Prefix for an error message to display if error occurs
     * @return  Prefix for an error message to display if error occurs
     */
    public String getErrorMessage()
    {
        // This is only a prefix. SyncSecurityThread appends the failure code in hex.
        return errorMessage;
    }
}
