/*
 * Holds a PairInfo together with a flag, reported by wasInCache, telling whether it came from a
 * cache.
 */
package com.ibm.storage.csm.system;

import com.ibm.csm.common.results.query.PairInfo;

public class PairQuery {

	private PairInfo pairInfo;
	boolean cached;

	public PairQuery(PairInfo pairInfo, boolean cached) {
		this.pairInfo = pairInfo;
		this.cached = cached;
	}

	public PairInfo getPairInfo() {
		return this.pairInfo;
	}

	public boolean wasInCache() {
		return (cached);
	}
}
