/*
 * Carries the pairs a query returns on top of the CmdResult message. The two-argument constructor
 * passes a key and inserts to the base, and pairs stays null until setPairs.
 */
package com.ibm.csm.common.results.query;

public class PairInfo extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.Pair[] pairs;

    public PairInfo() {
    }

    public PairInfo(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public com.ibm.csm.common.Pair[] getPairs() {
        return pairs;
    }

    public void setPairs(com.ibm.csm.common.Pair[] pairs) {
        this.pairs = pairs;
    }
}
