/*
 * How many volumes are in one named pair state; the constructor fixes both, taking the name first
 * and the count second.
 */
package com.ibm.csm.common;

public class PairStateCount implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int numVolsInState;
    private String stateName;

    public int getNumVolsInState() {
        return numVolsInState;
    }

    public String getStateName() {
        return stateName;
    }

    public PairStateCount(String stateName, int numVolsInState) {
        this.stateName = stateName;
        this.numVolsInState = numVolsInState;
    }
}
