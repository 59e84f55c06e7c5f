/*
 * Holds the IP address list returned by an IP configuration request, together with the base
 * success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIIPConfigurationResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;

public class NIIPConfigurationServiceResultImpl extends NIResultImpl implements NIIPConfigurationResult {
    /**
     * Package-private and stored as passed; getIPList returns the same array.
     */
    InetAddress[] ipList;
	  private static final Logger logger = NILoggerFactory.getLogger(NIIPConfigurationServiceResultImpl.class);
    private static final long serialVersionUID = 1L;

    public NIIPConfigurationServiceResultImpl(final InetAddress[] ipList, boolean success, int errorcode) {
        super(success, errorcode);
        this.ipList = ipList;
    }

    public InetAddress[] getIPList() {
        return ipList;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String buffer = super.toString() + " [";
        // A null list gives empty brackets, and null entries are skipped. The separator depends
        // only on the index, so it is added after every entry except the one in the last position.
        for (int i = 0; (ipList != null) && (i < ipList.length); i++) {
            if (ipList[i] != null) {
                // InetAddress.toString gives the host name and the literal address separated by a
                // slash.
                buffer += ipList[i].toString()
                          + ((i != ipList.length - 1) ? ", " : ""); //convert IP address object to String
            }
        }
        buffer += "]";
        return buffer;
    }
}
