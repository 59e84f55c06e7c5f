package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Result implementation for the call to a Profile Manager that
 * returns the passwordMinAge.
 */
public interface NIPasswordMinAgeQueryResult extends NIResult
{
    public int getPasswordMinAge();
}
