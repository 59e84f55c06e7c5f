package com.ibm.storage.console.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats the records of the console's log files one line each: time, level, origin class and
 * method (SsgLogUtilities puts the thread name before the method, joined by "&amp;"), then the
 * message and its parameters; a thrown exception follows with its stack trace.
 */
public class SsgLogFormatter extends Formatter
{
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");

  private final SimpleDateFormat m_dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

  public synchronized String format(LogRecord record)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(m_dateFormat.format(new Date(record.getMillis())));
    sb.append(' ').append(record.getLevel().getName());
    sb.append(' ').append(record.getSourceClassName());
    sb.append(':').append(record.getSourceMethodName());
    sb.append(' ');
    String message = record.getMessage();
    Object[] params = record.getParameters();
    if (message != null && params != null && params.length > 0 && message.indexOf('{') >= 0)
    {
      sb.append(MessageFormat.format(message, params));
    }
    else
    {
      sb.append(message);
      if (params != null)
      {
        for (int i = 0; i < params.length; i++)
        {
          sb.append(' ').append(params[i]);
        }
      }
    }
    sb.append(LINE_SEPARATOR);
    if (record.getThrown() != null)
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      record.getThrown().printStackTrace(pw);
      pw.close();
      sb.append(sw.toString());
    }
    return sb.toString();
  }
}
