package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Extends the <code>NIResultImpl</code> to implement a Async PPRC base
 * result.  This serves as a template for basic result objects.
 *
 */
public class NIAsyncPPRCResultImpl extends NIResultImpl implements NIAsyncPPRCResult,
                                                                  Serializable {

    //	Logger instance used to log messages for this class
    private static final Logger logger  = NILoggerFactory.getLogger(NIAsyncPPRCResultImpl.class);

    /** The serial version UID */
    private static final long serialVersionUID = 1L;
    
    /**
     * Initializes a new <code>NIAsyncPPRCResultImpl</code> with the given
     * parameters. Subclasses should utilize this method to call 
     * (super), passing on the parameter to their constructors.
     * 
     * @param isSuccessful a <code>boolean</code> indicating the result success.
     * @param code	the <code>long</code> specifying the result code.
	 * 
     */
    public NIAsyncPPRCResultImpl(boolean isSuccessful, long code) {
        // Success and code are passed through unchanged. Unlike the other result classes here,
        // success is not derived from code == 0, so the caller decides it.
        super(isSuccessful, code);
    }
}
