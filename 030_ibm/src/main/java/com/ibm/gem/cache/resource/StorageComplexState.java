package com.ibm.gem.cache.resource;

import com.ibm.gem.domain.EssDomain;

/** The state codes of a storage complex as the browser gets them: whether its HMC answers. */
public class StorageComplexState {
	public static final int OFFLINE = 0;
	public static final int ONLINE = 1;

	private StorageComplexState() {
	}

	public static int getStorageComplexState(EssDomain domain) {
		return domain != null && domain.isOnlineAvailable() ? ONLINE : OFFLINE;
	}
}
