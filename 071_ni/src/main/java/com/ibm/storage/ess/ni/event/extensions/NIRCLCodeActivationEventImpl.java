/*
 * Keeps the bundle string passed to its constructor; the three code-activation subclasses here set
 * it through super(bundle), and getBundle returns it unchanged, null included.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationEvent;

public class NIRCLCodeActivationEventImpl extends NIRemoteCodeLoadEventImpl
		implements NIRCLCodeActivationEvent{
	private static final long serialVersionUID = 1L;
	
	private String bundle;
	
	public NIRCLCodeActivationEventImpl (String bundle) {
		this.bundle = bundle;
	}

	@Override
	public String getBundle() {
		return bundle;
	}
}
