/*
 * Builds the database purge scheduling panel for a task frame: panelInit creates a DBPurgePanel
 * from the frame's service node, and getPanel hands that panel to the frame. A failure while
 * building it is logged, shown in a message box and makes panelInit return false.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.syrerio.twg.libs.ServiceNodeException;

import java.awt.Dimension;

/**
* DBPurgeTaskFrame implements a TaskFrame for configuring
* the storage performance monitoring purge task.
* 
*/
public class DBPurgeTaskFrame extends PMTaskFrame
{
   //----------------------------------------------------------------
   /**
   * Returns task frame size.
   */
   //----------------------------------------------------------------
   public Dimension getFrameSize()
   {
      // A new 400 by 600 Dimension is built on each call.
      Dimension size = new Dimension(400, 600);
      return (size);
   }

   //----------------------------------------------------------------
   /**
   * Initialize task frame.
   * @return boolean true if successful, false otherwise
   */
   //----------------------------------------------------------------
   public boolean panelInit() throws ConsoleException
   {

      boolean rc = true;

      // The DBPurgePanel constructor fetches database information from the proxy and throws
      // ConsoleException if that fails; getTaskFrameServiceNode can throw ServiceNodeException.
      try
      {
         // contruct the panel
         m_panel = new DBPurgePanel(getTaskFrameServiceNode());
      } catch (ServiceNodeException e)
      {
         rc = false;
         ConsoleLog.logDebug(
            PMPkg.LOG_ID,
            this,
            "panelInit",
            e);
         ConsoleMsgBoxPanel msgBox =
            createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
         msgBox.invoke("COMMON_INTERNAL_ERROR");
      }
      catch (ConsoleException ce)
      {
         rc = false;
         ConsoleLog.logDebug(
            PMPkg.LOG_ID,
            this,
            "panelInit",
            ce);
         ConsoleMsgBoxPanel msgBox =
            createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
         // Both failures show the same generic internal-error message, so the specific
         // ConsoleException key appears only in the debug log.
         msgBox.invoke("COMMON_INTERNAL_ERROR");
      }
      return (rc);
   }

   //----------------------------------------------------------------
   /**
   * Gets MdmPanel.
   */
   //----------------------------------------------------------------
   protected MdmPanel getPanel()
   {
      // Still null if panelInit failed, since m_panel is assigned only after the constructor
      // returns.
      return (m_panel);
   }

   //-------------------------Data Members ---------------------------
   private PMPanel m_panel = null;

}
