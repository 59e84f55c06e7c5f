package com.ibm.storage.hw.results;

import com.ibm.storage.hw.common.Relationship;

/**
 * Result of a hardware layer command on copy relationships: besides the command result, the
 * relationships as the device reports them after the command.
 */
public class RelationshipResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private Relationship[] theRelationships;

    public RelationshipResult() {
        super();
    }

    public RelationshipResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public Relationship[] getTheRelationships() {
        return theRelationships;
    }

    public void setTheRelationships(Relationship[] theRelationships) {
        this.theRelationships = theRelationships;
    }

    /** The results of the single items, each a RelationshipResult. */
    @Override
    public RelationshipResult[] getTheResults() {
        com.ibm.storage.hw.results.CommandResult[] all = super.getTheResults();
        return all == null ? null : java.util.Arrays.copyOf(all, all.length, RelationshipResult[].class);
    }
}
