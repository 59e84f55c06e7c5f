package com.ibm.storage.hw.common;

import java.io.Serializable;

/**
 * A consistency group on a device: the system (box or cluster) that holds it, its name there,
 * and its state as the device reports it.
 */
public class ConsistencyGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String systemName;
    private String cGroupName;
    private int groupState;

    /** A bean to fill by its setters, as the SOAP services read groups. */
    public ConsistencyGroup() {
    }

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

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setCGroupName(String cGroupName) {
        this.cGroupName = cGroupName;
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
