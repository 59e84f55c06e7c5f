package com.ibm.csm.common.results.query;

public class SessionInfo extends SessionOverview {

    private static final long serialVersionUID = 1L;

    /**
     * Shadows the base class's numCopysets. setNumCopysets writes both fields, and getNumCopysets
     * here overrides the base getter and returns this copy.
     */
    private int numCopysets;
    private SequenceInfo[] sequences;
    private String[] participatingSequences;

    public int getNumCopysets() {
        return numCopysets;
    }

    public SequenceInfo[] getSequences() {
        return sequences;
    }

    public void setNumCopysets(int numCopysets) {
        // Writing the base field too keeps the two copies equal, since each class's getter reads
        // only its own field.
        super.setNumCopysets(numCopysets);
        this.numCopysets = numCopysets;
    }

    public void setSequences(SequenceInfo[] sequences) {
        this.sequences = sequences;
    }

    /** @return the names of the sequences that take part in the session's current copy. */
    public String[] getParticipatingSequences() {
        return participatingSequences;
    }

    public void setParticipatingSequences(String[] participatingSequences) {
        this.participatingSequences = participatingSequences;
    }
}
