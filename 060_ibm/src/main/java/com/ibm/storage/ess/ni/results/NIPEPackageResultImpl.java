/*
 * Carries only the success flag and error code handed to NIResultImpl under the NIPEPackageResult
 * type, adding no state or methods of its own.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIPEPackageResultImpl extends NIResultImpl implements NIPEPackageResult, NIResult
{
    private static final Logger logger = NILoggerFactory.getLogger(NIPEPackageResultImpl.class);
    
    private static final long serialVersionUID = 1L;

    public NIPEPackageResultImpl(boolean success, int errorcode)
    {
        super(success, errorcode);
    }
}
