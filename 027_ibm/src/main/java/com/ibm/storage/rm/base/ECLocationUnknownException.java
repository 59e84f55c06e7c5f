package com.ibm.storage.rm.base;

/**
 * ECLocationUnknownException is thrown if an action is attempted and the EC
 * location is unknown.
 *
 */
public class ECLocationUnknownException extends Exception {

    /**
     * Constructor for ECLocationUnknownException
     */
    public ECLocationUnknownException() {
    }
    /**
     * Constructor for ECLocationUnknownException
     * @param aMsg - the exception message
     */
    public ECLocationUnknownException(String aMsg) {
  
        // getMessage returns aMsg; the no-argument constructor leaves the message null.
        super (aMsg);
    }    	

}
