package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIRepositoryUsedQueryResult;

/**
 * An implementation of NIResult that returns results for the NIRepositoryUsedQuery.
 * 
 *
 */
public class NIRepositoryUsedQueryResultImpl extends NIResultImpl implements NIRepositoryUsedQueryResult
{

    private static final long serialVersionUID = 1L;
    private boolean repositoryUsed;
    
    /**
     * Creates a NIRepositoryUsedQueryResult holding the query outcome and
     * whether a repository was used.
     */
    public NIRepositoryUsedQueryResultImpl(boolean success, int errorCode, boolean repositoryUsed) {
        // The superclass stores code 0 when success is true, so errorCode is kept only on failure.
        super(success, errorCode);
        this.repositoryUsed = repositoryUsed;
    }

    public boolean getRepositoryUsed() {
        return repositoryUsed;
    }

    public String toString() {
        StringBuffer result;
        // On failure the repositoryUsed flag is left out of the text and only the hex code is
        // shown.
        if (isSuccessful()) {
            result = new StringBuffer("Query successful and repositoryUsed is: " + repositoryUsed);
        } else {
            result = new StringBuffer("Query for repositoryUsed not successful and code is: "
                    + Integer.toHexString(getCode()));
        }

        return result.toString();
    }
}
