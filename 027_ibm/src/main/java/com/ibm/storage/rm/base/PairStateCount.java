package com.ibm.storage.rm.base;

import java.io.Serializable;

/**
 * Number of volumes (pairs) of a sequence that are in one state.
 */
public class PairStateCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String state;
	private int numVolsInState;

	public PairStateCount() {
	}

	public PairStateCount(String state, int numVolsInState) {
		this.state = state;
		this.numVolsInState = numVolsInState;
	}

	public String getState() { return state; }
	public int getNumVolsInState() { return numVolsInState; }
	public void setNumVolsInState(int numVolsInState) { this.numVolsInState = numVolsInState; }
}
