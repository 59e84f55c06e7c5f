package com.ibm.storage.hw.common;

import java.io.Serializable;

/**
 * A consistency group on a device: the system (box or cluster) that holds it, its name there,
 * and its state as the device reports it.
 */
public class ConsistencyGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String systemName;
    private final String cGroupName;
    private int groupState;

    public ConsistencyGroup(String systemName, String cGroupName) {
        this.systemName = systemName;
        this.cGroupName = cGroupName;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getCGroupName() {
        return cGroupName;
    }

    public int getGroupState() {
        return groupState;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public String toString() {
        return systemName + ":" + cGroupName;
    }
}
