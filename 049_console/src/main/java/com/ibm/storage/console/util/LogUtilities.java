package com.ibm.storage.console.util;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * Static logging methods that delegate to the installed BaseLogger to log events such as:
 * • entry to and exit from methods 
 * • textual messages that would provide information about the application's execution 
 * • Unexpected and expected error messages (Exceptions, Runtime exceptions)
 * 
 * 
 */

public class LogUtilities
{

    private static BaseLogger log = null;

    public static void create( BaseLogger log )
    {
        if( getLog() == null )
        {
            setLog( log );
        }
    }

    public static void log(Object originObject, String originMethod, String text)
    {
        log(originObject.getClass().getName(), originMethod, text);
    }

    public static void log(String originObject, String originMethod, String text)
    {
        getLog().log(originObject, originMethod, text);
    }

    public static void logEntry( Object originObject, String originMethod, String params )
    {
        getLog().logEntry( originObject.getClass().getName(), originMethod, params);
    }

    public static void logEntry(String originObject, String originMethod, String params)
    {
        getLog().logEntry(originObject, originMethod, params);
    }

    public static void logError(Object originObject, String originMethod, ConsoleException cause)
    {
        getLog().logError( originObject.getClass().getName(), originMethod, cause );
    }

    public static void logError(String originObject, String originMethod, ConsoleException cause)
    {
        getLog().logError( originObject, originMethod , cause );
    }

    public static void logExit(Object originObject, String originMethod, String params)
    {
        getLog().logExit(originObject.getClass().getName(), originMethod, params);
    }

    public static void logExit(String originObject, String originMethod, String params)
    {
        getLog().logExit(originObject, originMethod, params);
    }

    public static void logUnexpectedError(Object originObject, String originMethod,
            String errormsg, Throwable cause)
    {
        getLog().logUnexpectedError(originObject.getClass().getName(), originMethod, errormsg,
                cause);
    }

    public static void logUnexpectedError(String originObject, String originMethod,
            String errormsg, Throwable cause)
    {
        getLog().logUnexpectedError(originObject, originMethod, errormsg, cause);
    }

    public static void throwError(Object originObject, String originMethod, ConsoleException cause)
        throws ConsoleException
    {
        throwError(originObject.getClass().getName(), originMethod, cause);
    }

    /**
     * This method is invoked to get a Console Exception then log it and throws it.
     *  
     * @param originObject - A String representing the name of an Object (most of the time the calling class name).
     * @param originMethod - The name of the method calling this routine
     * @param cause - The ConsoleException caught by the calling method.
     * @throws ConsoleException - Throws the ConsoleException passed as a parameter.
     * 
     */
    public static void throwError(String originObject, String originMethod, ConsoleException cause)
        throws ConsoleException
    {
        logError( originObject, originMethod, cause );
        throw cause;
    }

    public static void throwUnexpectedError(Object originObject, String originMethod,
            String errormsg, Throwable cause)
        throws RuntimeException
    {
        getLog()
            .throwUnexpectedError(originObject, originMethod, errormsg, cause);

    }

    public static void throwUnexpectedError(String originObject, String originMethod,
            String errormsg, Throwable cause)
        throws RuntimeException
    {
        getLog()
            .throwUnexpectedError(originObject, originMethod, errormsg, cause);
    }

    private static void setLog( BaseLogger bLog )
    {
        log = bLog;
    }

    private static BaseLogger getLog()
    {
        return log;
    }

    /**
     * This logError version logs an error message and then each ConsoleException contained in
     * the MultipleConsoleExceptions as an Error.
     * @param originObject - A String representing the name of an Object (most of the time
     * the calling class name).
     * @param originMethod The name of the method calling this method.
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The exceptions that are logged by this routine.
     * 
     */
    public static void logError(String originObject, String originMethod, String errormsg,
            MultipleConsoleExceptions cause)
    {
        // Log the error message
        log( originObject, originMethod, "ERROR: " + errormsg );

        // The following code gets the List of exceptions contained in the passed paramater "cause" and   
        // logs the errors found in that list.
        List consoleExceptionsList = cause.getConsoleExceptions();
        Iterator iterator = consoleExceptionsList.iterator();
        while( iterator.hasNext() )
        {
            ConsoleException ce = (ConsoleException) iterator.next();
            logError( originObject, originMethod, ce );

        }

    }

    /**
     * This logError version logs an error message and then each ConsoleException contained in
     * the MultipleConsoleExceptions as an Error.
     * @param originObject - The calling Object.
     * @param originMethod The name of the method calling this method.
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The exceptions that are logged by this routine.
     * 
     */
    public static void logError(Object originObject, String originMethod, String errormsg,
            MultipleConsoleExceptions cause)
    {
        // Log the error message
        log( originObject, originMethod, "ERROR: " + errormsg );

        // The following code gets the List of exceptions contained in the passed paramater "cause" and   
        // logs the errors found in that list.
        List consoleExceptionsList = cause.getConsoleExceptions();
        Iterator iterator = consoleExceptionsList.iterator();
        while( iterator.hasNext() )
        {
            ConsoleException ce = (ConsoleException) iterator.next();
            logError( originObject, originMethod, ce );
        }

    }

    /**
     * This method is invoked to log a MultipleConsoleExceptions and then throw it.
     * @param originObject - A String representing the
     * name of an Object (most of the time the calling class name).
     * @param originMethod - The name of the method calling this routine
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The MultipleConsoleExceptions caught by the calling method.
     * @throws MultipleConsoleExceptions - Throws the MultipleConsoleExceptions passed as a parameter.
     * 
     */
    public static void throwError(String originObject, String originMethod, String errormsg,
            MultipleConsoleExceptions cause)
        throws MultipleConsoleExceptions
    {
        logError( originObject, originMethod, errormsg, cause );
        throw cause;

    }

    /**
     * This method is invoked to log a MultipleConsoleExceptions and then throw it.
     * @param originObject - The calling Object.
     * @param originMethod - The name of the method calling this routine
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The MultipleConsoleExceptions caught by the calling method.
     * @throws MultipleConsoleExceptions - Throws the MultipleConsoleExceptions passed as a parameter.
     * 
     */
    public static void throwError(Object originObject, String originMethod, String errormsg,
            MultipleConsoleExceptions cause)
        throws MultipleConsoleExceptions
    {
        logError( originObject, originMethod, errormsg, cause );
        throw cause;

    }

    /**
     * This method is invoked to get a Console Exception then log it and throws it.
     * @param originObject - The calling Object.
     * @param originMethod - The name of the method calling this routine
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The ConsoleException caught by the calling method.
     * @throws ConsoleException - Throws the ConsoleException passed as a parameter.
     * 
     */
    public static void throwError(Object originObject, String originMethod, String errormsg,
            ConsoleException cause)
        throws ConsoleException
    {
        logError( originObject, originMethod, errormsg, cause );
        throw cause;

    }

    /**
     * This method is invoked to get a Console Exception then log it and throws it.
     * @param originObject - A String representing the
     * name of an Object (most of the time the calling class name).
     * @param originMethod - The name of the method calling this routine
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The ConsoleException caught by the calling method.
     * @throws ConsoleException - Throws the ConsoleException passed as a parameter.
     * 
     */
    public static void throwError(String originObject, String originMethod, String errormsg,
            ConsoleException cause)
        throws ConsoleException
    {
        logError( originObject, originMethod, errormsg, cause );
        throw cause;

    }

    /**
     * This logError version logs an error message and then the ConsoleException as an Error.
     * @param originObject - A String representing the name of an Object (most of the time
     * the calling class name).
     * @param originMethod The name of the method calling this method.
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The Exception that is logged by this routine.
     * 
     */
    public static void logError(String originObject, String originMethod, String errormsg,
            ConsoleException cause)
    {
        // Log the error message
        log( originObject, originMethod, "ERROR: " + errormsg );
        logError( originObject, originMethod, cause );

    }

    /**
     * This logError version logs an error message and then the ConsoleException as an Error.
     * @param originObject - The calling Object.
     * @param originMethod The name of the method calling this method.
     * @param errormsg - Brief explanation of the error to be logged.
     * @param cause - The Exception that is logged by this routine.
     * 
     */
    public static void logError(Object originObject, String originMethod, String errormsg,
            ConsoleException cause)
    {
        // Log the error message
        log( originObject, originMethod, "ERROR: " + errormsg );
        logError( originObject, originMethod, cause );

    }
}
