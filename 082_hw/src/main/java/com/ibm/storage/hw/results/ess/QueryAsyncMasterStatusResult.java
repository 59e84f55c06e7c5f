/*
 * Holds a master ESS name, LSS, SSID and session number, each set by its own setter.
 */
package com.ibm.storage.hw.results.ess;

public class QueryAsyncMasterStatusResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    private String masterEssName;
    /**
     * These are boxed Integers, so a value that was never set stays null rather than zero.
     */
    private Integer masterLss;
    private Integer masterSsid;
    private Integer sessionNumber;

    public void setMasterEssName(String masterEssName) {
        this.masterEssName = masterEssName;
    }

    public void setMasterLss(Integer masterLss) {
        this.masterLss = masterLss;
    }

    public void setMasterSsid(Integer masterSsid) {
        this.masterSsid = masterSsid;
    }

    public void setSessionNumber(Integer sessionNumber) {
        this.sessionNumber = sessionNumber;
    }
}
