/*
 * Writes timestamped, level-tagged lines to standard output and filters them against one static
 * threshold shared by every instance. Levels are the ints 0 to 7, and each is also the index of
 * its name in logLevelNames, so names and numbers convert both ways. setLogLevel changes the
 * threshold for all loggers at once. The print methods call System.out directly and bypass the
 * inherited java.util.logging handlers.
 */
package com.ibm.hsg.sra.common;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger extends java.util.logging.Logger
{
  private SimpleDateFormat formatter;
  private String moduleName;

  public final static int LOG_NONE = 0;
  public final static int LOG_QUIET = 1;
  public final static int LOG_PANIC = 2;
  public final static int LOG_ERROR = 3;
  public final static int LOG_WARN = 4;
  public final static int LOG_INFO = 5;
  public final static int LOG_VERBOSE = 6;
  public final static int LOG_TRIVIA = 7;

  /**
   * The order must match the level constants, because getLevel returns an index and getLevelString
   * indexes by level.
   */
  public final static String logLevelNames[] =
    {"none", "quiet", "panic", "error", "warn", "info", "verbose", "trivia"};

  /**
   * Starts at the most verbose level, so everything prints until setLogLevel is called.
   */
  private static int logLevel = LOG_TRIVIA;
  private PrintStream psLog;

  public Logger(String modName) {
    super(modName,null);
    moduleName = modName;
    // A single "S" prints milliseconds unpadded, e.g. 5 ms appears as ".5", not ".005".
    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
  }
  
  public static void setLogLevel(String loglevel) {
    // A null or unknown name sets the threshold to warn (4).
    logLevel = getLevel(loglevel);  
  }

  /**
   * Lower numbers are more severe; a line prints when its level is at or below the threshold, e.g.
   * threshold 4 prints error (3) but not info (5). Returns 0, or 1 if printing threw. The
   * parameter hides the static field, hence Logger.logLevel.
   */
  public int printLog(String logEntry, int logLevel)
  {
    try
    {
      if(logLevel <= Logger.logLevel){
        System.out.println(
          "[ " + TimeStamp() + " " + moduleName + " " +
          getLevelString(logLevel) + " ] " + logEntry);

      }

      return 0;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return 1;
    }
  }

  /**
   * Filters by the parsed level but prints the caller's text as given; an unknown name such as
   * "bogus" is filtered as warn yet tagged "bogus".
   */
  public int printLog(String logEntry, String logLevel)
  {
    try{
     int ll = getLevel(logLevel);
      if(ll <= Logger.logLevel){
        System.out.println(
          "[ " + TimeStamp() + " " + moduleName + " " +
          logLevel + " ] " + logEntry);
      }
      return 0;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return 1;
    }
  }

  public int printQuiet(String logEntry)
  {
    // Each wrapper fixes one level and returns printLog's status code.
    return printLog(logEntry, LOG_QUIET);
  }

  public int printPanic(String logEntry)
  {
    return printLog(logEntry, LOG_PANIC);
  }

  public int printError(String logEntry)
  {
    return printLog(logEntry, LOG_ERROR);
  }

  public int printWarn(String logEntry)
  {
    return printLog(logEntry, LOG_WARN);
  }

  public int printInfo(String logEntry)
  {
    return printLog(logEntry, LOG_INFO);
  }

  public int printVerbose(String logEntry)
  {
    return printLog(logEntry, LOG_VERBOSE);
  }

  public int printTrivia(String logEntry)
  {
    return printLog(logEntry, LOG_TRIVIA);
  }

  private String TimeStamp()
  {
    Date currentTime = new Date();
    return formatter.format(currentTime);
  }

  /**
   * Case-insensitive match against the name table; null or no match gives warn.
   */
  private static int getLevel(String loglevel) {
        if (loglevel == null)
          return LOG_WARN;
        
        for ( int i=0; i<logLevelNames.length; i++)
        {
          if ( loglevel.equalsIgnoreCase(logLevelNames[i]) )
          {
            return i;
          }
        }
    return LOG_WARN;    
  }

  // Out-of-range levels are reported with the most verbose level name
  private static String getLevelString(int level) {
    return level >= 0 && level < logLevelNames.length ? logLevelNames[level] : logLevelNames[logLevelNames.length - 1];
  }
}
