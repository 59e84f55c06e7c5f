package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;

/**
 * Impl of MRPD query result
 */
public class NIMrpdQueryResultImpl extends NIResultImpl implements NIMrpdQueryResult
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected so subclasses can read or replace the data directly.
     */
    protected NIMrpdData mrpdData;

    public NIMrpdQueryResultImpl(NIMrpdData mrpdData, boolean successful, int code)
    {
        super(successful, code);
        this.mrpdData = mrpdData;
    }

    /**
     * Get mrpd data in the result
     * 
     * @return NIMrpdData data returned by this query
     */
    public NIMrpdData getNIMrpdData()
    {
        return mrpdData;
    }

    public String toString()
    {
        // A null mrpdData prints as "null".
        return super.toString() + "; MRPD data: " + mrpdData;
    }
}
