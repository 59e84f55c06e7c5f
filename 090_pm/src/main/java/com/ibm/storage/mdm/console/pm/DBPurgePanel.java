package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMDBInfoBean;
import com.ibm.storage.storwatch.pmgr.PMDBInfoResult;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.io.NotSerializableException;
import java.text.NumberFormat;

import org.apache.soap.SOAPException;

/**
 * Database Purge Panel is used for Scheduling a Database purge Task.
 * 
 */
public class DBPurgePanel extends PMPanel
   implements PMConstants, TaskActionListener
{
   //----------------------------------------------------------------
   /**
    * Constructor
    * 
    * @param sn ServiceNode used to communicate with TWGSystemAgent.
    * @throws ConsoleException
    */
   //----------------------------------------------------------------
   public DBPurgePanel(ServiceNode sn) throws ConsoleException
   {
      // Kept for the service-node notice that follows a successful task creation in
      // actionPerformed.
      m_sn=sn;
      // Set the contents of the auiml and images.
      PANEL_AUIML=
         "com.ibm.storage.mdm.console.pm.auiml.PerformanceDatabasePanel";
      // This data group is used both as the task manager's data group and as the caption key for
      // the frame icon and title.
      PANEL_DATA_GROUP="PerformanceDatabasePanel";
      // The database figures are fetched once, here, and read later by getUtm. Any failure aborts
      // construction with CANNOTDISPLAYPANEL_EXCEPTION, so no panel exists without them.
      try {
          // get some information about the database used by Performance
          // Manager, we need to display these data on the GUI.
          // If the retrieval fails, then we can't go on--throw an exception.
          m_dbResult = PMPanel.getProxy().getDb2Info();
      }
      catch (Exception e) {
          throw new ConsoleException("CANNOTDISPLAYPANEL_EXCEPTION");
      }
      
      if (m_bean==null)
      {
         // This bean is the single DataBean given to the task manager in getUtm, so it must exist
         // before getUtm runs.
         m_bean = new PMPerformanceDatabasePanelBean();
      }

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
    * Returns the MdmUserTaskManager.
    * 
    * @return MdmUserTaskManager
    * @throws ConsoleException
    */
   //----------------------------------------------------------------
   public MdmUserTaskManager getUtm() throws ConsoleException
   {
      final String methodName = "getUtm( )";
      MdmUserTaskManager lutm = null;
      E( true,  methodName );
      
      try
      {
         // The manager is built and filled on the first call only. Later calls return the cached
         // instance, so the figures below are computed once per panel.
         if (m_utm == null)
         {
            UserContext userContext = getUserContext();
            // get package
            PMPkg pkg = new PMPkg();
            // set the number of decimals for the database capacity.
            NumberFormat formatter = NumberFormat.getInstance();
            // The capacities are shown with exactly three decimals after dividing by 1000. For
            // example, a raw 1234567 gives 1234.567, grouped by the default locale, such as
            // "1,234.567".
            formatter.setMinimumFractionDigits(3);
            formatter.setMaximumFractionDigits(3);
            NumberFormat percentFormatter =
                PMUtilities.getNumberFormatter();
            // Percentages are whole numbers without grouping. For example, 76.0 is shown as "76".
            percentFormatter.setGroupingUsed(false);
            percentFormatter.setMaximumFractionDigits(0);
            // Construct the MdmusermanagerTask with the auiml,
            // the datagroup, the bean, the locale and the userContext.
            m_utm =
               new MdmUserTaskManager(PANEL_AUIML,
                  PANEL_DATA_GROUP, new DataBean[] { m_bean },
                  userContext.getLocale(), userContext);

            // Set the Elements Values.
            // Get the database information from the bean
            // we created previously when we created the panel.
            PMDBInfoBean dbInfo = m_dbResult.getPMDBInfoBean(); 
            // get the database name
            String dbName = dbInfo.getDbAlias();
            // set the TextArea 'DBName' with the database name.
            ConsoleUtilities.insertText("DBName", dbName, m_utm);
            // get the database disk location
            String dbLocation = dbInfo.getDbPath();
            // set the TextArea 'DBLoc' with the database disk location.
            ConsoleUtilities.insertText("DBLoc", dbLocation, m_utm);
            // get the total capacity available for the tablespace where
            // the database resides.
            String sTotalCapacity = dbInfo.getDiskCapacity();
            // convert this string to a number.
            double dTotalCapacity = Double.parseDouble(sTotalCapacity);
            // scale the number down by 1000 for display.
            dTotalCapacity = dTotalCapacity / 1000;
            // set the TextArea 'DBTotalCap' with the scaled total capacity value.
            ConsoleUtilities.insertText("DBTotalCap", 
               formatter.format(dTotalCapacity), m_utm);
            // get the available space.
            String spaceAvailable = dbInfo.getSpaceAvailable();
            // convert this string to a number.
            double dSpaceAvailable = Double.parseDouble(spaceAvailable);
            // scale the number down by 1000 for display.
            dSpaceAvailable = dSpaceAvailable / 1000;
            // subtract the availale space from the total disk capacity
            // to get the space used.
            double dFileSpaceUsed = dTotalCapacity - dSpaceAvailable;
            // set this value for the TextArea 'FileSpaceUsed' with the caption
            // that is defined for the value format.
            String sFileSpaceUsed = formatter.format(dFileSpaceUsed);
            // calulate the percent of total disc capacity used.
            double usedPct = dFileSpaceUsed / dTotalCapacity;
            // multiply by 100 to get it as a percent.
            usedPct = usedPct * 100;
            // we round up to always err on the side of a higher usage.
            // this gives the conservative value.
            usedPct = Math.ceil(usedPct);
            // get the tablespace used space string
            String sUsedPct = percentFormatter.format(usedPct);
            // set this value in the GUI
            ConsoleUtilities.insertText("FileSpaceUsed", 
               new String[] {sFileSpaceUsed, sUsedPct}, m_utm);
            // get the db used space
            String sDBUsed = dbInfo.getDbSpaceUsed();
            // convert this string to a number.
            double dDBUsed = Double.parseDouble(sDBUsed);
            // scale the number down by 1000 for display.
            dDBUsed = dDBUsed / 1000;
            // set this value in the string usd in the GUI. (display format)
            sDBUsed = formatter.format(dDBUsed);
            // calculate the percent of used database space.
            double percentFull = (dDBUsed) / ((dDBUsed + dSpaceAvailable));
            // multiply by 100 to get a percent value
            percentFull = percentFull * 100;
            // round up to get a conservative value.
            percentFull = Math.ceil(percentFull);
            // set this percentage value in a string to set the GUI
            String sPercentFull = percentFormatter.format(percentFull);
            // set the values for the textArea 'DBUsed'
            ConsoleUtilities.insertText("DBUsed", 
               new String[] {sDBUsed, sPercentFull}, m_utm);
            // based on the percent used value.
            // change the DBStatus icon to a low usage warning, medium usage
            // warning or high usage warning.
            // Change the status text also.
            // The icon can indicate error, warning or normal.
            String msg = "";
            // The thresholds test the rounded-up value, so 89.1 percent becomes 90 and counts as
            // critical. The 90 test must stay ahead of the 80 test. These parses are not guarded:
            // a non-numeric or null figure throws a runtime exception out of getUtm, which
            // initPanel turns into CANT_LOAD_PANEL_ERROR. A zero total or denominator gives NaN or
            // infinity rather than an exception. Note that percentFull divides by used plus
            // available, not by total capacity. For example, 30.000 used and 10.000 available give
            // 75, which is normal.
            if (percentFull >= 90)
            {
               m_utm.setCaptionImageSrc("DBStatusIcon",
                  "com/ibm/storage/mdm/console/cmn/images/error.gif");
               msg = pkg.getString("DBPURGE_SPACE_USAGE_CRITICAL");
            }
            else if (percentFull >= 80)
            {
               m_utm.setCaptionImageSrc("DBStatusIcon",
                  "com/ibm/storage/mdm/console/cmn/images/warning.gif");
               msg = pkg.getString("DBPURGE_SPACE_USAGE_HIGH");
            }
            else
            {
               m_utm.setCaptionImageSrc("DBStatusIcon",
                  "com/ibm/storage/mdm/console/cmn/images/normal.gif");
               msg = pkg.getString("DBPURGE_SPACE_USAGE_LOW");
            }
            // The status text always matches the icon chosen above.
            ConsoleUtilities.insertText("DBStat", msg, m_utm);

            // add the action listener to this purge panel.
            m_utm.addTaskActionListener(this);
         }
         // propagate this to the ancester
         lutm =  m_utm;
      }
      catch( TaskManagerException e )
      {
         // Only TaskManagerException is converted here. Runtime errors from the number parsing
         // pass through unchanged.
         ConsoleLog.logDebug(PMPkg.LOG_ID, this,
            "can't init dbpurge panel", 
         e.getMessage()+e.toString());
         D( methodName, e );
         throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
      }
      E( false,  methodName );
      return ( lutm );
   }

   //----------------------------------------------------------------
   /**
    * Method called when an event occurs in one of the GUI elements.
    * If the event is a "SaveButton press, then create the purge task
    * with the defined parameters and close this panel.
    * If the event is a "CancelButton press, then close this panel
    * without any other action.
    * 
    * @param event an TaskActionEvent object that describes the event.
    */
   //----------------------------------------------------------------
   public void actionPerformed(TaskActionEvent event)
   {
      final String methodName = "actionPerformed( TaskActionEvent )";
      
      // loging entering.
      E( true,  methodName );
      // Is it done with the save button.
      String s = event.getElementName();
      if ( s.equals("SaveButton") ) 
      {
         try
         {
            // Force data back into the bean.
            m_utm.storeAllElements();
            // The elements must be stored and the bean saved before getName and the other bean
            // getters below are read.
            m_bean.saveToStore();
            
            // check that the task name is unique.
            PMPurgeTaskResult taskResult = 
               PMUtilities.getPMProxy().listTasks(m_bean.getName(), "PURGE");
            // since the list tasks with a given name gives at the most one 
            // match, then
            if (taskResult.getTaskNames() != null && 
               taskResult.getTaskNames().length > 0)
            {
               // A PURGE task with this name already exists. Stopping here keeps addTask from
               // being called, and the user sees this key in the handler below.
               throw new PMConsoleException("DUPLICATETASKNAME_EXCEPTION"); 
            }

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
            
            // A nonzero return means the server did not create the task. The service node is then
            // not notified and the panel stays open.
            if(result.getReturnVal()!=0)
                throw new PMConsoleException("PURGETASKCREATEERROR");

            // The notice is sent only after the server has accepted the task. If sending fails,
            // the task still exists on the server, the panel stays open, and saving again under
            // the same name hits the duplicate check.
            try
            {
                 //need to notify service node of this new task
                 Command cmd = new Command(223L);
                 // The task name is the only input parameter of this command.
                 cmd.AddObjectAsInputParm(m_bean.getName());
                 cmd.SetDestinationAddress("PMSN");
                 //send the command
                 m_sn.SendCommand(cmd);
                 
				// Close the panel.
				requestClose();
            }
            catch (ServiceNodeClosedException se) // TWG core error
            {
                D( methodName, se );
                // All four service-node failures are reported under the same key.
                throw new ConsoleException("TASKCREATE_EXCEPTION");
            }
            catch (ServiceNodeException se) // TWG core error
            {
                D( methodName, se );
                throw new ConsoleException("TASKCREATE_EXCEPTION");
            }
            catch (InterruptedException e) // TWG core error
            {
                D( methodName, e );
                throw new ConsoleException("TASKCREATE_EXCEPTION");
            }
            catch (NotSerializableException e) // TWG core error
            {
                D( methodName, e );
                throw new ConsoleException("TASKCREATE_EXCEPTION");
            }
            
         }
         catch(ConsoleException ce)
         {
            D( methodName, ce );
            ConsoleMsgBoxPanel msgBox = createMsgBox(
               new ButtonCmdInfo("CLOSE_BUTTON",null));
            // ConsoleExceptions raised above, including the TASKCREATE_EXCEPTION conversions, are
            // shown with their own key and inserts. The panel is left open.
            msgBox.invoke(ce.getErrorKey(), ce.getInserts());
         }
         catch (SOAPException se)
         {
            D( methodName, se );
            // SOAP failures can come from either listTasks or addTask.
            PMConsoleException pmce = new PMConsoleException(se);
            pmce.getMsgBox(this).invoke();
         }
         catch (IllegalUserDataException e) 
         {
             // Do nothing.
         }
         catch (Exception e)
         {
             // Any other failure gets the generic internal-error message and leaves the panel
             // open.
             D( methodName, e );
             PMConsoleException pmex = new PMConsoleException( "COMMON_INTERNAL_ERROR" );
             pmex.getMsgBox( this ).invoke();
         }
      } else if (s.equals("CancelButton")) {
         // close the panel in the case we "Cancel"
         requestClose();
      }

      // logging exit of this method.
      E( false,  methodName );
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
      final String methodName = "initPanel()";
      E( true,  methodName );
      try
      {
         // Build the utm
         m_utm = getUtm();
         // and invoke it!
         m_utm.invoke();
      }
      catch( PMConsoleException pmex )
      {
          // report error via the solution console.
         D( methodName, pmex);
         // This exception is shown to the user and not rethrown, so initPanel returns normally
         // without an invoked panel. This catch must stay before the ConsoleException catch.
         pmex.getMsgBox( this ).invoke();
      }
      catch( ConsoleException ex )
      {
         D( methodName, ex );
         // Rethrown unchanged so the caller sees the original key, such as CANT_LOAD_PANEL_ERROR
         // from getUtm.
         throw ex;
      }
      catch( Exception e )
      {
         // Other failures, such as a capacity string that does not parse, are wrapped as
         // CANT_LOAD_PANEL_ERROR.
         ConsoleLog.logDebug(PMPkg.LOG_ID, this,
             "can't init dbpurge panel", 
             e.getMessage()+e.toString());
         D( methodName, e );
         throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
      }
      E( false,  methodName );
   }
   
   //----------------------------------------------------------------
   /**
    * Request Close. 
    */
   //----------------------------------------------------------------
   public void requestClose()
   {
      // Both a successful save and Cancel close the panel this way.
      closePanelByCancel();
   }
   //-------------------------Data Members ---------------------------
   protected PMPerformanceDatabasePanelBean m_bean = null;
   /**
    * Set only in the constructor. It is read when getUtm first builds the manager.
    */
   private PMDBInfoResult m_dbResult = null;
   // ServiceNode that is used for the communication with the TWGSystemAgent.
   private ServiceNode m_sn = null;
   // object containing all GUI definitions.
   private String PANEL_AUIML = null;
   private String PANEL_DATA_GROUP = null;
}
