package com.ibm.storage.mdm.console.dm;

/**
 * The information necessary to create a Volume
 */
public class CreateVolumeOp extends VolumeOp {
    
    /**
     * volume created; inventory is being updated
     */
    public static final int STATUS_CREATED_UPDATING = 2;

    /**
     * creation was successful and models were updated
     */
    public static final int STATUS_FINISHED_CREATED = 3;

    /**
     * volume exists and will be reused
     */
    public static final int STATUS_FINISHED_REUSE = 4;

    /**
     * Create the CreateVolumeOp.
     * 
     * @param device - the device attached to operation
     */
    public CreateVolumeOp(UIDevice device) {
        // No volume is required here. m_volume stays unset until setCreationSuccess or
        // setCreationReused supplies one.
        super(device);
    }
    
    /**
     * called when creation fails
     * @param err an Exception or String indicating creation failed
     */
    public void setCreationFailure(Object err) {
        // 1: error status
        this.setStatus(1);
        this.setError(err);
        this.refreshOpDisplay();
    }
    
    /**
     * called when volume reused
     * @param vol the reused volume
     */
    public void setCreationReused(UIVolume vol) {
        // The status is set before the volume, but refreshOpDisplay runs last, so the display sees
        // both.
        this.setStatus(STATUS_FINISHED_REUSE);
        this.setVolume(vol);
        this.refreshOpDisplay();
    }

    /**
     * called when one volume's creation succeeds.
     * @param vol the created volume
     */
    public void setCreationSuccess(UIVolume vol) {
        // The created volume arrives only with success. Failure and the updating step never set
        // it.
        this.setStatus(STATUS_FINISHED_CREATED);
        this.setVolume(vol);
        this.refreshOpDisplay();
    }

    /**
     * one volume's creation succeeds, volume data is being updated now.
     */
    public void setCreationSuccessUpdating() {
        // This intermediate state does not set the volume. Any volume shown at this point comes
        // from earlier calls.
        this.setStatus(STATUS_CREATED_UPDATING);
        this.refreshOpDisplay();
    }

    /**
     * generate the detailed info for traces.
     * @return the message to be traced.
     */
    public String toString() {
        
        StringBuffer sb = new StringBuffer();
        sb.append("CREATION[volume=");
        // The null check is needed because the volume is only set on success or reuse. Tracing a
        // started or failed op would otherwise throw NullPointerException.
        sb.append(m_volume != null ? m_volume.getKey() : "null");
        sb.append(";status=");
        sb.append(statusToDebugString(this.getStatus()));
        sb.append("]");
        return sb.toString();
    }

    /**
     * render the status value as a debug string.
     * @param status the status to generate message for.
     * @return the message to be traced.
     */
    private static String statusToDebugString(int status) {

        String retVal = null;
        
        // Unknown statuses throw rather than returning a default, so every status constant added
        // to this class needs a case here.
        switch (status) {
        case 1:
            retVal = "creation error";
            break;

        case 0:
            retVal = "started";
            break;

        case CreateVolumeOp.STATUS_CREATED_UPDATING:
            retVal = "creation succeeded; updating volume data";
            break;

        case CreateVolumeOp.STATUS_FINISHED_CREATED:
            retVal = "creation succeeded";
            break;

        case CreateVolumeOp.STATUS_FINISHED_REUSE:
            retVal = "reuse";
            break;

        default:
            String msg = "invalid status [" + status + "]";
            throw new IllegalArgumentException(msg);
        }

        return retVal;
    }
}
