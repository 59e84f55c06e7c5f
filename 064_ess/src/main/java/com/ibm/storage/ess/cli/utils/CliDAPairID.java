/*
 * Holds an NIESSID with an int turned into its decimal text at construction, so a pair made with 7
 * returns "7" from getDAPairID.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class CliDAPairID {
    private NIESSID niESSID;
    private String daPairID;
    
    public CliDAPairID(NIESSID niESSID, int daPairID) {
        this.niESSID = niESSID;
        this.daPairID = Integer.toString(daPairID);
    }
    
    /**
     * @return the ESSID
     */
    public NIESSID getESSID() {
        return niESSID;
    }
    
    public String getDAPairID() {
        return daPairID;
    }
}
