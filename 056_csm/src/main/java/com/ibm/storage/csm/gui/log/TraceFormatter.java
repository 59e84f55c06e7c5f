/*
 * Turns a log event into one text line: bracketed date and time, thread name, component, a
 * one-character type marker, the logging method when present, and then the message and any stack
 * trace. Fields are joined by the inherited separator.
 */
package com.ibm.storage.csm.gui.log;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

/**
 * Customized formatting class that will format the data in a standard manner
 * before writing it out. 
 */

public class TraceFormatter extends Formatter
{      
    public TraceFormatter()
    {
        super();
    }
    
    public String format(LogEvent logEvent) 
    {
            String separator = getSeparator();
            StringBuffer strbuf = new StringBuffer(256);

            // date and time    
            long eventTime = logEvent.getTimeStamp();
            strbuf.append("[");
            strbuf.append(getDate(eventTime));
            strbuf.append(separator);
            strbuf.append(getTime(eventTime));
            strbuf.append("]");
            strbuf.append(separator);

            // thread name
            strbuf.append(logEvent.getThreadName());
            strbuf.append(separator);

            // component
            strbuf.append(logEvent.getComponent());
            strbuf.append(separator);

            // type
            char type = ' ';
            String msg= getMessage(logEvent);
            String stackTrace = logEvent.getStackTrace();
            // Prefixes are checked before the stack trace, in order: "Entry" gives '>', "Exit"
            // gives '<', and "Error" gives 'e'. Any other message with a stack trace also gets
            // 'e', and the rest get a blank. For example, "Exit run" carrying a stack trace still
            // gets '<'.
            if( msg.startsWith("Entry") )
                    type = '>';
            else
                    if( msg.startsWith("Exit") )
                            type = '<';
                    else
                            if( msg.startsWith("Error") )
                                    type = 'e';
                            else
                                    if(stackTrace!=null)
                                            type = 'e';
                                    else
                                            type = ' ';

            strbuf.append(type);
            strbuf.append(separator);        
            
            // method name
            String methodName = null;
            
            methodName = logEvent.getLoggingMethod();
            // When the event has no logging method, both the name and its separator are left out,
            // so that line has one field fewer.
            if (methodName!=null)
            {
                    strbuf.append(methodName);
                    strbuf.append(separator);
            } 

            // text
            
            strbuf.append(msg);
            // stack trace
            if(stackTrace!=null)
            {
                // The stack trace follows the message with no separator between them.
                strbuf.append(stackTrace);
            }
            
            return strbuf.toString();        
    }
}
