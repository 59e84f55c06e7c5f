package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;

/**
 * Unassign operation on one volume for one named host port; its status moves from started to
 * error, updating or finished.
 */
public class UnassignHostPortOp
    extends VolumeOp
{
    // success states
    public static final int STATUS_UNASSIGNED_UPDATING = 2;
    public static final int STATUS_FINISHED_UNASSIGNED = 3;
    
    private UIDevice m_hostDevice;
    private String m_hostPortName;

    /**
     * Constructor with volume & host argument.
     */
    public UnassignHostPortOp (UIDevice dev, UIVolume volume, UIDevice hostDevice, String hostPortName)
    {
        // The superclass assigns the op ID and sets STATUS_STARTED before the volume and host
        // fields below are set.
        super (dev);
        setVolume (volume);
        setHostDevice (hostDevice);
        setHostPortName (hostPortName);
    }

    /**
     * @return returns host device information.
     */
    public UIDevice getHostDevice ()
    {
        return (m_hostDevice);
    }

    /**
     * @return returns host port name.
     */
    public String getHostPortName ()
    {
        return (m_hostPortName);
    }

    /**
     * Indicate a failure in attempting to unassign a volume.
     * 
     * @param error
     *            result describing why the operation failed
     */
    public void setUnassignmentFailure (CmdResult error)
    {
        // Status and error are both set before the refresh so that the display shows the final
        // state.
        setStatus (STATUS_FINISHED_ERROR);
        setError (error);
        refreshOpDisplay ();
    }

    /**
     * Indicate that the operation is successful completed.
     */
    public void setUnassignmentSuccess ()
    {
        setStatus (STATUS_FINISHED_UNASSIGNED);
        refreshOpDisplay ();
    }

    /**
     * Indicate that the unassignment operation is successful but that it is being updated.
     */
    public void setUnassignmentSuccessUpdating ()
    {
        setStatus (STATUS_UNASSIGNED_UPDATING);
        refreshOpDisplay ();
    }

    /**
     * For debugging purposes.
     */
    public String toString ()
    {
        StringBuffer buf;

        buf = new StringBuffer ();

        buf.append ("UNASSIGNMENT[volume=");
        // Throws NullPointerException if the op was built with a null volume.
        buf.append (m_volume.getKey ());
        buf.append (";host port=");
        buf.append (m_hostPortName);
        buf.append (";status=");
        // Any status other than the four known codes makes this throw instead of returning text.
        buf.append (statusToDebugString (getStatus ()));
        buf.append ("]");

        return (buf.toString ());
    }

    /**
     * Sets the host device represented by this object.
     * 
     * @param hostDevice
     */
    protected void setHostDevice (UIDevice hostDevice)
    {
        m_hostDevice = hostDevice;
    }

    /**
     * Sets the host port represented by this object.
     * 
     * @param hostPortName
     *            host port name
     */
    protected void setHostPortName (String hostPortName)
    {
        m_hostPortName = hostPortName;
    }

    /**
     * @return a string representation of a status.
     */
    private static String statusToDebugString (int status)
    {
        String ret;

        switch (status) {
            case STATUS_STARTED:
                ret = "started";
                break;

            case STATUS_FINISHED_ERROR:
                ret = "unassignment error";
                break;

            case STATUS_UNASSIGNED_UPDATING:
                ret = "unassignment succeeded; updating volume data";
                break;

            case STATUS_FINISHED_UNASSIGNED:
                ret = "unassignment succeeded";
                break;

            default:
                // Reached only if setStatus was given a value outside this class's set.
                throw (new IllegalArgumentException ("invalid status [" + status + "]"));
        }

        return (ret);
    }
}
