package com.ibm.storage.hw.common;

import java.io.Serializable;

/**
 * A logical path between two subsystems of storage devices, made of physical paths between
 * port pairs. Each port pair has a state; state 1 is an established (available) path, 0 none.
 */
public class PathIdentification implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The state of an established port pair. */
    public static final int STATE_ESTABLISHED = 1;

    protected int[] pathSourcePorts = new int[0];
    protected int[] pathTargetPorts = new int[0];
    protected int[] pathPortStates = new int[0];
    private int state;

    public int getNumberOfPaths() {
        return pathSourcePorts.length;
    }

    public int getNumberOfGoodPaths() {
        int n = 0;
        for (int i = 0; i < pathPortStates.length; i++) {
            if (pathPortStates[i] == STATE_ESTABLISHED) {
                n++;
            }
        }
        return n;
    }

    public int getNumberOfErrorPaths() {
        return pathPortStates.length - getNumberOfGoodPaths();
    }

    /** The state of the logical path. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setState(Integer state) {
        this.state = state == null ? 0 : state.intValue();
    }

    /** True when the logical path or one of its port pairs is in the state. */
    public boolean hasState(int s) {
        if (state == s) {
            return true;
        }
        for (int i = 0; i < pathPortStates.length; i++) {
            if (pathPortStates[i] == s) {
                return true;
            }
        }
        return false;
    }

    public int[] getPathSourcePorts() {
        return pathSourcePorts;
    }

    public int[] getPathTargetPorts() {
        return pathTargetPorts;
    }

    public int[] getPathPortStates() {
        return pathPortStates;
    }

    /** Sets the states of the port pairs, in the order of the ports. */
    public void setPathPortStates(int[] states) {
        pathPortStates = states == null ? new int[0] : states.clone();
    }
}
