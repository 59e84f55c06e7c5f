/*
 * Holds the host user names returned by a request, together with the base success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIHostUserNamesResultImpl extends NIResultImpl implements NIHostUserNamesResult, Serializable {

    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);
	private static final long serialVersionUID = 1L;
	
	private String[] hostUserNames;
	
	
	public NIHostUserNamesResultImpl(boolean success, long code, String[] hostUserNames) {
		super(success, code);
		this.hostUserNames = hostUserNames;
	}


    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult#getHostUserNames()
     */
	public String[] getHostUserNames()
	{
	    return hostUserNames;
	}
	

    /**
     * A null array prints as null and an empty one as []; otherwise the names are joined with
     * commas, so {"a","b"} gives [a, b].
     */
    public String toString() {
        String userNames = null;
        if (hostUserNames != null) {
            userNames = "[";
            // Stops one short of the end so the last name is added without a trailing separator;
            // the length check below avoids index -1 on an empty array.
            for (int i = 0; i < (hostUserNames.length - 1); i++) {
                userNames += hostUserNames[i] + ", ";
            }
            if (hostUserNames.length != 0) {
                userNames += hostUserNames[hostUserNames.length - 1];
            }
            userNames += "]";
        }
        return (super.toString() + "; Host user names: " + userNames);
    }
}
