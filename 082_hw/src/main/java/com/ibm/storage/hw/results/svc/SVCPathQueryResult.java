/*
 * Result of a path query that narrows the base class's per-item results to SVCPathQueryResult, so
 * callers get typed entries without casting.
 */
package com.ibm.storage.hw.results.svc;

public class SVCPathQueryResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public SVCPathQueryResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    /** The results of the single items, each a SVCPathQueryResult. */
    @Override
    public SVCPathQueryResult[] getTheResults() {
        com.ibm.storage.hw.results.CommandResult[] all = super.getTheResults();
        // Arrays.copyOf with an array class builds a new SVCPathQueryResult array. Any base entry
        // of another type makes it throw ArrayStoreException, and a null base array stays null.
        return all == null ? null : java.util.Arrays.copyOf(all, all.length, SVCPathQueryResult[].class);
    }
}
