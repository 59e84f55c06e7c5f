/*
 * A multi-panel whose only added behavior is to log each task action's command at debug level and
 * otherwise ignore it.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.ui.framework.TaskActionEvent;

/**
 * The class for dm sub panels.
 */
public class DmSubPanel extends DmMultiPanel
{
    public DmSubPanel()
    {
        super();
    }
    
    public void utmActionHandler(TaskActionEvent tae)
    {  
        final String methodName = "utmActionHandler";
        String actionCmd = tae.getActionCommand();
        // For a command named Next the logged message is "event Next".
        String message = new StringBuffer().append("event ")
                                   .append(actionCmd)
                                   .toString();
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, message);       
    }
}
