/*
 * Static helpers that send log messages and traces through loggers taken once, at class load, from
 * the shared PMRasManager. The writeLog overloads map a severity character to a message type and
 * pass substitution values only when there are some. The trace methods check the trace logger's
 * level mask before each call.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

/**
 * This class provides utility methods to write to the log.
 */
public class PMGRMessagesUtil {

    static PMRasManager _pmRasManager = PMRasManager.getRasManager();
    static RASMessageLogger PMLogger = _pmRasManager.getMessageLogger();
    static RASTraceLogger trcLogger = _pmRasManager.getTraceLogger();

    /**
     * Constructor
     */
    public PMGRMessagesUtil(String ruleBaseName) {
    }

  public static void writeLog (char severity, String locationName, String msgid, String msg, Object[] msgKey)
    {
     // A null or empty msgKey array falls back to the call without values, so in both cases msg is
     // logged with no substitution values.
     if (msgKey != null) {
         if (msgKey.length >= 1 ) 
         {
            PMLogger.message(convertToRasType(severity), msgid, locationName, msg, msgKey);
         }      
         else {
            PMLogger.message(convertToRasType(severity), msgid, locationName, msg);
         }
      }
      else {
            PMLogger.message(convertToRasType(severity), msgid, locationName, msg);
      }
         
    }

  public static void writeLog (char severity, String locationName, String msgid, String msg, Object msgKey)
    {
        if (msgKey == null) {
            PMLogger.message(convertToRasType(severity), msgid, locationName, msg);
        }
        else {
            // A single value is wrapped in a one-element array to match the array form of the
            // call.
            PMLogger.message(convertToRasType(severity), msgid, locationName, msg, new Object[] {msgKey});
        }
    }
  public static void writeLog (char severity, String locationName, String msgid, String msg)
    {
        PMLogger.message(convertToRasType(severity), msgid, locationName, msg);
    }
    
    // Maps the severity character to the RAS message type (info, warning, error)
    private static long convertToRasType(char severity)
    {
        // Only 'i'/'I' and 'w'/'W' are recognized; any other character, for example 'e' or 'x',
        // maps to 4L, the error type.
        switch (severity)
        {
            case 'i':
            case 'I':
                return 1L;

            case 'W':
            case 'w':
                return 2L;

            default:
                return 4L;
        }
    }

    /**
     * When the 2048L level is not loggable, the exception is dropped without any output.
     */
    public static void writeTrace(String locationName, String msgId, Exception e)
    {
        if (trcLogger.isLoggable(2048L))
        {
            trcLogger.exception(2048L, msgId, locationName, e);
        }

    }

    /**
     * Tests the 2048L mask used for exception traces, not the 1024L mask that the string
     * writeTrace checks.
     */
    public static boolean isTraceEnable()
    {
        if( trcLogger.isLoggable(2048L))
        {
           return true;
        }
        else
        {
          return false;
        }
    }
    public static void writeTrace(String locationName, String msgId, String msg)
    {
        if (trcLogger.isLoggable(1024L))
        {
            trcLogger.trace(1024L, msgId, locationName, msg);
        }
    }

    public static void entryTrace(String locationName, String msgId, Object[] key)
    {
        if (trcLogger.isLoggable(4L))
        {
            trcLogger.entry(4L, msgId, locationName, key);
        }
    }


}
