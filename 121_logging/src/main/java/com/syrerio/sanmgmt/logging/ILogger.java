/*
 * Subclasses PDLogger unchanged, passing an optional logger name to it.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.PDLogger;

public class ILogger extends PDLogger {
	public ILogger(){
		super();
	}

	public ILogger(String loggerName) {
		super(loggerName);
	}
}
