package com.ibm.storage.console.adaptor;

import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.util.SsgLogUtilities;

/** 
 * This class is used to perform tasks in the background for the Console.
 * The ConsoleThread is started by console actions to perform non-interactive
 * background tasks.
 * 
 * This class should not be used to process long running requests.
 * Console action panels should therefore assume that execution will always
 * finish within an acceptable time interval.
 * 
 * Errors during execution are handled internally and a generic error message
 * is presented to the user.
 */
public abstract class ConsoleThread extends Thread
{
    /**
     * Get the ConsoleException if the ConsoleThread threw an exception.
     * @return the exception or null if an exception did not occur.
     */
    public SsgConsoleException getConsoleException(){return m_exception;}
    
    /**
     * Check to see if the ConsoleThread thread has completed.
     * @return true if the thread has completed; false otherwise.
     */
    public boolean finished(){return m_finished;}
    
    /**
     * Execute the ConsoleThread execute() method and handle the exception internally.
     */
    public void run()
    {
        try
        {
            m_finished=false;
            execute();
        }
        catch(Exception ex)
        {
            // Only Exception is caught. An Error thrown by execute() leaves run() with no
            // exception recorded, though finally still marks the thread finished.
            setException(ex);
        }
        finally
        {
            // This runs on failure too, so callers polling finished() always stop waiting. They
            // must then check getConsoleException() to tell success from failure.
            m_finished=true;
        }
    }
    
    /**
     * Set an exception on the ConsoleThread.
     * 
     * If the exception is not a ConsoleException it is wrapped
     * in a ConsoleException. 
     * @param ex exception to set
     */
    protected void setException(Exception ex)
    {
        // A console exception is kept unchanged and logged as an ordinary error. Anything else is
        // wrapped under the generic message key and logged as unexpected.
        if(ex instanceof SsgConsoleException)//since we are just setting the error, the ConstoleException will work
        {
            m_exception = (SsgConsoleException) ex;
            SsgLogUtilities.logError(this, "setException()", m_exception);
        }
        else
        {
            // The original exception is handed to the wrapper, so the underlying failure reaches
            // the log.
            m_exception = new SsgConsoleException("COMMON_UNKNOWN_ERROR", ex); 
            SsgLogUtilities.logUnexpectedError(this, "setException()", "Console thread process failed.", ex);   
        }
    }

    /**
     * Execute the ConsoleThread.
     */
    protected abstract void execute();
    
    /** The exception that occurred during execution */
    private volatile SsgConsoleException m_exception = null;
    /** The flag that determines whether the thread has finished */
    private volatile boolean m_finished = false;
}
