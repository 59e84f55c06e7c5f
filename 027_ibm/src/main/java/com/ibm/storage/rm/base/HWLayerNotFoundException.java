package com.ibm.storage.rm.base;

/**
 * HWLayerNotFoundException If the HW Layer could not be found this Execption is thrown.
 *
 */
public class HWLayerNotFoundException extends Exception {

    /**
     * Constructor for HWLayerNotFoundException
     */
    public HWLayerNotFoundException() {
    }
    /**
     * Constructor for HWLayerNotFoundException
     * @param aMsg - the exception message
     */
    public HWLayerNotFoundException(String aMsg) {
  
        // getMessage returns aMsg; the no-argument constructor leaves the message null.
        super (aMsg);
    }    	

}
