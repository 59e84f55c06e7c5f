/*
 * Rack enclosure resource that adds a rack identifier and a battery status to the enclosure fields
 * of the superclass. The constructor sets only the rack identifier, so batteryStatus stays at zero
 * until setBatteryStatus is called. Both setters pass their own name to addChangedMethod before
 * writing.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIRackEnclosureImpl extends NIEnclosureImpl 
                                     implements   NIRackEnclosure {

    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    protected int           rackID;
    /**
     * Not a constructor parameter; holds 0 after either constructor until setBatteryStatus stores
     * a value.
     */
    protected int           batteryStatus;

    public NIRackEnclosureImpl(NIEnclosureID id,
                               String location,
                               int rackNumber,
                               String eCLevel,
                               int    rackID)
    {
        super(id, location, rackNumber, eCLevel);
        this.rackID=rackID;
    }

    /** Constructor, does nothing.
     */
    public NIRackEnclosureImpl(){
    }

    ////////////////////////////////////////////////////////////////////////////
    // NIResource methods
    ////////////////////////////////////////////////////////////////////////////

    /** @return A globally unique identifier for this resource.
     */
    public NIResourceID getID()
    {
        // Returns the inherited enclosure identifier as given to the constructor; the default
        // constructor here does not set it.
        return id;
    }
    
    public int getRackID()
    {
        return rackID;
    }

    public int getBatteryStatus()
    {
        return batteryStatus;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Set methods to make resource impl classes mutable
    ////////////////////////////////////////////////////////////////////////////

    public void setRackID(int rackID){
        
        addChangedMethod("setRackID");
        this.rackID = rackID;
    }

    public void setBatteryStatus(int status){
        
        addChangedMethod("setBatteryStatus");
        this.batteryStatus = status;
    }

    public String toString(){

        // Prints batteryStatus as the raw stored int, including 0 when it was never set.
        StringBuffer buffer = new StringBuffer("NIRackEnclosure: [");
        buffer.append("id = "+id+", ");
        buffer.append("location = "+location+", ");
        buffer.append("rackNumber = "+rackNumber+", ");
        buffer.append("eCLevel = "+eCLevel+", ");
        buffer.append("rackID = "+rackID+", ");
        buffer.append("batteryStatus = "+batteryStatus+"]");
        return buffer.toString();
    }
}
