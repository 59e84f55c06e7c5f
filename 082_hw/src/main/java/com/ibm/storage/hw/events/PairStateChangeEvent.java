package com.ibm.storage.hw.events;

import com.ibm.storage.hw.common.Relationship;

import java.io.Serializable;

/**
 * Tells that the state of a copy relationship changed on a device; it carries the relationship
 * as it is now.
 */
public class PairStateChangeEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Relationship currentRelationship;

    public PairStateChangeEvent(Relationship currentRelationship) {
        this.currentRelationship = currentRelationship;
    }

    public Relationship getCurrentRelationship() {
        return currentRelationship;
    }
}
