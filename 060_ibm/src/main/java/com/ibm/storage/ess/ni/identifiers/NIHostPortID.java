package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * The NIHostPortID abstract class identifies a single host attached I/O port.
 */
public abstract class NIHostPortID extends NIIOPortID {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIHostPortID.class);
	private static final long serialVersionUID = 1L;

	public abstract NIESSID getESS();
	public abstract int getPortID();
}
