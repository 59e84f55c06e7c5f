package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

//for NULL filter condition or NULL resource ID
public final class NIWAEmptyResourceID extends NIWALocalizedResourceID {

	/**
	 * Compares equal to every object and has no ESS.
	 */
	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public NIESSID getESS() {
		return null;
	}
}
