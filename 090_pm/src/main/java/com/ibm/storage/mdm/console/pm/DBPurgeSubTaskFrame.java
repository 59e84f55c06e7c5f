package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeException;

import java.awt.Dimension;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
* DBPurgeSubTaskFrame implements a SubTaskFrame for editing or
* deleting the storage performance monitoring purge task.
* 
*/
public class DBPurgeSubTaskFrame extends PMTaskFrame
{
   //----------------------------------------------------------------
   /**
   * Returns task frame size.
   */
   //----------------------------------------------------------------
   public Dimension getFrameSize()
   {
      // The size is 600 by 400 unless panelInit chose the delete subtask, which sets 400 by 200.
      // The result depends on panelInit having run.
      return (m_size);
   }

   //----------------------------------------------------------------
   /**
   * Initialize task frame.
   * @return boolean true if successful, false otherwise
   */
   //----------------------------------------------------------------
   public boolean panelInit() throws ConsoleException
   {
      final String methodName = "panelInit()";
      try
      {
         // set the ServiceNode
         m_sn = getTaskFrameServiceNode();
         PSEJBProxy proxy = null;
         try
         {
            proxy = PMPanel.getProxy();
         } catch (PMConsoleException pmce) 
         {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, pmce);
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON",null));
            msgBox.invoke(pmce.getErrorKey(), pmce.getInserts());
            // After the message is shown, the failure is rethrown as PM_PROXY_INIT, so panelInit
            // does not return normally.
            throw new PMConsoleException("PM_PROXY_INIT");
         } 
         // based on the subtask id (string) that is given.
         // depending on the task id, we will create a specific panel.
        
         TWGTaskActivator ta = getTaskActivator();
         m_ta = ta;
         String subtaskID = ta.getSubtask().getID();
         String taskName = ta.getTask().getName();
         // contruct the panel
         // based on the edit mode
         if(subtaskID.equals("EditDBPurgeTask"))
         {
            try
            {
            // get the task
            PMPurgeTaskResult task =
               proxy.listTasks(taskName, "PURGE");
               // The panel is built only if listTasks succeeds. On a SOAP or other failure a
               // message is shown, m_panel stays null and m_rc is set to false.
               m_panel = new DBPurgePropertiesPanel(task);
            }
            catch (SOAPException e)
            {
               m_rc=false;
               ConsoleLog.logDebug(PMPkg.LOG_ID, this,
                  "error obtaining task info", 
                  e.getMessage()+e.toString());
               PMConsoleException pmce = new PMConsoleException(e);
               PMConsoleMsgBoxPanel pmcePanel =
                  new PMConsoleMsgBoxPanel(getPackage(), pmce, 
                     getUserContext(), null);
               pmcePanel.invoke();
            }
            catch (Exception e)
            {
               m_rc=false;
               ConsoleLog.logDebug(PMPkg.LOG_ID, this, "panelInit", e);
               ConsoleMsgBoxPanel msgBox = createMsgBox(
                     new ButtonCmdInfo("CLOSE_BUTTON",null));
               msgBox.invoke("COMMON_INTERNAL_ERROR");
            }
         }
         else if(subtaskID.equals("DeleteDBPurgeTask"))
         {
            m_panel = new DBPurgeDeletePanel(m_sn, ta);
                // when deleting task
            m_size = new Dimension(400, 200);
         }
       }
       catch( ServiceNodeException e )
       {
          // A ServiceNodeException also makes panelInit return false.
          m_rc=false;
          ConsoleLog.logDebug(PMPkg.LOG_ID, this, "panelInit", e);
          ConsoleMsgBoxPanel msgBox = createMsgBox(
                new ButtonCmdInfo("CLOSE_BUTTON",null));
          msgBox.invoke("COMMON_INTERNAL_ERROR");
       }
       // True unless a ServiceNodeException or a task lookup failure occurred.
       return ( m_rc );
    }

   //----------------------------------------------------------------
   /**
   * Gets MdmPanel.
   */
   //----------------------------------------------------------------
   protected MdmPanel getPanel()
   {
      return ( m_panel );
   }

   //-------------------------Data Members ---------------------------
   // panel size.
    private Dimension m_size = new Dimension(600, 400);
   private PMPanel m_panel = null;
   private ServiceNode m_sn = null; 
   private TWGTaskActivator m_ta = null;
   private boolean m_rc = true; 
}
