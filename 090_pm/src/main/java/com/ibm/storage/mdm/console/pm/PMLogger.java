/*
 * Routes PM trace output to ConsoleLog, tagging every entry, exit, entry-exit and debug record
 * with PMPkg.LOG_ID. Each kind of trace has an instance form that names this logger as the source
 * and a static form that takes a Class, for callers that have no logger instance.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;

public class PMLogger
{
  public PMLogger(){}

  public void   Enter(  String  methodName  )
  {
      ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
  }
  public static void Enter(Class c, String methodName)
  {
      ConsoleLog.logEntry(PMPkg.LOG_ID, c, methodName);
  }

  public void   Exit(  String methodName)
  {
      ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName);
  }
  public static void Exit( Class c, String methodName)
  {
      ConsoleLog.logExit(PMPkg.LOG_ID, c, methodName);
  }

  public void   EnterExit( String methodName)
  {
      ConsoleLog.logEntryExit(  PMPkg.LOG_ID,  this, methodName  );
  }
  public static void  EnterExit( Class c, String methodName)
  {
      ConsoleLog.logEntryExit(  PMPkg.LOG_ID,  c, methodName  );
  }

  public void   D(  String methodName, String debugtext)
  {
      ConsoleLog.logDebug( PMPkg.LOG_ID,  this, methodName, debugtext);
  }
  public static void D( Class c, String methodName, String debugText)
  {
      ConsoleLog.logDebug( PMPkg.LOG_ID,  c, methodName, debugText);
  }

  /**
   * Passes the Throwable itself instead of a message string, so ConsoleLog gets the exception
   * object to record.
   */
  public void   D(  String methodName, Throwable t)
  {
      ConsoleLog.logDebug( PMPkg.LOG_ID,  this, methodName, t  );
  }

  public static void D( Class c, String methodName, Throwable t)
  {
      ConsoleLog.logDebug( PMPkg.LOG_ID, c, methodName, t);
  }
}
