package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;

/**
 * <code>DmCreateZoneMDiskPanel</code> is the controller of the MDisk create zone panel.
 */
public class DmCreateZoneMDiskPanel extends DmCreateZonePanel
{
    /**
     * AUIML panel definition.
     */
    public static final String PANEL_AUIML =
        "com.ibm.storage.mdm.console.dm.auiml.AddMDiskToMDiskGroupPanel";

    /**
     * Title for create zone panel.
     */
    public static final String PANEL_DATA_GROUP_CREATE_ZONE = "DmMDiskCreateZonePanel"; //$NON-NLS-1$

    /**
     * Constructor for <code>DmCreateZoneMDiskPanel</code> class.
     *
     */
    public DmCreateZoneMDiskPanel()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this,
            "DmCreateZoneMDiskPanel"); //$NON-NLS-1$
    }

    /**
     * Override base class method to set title of panel 
     */
    public String getFrameTitle()
    {
        String title = ""; //$NON-NLS-1$
        try 
        {
            // A failed caption lookup is only logged, and the panel then gets an empty title
            // rather than an exception.
            title = getUtm().getCaptionText(PANEL_DATA_GROUP_CREATE_ZONE);
        }
        catch (ConsoleException e)
        {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getFrameTitle", e);
        }
        return title;
    }
}
