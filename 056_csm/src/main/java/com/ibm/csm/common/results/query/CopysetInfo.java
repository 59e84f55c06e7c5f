/*
 * Carries the copy sets a query returns, on top of the message key and inserts its CmdResult base
 * holds; copysets stays null until setCopysets stores an array.
 */
package com.ibm.csm.common.results.query;

public class CopysetInfo extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.CopySet[] copysets;

    public CopysetInfo() {
    }

    public CopysetInfo(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public com.ibm.csm.common.CopySet[] getCopysets() {
        return copysets;
    }

    public void setCopysets(com.ibm.csm.common.CopySet[] copysets) {
        this.copysets = copysets;
    }
}
