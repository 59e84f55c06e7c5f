package com.ibm.storage.rm.base;

/**
 * ElementNotFoundException If the Element could not be found this Execption is thrown.
 *
 */
public class ElementNotFoundException extends Exception {

    /**
     * Constructor for ElementNotFoundException
     */
    public ElementNotFoundException() {
    }
    /**
     * Constructor for ElementNotFoundException
     * @param aMsg - the exception message
     */
    public ElementNotFoundException(String aMsg) {
  
        // getMessage returns aMsg; the no-argument constructor leaves the message null.
        super (aMsg);
    }    	

}
