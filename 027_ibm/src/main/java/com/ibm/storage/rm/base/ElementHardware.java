package com.ibm.storage.rm.base;

import com.ibm.storage.management.ec.common.Service;

/**
 * ElementHardware contains an ElementID and the Service Information object associated with it.
 *
 */
public class ElementHardware {
    
    /**
     * Both fields start null, and the constructor stores its arguments without any check, so
     * either may stay null.
     */
    private String elementID = null;
    private Service service = null;
    
    /**
     * Constructor
     * init ElementHardware object
     * @param aElementID - the ElementID
     * @param aService - the Service Information
     */
    public ElementHardware(String aElementID, Service aService) {
        // Set through the public setters, so a subclass override of them runs during construction.
        setElementID( aElementID );
        setService( aService );
    }
    
    /**
     * Returns the ElementID
     * @return the ElementID
     */
    public String getElementID() {
        return elementID;
    }
    /**
     * Returns the Service Information
     * @return the Service Information
     */
    public Service getService() {
        return service;
    }
    /**
     * Set the ElementID
     * @param aElementID The ElementID to set.
     */
    public void setElementID( String aElementID ) {
        elementID = aElementID;
    }
    /**
     * Set the Service Information
     * @param aService The Service Information to set.
     */
    public void setService( Service aService ) {
        service = aService;
    }

}
