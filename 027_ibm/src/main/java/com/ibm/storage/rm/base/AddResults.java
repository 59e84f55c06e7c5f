package com.ibm.storage.rm.base;

import java.util.Vector;

/**
 * Enscapsultes a collection of CmdResult objects and a 
 * boolean to keep track of whether any of the CmdResult objects
 * had a non-null Exception.
 */
public class AddResults
{
    /**
     * The constructor always replaces this empty Vector with its argument, so passing null leaves
     * getAllResults returning null.
     */
    Vector allResults = new Vector();
    /**
     * Stored as given; it is not worked out from allResults.
     */
    boolean isError = false;
    
    public AddResults(Vector allResults, boolean isError)
    {
        setAllResults(allResults);
        setError(isError);
    }
    
    /** Returns the CmdResult objects collected from the operation*/
    public Vector getAllResults()
    {
        return allResults;
    }
    /** Returns a boolean indicating whether any exceptions were encountered in one-or-more of the CmdResult objects.*/
    public boolean isError()
    {
        return isError;
    }
    /** Sets the CmdResult objects to be referenced */
    public void setAllResults(Vector allResults)
    {
        this.allResults = allResults;
    }
    
    /** Sets the isError boolean*/
    public void setError(boolean error)
    {
        this.isError = error;
    }
}
