package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * NIXDCResultImpl Base class for results from XDC commands used for monitoring XDC
 */
public class NIXDCResultImpl extends NIResultImpl implements NIXDCResult, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIXDCResultImpl.class);

    /**
     * @param success
     * @param code
     *        reason code from the command server
     */
    public NIXDCResultImpl(boolean success, long code) {
        // Both values are passed on unchanged. The XDC subclasses above set success only when code
        // is 0.
        super(success, code);
    }

}
