/*
 * Query result for syslog TLS settings that only forwards the resource list, success flag and code
 * to its superclass.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NISyslogTLSQueryResult;

import java.util.List;

public class NISyslogTLSQueryResultImpl extends NIConfigQueryResultImpl implements NISyslogTLSQueryResult
{

    private static final long serialVersionUID = 1L;

    public NISyslogTLSQueryResultImpl(List resource, boolean success, long code)
    {
        super(resource, success, code);
    }
}
