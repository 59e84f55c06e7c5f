/*
 * Checked exception that either carries an AddResults describing an add that went wrong, or
 * carries a plain message and cause.
 */
package com.ibm.storage.rm.base;

/**
 * Exception carrying the AddResults of a failed add operation.
 */
public class AddProcessorAddException extends Exception
{
    /**
     * Only the AddResults constructor or setAddResults sets this, so callers of getAddResults must
     * handle null when another constructor was used.
     */
    AddResults addResults = null;
    
    public AddProcessorAddException (AddResults results)
    {
        super();
        setAddResults(results);
    }
    public AddProcessorAddException(String aMessage)
    {
        super(aMessage);
    }
    public AddProcessorAddException(String aMessage, Throwable cause)
    {
        super(aMessage, cause);        
    }
    public AddProcessorAddException(Throwable cause)
    {
        super(cause);      
    }
    

    public AddResults getAddResults ()
    {
        return addResults;
    }
    public void setAddResults (AddResults results)
    {
        this.addResults = results;
    }
}
