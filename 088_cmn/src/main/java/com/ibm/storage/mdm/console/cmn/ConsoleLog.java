package com.ibm.storage.mdm.console.cmn;

import com.syrerio.twg.log.TWGOutput;
import com.syrerio.twg.log.TWGRas;

/**
 * Class providing an Console Logging facility using RAS technology.
 *
 * Each message is printed in two layers:
 *
 *  - RAS            // traced through TWGRas
 *  - Reader         // deliver all entries/exits on stdout
 */
public class ConsoleLog
{
    //============================================
    //
    // DEBUG.
    //
    //============================================
    /**
     * Log debug information.
     *
     * @param id RAS tracing level
     * @param object Calling object.
     * @param method Calling method.
     * @param debugText Local text information.
     */
    public  static void logDebug( long id, Object object, String method,
                                  String debugText )
    {
        // Each entry goes to both the RAS trace and TWGOutput, as the class comment describes.
        TWGRas.debug(id, getClassName(object)+"."+method);
        TWGOutput.println( getClassName(object) + "."+method+" [Debug] "+debugText);
    }

    /**
     * Log debug information.
     *
     * @param id RAS tracing level
     * @param object Calling object.
     * @param method Calling method.
     * @param exception Exception causing debug information.
     */
    public  static void logDebug( long id, Object object, String method,
                                  Throwable exception )
    {
        // The exception may be null: the output then reads "Exception: null" and no stack trace is
        // printed.
        TWGRas.debug(id, getClassName(object)+"."+method, exception);
        TWGOutput.println( getClassName(object) + "."+method+" [Exception]");
        TWGOutput.println( "----> Exception: "+exception );
        TWGOutput.println( "----> Refer to stderr stacktrace.");

        if ( (exception != null) )
        {
            exception.printStackTrace();

             // See if the exception is a ConsoleException that might
            // have a root cause with a stack trace
            if(exception instanceof ConsoleException)
            {
                // This if governs the printStackTrace after the blank line; the root cause trace
                // follows the outer one on stderr.
                if(null != ((ConsoleException)exception).getRootCause())

                ((ConsoleException)exception).getRootCause().printStackTrace();
            }
        }
    }

    /**
     * Log debug information. Overloaded to offer both a Throwable object 
     * and a String context object
     *
     * @param id RAS tracing level
     * @param context Calling object, String context.
     * @param method Calling method.
     * @param exception Exception causing debug information.
     */
    public  static void logDebug( long id, String context, String method,
                                  Throwable exception )
    {
        // The context string is used as given, unlike the Object overload; a String context with a
        // Throwable resolves here as the more specific overload.
        TWGRas.debug(id, context+"."+method, exception);
        TWGOutput.println( context + "."+method+" [Exception]");
        TWGOutput.println( "----> Exception: "+exception );
        TWGOutput.println( "----> Refer to stderr stacktrace.");

        if ( (exception != null) )
        {
            exception.printStackTrace();

             // See if the exception is a ConsoleException that might
            // have a root cause with a stack trace
            if(exception instanceof ConsoleException)
            {
                if(null != ((ConsoleException)exception).getRootCause())

                ((ConsoleException)exception).getRootCause().printStackTrace();
            }
        }
    }


    //============================================
    //
    // ENTRY Log.
    //
    //============================================
    /**
     * Log entry information
     *
     * @param id RAS tracing level
     * @param object Calling object.
     * @param method Method getting called
     */
    public  static void logEntry( long id, Object object, String method )
    {
        // Only the Object form exists here, so a String context logs as java.lang.String.
        TWGRas.entry(id, getClassName(object)+"."+method);
        TWGOutput.println( getClassName(object) + "."+method+" [Entry]");
    }

    //============================================
    //
    // ENTRY/EXIT Log.
    //
    //============================================
    /**
     * Log entry/exit information.
     *
     * @param id RAS tracing level
     * @param object Calling object.
     * @param method Calling method.
     */
    public static void logEntryExit( long id, Object object, String method )
    {
        TWGRas.entryExit(id, getClassName(object)+"."+method);
        TWGOutput.println( getClassName(object) + "."+method+" [Entry/Exit]");
    }

    //============================================
    //
    // EXIT Log.
    //
    //============================================
    /**
     * Log exit information.
     *
     * @param id RAS tracing level
     * @param object Calling object.
     * @param method Calling method.
     */
    public  static void logExit( long id, Object object, String method )
    {
        TWGRas.exit(id, getClassName(object)+"."+method);
        TWGOutput.println( getClassName(object) + "."+method+" [Exit]");
    }

    /**
     * Name used in log lines: a Class gives its own name, a String or other
     * object gives the name of its class.
     */
     private static String getClassName(Object object)
    {
    	String name = "";
    	
    	// A null caller gives a placeholder name instead of failing.
    	if (object == null)
    	{
    		name = "<no Class info>";
    	}
    	else
    	{	
    		// A Class object gives its own name, so static callers can pass their class literal.
    		if (object instanceof Class)
    		{
    			name = ((Class)object).getName();
    		}
    		else
    		{
    			name = object.getClass().getName();
    		}
    	}
    	
    	return name;
    }
}
