/*
 * Gives remote code load results a common base type, extended by this package's bundle, level,
 * progress, activation and pre-verify results.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIRemoteCodeLoadResult;

public class NIRemoteCodeLoadResultImpl extends NIResultImpl implements NIRemoteCodeLoadResult{

    private static final long serialVersionUID = 1L;

    public NIRemoteCodeLoadResultImpl(boolean success, long errorcode ){
        super(success,errorcode);
    }
}
