package com.ibm.storage.mdm.console.dm;

/**
 * The information necessary to delete a volume
 */
public class DeleteVolumeOp extends VolumeOp {
    
    /**
     * volume deleted
     */
    public static final int STATUS_FINISHED_DELETE = 2;

    /**
     * Create the delete operation.
     * 
     * @param device the target device
     * @param volume the volume to be deleted
     */
    public DeleteVolumeOp(UIDevice device, UIVolume volume) {
        // Like AssignHostPortOp, the volume is required up front, which lets toString call
        // m_volume.getKey() unguarded.
        super(device);
        if (volume == null) {
            throw new IllegalArgumentException("volume is null");
        }
        
        this.setVolume(volume);
    }

    /**
     * called when delete volume fails
     * 
     * @param err Exception or String object associated with the error
     */
    public void setDeleteFailure(Object err) {
        // 1: error status
        this.setStatus(1);
        // Status and error are both set before the display refresh, so the refreshed row shows the
        // failure with its cause.
        this.setError(err);
        this.refreshOpDisplay();
    }

    /**
     * called when volume is deleted from the device
     */
    public void setDeleteSuccess() {
        // The value 2 means deleted only for this class. Other ops use 2 for their own updating
        // states.
        this.setStatus(STATUS_FINISHED_DELETE);
        this.refreshOpDisplay();
    }

    /**
     * @return detailed string for debug output
     */
    public String toString() {
        
        StringBuffer sb = new StringBuffer();
        sb.append("Delete [volume=");
        // This relies on the constructor rejecting a null volume.
        sb.append(m_volume.getKey());
        sb.append(";status=");
        sb.append(statusToDebugString(this.getStatus()));
        sb.append("]");
        return sb.toString();
    }

    /**
     * convenience method to render the status value as a string
     * @param status the status value
     * @return the status value as a string
     */
    private static String statusToDebugString(int status) {

        String retVal = null;
        
        // The only valid statuses are 0, 1 and 2. Any other value makes toString throw
        // IllegalArgumentException.
        switch (status) {
        case 1:
            retVal = "delete error";
            break;

        case 0:
            retVal = "started";
            break;

        case DeleteVolumeOp.STATUS_FINISHED_DELETE:
            retVal = "delete succeeded";
            break;

        default:
            String msg = "invalid status [" + status + "]";
            throw new IllegalArgumentException(msg);
        }

        return retVal;
    }
}
