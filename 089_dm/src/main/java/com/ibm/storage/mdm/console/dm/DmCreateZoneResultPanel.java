/*
 * Result panel with an empty constructor and a task action handler that does nothing.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.ui.framework.TaskActionEvent;

public class DmCreateZoneResultPanel extends DmMultiPanel
{

    /*
     * constructor
     */
    public DmCreateZoneResultPanel()
    {
    }

    protected void utmActionHandler(TaskActionEvent event)
    {
    }

}
