/*
 * Pairs an ESS image with an integer phantom number, ordering by ESS and then by number, and
 * prints them as the ESS followed by /C and the decimal number, for example /C5.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies a SCSI host cluster phantom by its containing ESS image and phantom number.
 */
public class NISCSIHostClusterPhantomID extends NIHostClusterPhantomID {

    private static final long serialVersionUID = 1L;
    private NIESSID essID;
    private int clusterPhantomID;

    public NISCSIHostClusterPhantomID(NIESSID essid, int clusterPhantomID) {
        this.essID = essid;
        this.clusterPhantomID = clusterPhantomID;
    }

    public NIESSID getESS() {
        return this.essID;
    }

    public int getClusterPhantomID() {
        return this.clusterPhantomID;
    }

    /**
     * @see NIResourceID#compareTo(Object)
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj == null || this.getClass() != obj.getClass())
            return result;

        NIHostClusterPhantomID other = (NIHostClusterPhantomID) obj;

        // A null ESS matches only another null ESS; against a non-null one the result stays -1.
        if (this.essID == null) {
            if (other.getESS() == null)
                result = 0;
        } else {
            result = this.essID.compareTo(other.getESS());
        }

        if (result == 0) {
            // The difference gives the sign: 3 against 7 yields -4, placing this first.
            result = this.clusterPhantomID - other.getClusterPhantomID();
        }

        return result;
    }

    /**
     * @see NIResourceID#hashCode()
     */
    public int hashCode() {
        // Adds the phantom number directly; essID must be non-null.
        return this.essID.hashCode() + this.clusterPhantomID
                + this.getClass().hashCode();
    }

    public String toString() {
        return this.essID.toString() + "/C" + this.clusterPhantomID;
    }
}
