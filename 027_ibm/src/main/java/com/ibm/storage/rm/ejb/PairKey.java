package com.ibm.storage.rm.ejb;

import java.io.Serializable;

/** The primary key for the Pair entity bean.
 *
 * The Pair entity is identified by a compound key consisting of
 * the source volume ID, the target volume ID, and the session name
 * of the replication session between the pair.
 *
 */

public class PairKey implements java.io.Serializable {

    /**
     * Fixes the serialized form, so stored keys stay readable after the class is recompiled.
     */
    static final long serialVersionUID = 3206093459760846163L;

    /** The identifier for the source volume of the pair. */
    public String sourceID;
    /** The identifier for the target volume of the pair. */
    public String targetID;
    /** The name of the replication session for the pair. */
    public String sessionName;

    /** Creates a new instance of PairKey */
    public PairKey() {
    }

    /** Create a new instance of PairKey.
     *
     * @param sourceID The identifier for the source volume of the pair.
     * @param targetID The identifier for the target volume of the pair.
     * @param sessionName The name of the replication session for the pair.
     */
    public PairKey(String sourceID, String targetID, String sessionName) {
        this.sourceID = sourceID;
        this.targetID = targetID;
        this.sessionName = sessionName;
    }

    /**
     * All three fields must be non-null before equals or hashCode runs; otherwise they throw
     * NullPointerException.
     */
    public boolean equals(Object otherKey) {
        if (otherKey instanceof PairKey) {
            PairKey o = (PairKey)otherKey;
            return (sourceID.equals(o.sourceID) &&
                    targetID.equals(o.targetID) &&
                    sessionName.equals(o.sessionName));
       } else {
            return false;
       }
    }

    public int hashCode() {
        // The sum of the three hashes, which keeps it consistent with equals. Swapping source and
        // target gives the same hash but an unequal key.
        int hc = sourceID.hashCode() + targetID.hashCode() + sessionName.hashCode();
        return( hc );
    }

    public java.lang.String getSourceID() {
        return(sourceID);
    }

    public void setSourceID(java.lang.String newSourceID) {
        sourceID = newSourceID;
    }

    public java.lang.String getTargetID() {
        return(targetID);
    }

    public void setTargetID(java.lang.String newTargetID) {
        targetID = newTargetID;
    }

    public java.lang.String getSessionName() {
        return(sessionName);
    }

    public void setSessionName(java.lang.String newSessionName) {
        sessionName = newSessionName;    
    }

}
