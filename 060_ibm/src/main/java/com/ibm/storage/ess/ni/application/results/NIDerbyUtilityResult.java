/*
 * Derby utility result exposing the SQL state, the SQL message and an NI-level message.
 */
package com.ibm.storage.ess.ni.application.results;

/**
 * Implements the NIDerbyUtilityResult interface.
 */
public interface NIDerbyUtilityResult extends NIResult
{
    public String getSQLState();

    public String getSQLMessage();

    public String getNIMessage();
}
