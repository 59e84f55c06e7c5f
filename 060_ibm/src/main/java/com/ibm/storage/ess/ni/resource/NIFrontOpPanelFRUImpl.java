/*
 * Describes a front operator panel field-replaceable unit that sits in an enclosure. The
 * constructor hands the common fields to NIFRUImpl and keeps the enclosure id and number in this
 * class. It also writes the part number and the NIFrontOpPanelFRU type into the passed NIFRUID
 * object, and the part and serial number getters read their values back from that id object.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIFrontOpPanelFRUImpl extends NIFRUImpl implements NIFrontOpPanelFRU {
    // ********************************************************************************
    // ** Class serial version id.
    // ********************************************************************************
    private static final long serialVersionUID = 1L;

    /**
     * Set only in the constructor; there is no setter, so it stays fixed afterwards.
     */
    protected NIEnclosureID enclosureId;

    protected int enclosureNumber;

    // ********************************************************************************
    // ** Constructors
    // ********************************************************************************
    public NIFrontOpPanelFRUImpl(NIFRUID id,
                          String location,
                          int rackNumber,
                          int state,
                          NIEnclosureID enclosureId,
                          int enclosureNumber,
                          String partNumber,
                          String serialNumber) {
        // id must be non-null, because the lines below call methods on it; a null id throws
        // NullPointerException.
        super(id, location, rackNumber, state);
        this.enclosureId = enclosureId;
        this.enclosureNumber = enclosureNumber;

        // Store the information in the super classes id field
        id.setPartNumber(partNumber);
        // These calls change the caller's id object, so any other holder of the same NIFRUID sees
        // the new part number and type.
        id.setType(NIFrontOpPanelFRU.class);
    }

    // ********************************************************************************
    // ** Methods to support parent interface.
    // ********************************************************************************
    public NIEnclosureID getEnclosureId() {
        return this.enclosureId;
    }
    
    /**
     * @return Returns the enclosureNumber.
     */
    public int getEnclosureNumber() {
        return enclosureNumber;
    }

    // ********************************************************************************
    // ** Methods from NIFRUImpl
    // ********************************************************************************
    /**
     * @return Returns the partNumber.
     */
    public String getPartNumber() {
        // Reads from the shared id object instead of a field of this class.
        return id.getPartNumber();
    }

    /**
     * @return Returns the serialNumber.
     */
    public String getSerialNumber() {
        // Returns whatever serial number the id object holds; the constructor writes only the part
        // number and type into it.
        return id.getSerialNumber();
    }


    public String toString() {
        // Location and part number are not printed here; the id is printed through its own
        // toString.
        StringBuffer buffer = new StringBuffer("NIFrontOpPanelFRU: [");
        buffer.append("id = " + id + ", ");
        buffer.append("rackNumber = " + rackNumber + ", ");
        buffer.append("state = " + state + ", ");
        buffer.append("enclosureId = " + enclosureId + ", ");
        buffer.append("enclosureNumber = " + enclosureNumber + ", ");
        return buffer.toString();
    }
}
