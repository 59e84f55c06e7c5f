/*
 * Adapts the specify-zone-information panel to the volumes flow. Each method returns a constant:
 * the create-zone panel class, the create-zone data group, the AUIML definition name and the
 * message key for a missing device selection. The exception is getFrameTitle, which reads its
 * caption from the task manager and falls back to an empty string when the lookup fails.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;

public class DmSpecifyZoneInformationVolumesPanel extends DmSpecifyZoneInformationPanel
{
    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.DmVolumesPanel";
    /**
     * The panel class that getCreateZonePanelClass returns for the create-zone step of the volumes
     * flow.
     */
    public static final Class PANEL_CLASS_CREATE_ZONE = DmCreateZoneVolumesPanel.class;

    /**
     * The data group key whose caption text getFrameTitle shows as the window title.
     */
    public static final String PANEL_DATA_GROUP_SPECIFY_ZONE_INFORMATION = "DmVolumesSpecifyZoneInformationPanel";
    
    public static final String PANEL_DATA_GROUP_CREATE_ZONE = "DmCreateZonePanel";
    

    public DmSpecifyZoneInformationVolumesPanel()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmSpecifyZoneInformationVolumesPanel");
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
        // Stays empty if the caption lookup throws; the error is only logged at debug level.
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
        // The volumes flow reports a missing storage device selection, where the virtual-disk
        // variant reports a missing SVC port.
        return "NO_STORAGE_DEVICE_SELECTED";
    }

    public String getPanelAUIML()
    {
        return PANEL_AUIML;
    }

    
    
    
    
}
