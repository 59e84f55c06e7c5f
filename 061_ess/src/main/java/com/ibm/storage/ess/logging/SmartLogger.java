/*
 * Sends each logging call to one of three loggers, picked from the calling thread at the time of
 * the call. Command-processing threads running a performance sample query use the performance
 * logger, and other command-processing threads use the logger for the class given to the
 * constructor. Any other thread uses the system event logger. Error, warning, throwable and dump
 * always go through, while trace and both debug levels are dropped for the two non-class loggers
 * when the constructor flag is set.
 */
package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

public class SmartLogger extends LoggerInterface
{

    Logger originalLogger = null;
    Logger performanceLogger = null;
    Logger systemEventLogger = null;
    /**
     * When true, trace and debug output is written only if the chosen logger is originalLogger.
     * Error and warning output is not affected.
     */
    boolean noInformationalPerformanceLogging = false;

    public SmartLogger(Class c, boolean noInformationalPerformanceLogging)
    {
        originalLogger = NILoggerFactory.getLogger(c);
        performanceLogger= NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
        systemEventLogger = NILoggerFactory.getLogger(NISystemEventAgent.class);
        this.noInformationalPerformanceLogging = noInformationalPerformanceLogging;
    }

    /**
     * Resolved on every call and never cached, so one SmartLogger instance logs to different
     * targets depending on which thread calls it.
     */
    public Logger getLogger()
    {
        // check if in performance sample query thread.
        if (Thread.currentThread() instanceof NICommandProcessor)
        {
            // this is a command processing thread
            if (((NICommandProcessor) Thread.currentThread()).getCommand()
                    .isPerformanceSampleQuery())
            {
                return performanceLogger;
            }
            return originalLogger;
        }
        else
        {
            return systemEventLogger;
        }
    }

    /**
     * Static form of the same thread test. It returns true only for a command-processing thread
     * whose command is a performance sample query, and false for every other thread.
     */
    public static boolean isPerformanceSampleQueryThread()
    {
        // check if in performance sample query thread.
        if (Thread.currentThread() instanceof NICommandProcessor
                && ((NICommandProcessor) Thread.currentThread()).getCommand()
                        .isPerformanceSampleQuery())
        {
            return true;
        }
        return false;
    }

    public void error(String code, String function, String line, Object[] parameters)
    {
        getLogger().error(code, function, line, parameters);
    }

    public void warning(String code, String function, String line, Object[] parameters)
    {
        getLogger().warning(code, function, line, parameters);
    }

    public void trace(String code, String function, String line, Object[] parameters)
    {
        Logger l = getLogger();
        // Example: with the flag true, a performance sample query thread resolves to
        // performanceLogger. The first test fails and the second is false, so nothing is traced.
        // With the flag false, every target traces.
        if (l.equals(originalLogger) || !noInformationalPerformanceLogging)
        {
            l.trace(code, function, line, parameters);
        }
    }

    public void debug_general(String code, String function, String line, Object[] parameters)
    {
        Logger l = getLogger();
        if (l.equals(originalLogger) || !noInformationalPerformanceLogging)
        {
            l.debug_general(code, function, line, parameters);
        }
    }

    public void debug_detailed(String code, String function, String line, Object[] parameters)
    {
        Logger l = getLogger();
        if (l.equals(originalLogger) || !noInformationalPerformanceLogging)
        {
            l.debug_detailed(code, function, line, parameters);
        }

    }

    public void throwable(Throwable t)
    {
        getLogger().throwable(t);
    }

    /**
     * The enabled checks ask the thread's chosen logger and ignore the flag. So
     * traceLoggingEnabled can report true while trace still drops the message.
     */
    public boolean errorLoggingEnabled()
    {
        return getLogger().errorLoggingEnabled();
    }

    public boolean warningLoggingEnabled()
    {
        return getLogger().warningLoggingEnabled();
    }

    public boolean traceLoggingEnabled()
    {
        return getLogger().traceLoggingEnabled();
    }

    public boolean debug_generalLoggingEnabled()
    {
        return getLogger().debug_generalLoggingEnabled();
    }

    public boolean debug_detailedLoggingEnabled()
    {
        return getLogger().debug_detailedLoggingEnabled();
    }

    public void dump()
    {
        getLogger().dump();
    }

}
