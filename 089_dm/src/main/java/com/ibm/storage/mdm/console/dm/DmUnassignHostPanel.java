/*
 * Base for panels that unassign one volume from selected hosts. Subclasses supply only the
 * resource keys for titles and labels. updatePanelBeforeInvoke fills the caption and description
 * before the panel is shown. On commit the panel builds one UnassignHostPortOp per selected host,
 * opens an update sub-panel that lists those operations and has the volume unassign the host
 * ports. The update panel and its task manager are kept in fields so that refreshUpdateOps,
 * reached through UpdateOpsListener, can refresh the sub-panel's table.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.Vector;

public abstract class DmUnassignHostPanel extends DmMultiPanel implements IDmTaskActionHandler, UpdateOpsListener
{
    public static final String STATUS_COL = "StatusCol";
    public static final String PANEL_DESCRIPTION_AUIML_NAME = "UnassignHostsLabel";
    /**
     * The message key shown when commit is pressed with no host selected.
     */
    private static final String MSG_ERROR_KEY__VOLUMES_HOST_SELECT_ERR = "VOLUMES_HOST_SELECT_ERR";


    /**
     * The title key is formatted with the bean name as its one argument and the description key is
     * read unformatted; the update title and label keys configure the sub-panel opened on commit.
     */
    protected abstract String getPanelTitleKey();
    protected abstract String getPanelDescriptionKey();
    protected abstract String getUpdateUnassignmentTitleKey();
    protected abstract String getUpdateAssignmentLabelKey();

    /**
     * Set during commit once the update panel's task manager is obtained; attemptTableRefresh does
     * nothing while it is null.
     */
    private DmVolumesCreationUpdatePanel m_updatePanel;
    private MdmUserTaskManager m_updateUtm;

    public DmUnassignHostPanel()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmUnassignHostPanel, no params");
    }

    public DmUnassignHostPanel(String panel,String auiml,DmPanelBean bean, Object obj)
    {
        super(panel,auiml,bean,obj);
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmUnassignHostPanel, four params");
    }

    
     /**
      * Other task actions are only logged; commit is handled in utmCommitHandler.
      */
     public void utmActionHandler(TaskActionEvent tae)
    {
        final String methodName = "utmActionHandler";
        String actionCmd = tae.getActionCommand();
        String message = new StringBuffer().append("event ")
                                   .append(actionCmd)
                                   .toString();
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, message);         
    }
    
    //task action handlers
    public void utmCommitHandler(TaskActionEvent tae)
    {
        // Steps in order: validate the selection, open the update sub-panel, disable the buttons,
        // build and run the unassign operations, then, if any host was unassigned, refresh the
        // parent list and close. Each failure shows a message box instead of throwing.
        final String methodName = "utmCommitHandler(TaskActionEvent)";
        DMDefaultLogger.logEntry(this, methodName);

        // With no host selected the handler shows VOLUMES_HOST_SELECT_ERR and returns before any
        // sub-panel opens.
        DmUnassignHostPanelBean bean = (DmUnassignHostPanelBean) getBean();

        // Make sure at least one selection is made
        if( !bean.isSelectionMade() )
        {
            ConsoleException cException = new ConsoleException(MSG_ERROR_KEY__VOLUMES_HOST_SELECT_ERR);
            ConsoleMsgBoxPanel msgBox = createMsgBox(cException);
            msgBox.invoke();
            return;
        }


        // invoke update panel
        // declare bean
        DmVolumesUpdateBean uBean = new DmVolumesUpdateBean(false,false,false,true);
        // The update bean takes this panel's locale and the bean's device, is labelled with the
        // subclass key and registers this panel as its UpdateOpsListener.
        uBean.load(m_pkg,this.getUserContext().getLocale());
        uBean.setDevice(bean.getDevice());
        uBean.updateLabelText(getUpdateAssignmentLabelKey());
        uBean.setUpdateOpsListener(this);

        // create sub panel
        MdmMultiPanel mp = getSubPanel("com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel","DmUpdatesPanel","update action", DmVolumesCreationUpdatePanel.class,null,uBean,false);

        // If the sub-panel cannot be titled or shown, the error is displayed and nothing is
        // unassigned.
        try
        {
            ((DmVolumesCreationUpdatePanel)mp).setTitle(getUpdateUnassignmentTitleKey());
            showSubPanel(mp,getUtm()  );
        }
        catch (ConsoleException cex)
        {
            DMDefaultLogger.logDebug(this, methodName,cex);

            ConsoleMsgBoxPanel msgBox = createMsgBox(cex);
            msgBox.invoke();
            DMDefaultLogger.logExit(this, methodName);
            return;
        }
        // setup our update panel
        DmVolumesCreationUpdatePanel updatePanel = (DmVolumesCreationUpdatePanel)mp;



        // loop through all the unassign operations and unassign them
        int hostsUnassignedCount = 0;
        Object[] dataObjects = null;
        try
        {
            // Disable the panel buttons
            enablePanel(null,false);
            // m_updatePanel is assigned only after getUtm succeeds, so a failure here leaves both
            // fields as they were.
            try
            {
                m_updateUtm = updatePanel.getUtm();
                m_updatePanel = updatePanel;
            }
            catch (ConsoleException cex)
            {
                ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, "utm is null");
            }

            // array of unassign operations, one for each selected host
            int index;
            // The names array and the operations vector are filled at the same index, so entry i
            // of each refers to the same selected host; two selected hosts give two names and two
            // operations.
            int selectionCount = bean.getAssignedHostsSelection().length;
            String[] assignedHostPortNames = new String[selectionCount];
            UIDevice tmpDisplayName, tmpIdentifier;

            Vector unassignOps = new Vector(selectionCount);



            for (int i = 0; i < selectionCount; i++)
            {
                // Display name and identifier are both the volume's device; only the host
                // title differs between operations.
                tmpDisplayName = bean.getVolume().getDevice();
                tmpIdentifier  = bean.getVolume().getDevice();

                unassignOps.addElement( new UnassignHostPortOp
                                        (
                                            tmpDisplayName,
                                            bean.getVolume(),
                                            tmpIdentifier,
                                            bean.getAssignedHostsSelection()[i].getTitle()
                                        )
                                      );
                assignedHostPortNames[i] = bean.getAssignedHostsSelection()[i].getName();
            }

            // set vector of unassignment operations for status refresh method
            uBean.updateOps(unassignOps);


            // The update bean holds this same vector. The returned count is the number of hosts
            // unassigned; zero skips the parent refresh, the status marking and the close, and
            // leaves the panel open.
            hostsUnassignedCount = bean.getVolume().unassignHostPorts(assignedHostPortNames, unassignOps);

            //get the parent panel
            if(hostsUnassignedCount > 0)
            {
                UserTaskManager parentUtm = getParentPanel().getUtm();

                dataObjects = parentUtm.getDataObjects();
                // Only the parent's first data object is checked, and the volume list refreshes
                // only when it is a DmVolumesListBean.
                if (dataObjects[0] instanceof DmVolumesListBean)
                {
                    DmVolumesListBean listBean = (DmVolumesListBean) dataObjects[0];

                    // force the volume list to refresh
                    listBean.refreshOnAssignmentChange(parentUtm);
                }

                // mark succeeded operations as unassigned
                UnassignHostPortOp unassignHostPortOp_temp;
                for (index = 0; index < unassignOps.size(); index++)
                {
                    unassignHostPortOp_temp = (UnassignHostPortOp) (unassignOps.elementAt(index));
                    // Operations whose status is 2 are marked as successful unassignments and the
                    // rest keep their status; after this loop the panel closes by commit.
                    if(unassignHostPortOp_temp.getStatus() == 2)
                    {
                        unassignHostPortOp_temp.setUnassignmentSuccess();
                    }
                }

                // close the panel
                closePanelByCommit();
             }

            // Re-enable the panel buttons
            enablePanel(null,true);
            // The buttons are re-enabled whether or not anything was unassigned. If the update
            // panel's task manager reports that it is invoked, it is invoked again to bring it
            // into focus.
            try
            {
                if( updatePanel != null)
                {
                    MdmUserTaskManager updatesUtm = updatePanel.getUtm();
                    if(updatesUtm.isInvoked())
                    {
                        DMDefaultLogger.logDebug(this, methodName, "Updates panel will be set in focus.");
                        updatesUtm.invoke();
                    }
                    else
                    {
                        DMDefaultLogger.logDebug(this, methodName, "Updates panel is not invoked so no focus will be set.");
                    }
                }
            }
            catch(ConsoleException cex)
            {
                DMDefaultLogger.logDebug(this, methodName, cex);

                ConsoleMsgBoxPanel msgBox = cex.getMsgBox(this);
                msgBox.invoke();
            }
            catch(TaskManagerException cex)
            {
                // A TaskManagerException while refocusing is reported as CANT_LOAD_PANEL_ERROR,
                // not with its own message.
                DMDefaultLogger.logDebug(this, methodName, cex);

                DMConsoleException consoleEx =
                      new DMConsoleException("CANT_LOAD_PANEL_ERROR");
                ConsoleMsgBoxPanel msgBox = consoleEx.getMsgBox(this);
                msgBox.invoke();
            }
        }
        catch (ConsoleException cex)
        {
            // Any ConsoleException from the unassignment shows its message box, and the buttons
            // are re-enabled.
            DMDefaultLogger.logDebug(this, methodName, cex);
            ConsoleMsgBoxPanel msgBox = cex.getMsgBox(this);
            msgBox.invoke();
            // Re-enable the panel buttons
            enablePanel(null, true);
        }


        DMDefaultLogger.logExit(this,methodName);
    }

    protected void updatePanelBeforeInvoke() throws ConsoleException
    {
        final String methodName = "updatePanelBeforeInvoke()";
        DMDefaultLogger.logEntry(this, methodName);

        DmUnassignHostPanelBean bean1 = (DmUnassignHostPanelBean) getBean();

        // set the text in the text label; e.g. Volume xyz attached to the following hosts
        Object[] objs = { bean1.getName() };

        // get current locale
        Locale locale = this.getUserContext().getLocale();

        // The title key is formatted with the bean's name as its only argument, so a volume named
        // V1 puts V1 in the title; the description key takes no arguments.
        String title = getPackage().getString(locale, getPanelTitleKey(), objs);
        String label_text = getPackage().getString(locale, getPanelDescriptionKey());
        try
        {
            // set caption text and label text
            UserTaskManager utm = getUtm();
            utm.setCaptionText("DmUnassignHostPanel",title);
            utm.setValue(PANEL_DESCRIPTION_AUIML_NAME,label_text);
        }
        catch (TaskDefinitionException tdEx)
        {
            // Task definition errors are rethrown as RUNTIME_EXCEPTION carrying the original
            // message.
            throw new DMConsoleException("RUNTIME_EXCEPTION", new String[] { tdEx.getMessage() });
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    // Enumerates those auiml elements which we want to listen for notification
    protected String[] listNotifyCompleteNames()
    {
        // Only the AssignedHosts element raises notify-complete events for
        // utmNotifyCompleteHandler.
        String[] ids =
        {
            "AssignedHosts"
        } ;

        return ids;
    }

    // Fires when the AUIML elements are saved
    protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent tnce)
    {
        // Each completion stores the AssignedHosts element; a failure is shown in a message box
        // rather than thrown.
        try
        {
            getUtm().storeElement("AssignedHosts");
        }
        catch (ConsoleException ce)
        {
            ConsoleMsgBoxPanel msgBox = createMsgBox(ce);
            msgBox.invoke();
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    //
    //  Implementation of the UpdateOpsListener Interface
    //
    ////////////////////////////////////////////////////////////////////////////
    public void refreshUpdateOps()
    {
        // attempt refresh of table
        attemptTableRefresh();
    }


    /**
     * refreshUpdateOps delegates here, and nothing happens until a commit has recorded the update
     * panel.
     */
    public void attemptTableRefresh()
    {
       // attempt refresh of table
       if (m_updatePanel != null)
       {
              m_updatePanel.refreshTable();
       }
    }



    /**
     * Enable the panel with buttons commit and cancel
     *
     * @param utm  current to use. If it is null, then it gets utm from this panel
     * @param state  if true - buttons are enabled, otherwise they are disabled
     */
    private void enablePanel(MdmUserTaskManager utm, boolean state)
    {
        // A null utm means this panel's own task manager. A failure to get it or to change the
        // COMPLETE and CANCEL buttons is only logged, so callers never see an exception.
        final String methodName="enablePanel(MdmUserTaskManager,boolean)";
        DMDefaultLogger.logEntry(this, methodName);
        try
        {
            // Get UserTaskManager and get the buttons
            if(null == utm)
            {
                utm = getUtm();
            }
            if (null != utm)
            {
                // Change state of Task Buttons
                utm.setEnabled("COMPLETE", state);
                utm.setEnabled("CANCEL", state);
            }
        }
        catch(ConsoleException cex)
        {
            // Just log the exception.
            DMDefaultLogger.logDebug(this, methodName,cex);
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    
//  declare static class data members

   static Class dmVolumesCreationUpdatePanelClass = null;


}
