/*
 * Pairs an integer offload status with the success flag and error code from NIResultImpl; the
 * status is stored and returned unchanged, with no validation.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;

public class NIOffloadFileStatusResultImpl extends NIResultImpl implements NIOffloadFileStatusResult
{
    private static final long serialVersionUID = 1L;
    private int status;
    
    public NIOffloadFileStatusResultImpl(boolean success, long errorcode, int status)
    {
        super(success, errorcode);
        this.status = status;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult#getStatus()
     */
    public int getStatus()
    {
        return status;
    }

}
