/*
 * Static logging helpers send trace, entry, exit and error messages to a WebSphere RAS trace
 * logger, or to System.out and System.err when that logger can't be obtained. Each method comes in
 * an Object form and a String form, and the two forms differ only in how the origin is passed and
 * printed. Every logging call first asks getTraceLogger, which creates the logger lazily. If
 * creation fails, a flag stops later attempts and keeps all output on the console streams. The
 * throw helpers log through the matching log method before throwing.
 */
package com.ibm.storage.console.util;

import com.ibm.ras.RASITraceLogger;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.websphere.ras.Manager;

/**
 * Utilities for logging information.
 * 
 */
public class LogUtilitiesOld
{

  public static final String ORG = "IBM";
  public static final String PRODUCT = "STORAGE";

  /**
   * Cached logger. It stays null until creation succeeds, and it stays null for good after a
   * failed attempt.
   */
  private static RASITraceLogger m_consoleTraceLogger = null;

  /**
   * Set when logger creation fails so that getTraceLogger stops retrying. Nothing in this class
   * clears it.
   */
  private static boolean m_consoleTraceLoggerErrorFound = false;

  public static void log(Object originObject, String originMethod, String text)
  {
    // The second getTraceLogger call returns the same object, because a non-null logger is stored
    // in the field on the first call.
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      // The level 16 is passed both to the isLoggable check and to trace. If that level is not
      // enabled, the message is silently dropped.
      if (trace.isLoggable(16L))
      {
        trace.trace(16L, originObject, originMethod, text);
      }
    }
    else
    {
      // In the fallback path this Object form writes to System.err, whereas the String form of log
      // writes to System.out.
      System.err.println("* Origin: " + originObject.getClass().getName() + ":" + originMethod);
      System.err.println(text);
    }
  }

  public static void log(String originClass, String originMethod, String text)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(16L))
      {
        trace.trace(16L, originClass, originMethod, text);
      }
    }
    else
    {
      System.out.println("* Origin: " + originClass + ":" + originMethod);
      System.out.println(text);
    }
  }

  public static void logEntry(Object originObject, String originMethod, String params)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(4L))
      {
        // A non-null params string is prefixed with "Params: ". A null params string uses the
        // shorter entry call, so nothing extra is recorded.
        if (params != null)
        {
          trace.entry(4L, originObject, originMethod, "Params: " + params);
        }
        else
        {
          trace.entry(4L, originObject, originMethod);
        }
      }
    }
    else
    {
      // The fallback prints a multi-line block. The Params line is left out when params is null.
      System.out.println("[ Enter ]");
      System.out.println("* Origin: " + originObject.getClass().getName() + ":" + originMethod);
      if (params != null)
      {
        System.out.println("* Params: " + params);
      }
    }
  }

  public static void logEntry(String originClass, String originMethod, String params)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(4L))
      {
        if (params != null)
        {
          trace.entry(4L, originClass, originMethod, "Params: " + params);
        }
        else
        {
          trace.entry(4L, originClass, originMethod);
        }
      }
    }
    else
    {
      System.out.println("[ Enter ]");
      System.out.println("* Origin: " + originClass + ":" + originMethod);
      if (params != null)
      {
        System.out.println("* Params: " + params);
      }
    }
  }

  public static void logError(Object originObject, String originMethod, SsgConsoleException cause)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(8L))
      {
        trace.exception(8L, originObject, originMethod, cause);
        // The root cause is written as a separate exception entry, preceded by a marker line. Both
        // entries sit under the same level-8 check as the main exception.
        Exception rootcause = cause.getRootCause();
        if (rootcause != null)
        {
          trace.trace(8L, originObject, originMethod,
              "Root cause of the error: ");
          trace.exception(8L, originObject, originMethod, rootcause);
        }
      }
    }
    else
    {
      System.err.println("[ Error ] ");
      System.err.println("* Origin: " + originObject.getClass().getName() + ":" + originMethod);
      // printStackTrace writes to System.err, so the fallback error output stays on the same
      // stream as the headers above it.
      cause.printStackTrace();
      Exception rootcause = cause.getRootCause();
      if (rootcause != null)
      {
        System.err.println("[ Root cause of the error ] ");
        rootcause.printStackTrace();
      }
    }
  }

  public static void logError(String originClass, String originMethod, SsgConsoleException cause)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(8L))
      {
        trace.exception(8L, originClass, originMethod, cause);
        Exception rootcause = cause.getRootCause();
        if (rootcause != null)
        {
          trace.trace(8L, originClass, originMethod,
              "Root cause of the error: ");
          trace.exception(8L, originClass, originMethod, rootcause);
        }
      }
    }
    else
    {
      System.err.println("[ Error ] ");
      System.err.println("* Origin: " + originClass + ":" + originMethod);
      cause.printStackTrace();
      Exception rootcause = cause.getRootCause();
      if (rootcause != null)
      {
        System.err.println("[ Root cause of the error ] ");
        rootcause.printStackTrace();
      }
    }
  }

  public static void logExit(Object originObject, String originMethod, String retval)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(4L))
      {
        // This mirrors logEntry. A null retval produces a plain exit entry with no "Return value:"
        // text.
        if (retval != null)
        {
          trace.exit(4L, originObject, originMethod, "Return value: " + retval);
        }
        else
        {
          trace.exit(4L, originObject, originMethod);
        }
      }
    }
    else
    {
      System.out.println("[ Exit ]");
      System.out.println("* Origin: " + originObject.getClass().getName() + ":" + originMethod);
      if (retval != null)
      {
        System.out.println("* Return value: " + retval);
      }
    }
  }

  public static void logExit(String originClass, String originMethod, String retval)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(4L))
      {
        if (retval != null)
        {
          trace.exit(4L, originClass, originMethod, "Return value: " + retval);
        }
        else
        {
          trace.exit(4L, originClass, originMethod);
        }
      }
    }
    else
    {
      System.out.println("[ Exit ]");
      System.out.println("* Origin: " + originClass + ":" + originMethod);
      if (retval != null)
      {
        System.out.println("* Return value: " + retval);
      }
    }
  }

  public static void logUnexpectedError(Object originObject, String originMethod, String errormsg,
      Exception cause)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(8L))
      {
        trace.trace(8L, originObject, originMethod,
            "Unexpected error:  " + errormsg);
        // cause may be null. In that case only the "Unexpected error:" message is logged, with no
        // stack trace.
        if (cause != null)
        {
          trace.exception(8L, originObject, originMethod, cause);
        }
      }
    }
    else
    {
      System.err.println("Unexpected error:  " + errormsg);
      System.err.println("Origin: " + originObject.getClass().getName() + ":" + originMethod);
      if (cause != null)
        cause.printStackTrace();
    }
  }

  public static void logUnexpectedError(String originClass, String originMethod, String errormsg,
      Exception cause)
  {
    if (getTraceLogger() != null)
    {
      RASITraceLogger trace = getTraceLogger();

      if (trace.isLoggable(8L))
      {
        trace.trace(8L, originClass, originMethod,
            "Unexpected error:  " + errormsg);
        if (cause != null)
        {
          trace.exception(8L, originClass, originMethod, cause);
        }
      }
    }
    else
    {
      System.err.println("Unexpected error:  " + errormsg);
      System.err.println("Origin: " + originClass + ":" + originMethod);
      if (cause != null)
        cause.printStackTrace();
    }
  }

  public static void throwError(Object originObject, String originMethod, SsgConsoleException cause)
        throws SsgConsoleException
  {
    // The same exception instance is logged and then rethrown, so the caller receives the original
    // type and stack trace.
    logError(originObject, originMethod, cause);
    throw cause;
  }

  public static void throwError(String originClass, String originMethod, SsgConsoleException cause)
        throws SsgConsoleException
  {
    logError(originClass, originMethod, cause);
    throw cause;
  }

  public static void throwUnexpectedError(Object originObject, String originMethod,
      String errormsg, Exception cause)
  {
    logUnexpectedError(originObject, originMethod, errormsg, cause);
    // The cause is wrapped in an unchecked RuntimeException that carries errormsg. The method
    // therefore never returns normally, even though it is declared void.
    throw new RuntimeException(errormsg, cause);
  }

  public static void throwUnexpectedError(String originClass, String originMethod, String errormsg,
      Exception cause)
  {
    logUnexpectedError(originClass, originMethod, errormsg, cause);
    throw new RuntimeException(errormsg, cause);
  }

  protected static RASITraceLogger getTraceLogger()
  {
    // Creation is attempted only while no logger is cached and no earlier failure has been
    // recorded. After a failure, the method returns null straight away.
    if (m_consoleTraceLogger == null && !m_consoleTraceLoggerErrorFound) {
      try {
        Manager logMgr = Manager.getManager();
        // Catching Throwable means linkage errors, such as a missing RAS class, also fall back to
        // the console instead of propagating to the caller.
        m_consoleTraceLogger = logMgr.createRASTraceLogger(ORG, PRODUCT, "console", "ConsoleTrace");
      } catch (Throwable ex) {
        // Fall back to standard streams when no trace logger is available
        m_consoleTraceLogger = null;
        System.err.println("Failed to create the trace logger.  Use STDERR to log information.");
        ex.printStackTrace();
        // Setting the flag ensures the failure message and stack trace are printed only once.
        m_consoleTraceLoggerErrorFound = true;
      }
    }
    return m_consoleTraceLogger;
  }

}
