package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.syrerio.twg.engine.TWGRemoteTaskManager;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.awt.Dimension;
import java.io.NotSerializableException;
import java.io.ObjectStreamException;

import org.apache.soap.SOAPException;

/**
 * Used by a sub-task frame to edit/delete a collector task.
 */
public class CollectorSubTaskFrame extends PMTaskFrame implements PMConstants
{

  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.pm.PMTaskFrame#getFrameSize()
   */
  public Dimension getFrameSize()
  {
    // This is null after the delete subtask, which presents no panel.
    return m_size;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.pm.PMTaskFrame#panelInit()
   */
  public boolean panelInit() throws ConsoleException
  {
    String methodName = "panelInit( )";
    Enter(methodName);
    
    TWGTaskActivator ta = getTaskActivator();
    m_ta = ta;
    
    String subtaskID = ta.getSubtask().getID();
    String taskID = ta.getTask().getID();
    
    try {
      // Find the PM service node
      m_sn = getTaskFrameServiceNode();
      
      // On failure initData has already shown its own error box, so the user sees two dialogs.
      String info = initData(taskID);

      // If for some reason we could not get the info, then we simply bail out
      if (info == null) {
        D(methodName, "not able to extract task information");
        ConsoleMsgBoxPanel msgBox = createMsgBox(
            new ButtonCmdInfo("CLOSE_BUTTON", null));
        msgBox.invoke("COMMON_INTERNAL_ERROR");
        return false;
      }
      
      //now parse everything from the info string
      CollectorTaskInfo taskInfo = PMUtilities.parseData(info);
      // The task ID comes from the activator, not from the parsed string.
      taskInfo.setTaskID(taskID);
      m_deviceType = taskInfo.getDeviceType();
      
      // A subtask ID other than these two leaves m_panel null, while m_rc stays true.
      if (subtaskID.equals("EditCollectorTask")) {
        m_panel = new CollectorPropertiesPanel(taskInfo, m_sn, m_deviceType, getAllDeviceInformation());
        m_size = new Dimension(600, 400);
      } else if (subtaskID.equals("DeleteCollectorTask")) {
        // Pops a confirmation message box before deleting the collector.
        ButtonCmdInfo okButton = new ButtonCmdInfo("YES_BUTTON",
            new ConsolePanelActionListener() {
              public void actionPerformed(ConsolePanelActionEvent event)
              {
                try {
                  // Return codes 1 and 3 both remove the task from the console tree, and 2 means
                  // it is running. Any other code is ignored without a message.
                  int rc = PMPanel.getProxy().deleteCollectorTask(
                      m_ta.getTask().getName(), m_deviceType);
                  if (rc == 1) {
                    // In case the removal of the data collection task definition was
                    // successful, we should also remove its entry from the console tree.
                    
                    TWGRemoteTaskManager.deleteTask(m_sn, m_ta.getTask().getID());

                  } else if (rc == 3) {
                    TWGRemoteTaskManager.deleteTask(m_sn, m_ta.getTask().getID());
                  } else if (rc == 2) {
                    // This is caught just below and shown as a TASK_RUNNING message box.
                    throw new ConsoleException("TASK_RUNNING");
                  }
                } catch(ConsoleException e) {
                  D("actionPerformed", e);
                  ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON",null));
                  msgBox.invoke(e.getErrorKey(), e.getInserts()); 
                } catch (SOAPException e) {
                  D("actionPerformed", e);
                  // SOAP failures get a PM-specific message box instead of the generic internal
                  // error.
                  PMConsoleException pmce = new PMConsoleException(e);
                  PMConsoleMsgBoxPanel pmcePanel = new PMConsoleMsgBoxPanel(
                      getPackage(), pmce, getUserContext(), null);
                  pmcePanel.invoke();
                  
                } catch (Exception e) {
                  D("actionPerformed", e);

                  ConsoleMsgBoxPanel msgBox = createMsgBox(
                      new ButtonCmdInfo("CLOSE_BUTTON", null));
                  msgBox.invoke("COMMON_INTERNAL_ERROR");
                }
                
              }

            });
          
          ButtonCmdInfo cancelButton = new ButtonCmdInfo("NO_BUTTON"  ,
              new ConsolePanelActionListener() {
                // Pressing No does nothing, so nothing is deleted.
                public void actionPerformed(ConsolePanelActionEvent event)
                {

                }
              });

        ButtonCmdInfo[] buttons = {
            okButton,
            cancelButton };

        // create the confirmation message box panel
        ConsoleMsgBoxPanel confDelPanel = new ConsoleMsgBoxPanel(
            getPackage(), buttons, getUserContext(), null, 0);
        // The delete itself runs only in the Yes listener, not in panelInit.
        confDelPanel.invoke("COLLECTOR_DELETE_TEXT", new Object[]{taskInfo.getTaskName()});

        // Returning false tells the frame not to present a panel for the delete subtask.
        m_panel = null;
        m_size = null;
        m_rc = false;
      }
    } catch (ServiceNodeException snx) {
      // initData catches its own ServiceNodeException, so this one comes from the other calls in
      // the try block.
      D(methodName, snx);
      ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
      msgBox.invoke("COMMON_INTERNAL_ERROR");
      m_rc = false;
      
    }

    // This is skipped by the early return above, so the trace shows no exit on that path.
    Exit(methodName);
    return m_rc;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.pm.PMTaskFrame#getPanel()
   */
  protected MdmPanel getPanel()
  {
    return m_panel;
  }

  /**
   * Method called when an exception occurs retrieving the data collection task
   * definition. Creates and invokes an error panel.
   */
  private void handleException(String taskID)
  {
    String methodName = "handleException( String )";
    Enter(methodName);
    // The task ID appears only in the trace; the message box shows a fixed key.
    D(methodName, "Could not retreive data collection task definition for: " + taskID);
    ConsoleMsgBoxPanel msg = new ConsoleMsgBoxPanel(getPackage());
    ConsoleException ce = new ConsoleException("ERROR_RETRIEVE_TASKDEFINITION");
    ce.getMsgBox(msg).invoke();
    Exit(methodName);
  }
 
  /**
   * Get initial information about the Collector task currently selected.
   * 
   * @return initial information about the Collector task currently selected
   */
  private String initData(String taskID)
  {
    String methodName = "initData( String )";
    Enter(methodName);
    
    String info = null;
    // Send a command to the PMSN to get the definition of the given task.
    try {
      Command cmd = new Command(124L);
      cmd.SetDestinationAddress("PMSN");
      cmd.AddObjectAsInputParm(taskID);
      // The reply is written into this same Command's output parms.
      m_sn.SendCommand(cmd);

      // The task information is located in the first outputparm
      // of the command.
      info = cmd.GetObjectFromOutputParm(0).toString();
      
    } catch (ServiceNodeClosedException e) {
      // Every failure is traced and reported to the user, and info stays null so the caller stops.
      D(methodName, e);
      handleException(taskID);
    } catch (ServiceNodeException e) {
      D(methodName, e);
      handleException(taskID);
    } catch (InterruptedException e) {
      D(methodName, e);
      handleException(taskID);
    } catch (NotSerializableException e) {
      D(methodName, e);
      handleException(taskID);
    } catch (ObjectStreamException e) {
      D(methodName, e);
      handleException(taskID);
    } catch (ClassNotFoundException e) {
      D(methodName, e);
      handleException(taskID);
    }
    
    Exit(methodName);
    // A null return means the definition could not be retrieved.
    return info;
  }

  
  /**
   * Dimensions of panel that will be presented on task frame.
   */
  private Dimension m_size = new Dimension(600,400);
  
  /**
   * Panel that will be presented on the task frame.
   */
  private PMPanel m_panel = null;
  
  /**
   * ServiceNode which connects to PMSN.
   */
  private ServiceNode m_sn = null;
  
  /**
   * Device type of the device definition
   */
  private String m_deviceType = null;
  
  /**
   * TWGTaskActivator describing this sub-task
   */
  private TWGTaskActivator m_ta = null;
  
  /**
   * Determines whether this TaskFrame should use a panel to present
   * its information.
   */
  private boolean m_rc = true;
}
