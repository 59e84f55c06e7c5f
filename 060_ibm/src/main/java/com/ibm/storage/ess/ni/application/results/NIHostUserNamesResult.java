/*
 * Result returning the host user names as a String array.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIHostUserNamesResult extends NIResult
{
    public String[] getHostUserNames();
}
