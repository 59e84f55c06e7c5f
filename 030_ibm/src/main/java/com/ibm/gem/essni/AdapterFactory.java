package com.ibm.gem.essni;

import com.ibm.gem.domain.EssDomain;

/** Hands out the NI adapter of a domain. */
public class AdapterFactory {

	private static final AdapterFactory FACTORY = new AdapterFactory();

	private AdapterFactory() {
	}

	public static AdapterFactory getFactory() {
		return FACTORY;
	}

	/** An adapter that works through the domain's NI services. */
	public ESSNIAdapter getAdapter(EssDomain domain) {
		return new ESSNIAdapter(domain);
	}
}
