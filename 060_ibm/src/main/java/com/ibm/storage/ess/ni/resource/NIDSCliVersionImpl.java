/*
 * Wraps an NIVersionImpl built from an int array and forwards getVersion and toString to it, so
 * both return exactly what that wrapped object returns.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.io.Serializable;

public class NIDSCliVersionImpl implements NIVersion,Serializable{

	private static final long serialVersionUID = 1L;
	
	private NIVersion niVersion;

	public NIDSCliVersionImpl(int[] version) {
		niVersion = new NIVersionImpl(version);
	}
	
	@Override
	public int[] getVersion() {
		return niVersion.getVersion();
	}

	@Override
	public String toString() {
		return niVersion.toString();
	}
	
	
}
