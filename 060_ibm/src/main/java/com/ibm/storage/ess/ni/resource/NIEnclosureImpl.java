/*
 * Holds the location, rack number and eCLevel of one enclosure resource, identified either by an
 * NIEnclosureID or by an NIFRUID from which the enclosure ID is derived. When the object is built
 * from an NIFRUID, getID and toString report that NIFRUID rather than the derived enclosure ID.
 * Setters other than setID record their own name through the inherited addChangedMethod before
 * storing the value.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIEnclosureImpl extends NIResourceImpl implements NIEnclosure {

    private static final long serialVersionUID = 0x00000001;

    protected NIEnclosureID id;
    protected NIFRUID fid;
    protected String location;
    protected int rackNumber;
    protected String eCLevel;
    
    
    public NIEnclosureImpl(NIEnclosureID id, String location,
            int rackNumber, String eCLevel) {
        this.id = id;
        this.fid = null;
        this.location = location;
        this.rackNumber = rackNumber;
        this.eCLevel = eCLevel;
    }

    /**
     * Keeps the NIFRUID and also stores its enclosure ID; a null id throws NullPointerException at
     * getEnclosureID.
     */
    public NIEnclosureImpl(NIFRUID id, String location,
            int rackNumber, String eCLevel) {
        this.fid = id;
        this.id = id.getEnclosureID();
        this.location = location;
        this.rackNumber = rackNumber;
        this.eCLevel = eCLevel;
    }

    public NIEnclosureImpl() {
        super();
    }

    /**
     * Prefers fid, so for an object built from an NIFRUID the enclosure ID held in id is reachable
     * only through the field.
     */
    public NIResourceID getID() {
        if (fid != null)
            return fid;
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getRackNumber() {
        return rackNumber;
    }

    public String getECLevel() {
        return eCLevel;
    }

    /**
     * Replaces only id and records no change; while fid is non-null, getID and toString still
     * report fid.
     */
    public void setID(NIResourceID id) {
        this.id = (NIEnclosureID)id;
    }

    public void setLocation(String location) {
        addChangedMethod("setLocation");
        this.location = location;
    }

    public void setRackNumber(int rackNumber) {
        addChangedMethod("setRackNumber");
        this.rackNumber = rackNumber;
    }

    public void setECLevel(String eCLevel) {
        addChangedMethod("setECLevel");
        this.eCLevel = eCLevel;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("NIEnclosure: [");
        if (fid != null)
            buffer.append("id = " + fid + ", ");
        else
            buffer.append("id = " + id + ", ");
        buffer.append("location = " + location + ", ");
        buffer.append("rackNumber = " + rackNumber + ", ");
        buffer.append("eCLevel = " + eCLevel + "]");
        return buffer.toString();
    }
    
}
