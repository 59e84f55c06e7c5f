/*
 * Serializable value that holds the counts of DDMs, parity, spares and Qs for an array site, and
 * formats them as a compact code in toString.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

public class NIArraySiteConfiguration implements Serializable{
	
	private static final long serialVersionUID = 1L;
	protected int numSpares;
	protected int numParity;
	protected int numDDMs;
	protected int numQs;
	
	/**
	 * The DDM count is fixed at 8 here, and Qs keeps the int default of 0.
	 */
	public NIArraySiteConfiguration(int numSpares, int numParity) {
		this.numSpares = numSpares;
		this.numParity = numParity;
		this.numDDMs = 8;
	}

	/**
	 * Qs is left at 0, which is why toString prints "0Q" for objects built with this constructor.
	 */
	public NIArraySiteConfiguration(int numDDMs, int numSpares, int numParity) {
		this.numSpares = numSpares;
		this.numParity = numParity;
		this.numDDMs = numDDMs;
	}
	
	public NIArraySiteConfiguration(int numDDMs, int numSpares, int numParity, int numQs) {
		this(numDDMs, numSpares, numParity);
		this.numQs = numQs;
	}
	
	public int getNumSpares() {
		return numSpares;
	}

	public int getNumParity() {
		return numParity;
	}

	public int getNumQs() {
		return numQs;
	}
	
	public int getNumDDMs() {
		return numDDMs;
	}
	
	/**
	 * Returns the Arraysite configuration as String in the format: {NumDDms}D{NumParity}P{NumSpares}S{NumQs}Q
	 */
	@Override
	public String toString() {
		// For example, 8 DDMs, 1 parity, 1 spare and 0 Qs give "8D1P1S0Q".
		return numDDMs+"D"+numParity+"P"+numSpares+"S"+numQs+"Q";
	}
	
	
}
