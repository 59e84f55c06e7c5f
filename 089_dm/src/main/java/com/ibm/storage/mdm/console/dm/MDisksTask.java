/*
 * A DmTask whose panel is a DmAddMDiskToMDiskGroupPanel built from the task's managed-object
 * attributes and shown in an 800 by 600 frame.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;
import java.util.Hashtable;

public class MDisksTask extends DmTask
{

  private String m_taskID = "ManagedDisks";
  private MdmPanel m_panel;
  private Hashtable m_atts;

  /**
   * The MDisksTask constructor takes no arguments.
   */
  public MDisksTask()
  {
    super(true);
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "MDiskGroupsTask");
  }

  public Dimension getFrameSize()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getFrameSize");
    return new Dimension(800, 600);
  }

  public boolean panelInit() throws ConsoleException
  {
    String methodName = "panelInit( )";
    DMDefaultLogger.logEntry(this, methodName);

    // getPanel returns null until this has run.
    m_atts = this.getMOAttributes();

    m_panel = new DmAddMDiskToMDiskGroupPanel(m_atts);

    DMDefaultLogger.logExit(this, methodName);
    return true;
  }

  protected MdmPanel getPanel()
  {
    return m_panel;
  }
}
