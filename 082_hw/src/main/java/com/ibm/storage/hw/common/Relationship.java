package com.ibm.storage.hw.common;

import java.io.Serializable;

/**
 * A copy relationship between a source and a target volume on a device, as the hardware layer
 * reports it: the pair state (the replication manager's state name), the states of both
 * volumes, and the reason code of the last state change.
 */
public class Relationship implements Serializable {

    private static final long serialVersionUID = 1L;

    private final VolumeIdentification source;
    private final VolumeIdentification target;
    private final String name;
    private String pairState;
    private int sourceState;
    private int targetState;
    private int stateChangeReasonCode;

    /**
     * @param source the source volume identification
     * @param target the target volume identification
     * @param name the name of the relationship on the device, or null
     */
    public Relationship(VolumeIdentification source, VolumeIdentification target, String name) {
        this.source = source;
        this.target = target;
        this.name = name;
    }

    public VolumeIdentification getSource() {
        return source;
    }

    public VolumeIdentification getTarget() {
        return target;
    }

    public String getName() {
        return name;
    }

    public String getPairState() {
        return pairState;
    }

    public void setPairState(String pairState) {
        this.pairState = pairState;
    }

    public int getSourceState() {
        return sourceState;
    }

    public void setSourceState(int sourceState) {
        this.sourceState = sourceState;
    }

    public int getTargetState() {
        return targetState;
    }

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    public int getStateChangeReasonCode() {
        return stateChangeReasonCode;
    }

    public void setStateChangeReasonCode(int stateChangeReasonCode) {
        this.stateChangeReasonCode = stateChangeReasonCode;
    }

    public String toString() {
        return source + " -> " + target + " (" + pairState + ")";
    }
}
