/*
 * Chooses the logger for a command: a null command gets the default logger, and a performance
 * sample query gets the performance logger. Otherwise a logger registered under the command's
 * service name is used, falling back to the default. Registrations are made with addFilterLogger
 * and kept in one map that every later lookup reads.
 */
package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.util.HashMap;
import java.util.Map;

public class FilterLogger
{


    private LoggerInterface      defaultLogger     = null;
    private LoggerInterface      performanceLogger = null;
    /**
     * Raw map from service name to LoggerInterface. A second registration under the same name
     * replaces the first, and getLogger casts the values back.
     */
    private Map                  loggers           = new HashMap();

    /**
     * Constructor that sets the default logger.
     * 
     * @param defaultLogger
     *            - the default logger to use.
     */
    public FilterLogger(LoggerInterface defaultLogger)
    {
        this.defaultLogger = defaultLogger;
        this.performanceLogger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
    }

    /**
     * Method to add loggers for specific service names
     * 
     * @param serviceName
     * @param logger
     */
    public void addFilterLogger(String serviceName, LoggerInterface logger)
    {
        loggers.put(serviceName, logger);
    }

    public LoggerInterface getLogger(NICommand command)
    {
        if (command == null)
        {
            return defaultLogger;
        }

        // Performance sample queries are checked before the service-name lookup, so a logger
        // registered for their service is never returned for them.
        if (command.isPerformanceSampleQuery())
        {
            return (performanceLogger);
        }

        if (loggers.containsKey(command.getServiceName()))
        {
            return ((LoggerInterface) loggers.get(command.getServiceName()));
        }

        return defaultLogger;
    }

}
