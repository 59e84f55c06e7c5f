/*
 * Reports the maximum number of failed logins from a security query, together with the success
 * flag and code held by NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;

public class NIMaxFailedLoginsQueryResultImpl extends NIResultImpl implements NIMaxFailedLoginsQueryResult
{
    private static final long serialVersionUID=1L;

    private int maxFailedLogins;

    public NIMaxFailedLoginsQueryResultImpl(boolean success, int errorCode, int maxFailedLogins)
    {
        super(success, errorCode);
        this.maxFailedLogins = maxFailedLogins;
    }

    public int getMaxFailedLogins()
    {
        return maxFailedLogins;
    }

    public String toString()
    {
        StringBuffer result;
        // Only a successful result shows maxFailedLogins; a failed one shows the code in hex
        // instead, so a code of 255 prints as ff.
        if (this.isSuccessful())
        {
            result = new StringBuffer("Query successful and maxFailedLogins is: " + this.maxFailedLogins);
        }
        else
        {
            result = new StringBuffer("Query for maxFailedLogins not successful and code is: "
                    + Integer.toHexString(getCode()));
        }
        return result.toString();
    }

}
