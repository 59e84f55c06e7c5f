package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * An implementation of NIResult that returns simple yes/no results and a single
 * error code for a Session.
 *
 */
public class NISessionResultImpl extends NIResultImpl implements NISessionResult, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NISessionResultImpl.class);
    private static final long serialVersionUID = 1L;

    /**
     * Creates a NISessionResult
     */
    public NISessionResultImpl(boolean success, int code) {
        // A successful session result always has code 0; the given code is kept only on failure.
        super(success, code);
    }

}
