package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Result implementation for the call to a Profile Manager that
 * returns the passwordMinLength.
 */
public interface NIPasswordMinLengthQueryResult extends NIResult
{
    public int getPasswordMinLength();
}
