package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessCKDEntry;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessSCSIEntry;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Implementation class for the 
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult}
 * interface.
 */
public class NIQueryVolumeHostAccessResultImpl 
    extends NIConfigResultImpl 
    implements NIQueryVolumeHostAccessResult
{
    
    private static final long serialVersionUID = 1;

    private NIQueryVolumeHostAccessSCSIEntry[] scsiHosts;
    private NIQueryVolumeHostAccessCKDEntry[] ckdHosts;
    
    /**
     * Constructor
     *  
     * @param id - resource (Volume)
     * @param success - status successful
     * @param code - Return value from server
     */
     public NIQueryVolumeHostAccessResultImpl(NIResourceID id,
            boolean success,
            long code)
    {
        // Leaves both host arrays null, so both getters return null.
        this(id, null, null, success, code);
    }
    
    /**
     * Constructor
     *  
     * @param id - resource (Volume)
     * @param ckdHosts - Path Group info of host (CKD Volume)
     * @param scsiHosts - SCSI-3 Reservation info of host 
     * @param success - status successful
     * @param code - Return value from server
     */
    public NIQueryVolumeHostAccessResultImpl(NIResourceID id,
            NIQueryVolumeHostAccessCKDEntry [] ckdHosts,
            NIQueryVolumeHostAccessSCSIEntry[] scsiHosts,
            boolean success,
            long code)
    {
        // The CKD array comes before the SCSI array in the parameters, while toString prints the
        // SCSI entries first.
        super(id, success, code);
        this.ckdHosts = ckdHosts;
        this.scsiHosts = scsiHosts;
    }
    
    /**
     * @return Returns the CKD host info.
     */
    public NIQueryVolumeHostAccessCKDEntry[] getCKDHostInfo()
    {
        return ckdHosts;
    }

    /**
     * @return Returns the SCSI host info.
     */
    public NIQueryVolumeHostAccessSCSIEntry[] getSCSIHostInfo()
    {
        return scsiHosts;
    }
    
    /**
     * String representation
     */
    public String toString()
    {
        StringBuffer result =  new StringBuffer(super.toString());
        // When successful, both arrays are read, so both must be non-null then; a null one throws
        // NullPointerException.
        if (super.isSuccessful()) {
            result.append("SCSI Reservation:");
            // Beyond 16 entries only the count is printed, e.g. 20 gives "20 instances". Sixteen
            // or fewer entries are appended back to back with no separator.
            if (scsiHosts.length > 16) {
                result.append(scsiHosts.length).append(" instances");
            } else {
                for (int i=0;i<scsiHosts.length;i++) {
                    result.append(scsiHosts[i].toString());
                }
            }
            result.append("Path Group:");
            if (ckdHosts.length > 16){
                result.append(ckdHosts.length).append(" instances");
            } else {
                for (int i=0;i<ckdHosts.length;i++)
                    result.append(ckdHosts[i].toString());
            }
        }
        return result.toString();
    }
}
