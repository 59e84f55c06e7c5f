package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.results.NIResultImpl;

/**
 * Result of a query of the remote service controls of a storage image: the outcome and code of
 * the query, and the control value it read.
 */
public class NIQueryRsControlsResult extends NIResultImpl
{
    private static final long serialVersionUID = 1L;

    private int rsControlValue;

    /**
     * @param isSuccessful whether the query succeeded
     * @param code the result code
     * @param rsControlValue the control value read
     */
    public NIQueryRsControlsResult(boolean isSuccessful, long code, int rsControlValue)
    {
        super(isSuccessful, code);
        this.rsControlValue = rsControlValue;
    }

    /**
     * @return the control value read by the query
     */
    public int getRsControlValue()
    {
        return rsControlValue;
    }
}
