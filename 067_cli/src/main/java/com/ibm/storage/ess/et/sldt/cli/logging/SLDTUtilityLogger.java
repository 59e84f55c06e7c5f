package com.ibm.storage.ess.et.sldt.cli.logging;

import org.apache.log4j.Logger;

/**
 * <p><b>SLDTUtilityLogger</b></p>
 * <p>This class extends the org.apache.log4j.Logger class so that the
 * logger's print methods (debug, etc.) can be called directly.</p>
 *
 */
public class SLDTUtilityLogger extends Logger {
	
	/**
	 * the log writer related variables
	 */
	static String FQCN = SLDTUtilityLogger.class.getName() + '.';
    /**
     * Passing this factory makes log4j create SLDTUtilityLogger instances. log4j caches loggers by
     * name, so a logger already created under that name is returned as it is.
     */
    private static SLDTUtilityLoggerFactory myFactory = new SLDTUtilityLoggerFactory();
    
    /**
     * <p>Sole constructor, takes as argument <code>name</code> of
     * this Logger.</p>
     *
     * @param name the name of this Logger
     */
    public SLDTUtilityLogger(String name) {
        super(name);
    }

    /**
     * <p>Factory method to get a Logger instance.</p>
     *
     * @param name the name of the Logger object required
     * @return Logger object referencing <code>instance</code>
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name, myFactory);
    }
}
