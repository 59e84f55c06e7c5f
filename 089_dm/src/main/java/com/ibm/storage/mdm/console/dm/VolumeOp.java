package com.ibm.storage.mdm.console.dm;

/**
 * Base for one volume operation. Status codes 0 and 1 live here, and subclasses add theirs from 2
 * up.
 */
public class VolumeOp
{
    // initial state
    public static final int STATUS_STARTED = 0;
    // failure states
    public static final int STATUS_FINISHED_ERROR = 1;

    protected UIVolume m_volume;
    /**
     * Shared by all instances: IDs start at 0 and rise by one per construction.
     */
    private static int opID = 0;

    private DmVolumesUpdateBean m_updatePanelBean;
    private UIDevice m_device;
    private int m_opID;
    private int m_status;
    private Object m_error;

    /**
     * Constructor with device argument.
     */
    public VolumeOp (UIDevice dev)
    {
        super ();
        m_device = dev;
        // lock on the declaring class so all subclasses share one counter lock
        synchronized (VolumeOp.class) {
            m_opID = VolumeOp.opID++;
        }
        // This runs before subclass constructors, so an override of setStatus would see unset
        // subclass fields.
        setStatus (VolumeOp.STATUS_STARTED);
    }

    /**
     * @return returns the device containing the volume.
     */
    public UIDevice getDevice ()
    {
        return (m_device);
    }

    /**
     * Set error object, such as a CmdResult.
     * 
     * @param result
     *            the error object
     */
    public void setError (Object result)
    {
        m_error = result;
    }

    /**
     * @return error object
     */
    public Object getError ()
    {
        return (m_error);
    }

    /**
     * Returns the op ID for display purpose.
     */
    public String getOpID ()
    {
        return (String.valueOf (m_opID));
    }

    /**
     * Does not refresh the display; callers follow it with refreshOpDisplay.
     */
    public void setStatus (int status)
    {
        m_status = status;
    }

    public int getStatus ()
    {
        return (m_status);
    }

    /**
     * @return the volume operating on.
     */
    public UIVolume getVolume ()
    {
        return (m_volume);
    }

    /**
     * Sets the volume operating on.
     */
    protected void setVolume (UIVolume volume)
    {
        m_volume = volume;
    }

    /**
     * Mark the GUI component to update.
     * 
     * @param updatePanelBean
     *            a simple Bean housing the update panel GUI components
     */
    void setUpdatePanelBean (DmVolumesUpdateBean updatePanelBean)
    {
        // Fails at attach time; a null bean would otherwise leave every later refresh silently
        // skipped.
        if (updatePanelBean == null) {
            throw (new NullPointerException ("updatePanelBean argument is null"));
        }

        m_updatePanelBean = updatePanelBean;
    }

    /**
     * Alert the GUI to display/refresh the operation.
     */
    void refreshOpDisplay ()
    {
        // Until a bean is attached, refreshes are skipped.
        if (m_updatePanelBean != null) {
            // refresh the operation in the display
            m_updatePanelBean.updateOp (this, true);
        }
    }
}
