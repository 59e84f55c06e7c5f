/*
 * Query result for syslog configuration that passes the resource list, success flag and code to
 * its superclass and adds no state.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NISyslogConfigQueryResult;

import java.util.List;

public class NISyslogConfigQueryResultImpl extends NIConfigQueryResultImpl implements NISyslogConfigQueryResult
{
    private static final long serialVersionUID = 1L;

    public NISyslogConfigQueryResultImpl(List resource, boolean success, long code)
    {
        super(resource, success, code);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl#getResourceList()
     */
    public List getResourceList()
    {
        // Delegates unchanged, so callers get exactly the superclass list.
        return super.getResourceList();
    }
}
