package com.ibm.storage.hw.events;

import com.ibm.storage.hw.common.ConsistencyGroup;

import java.io.Serializable;

/**
 * Tells that the state of a consistency group changed on a device; it carries the group as it
 * is now (on an ESS also a session or a session member).
 */
public class ConsistencyGroupEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConsistencyGroup consistencyGroup;

    public ConsistencyGroupEvent(ConsistencyGroup consistencyGroup) {
        this.consistencyGroup = consistencyGroup;
    }

    public ConsistencyGroup getConsistencyGroup() {
        return consistencyGroup;
    }
}
