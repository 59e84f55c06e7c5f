package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.io.Serializable;

/**
 * Implementation of version number
 */
public class NIVersionImpl implements NIVersion, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for internal NIVersion object.
	 * @param ver the version as an array of int
	 */
	@Deprecated
	public NIVersionImpl(int[] ver) {
		super();
		// The array is stored as given, so later changes by the caller show through the getters.
		this.version = ver;
	}

	/**
	 * Constructor for internal NIVersion object.
	 * @param ver the version as an array of long
	 */
	public NIVersionImpl(long[] ver) {
		super();
		this.versionL = ver;
	}

	private int[] version;
	private long[] versionL;

	@Override
	@Deprecated
	public int[] getVersion() {
		// a version made from longs answers its callers of the int form too
		if (this.version == null && this.versionL != null) {
			int[] ver = new int[this.versionL.length];
			for (int i = 0; i < ver.length; i++) {
				ver[i] = (int) this.versionL[i];
			}
			return ver;
		}
		return this.version;
	}

	@Override
	public long[] getVersionL() {
		return this.versionL;
	}

	@Override
	public String toString() {
		// The int form wins when both are present; {1, 2, 3} prints as "[1, 2, 3]" and an empty
		// array as "[]".
		String s = "[";
		if (version != null) {
			for (int i = 0; (version != null) && (i < version.length); i++) {
				s+= version[i] + (i != version.length-1 ? ", " : "");
			}			
		} else {
			for (int i = 0; i < versionL.length; i++) {
				s+= versionL[i] + (i != versionL.length-1 ? ", " : "");
			}
		}
		s+= "]";
		return s;
	}

}
