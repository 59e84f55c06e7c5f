/*
 * Virtual-disk variant of DmCreateZonePanel that names its AUIML panel and data group as
 * constants. It takes its frame title from the caption of that data group.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;

public class DmCreateZoneVDiskPanel extends DmCreateZonePanel
{   
    
    public static final String PANEL_AUIML = 
        "com.ibm.storage.mdm.console.dm.auiml.CreateVirtualDiskPanel";
    
    public static final String PANEL_DATA_GROUP_CREATE_ZONE =
        "DmVDiskCreateZonePanel";
    
    public DmCreateZoneVDiskPanel()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "DmCreateZoneVDiskPanel");
    }
    
    public String getFrameTitle()
    {
        String title = "";
        
        try{

            title = getUtm().getCaptionText(PANEL_DATA_GROUP_CREATE_ZONE);
        }
        catch (ConsoleException ce)
        {
            // A failed caption lookup is only logged, and the empty title set above is returned.
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getFrameTitle", ce);
        }
        
        return title;
    }   
}
