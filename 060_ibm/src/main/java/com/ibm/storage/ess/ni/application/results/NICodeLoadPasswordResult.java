package com.ibm.storage.ess.ni.application.results;

/**
 * This class returns the loading password from a code load command
 * as well as the standard success and code values of all results.
 */
public interface NICodeLoadPasswordResult extends NICodeLoadResult
{
    public String getLoadingPassword();
}
