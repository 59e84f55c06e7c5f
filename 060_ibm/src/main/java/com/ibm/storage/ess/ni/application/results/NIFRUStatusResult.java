package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * Implementation of the <code>NIFRUStatusResult</code>.
 */
public interface NIFRUStatusResult extends NIStatusResult
{
    /**
     * @return FRU ID
     */
    public NIFRUID getFRUID();

    /**
     * @return FRU state
     */
    public int getFRUState();

    /**
     * @return Percent completed
     */
    public String getFRUPercentComplete();
}
