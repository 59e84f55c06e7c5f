package com.ibm.storage.ess.ni.identifiers;

/**
 * This class is used to identify the EKM server for supporting EKM 
 * relationship.
 *
 */
public class NIEKMServerID extends NIResourceID {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * EKM server number
     */
    private int ekmNumber;
    /**
     * Constructs an EKM server id.
     */
    public NIEKMServerID(int locEkmNumber) {
        ekmNumber = locEkmNumber;
    }

    @Override
    public NIESSID getESS() {
        // EKM servers belong to no storage image, so no ESS is returned.
        return null;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object obj) {
        int result;
        if (obj != null && this.getClass() == obj.getClass()) {
            NIEKMServerID ekmSvrId = (NIEKMServerID) obj;
            // Servers sort ascending by EKM number: 2 against 1 gives 1.
            result = ekmNumber - ekmSvrId.getEKMNumber();
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Gets the EKM number for the EKM server.
     * @return the EKM number for the EKM server.
     */
    public int getEKMNumber() {
        return ekmNumber;
    }

    /**
     * Overrides the toString() method. 
     * @return string representation of EKM server. 
     */
    public String toString() {
        return "KS" + ekmNumber;
    }

    public int hashCode() {
        // A constant string hash plus the number, so IDs with the same EKM number hash alike. The
        // matching toString form is "KS2".
        return new String("NIEKMServer").hashCode() + getEKMNumber();
    }
}
