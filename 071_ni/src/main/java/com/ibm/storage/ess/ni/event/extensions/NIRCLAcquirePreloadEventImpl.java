/*
 * Keeps the bundle string passed to its constructor; the three acquire-preload subclasses here set
 * it through super(bundle), and getBundle returns it unchanged, null included.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadEvent;

public class NIRCLAcquirePreloadEventImpl extends NIRemoteCodeLoadEventImpl
		implements NIRCLAcquirePreloadEvent{

	private static final long serialVersionUID = 1L;

	private String bundle;
	
	public NIRCLAcquirePreloadEventImpl (String bundle) {
		this.bundle = bundle;
	}

	@Override
	public String getBundle() {
		return bundle;
	}
}
