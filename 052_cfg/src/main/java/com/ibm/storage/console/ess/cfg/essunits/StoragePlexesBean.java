package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.io.Serializable;

/**
 * compareTo only tests equality: 0 for equal plex IDs and -1 otherwise. It gives no real ordering,
 * so sorting with it is not meaningful.
 */
public class StoragePlexesBean implements Serializable, Comparable {
    /**************************************************************************
     * StoragePlexesBean
     * 
     * @param plexID Sets the reference to this StoragePlexesBean's plex ID
     */
    public StoragePlexesBean(NIStoragePlexID plexID) {
        this.setPlexID(plexID);
    }

    /**************************************************************************
     * sets the reference to this StoragePlexesBean's plex ID 
     * 
     * @param plexID
     */
    public void setPlexID(NIStoragePlexID plexID) {
        this.plexID = plexID;
    }

    /**************************************************************************
     * gets the ID that this Bean represents
     * 
     * @return NIStoragePlexID, storage plex ID for this bean
     */
    public NIStoragePlexID getPlexID() {
        return plexID;
    }

    /**************************************************************************
     * 
     * @param arg
     * @return 0 if the plex IDs are equal, -1 otherwise
     */
    public int compareTo(Object arg) {
        LogUtilities.logEntry(this, "compareTo(obj)", null);
        int result = -1;
        // arg must be a non-null StoragePlexesBean, and this bean's plexID must be non-null.
        // Otherwise a ClassCastException or NullPointerException is thrown.
        if (this.getPlexID().equals(((StoragePlexesBean) arg).getPlexID()))
            result = 0;
        LogUtilities.logExit(this, "compareTo(obj)" + result, null);
        return result;
    }

    /**************************************************************************
     * 
     * @param arg
     * @return boolean
     */
    public boolean equals(Object arg) {
        LogUtilities.logEntry(this, "equals(Object)", null);
        // Equality follows compareTo, with the same null and type rules.
        return (compareTo(arg) == 0);
    }

    /**************************************************************************
     * 
     * @return String
     */
    public String toString() {
        // Needs a non-null plexID.
        return plexID.toString();
    }

    private NIStoragePlexID plexID;
}
