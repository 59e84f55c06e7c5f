/*
 * The reply to getCopySetMatches: the matched copy sets, a valid count and further messages, all
 * on top of CmdResult's message.
 */
package com.ibm.csm.common.results.query;

public class CopySetMatches extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.CopySet[] copySets;
    private com.ibm.csm.common.results.CmdResult[] otherMessages;
    /**
     * Set separately from copySets, so nothing makes it equal to copySets.length.
     */
    private long validCount;

    public com.ibm.csm.common.CopySet[] getCopySets() {
        return copySets;
    }

    public com.ibm.csm.common.results.CmdResult[] getOtherMessages() {
        return otherMessages;
    }

    public long getValidCount() {
        return validCount;
    }

    public void setCopySets(com.ibm.csm.common.CopySet[] copySets) {
        this.copySets = copySets;
    }

    public void setValidCount(long validCount) {
        this.validCount = validCount;
    }
}
