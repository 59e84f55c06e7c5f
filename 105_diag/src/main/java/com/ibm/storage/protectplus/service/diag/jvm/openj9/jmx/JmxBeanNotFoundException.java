/*
 * Unchecked exception that signals a named JMX bean is not registered on the MBean server; the
 * static factory builds its message from that name.
 */
package com.ibm.storage.protectplus.service.diag.jvm.openj9.jmx;

import javax.management.ObjectName;

public class JmxBeanNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public static JmxBeanNotFoundException withName(ObjectName name) {
		// The canonical name lists key properties in sorted order, so the message reads the same
		// however the name was written.
		return new JmxBeanNotFoundException("Could not find bean with name " + name.getCanonicalName());
	}

	public JmxBeanNotFoundException() {
		super();
	}

	public JmxBeanNotFoundException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public JmxBeanNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public JmxBeanNotFoundException(String message) {
		super(message);
	}

	public JmxBeanNotFoundException(Throwable cause) {
		super(cause);
	}

}
