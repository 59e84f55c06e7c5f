package com.ibm.storage.ess.et.sldt.cli.logging;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * <p>This class supplies the <code>Logger</code> instances required by 
 * the SLDT Utility Framework.</p>
 *
 */
public class SLDTUtilityLoggerFactory implements LoggerFactory {

	@Override
	public Logger makeNewLoggerInstance(String name) {
		// log4j calls this only when no logger of that name exists yet.
		return new SLDTUtilityLogger(name);
	}

}
