/*
 * Wraps an NIVersionImpl built from the given int or long array and forwards every NIVersion call
 * and toString to it, so its values and text are exactly those of the wrapped object.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.io.Serializable;

public class NIDSCliVersionImpl implements NIVersion, Serializable {

	private static final long serialVersionUID = 1L;

	@Deprecated
	public NIDSCliVersionImpl(int[] ver) {
		super();
		this.niVersion = new NIVersionImpl(ver);
	}

	public NIDSCliVersionImpl(long[] ver) {
		super();
		this.niVersion = new NIVersionImpl(ver);
	}

	private NIVersion niVersion;

	@Override
	@Deprecated
	public int[] getVersion() {
		return niVersion.getVersion();
	}

	@Override
	public long[] getVersionL() {
		return niVersion.getVersionL();
	}

	@Override
	public String toString() {
		return niVersion.toString();
	}

}
