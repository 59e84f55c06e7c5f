package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * The NIHostPortID abstract class identifies a single host attached I/O port.
 */
public abstract class NIHostPortID extends NIIOPortID {
	/**
	 * The class object is cached here and loaded by name the first time, only to name the logger.
	 */
	static Class hostPortIDClass;
	private static final Logger logger = NILoggerFactory
			.getLogger(hostPortIDClass == null ? (hostPortIDClass = classForName("com.ibm.storage.ess.ni.identifiers.NIHostPortID")) : hostPortIDClass);
	private static final long serialVersionUID = 1L;

	public abstract NIESSID getESS();
	public abstract int getPortID();
	/**
	 * This wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so it can run
	 * inside a static field initializer.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
