package com.ibm.csm.common.hw.results;

/**
 * Result of a hardware layer command, under the name the replication server's clients use (see
 * com.ibm.storage.hw.results.CommandResult).
 */
public class CommandResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public CommandResult() {
        super();
    }

    public CommandResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    /** The results of the single items; a client's result holds client results only. */
    @Override
    public CommandResult[] getTheResults() {
        com.ibm.storage.hw.results.CommandResult[] all = super.getTheResults();
        return all == null ? null : java.util.Arrays.copyOf(all, all.length, CommandResult[].class);
    }
}
