/*
 * Pairs an ESS image with a cluster name; compareTo and hashCode both build on those two fields,
 * and toString joins them with a slash.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies a SCSI host cluster by its containing ESS image and cluster name.
 */
public class NISCSIHostClusterID extends NIHostClusterID {

    private static final long serialVersionUID = 1L;
    private NIESSID essID;
    private String clusterName;

    public NISCSIHostClusterID(NIESSID essid, String clusterName) {
        this.essID = essid;
        this.clusterName = clusterName;
    }

    public NIESSID getESS() {
        return this.essID;
    }

    public String getName() {
        return this.clusterName;
    }

    /**
     * @see NIResourceID#compareTo(Object)
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj == null || this.getClass() != obj.getClass())
            return result;

        // The class check above makes this cast succeed, so getESS and getName reach another
        // NISCSIHostClusterID.
        NIHostClusterID other = (NIHostClusterID) obj;

        // If this ESS is null, the result is 0 only when the other's ESS is also null; otherwise
        // it stays -1.
        if (this.essID == null) {
            if (other.getESS() == null)
                result = 0;
        } else {
            result = this.essID.compareTo(other.getESS());
        }

        if (result == 0) {
            // Names compare by case-sensitive String ordering.
            result = this.clusterName.compareTo(other.getName());
        }

        return result;
    }

    /**
     * @see NIResourceID#hashCode()
     */
    public int hashCode() {
        // Both essID and clusterName must be non-null here.
        return this.essID.hashCode() + this.clusterName.hashCode()
                + this.getClass().hashCode();
    }

    public String toString() {
        return this.essID.toString() + "/" + this.clusterName;
    }
}
