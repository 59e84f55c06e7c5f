package com.ibm.storage.mdm.console.dm;

/**
 * The information necessary to assign a Volume
 */
public class AssignHostPortOp extends VolumeOp {
    
    /**
     * assignment succeeded; inventory is being updated
     */
    public static final int STATUS_ASSIGNED_UPDATING = 2;

    /**
     * assignment was successful and models were updated
     */
    public static final int STATUS_FINISHED_ASSIGNED = 3;

    /**
     * host port is already assigned to volume
     */
    public static final int STATUS_FINISHED_ALREADY_ASSIGNED = 4;

    /**
     * the host device to assign the volume to
     */
    private UIDevice m_hostDevice;

    /**
     * the host port to assign the volume to
     */
    private String m_hostPortName;

    /**
     * Create the AssignHostPortOp instance.
     * 
     * @param device - the device attached to operation
     * @param volume - the volume on which the assignment is invoked
     * @param hostDevice the host device to assign to
     * @param portName the id of the host port to assign to
     */
    public AssignHostPortOp(UIDevice device, UIVolume volume, UIDevice hostDevice, String portName) {
        // super(device) must come first in a Java constructor, so the argument checks below run
        // only after the base op exists.
        super(device);
        // All three arguments are rejected when null, so toString can call m_volume.getKey()
        // without a guard, provided setVolume is not later given null.
        if (volume == null) {
            throw new IllegalArgumentException("volume is null");
        }
        if (hostDevice == null) {
            throw new IllegalArgumentException("hostDevice is null");
        }
        if (portName == null) {
            throw new IllegalArgumentException("hostPortName is null");
        }
        
        // The volume, host device and port name are stored only after every check passes, so a
        // failed check leaves none of them set.
        this.setVolume(volume);
        this.setHostDevice(hostDevice);
        this.setHostPortName(portName);
    }
    
    /**
     * called when assignment fails
     * @param err an Exception or String indicating assignment failed
     */
    public void setAssignmentFailure(Object err) {
        // 1: error status
        this.setStatus(1);
        // Status and error are both set before refreshOpDisplay, so the refreshed display sees the
        // failure and its cause together.
        this.setError(err);
        this.refreshOpDisplay();
    }
    
    /**
     * called when one volume is assigned to the host port
     */
    public void setAssignmentSuccess() {
        // These status numbers are specific to this class. 2 means something else in
        // CreateVolumeOp and DeleteVolumeOp, so a status is only meaningful alongside the op type.
        this.setStatus(STATUS_FINISHED_ASSIGNED);
        this.refreshOpDisplay();
    }

    /**
     * one volume's assignment succeeds, volume data is being updated now.
     */
    public void setAssignmentSuccessUpdating() {
        this.setStatus(STATUS_ASSIGNED_UPDATING);
        this.refreshOpDisplay();
    }

    /**
     * @return the host device to assign to
     */
    public UIDevice getHostDevice() {
        return m_hostDevice;
    }

    /**
     * @param m_hostPortName the id of the host port to perform the assignment
     */
    public void setHostPortName(String m_hostPortName) {
        // Unlike the constructor, this public setter accepts null. toString then prints "null" for
        // the host port.
        this.m_hostPortName = m_hostPortName;
    }

    /**
     * @return the id of the host port to perform the assignment
     */
    public String getHostPortName() {
        return m_hostPortName;
    }
    
    /**
     * generate the detailed info for traces.
     * @return the message to be traced.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ASSIGNMENT[volume=");
        sb.append(m_volume.getKey());
        sb.append(";host port=");
        sb.append(m_hostPortName);
        sb.append(";status=");
        // statusToDebugString throws for any status other than 0 to 4, so toString throws too if
        // the status is ever outside that range.
        sb.append(statusToDebugString(this.getStatus()));
        sb.append("]");
        return sb.toString();
    }

    /**
     * @param host the device to assign the volume to
     */
    protected void setHostDevice(UIDevice host) {
        this.m_hostDevice = host;
    }

    /**
     * render the status value as a debug string.
     * @param status the status to generate message for.
     * @return the message to be traced.
     */
    private static String statusToDebugString(int status) {

        String retVal = null;
        
        // Every status the setters can produce has a case here. A new status constant needs a
        // case, or tracing an op in that state throws IllegalArgumentException.
        switch (status) {
        case 1:
            retVal = "assignment error";
            break;

        case 0:
            retVal = "started";
            break;

        case AssignHostPortOp.STATUS_ASSIGNED_UPDATING:
            retVal = "assignment succeeded; updating volume data";
            break;

        case AssignHostPortOp.STATUS_FINISHED_ALREADY_ASSIGNED:
            retVal = "already assigned";
            break;

        case AssignHostPortOp.STATUS_FINISHED_ASSIGNED:
            retVal = "assignment succeeded";
            break;

        default:
            String msg = "invalid status [" + status + "]";
            throw new IllegalArgumentException(msg);
        }

        return retVal;
    }

}
