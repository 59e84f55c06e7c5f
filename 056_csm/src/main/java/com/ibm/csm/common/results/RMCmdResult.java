/*
 * A CmdResult that also carries the results of individual items. The four-argument constructor
 * sets the message, the items and the base date together. The other constructors leave results
 * null until setResults is called.
 */
package com.ibm.csm.common.results;

public class RMCmdResult extends CmdResult {

    private static final long serialVersionUID = 1L;

    private CmdResult[] results;

    public RMCmdResult(String msgKey, String[] inserts, CmdResult[] results, java.util.Date baseDate) {
        super(msgKey, inserts, baseDate);
        this.results = results;
    }

    public RMCmdResult() {
    }

    public RMCmdResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public CmdResult[] getResults() {
        return results;
    }

    public void setResults(CmdResult[] results) {
        this.results = results;
    }
}
