/*
 * Defines a logger whose concrete subclass supplies the string-named log, entry, exit, error and
 * unexpected-error methods. Each Object-taking overload turns the caller into its runtime class
 * name and forwards to the matching string version. The two throwUnexpectedError methods log first
 * and then always throw a RuntimeException carrying the message and cause, so a call to either
 * never returns normally.
 */
package com.ibm.storage.console.util;

import com.ibm.storage.console.ConsoleException;

/**
 * 
 * This abstract class contains a set of interface methods that manage logging.
 * 
 */
public abstract class BaseLogger
{

    public void log(Object originObject, String originMethod, String text)
    {
        // originObject must be non-null, since getClass() on null throws NullPointerException
        // before anything is logged.
        log(originObject.getClass().getName(), originMethod, text);
    }

    public abstract void log(String originObject, String originMethod, String text);

    public void logEntry(Object originObject, String originMethod, String params)
    {
        logEntry(originObject.getClass().getName(), originMethod, params);
    }

    public abstract void logEntry(String originObject, String originMethod, String params);

    public void logError(Object originObject, String originMethod, ConsoleException cause)
    {
        logError(originObject.getClass().getName(), originMethod, cause);
    }

    public abstract void logError(String originObject, String originMethod, ConsoleException cause);

    public void logExit(Object originObject, String originMethod, String params)
    {
        logExit(originObject.getClass().getName(), originMethod, params);
    }

    public abstract void logExit(String originObject, String originMethod, String params);

    public void logUnexpectedError(Object originObject, String originMethod, String errormsg,
            Throwable cause)
    {
        logUnexpectedError(originObject.getClass().getName(), originMethod, errormsg, cause);
    }

    public abstract void logUnexpectedError(String originObject, String originMethod,
            String errormsg, Throwable cause);

    public void throwUnexpectedError(Object originObject, String originMethod, String errormsg,
            Throwable cause)
        throws RuntimeException
    {
        // Goes through the Object overload, so the class name is resolved before the abstract
        // string method runs.
        logUnexpectedError(originObject, originMethod, errormsg, cause);
        throw new RuntimeException(errormsg, cause);
    }

    public void throwUnexpectedError(String originObject, String originMethod, String errormsg,
            Throwable cause)
        throws RuntimeException
    {
        // Unlike the Object version, the name is logged exactly as passed.
        logUnexpectedError(originObject, originMethod, errormsg, cause);
        throw new RuntimeException(errormsg, cause);
    }

}
