package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;
import java.io.IOException;

/**
 * Launches the Tivoli Storage Area Network Manager NetView program;
 * no panel is displayed.
 */

public class DmLaunchTSANMTask extends DmTask
{

  /**
   * Non-default constructor used to suppress panel.
   *
   */

  public DmLaunchTSANMTask()
  {
    //suppress panel
    super(true);
  }

  /**
   * No frame is used for this task.
   *
   * @return Dimension - always null
   */
  public Dimension getFrameSize()
  {
    return null;
  }

  /**
   * Launches netview.exe on Windows, else shows an OS error message.
   * @return Boolean - always false, no panel is needed
   * @throws ConsoleException
   */
  public boolean panelInit() throws ConsoleException
  {
    String debugText = "";
    debugText = "Launch TSANM Netview (netview.exe)... ";
    ConsoleLog.logDebug(DmPkg.LOG_ID, this, "panelInit", debugText );

    // Launch Netview SanManager ("netview.exe")
    String tsanm_prog = "netview.exe";
    Process proc = null;
    Runtime rt = Runtime.getRuntime();
    String osname = System.getProperty("os.name");

    if (osname == null || osname.indexOf("Windows") == -1)
    {
      // Launching Netview SanManager only supports Windows, but not this OS.
      ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
      msgBox.invoke("DM_LAUNCH_TSANM_OS_ERROR");
    }
    else
    {
      try {
        proc = rt.exec(tsanm_prog);
        }catch (IOException ioe)
        {
          ConsoleLog.logDebug(DmPkg.LOG_ID, this, "panelInit", ioe);
          ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
          msgBox.invoke("DM_TSANM_NOT_FOUND");
        }
      }

    // panel not needed for this operation
    return false;
  }

  /**
   * Method for creating a panel
   */
  protected MdmPanel getPanel()
  {
    return null;
  }
}
