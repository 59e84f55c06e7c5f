/*
 * Adapts the specify-zone-information panel to the virtual-disk flow. Each method returns a
 * constant: the create-zone panel class, the create-zone data group, the AUIML definition name and
 * the message key for a missing port selection. The exception is getFrameTitle, which looks up its
 * caption through the task manager. The class keeps no state beyond these constants.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;

public class DmSpecifyZoneInformationVDiskPanel extends DmSpecifyZoneInformationPanel
{
    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.CreateVirtualDiskPanel";
    /**
     * The panel class that getCreateZonePanelClass returns for the create-zone step of the
     * virtual-disk flow.
     */
    public static final Class PANEL_CLASS_CREATE_ZONE = DmCreateZoneVDiskPanel.class;

    /**
     * The data group key whose caption text getFrameTitle uses as the window title.
     */
    public static final String PANEL_DATA_GROUP_SPECIFY_ZONE_INFORMATION = "DmVDiskSpecifyZoneInformationPanel";
    public static final String PANEL_DATA_GROUP_CREATE_ZONE = "DmVirtualDiskCreateZonePanel";
    

    public DmSpecifyZoneInformationVDiskPanel()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmSpecifyZoneInformationVDiskPanel");
    }

  
    ////////////////////////////////////////////////////////////////////////////
    //
    //  Panel Descendent Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    public String getCreateZoneDataGroup()
    {
        return PANEL_DATA_GROUP_CREATE_ZONE;
    }
    
    public Class getCreateZonePanelClass()
    {
        return PANEL_CLASS_CREATE_ZONE;
    }
    
 
    ////////////////////////////////////////////////////////////////////////////
    //
    //  ConsolePanel Descendent Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    public String getFrameTitle()
    {
        // Stays empty when the caption lookup fails, so the frame gets a blank title instead of an
        // exception.
        String retVal = "";
        try
        {
            retVal = getUtm().getCaptionText(PANEL_DATA_GROUP_SPECIFY_ZONE_INFORMATION);
        }
        catch (ConsoleException e)
        {
            //log but otherwise ignore
            ConsoleLog.logDebug(DmPkg.LOG_ID, this,"getFrameTitle", e);
        }
        return retVal;
    }
    
     
    public String getNoPortSelectedMsgBox()
    {
        // The message key for the virtual-disk flow when no SVC port is selected; the volumes
        // variant uses a different key.
        return "NO_SVC_PORT_SELECTED";
    }

    public String getPanelAUIML()
    {
        return PANEL_AUIML;
    }

    
    
    
}
