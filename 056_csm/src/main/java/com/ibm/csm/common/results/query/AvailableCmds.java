/*
 * A CmdResult that lists the available commands as strings. The list stays null until setAvailCmds
 * stores it, and getAvailCmds returns that same array.
 */
package com.ibm.csm.common.results.query;

public class AvailableCmds extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private String[] availCmds;

    public AvailableCmds() {
    }

    public AvailableCmds(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public String[] getAvailCmds() {
        return availCmds;
    }

    public void setAvailCmds(String[] availCmds) {
        this.availCmds = availCmds;
    }
}
