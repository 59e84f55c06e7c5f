/*
 * Serves as the base identifier for hardware resources, pairing a storage facility ID with a
 * display string. Subclasses only pass both values to this constructor. Comparison, equality,
 * hashing, ESS lookup and the string form all work from these two fields plus the runtime class,
 * so objects of different subclasses never compare equal.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIHardwareResourceID extends NIResourceID
{

    protected NIStorageFacilityID sfID;
    protected String displayID;

    private static final long serialVersionUID = 1L;

    /**
     * Leaves both fields null, which compareTo, hashCode and toString accept without failing.
     */
    public NIHardwareResourceID() {
    }

    public NIHardwareResourceID(NIStorageFacilityID sfID, String displayID) {
        this.sfID = sfID;
        this.displayID = displayID;
    }

    public NIStorageFacilityID getSF() {
        return sfID;
    }

    public String getDisplayID() {
        return displayID;
    }

    @Override
    public int compareTo(Object o) {
        // Stays -1 when the argument is null or of another exact class, so only same-class
        // identifiers are ordered by their fields.
        int result = -1;

        if ( (o != null) && (this.getClass() == o.getClass()) ) {
            NIHardwareResourceID hrID = (NIHardwareResourceID)o;
            // Two null facility IDs compare equal. A null only on this side gives -1, and a null
            // only on the other side gives 1.
            if ( (sfID != null) && (hrID.getSF() != null) ) {
                result = sfID.compareTo(hrID.getSF());
            } else if (sfID == null) {
               result = (hrID.getSF() == null) ? 0 : -1;
            } else {
                result = 1;
            }
            if (result == 0) {
                // SF object is the same. check displayID
                if ( (displayID != null) && (hrID.getDisplayID() != null) ) {
                    result = displayID.compareTo(hrID.getDisplayID());
                } else if (displayID == null ) {
                    result = (hrID.getDisplayID() == null) ? 0 : -1;
                } else {
                    result = 1;
                }
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if ( (o != null) && o.getClass().equals(this.getClass())) {
            NIHardwareResourceID obj = (NIHardwareResourceID)o;
            // Equality needs a non-null facility ID on this side; display IDs match when both are
            // null or String.equals holds.
            if ( (sfID != null) && sfID.equals(obj.getSF()) ) {
                if (displayID == null ? obj.getDisplayID() == null : displayID.equals(obj.getDisplayID()))
                    return true;
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int sfHash = 0;
        if (sfID != null) {
            sfHash = sfID.hashCode();
        }
        int displayHash = (displayID != null) ? displayID.hashCode() : 0;
        // Adding the class hash means an NINodeID and an NIRackID with the same facility and
        // display ID usually hash differently, matching equals, which requires the same class.
        return (sfHash + displayHash + this.getClass().hashCode());
    }

    @Override
    public NIESSID getESS() {
        if (sfID != null) {
            return sfID.getESS();
        }
        return null;
    }

    @Override
    public String toString() {
        // Keeps only the simple class name, so an NIRackID with display ID R1 prints as
        // NIRackID[<facility>/R1]; null fields print as null.
        String[] clsNameSplits = this.getClass().getName().split("\\.");
        return clsNameSplits[clsNameSplits.length - 1] + "[" + sfID + "/" + displayID + "]";
    }

}
