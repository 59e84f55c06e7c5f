package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;

import org.apache.soap.SOAPException;

/**
 * Database Purge Properties Panel is used for modifying the properties of a purge task.
 * 
 */
public class DBPurgePropertiesPanel extends PMPanel
      implements TaskActionListener, PMConstants
{
   //----------------------------------------------------------------
   /**
    * Constructor
    * 
    * @param task the purge task whose properties are shown.
    */
   //----------------------------------------------------------------
   public DBPurgePropertiesPanel(PMPurgeTaskResult task)
   {
      // The task is read lazily in getUtm to preselect the duration unit.
      m_task=task;

      // Set the contents of the auiml and images.
      PANEL_AUIML=
         "com.ibm.storage.mdm.console.pm.auiml.PerformanceDatabasePanel";
      // This panel uses the same AUIML as the create panel but a separate data group.
      PANEL_DATA_GROUP="PerformanceDatabasePropertiesPanel";
      // bean that is instanced should contain the same information
      // as currently populate the task.
      if (m_bean==null)
      {
         // The bean is filled from the task, so the fields open with the task's current values.
         m_bean = new PMPerformanceDatabasePropertiesPanelBean(task);
      }
   }

   //----------------------------------------------------------------
   /**
    * actionPerformed.
    * 
    * On save, sends the modified task parameters to the server and
    * closes the panel; on cancel, closes the panel.
    *
    *@param event TaskActionEvent
    */
   //----------------------------------------------------------------
   public void actionPerformed(TaskActionEvent event)
   {
      final String methodName = "actionPerformed";
      
      String s = event.getElementName();
      if ( s.equals("SaveButton") ) 
      {

         // Modify task.
         try
         {
            // Force data back into the bean.
            m_utm.storeAllElements();
            // The parameters are built in the same five-slot layout as in DBPurgePanel and sent
            // through addTask. This path does no duplicate-name check and sends no service-node
            // notice.
            m_bean.saveToStore();

            // Construct an array of parameters that we send to the server.
            String[] taskParms = new String[5];
            
            // get the devicename of the device that is selected
            taskParms[0] = m_utm.getSelectedElementNames("DeviceTypes")[0];

            // get the name of the button selected for this device
            String name = m_utm.getSelectedElementNames("DurationBtnGrp")[0];
            
            // convert the button name into "DAYS" or "YEARS"
            taskParms[1] = name.toUpperCase();
            // get the text value from the textField named 'name'
            taskParms[2] = m_utm.getValue(name);

            // set the retain metrics flag: "true" when the purge data
            // check box is not checked.
            taskParms[3] =
               new Boolean(!m_bean.isPurgeDataCheck()).toString();
            // Get description
            taskParms[4] = m_bean.getDescription();

            // Add the purge task on the server
            PMIntegerResult result = PMPanel.getProxy().addTask(m_bean.getName(),
               "PURGE", taskParms);

            // if edit WAS done.
            if(result.getReturnVal()==0)
                requestClose(); 
            else
                throw new PMConsoleException("PURGETASKEDITERROR");
         }
         catch (PMConsoleException pmce)
         {
            // PURGETASKEDITERROR, raised for a nonzero addTask return, is shown here with its key
            // and inserts. The panel stays open.
            D(methodName,pmce);
            ConsoleMsgBoxPanel msgBox = createMsgBox(
                  new ButtonCmdInfo("CLOSE_BUTTON",null));
               msgBox.invoke(pmce.getErrorKey(), pmce.getInserts());
         }
         catch (SOAPException se)
         {
            // SOAP failures from addTask are shown through the PM message box.
            D(methodName,se);
            PMConsoleException pmce = new PMConsoleException(se);
            pmce.getMsgBox(this).invoke();
         }
         catch (Exception e)
         {
             // Any other failure falls back to the generic internal error, and the panel stays
             // open.
             D( methodName, e );
             PMConsoleException pmex = new PMConsoleException( "COMMON_INTERNAL_ERROR" );
             pmex.getMsgBox( this ).invoke();
         }
      }
      else if (s.equals("CancelButton"))
      {
         // Cancel closes the panel without sending anything to the server.
         requestClose();
      }
   }
   
   //----------------------------------------------------------------
   /**
    * initPanel.
    *
    *@throws ConsoleException
    */
   //----------------------------------------------------------------
   public void initPanel() throws ConsoleException
   {
      final String methodName = "initPanel";
      
      try
      {
         // Build the utm
         m_utm = getUtm();
         // and invoke it!
         m_utm.invoke();
      }
      catch( PMConsoleException pmex )
      {
         D( methodName, pmex);
         // This exception is shown but not rethrown, so initPanel returns normally without an
         // invoked panel.
         pmex.getMsgBox( this ).invoke();
      }
      catch( ConsoleException ex )
      {
         D( methodName, ex );
         throw ex;
      }
      catch( Exception e )
      {
         D( methodName, e );
         // Anything other than a ConsoleException is wrapped as CANT_LOAD_PANEL_ERROR.
         throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
      }
   }
   
   //----------------------------------------------------------------
   /**
    * Returns the MdmUserTaskManager.
    * 
    * @return MdmUserTaskManager
    * @throws ConsoleException
    */
   //----------------------------------------------------------------
   public MdmUserTaskManager getUtm() throws ConsoleException
   {
      try
      {
         if (m_utm == null)
         {
            // Only the first time unit of the task is used. It is read before the manager is
            // built, so an empty array fails before any GUI work.
            String timeUnit = m_task.getTimeUnit()[0];

            UserContext userContext = getUserContext();
            
            // Construct the MdmusermanagerTask with the auiml,
            // the datagroup, the bean, the locale and the userContext.
            m_utm =
               new MdmUserTaskManager(PANEL_AUIML,
                  PANEL_DATA_GROUP, new DataBean[] { m_bean },
                  userContext.getLocale(), userContext);

            // add the action listener to this purge panel.
            m_utm.addTaskActionListener(this);

            // Any unit other than "days", in any case, selects Years.
            if (timeUnit.equalsIgnoreCase("days"))
               m_utm.setSelected("Days",true);
            else 
               m_utm.setSelected("Years",true);
         }
      }
      catch( TaskManagerException e )
      {
         D( "getUtm()", e );
         // TaskManagerException is mapped to CANNOTDISPLAYPANEL_EXCEPTION.
         throw new ConsoleException("CANNOTDISPLAYPANEL_EXCEPTION");
      }
      return m_utm;
   }

   //----------------------------------------------------------------
   /**
    * Returns the path of the Frame Icon.
    * 
    * @return The Frame Icon.
    */
   //----------------------------------------------------------------
   public String getFrameIcon()
   {
      // If the caption lookup fails, the failure is only logged and an empty string is returned.
      String icon = "";
      try
      {
         icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
      } catch (ConsoleException exception)
      {
         ConsoleLog.logDebug(PMPkg.LOG_ID, this,
            "getFrameIcon", exception);
      }
      return icon;
   }

   //----------------------------------------------------------------
   /**
    * Returns the Frame Title.
    * 
    * @return The frame Title.
    */
   //----------------------------------------------------------------
   public String getFrameTitle()
   {
      String title = "";
      try
      {
         title = getUtm().getCaptionText(PANEL_DATA_GROUP);
      } catch (ConsoleException exception)
      {
         ConsoleLog.logDebug(PMPkg.LOG_ID, this,
            "getFrameTitle", exception);
      }
      return title;
   }

   //----------------------------------------------------------------
   /**
    * Request Close. 
    */
   //----------------------------------------------------------------
   public void requestClose()
   {
      closePanelByCancel();
   }
   //-------------------------Data Members ---------------------------
   protected PMPerformanceDatabasePropertiesPanelBean m_bean = null;
   // object containing all GUI definitions.
   private String PANEL_AUIML = null;
   private String PANEL_DATA_GROUP = null;
   private PMPurgeTaskResult m_task = null;
}
