package com.ibm.storage.rm.base;

import java.util.Vector;

/**
 * OperationResult JavaBean
 */
public class OperationResult {
    
    /**
     * Unlike AddResults, this stays null after the no-argument constructor until setAllResults is
     * called.
     */
    Vector allResults = null;
    /**
     * Stored as given; it is not worked out from allResults.
     */
    boolean isError = false;
        
    public OperationResult() {
    }
    
    public OperationResult(Vector allResults, boolean isError) {
        
        setAllResults( allResults );
        setIsError( isError );
    }

    /**
     * Returns the allResults.
     * @return Vector
     */
    public Vector getAllResults() {
        return allResults;
    }

    /**
     * Returns the isError.
     * @return boolean
     */
    public boolean isError() {
        return isError;
    }

    /**
     * Sets the allResults.
     * @param aAllResults The allResults to set
     */
    public void setAllResults(Vector aAllResults) {
        allResults = aAllResults;
    }

    /**
     * Sets the isError.
     * @param aIsError The isError to set
     */
    public void setIsError(boolean aIsError) {
        isError = aIsError;
    }
}
