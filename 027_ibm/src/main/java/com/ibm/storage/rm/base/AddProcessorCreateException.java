/*
 * Checked exception that either carries the RMCmdResult of a create that went wrong, or carries a
 * plain message and cause.
 */
package com.ibm.storage.rm.base;

/**
 * Exception carrying the RMCmdResult of a failed create operation.
 */
public class AddProcessorCreateException extends Exception
{
    /**
     * Only the RMCmdResult constructor or setResults sets this, so callers of getResults must
     * handle null when another constructor was used.
     */
    RMCmdResult results = null;
    
    public AddProcessorCreateException (RMCmdResult results)
    {
        super();
        setResults(results);
    }
    public AddProcessorCreateException(String aMessage)
    {
        super(aMessage);
    }
    public AddProcessorCreateException(String aMessage, Throwable cause)
    {
        super(aMessage, cause);        
    }
    public AddProcessorCreateException(Throwable cause)
    {
        super(cause);      
    }
    

    public RMCmdResult getResults ()
    {
        return results;
    }
    public void setResults (RMCmdResult results)
    {
        this.results = results;
    }
}
