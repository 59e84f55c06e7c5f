package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Locale;

/**
 * The panel that asks for the host assignment to be done for this set
 * of volumes. 
 */
public abstract class DmAssignHostsPanel extends DmMultiPanel implements
		IDmTaskActionHandler, CreateZoneListener {

    /**
     * Zone created successfully
     */
    private static final String MSG_INFO__ASSIGN_HOSTS__ZONE_CREATED = "ASSIGN_HOSTS__ZONE_CREATED";
    
    /**
     * Zone creation canceled
     */
    private static final String MSG_INFO__ASSIGN_HOSTS__ZONE_CREATE_CANCELED = "ASSIGN_HOSTS__ZONE_CREATE_CANCELED";

    /**
     * Zone exists
     */
    private static final String MSG_INFO__ASSIGN_HOSTS__ZONE_EXISTS = "ASSIGN_HOSTS__ZONE_EXISTS";
                       
    /**
    * Zone creation failed
    */
    private static final String MSG_INFO__ASSIGN_HOSTS__ZONE_CREATE_FAILED = "ASSIGN_HOSTS__ZONE_CREATE_FAILED";
    /**
     * Cannot load handler for specifying zone information
     */
    public static final String MSG_ERROR__ASSIGN_HOSTS__CANNOT_LOAD_SPECIFY_ZONE_INFO = "ASSIGN_HOSTS__CANNOT_LOAD_SPECIFY_ZONE_INFO";
    
	/**
	 * The UserTaskManager action key for pressing the OK button.
	 */
	public static final String ACTION_OK = "OK";

	/**
	 * The key of the status text.
	 */
	public static final String STATUS_TEXT = "UpdateText";
	
    /**
     * The AUIML name of the panel description label.
     */
    public static final String PANEL_DESCRIPTION_AUIML_NAME = "AssignHostsLabel";    
    
    /**
     * The AUIML name for the assign hosts list
     */  
    private static final String AVAILABLE_HOSTS_AUIML_NAME = "AvailableHosts";
	
	private static final String MSG_ERROR_KEY__VOLUMES_HOST_SELECT_ERR = "VOLUMES_HOST_SELECT_ERR"; 

	public DmAssignHostsPanel() {
        ConsoleLog.logEntryExit(
            DmPkg.LOG_ID,
            this,
            "DmAssignHostsPanel, no params");
    }

	public DmAssignHostsPanel(
			String templateName,
			String resourceKeyPrefix, DmPanelBean bean, Object parent) {
		// The bean passed here is later cast to DmAssignHostsPanelBean throughout this class, so
		// it must be of that type.
		super(templateName, resourceKeyPrefix, bean, parent); 
		ConsoleLog.logEntryExit(
	            DmPkg.LOG_ID,
	            this,
	            "DmAssignHostsPanel, four params");		
	}
	
    /**
     * Processes the result of a zone creation and shows the matching message.
     * Confirming the message continues with the assignment.
     * 
     * @param result
     *            the zone creation result
     */
    public void processZoneCreateResult(DmCreateZoneResult result) {
        String methodName = "processZoneCreateResult(DmCreateZoneResult)";
        DMDefaultLogger.logEntry(this, methodName);

        // A null result ends here without a dialog, so the assignment is not started.
        if (result == null) {
            DMDefaultLogger.logDebug(this,
                                     methodName,
                                     "ERROR invalid DmCreateZoneResult parameter (null)");
            DMDefaultLogger.logExit(this, methodName);
            return;
        }

        // process the result
        switch (result.getStatus()) {
        case 0:
            DMConsoleException cex =
                new DMConsoleException(MSG_INFO__ASSIGN_HOSTS__ZONE_CREATE_FAILED);
            showConfirmationMsgBox(cex);
            break;

        // The zone name fills the message substitution slot, so the result must carry it when the
        // status is 1.
        case 1:
            showConfirmationMsgBox(
            		new DMConsoleException(MSG_INFO__ASSIGN_HOSTS__ZONE_CREATED, 
            				new String[] {result.getZoneName()})); 
            break;

        case 2:
        	showConfirmationMsgBox(new DMConsoleException(MSG_INFO__ASSIGN_HOSTS__ZONE_CREATE_CANCELED));
            break;

        case 3:
        	// the zone already exists: show an informational message
        	showConfirmationMsgBox(new DMConsoleException(MSG_INFO__ASSIGN_HOSTS__ZONE_EXISTS));

            break;

        // An unknown status is only logged. No dialog is shown, so the assignment does not
        // continue.
        default:
            DMDefaultLogger.logDebug(
                this,
                methodName,
                "ERROR invalid status = " + result.getStatus());
            break;
        }
        DMDefaultLogger.logExit(this, methodName);
    }	
	
    /**
     * Called when the user selects one of the actions.
     * 
     * @param e
     */
    public void utmActionHandler(TaskActionEvent e)
    {
        // Actions are only logged here. Assignment starts from utmCommitHandler.
        final String m = "utmActionHandler(TaskActionEvent)";
        
        ConsoleLog.logEntryExit(
            DmPkg.LOG_ID,
            this,
            m);
    }
	
	/**
	 * The OK button was pressed.
	 */ 
	public void utmCommitHandler(TaskActionEvent actionEvent) {

		String m = "utmCommitHandler(TaskActionEvent)";
		DMDefaultLogger.logEntry(this, m);
		
		// check assignment parameters select by the user
		if (!checkAssignHostsParameters())
		{
			DMDefaultLogger.logExit(this, m);
			return;
		}
		
		// check that TSANM is configured, installed and working
		doActionsBasedOnTSANMStatus();
		
        DMDefaultLogger.logExit(this, m);
	}
	
    /**
     * Returns a DMConsoleException for the passed result object. The subclasses
     * must provide the messages for displaying.
     */
    protected DMConsoleException getExceptionForResult(DmIsTSANMInstalledResult result) {
        String methodName = "getExceptionForResult(result)";
        DMDefaultLogger.logEntry(this, methodName);
        
        DmUICmdResult mainMessage = null;
        DMConsoleException exceptionForUser = null;
        
        // The result must not be null, because its status is read directly.
        int status = result.getStatus();
        
        DmAssignHostsPanelBean bean =(DmAssignHostsPanelBean) getBean();
        
        DMDefaultLogger.logDebug(this, methodName, "Get exception for the DmIsTSANMInstalledResult status=[" + status + "]");
        
        // print the detailed error and show the main message in the message box
        switch (status)
        {
        
        // Status 1 means TSANM is not configured. Statuses 2 and 3 also attach the TSANM call
        // result as detail.
        case 1:
            mainMessage = new DmUICmdResult(getTSANMNotConfiguredMsgKey(), null, (new DmPkg()).getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser.setRuntimeMessage("TSANM is not properly configured."); 
            break;
            
        case 2:
            mainMessage = new DmUICmdResult(getTSANMNotWorkingMsgKey(), null, (new DmPkg()).getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, result.getTSANMCallUIResult());
            exceptionForUser.setRuntimeMessage("TSANM is configured but is not running properly."); 
            break;  

        case 3:
            
            // put the device key in the message substitution positions
            String deviceKey = bean.getMOKey();
            // The device key is both the message parameter and part of the runtime text.
            mainMessage = new DmUICmdResult(getDeviceNotInSANMsgKey(), new String[] {deviceKey}, null, (new DmPkg()).getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, result.getTSANMCallUIResult());
            exceptionForUser.setRuntimeMessage("TSANM is configured but the device=[" + deviceKey + "] is not in the SAN managed by TSANM."); 
            break;
            
        // Any status other than 1, 2 or 3 falls back to the not-configured message. The runtime
        // text still records the unmatched status.
        default:
            mainMessage = new DmUICmdResult(getTSANMNotConfiguredMsgKey(), null, (new DmPkg()).getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser.setRuntimeMessage("MDM could not match the status=["+status+"]. This should not happen."); 
            break;
        }
        
        DMDefaultLogger.logDebug(this, methodName, exceptionForUser);
        DMDefaultLogger.logExit(this, methodName);
        
        return exceptionForUser;
    }
    
    /**
     * Only the available hosts element is listed, which is the one element
     * utmNotifyCompleteHandler stores.
     */
    protected String[] listNotifyCompleteNames() {
        return new String[] { AVAILABLE_HOSTS_AUIML_NAME };
    }	

    /**
	 * Subclasses provide the key to get the panel title.
	 * 
	 * @return
	 */
	protected abstract String getPanelTitleKey();

	/**
	 * Subclasses provide the key to get the panel description label.
	 * 
	 * @return
	 */
	protected abstract String getPanelDescriptionKey();

	/**
	 * Subclasses provide the key to get the update assignment panel title.
	 * 
	 * @return
	 */
	protected abstract String getUpdateAssignmentTitleKey();

	/**
	 * Subclasses provide the key to get the update assignment panel label.
	 * 
	 * @return
	 */
	protected abstract String getUpdateAssignmentLabelKey();
	
	  /**
     * Subclasses provide the key to get the message when TSANM is configured
     * correctly but the storage device is NOT in the SAN managed by TSANM.
     * 
     * @return
     */
    protected abstract String getDeviceNotInSANMsgKey();

    /**
     * Subclasses provide the key to get the message when TSANM is not
     * configured properly.
     * 
     * @return
     */
    protected abstract String getTSANMNotConfiguredMsgKey();

    /**
     * Subclasses provide the key to get the message when TSANM is configured
     * properly but it is not running properly.
     * 
     * @return
     */
    protected abstract String getTSANMNotWorkingMsgKey();
    
    
    /**
     * Launches the specify zone information panel. Sub-classes must provide the
     * panel.
     */
    protected abstract void launchSpecifyZoneInformationPanel(
        String storageDeviceKey,
        String storageDeviceType, ValueDescriptor[] valDes);
    

	/**
	 * Updates the panel title and description before the panel is shown.
	 * 
	 * @throws ConsoleException
	 */ 
	protected void updatePanelBeforeInvoke() throws ConsoleException {
		
		String methodName = "updatePanelBeforeInvoke()";
		DMDefaultLogger.logEntry(this, methodName);
		
        DmAssignHostsPanelBean bean = (DmAssignHostsPanelBean) getBean();
        
        // The bean name fills the substitution slot of the panel title message.
        Object objs[] = new Object[] {bean.getName()};
        
        // get the locale
        Locale locale = this.getUserContext().getLocale();
        
        // setting the panel title
        String panelTitle = 
        	getPackage().getString(locale, getPanelTitleKey(), objs);
        
        // setting the description text
        String descText = getPackage().getString(locale, getPanelDescriptionKey());
		
        
        try { 
            UserTaskManager utm = getUtm();
            // The caption is set on the element named DmAssignHostsPanel. A
            // TaskDefinitionException is rethrown as RUNTIME_EXCEPTION, carrying the original
            // message.
            utm.setCaptionText("DmAssignHostsPanel", panelTitle);
        	
        	// set the description
			utm.setValue(PANEL_DESCRIPTION_AUIML_NAME, descText);
		} catch (TaskDefinitionException e) {
			DMDefaultLogger.logDebug(this, methodName, e);		
			throw new DMConsoleException(
					"RUNTIME_EXCEPTION", new String[] {e.getMessage()});
		}		
	
		DMDefaultLogger.logExit(this, methodName);
	}

    /**
     * Stores the available hosts element in the UserTaskManager upon
     * notifyComplete.
     * 
     * @param event
     */
    protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent event) {

        // Any failure to store the element is shown to the user in a message box instead of being
        // thrown.
        try {
            // store the available hosts so that their updated state can be
            // refreshed
            getUtm().storeElement(AVAILABLE_HOSTS_AUIML_NAME);
        } catch (ConsoleException ce) {
            ConsoleMsgBoxPanel msgBox = this.createMsgBox(ce);
            msgBox.invoke();
        }
    }	
	
	/**
	 * Assigns hosts to a set of volumes.
	 * @throws ConsoleException
	 */
	private void assignHosts() throws ConsoleException {
		String methodName = "assignHosts()";
		DMDefaultLogger.logEntry(this, methodName);
		
		DmAssignHostsPanelBean bean = (DmAssignHostsPanelBean) getBean();
		
		// modify the update panels to show information about assignment 
		// rather than creation, also pass the assign hosts bean as listener
		final boolean bShowVolSettings = false;
		final boolean bShowFracCluster = false;
		final boolean bShowObjectNames = false;
		final boolean bShowPoolPanel = true;
		DmVolumesUpdateBean updateBean = new DmVolumesUpdateBean(bShowVolSettings, bShowFracCluster, bShowObjectNames, bShowPoolPanel);   
		// load the bean and update the label to "update assignments"
		updateBean.load(m_pkg, getUserContext().getLocale());
		
		// set the storage device bean
		updateBean.setDevice(bean.getDevice());
		
		// update the label for the assignment
		updateBean.updateLabelText(getUpdateAssignmentLabelKey());
		
        // Create multi panel.
        MdmMultiPanel updatesMultiPanel = 
        	getSubPanel("com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel",
        		"DmUpdatesPanel",
				"update action", DmVolumesCreationUpdatePanel.class, null,
				updateBean, false);
		// set the object that wants to listen for updating operations
		updateBean.setUpdateOpsListener(bean);
		
        try {
        	// set the panel title
			((DmVolumesCreationUpdatePanel)updatesMultiPanel).setTitle(getUpdateAssignmentTitleKey());

            // Show the multi panel
            showSubPanel(updatesMultiPanel, getUtm());
        } catch (ConsoleException cex) {
			// The sub panel could not be shown, so the method returns before execute and nothing
			// is assigned.
			DMDefaultLogger.logDebug(this, methodName, cex);					    
		    ConsoleMsgBoxPanel msgBox = this.createMsgBox(cex);
		    msgBox.invoke();       
		    DMDefaultLogger.logExit(this, methodName);
            return;
        } 

		
        // Assignment runs only after the updates panel has been shown. When no volumes were
        // assigned, this panel stays open, but the updates panel can still be brought to focus
        // below.
        int assignedCount = bean.execute((DmVolumesCreationUpdatePanel)updatesMultiPanel, updateBean);
        if (assignedCount > 0)
        {
        	// assignments were done, refresh the panels that are needed
            UserTaskManager utm = null;
            Object[] objects = null;
            
            try {
                // The parent panel's task manager holds the volumes list. If it cannot be read,
                // utm and objects stay null, the refresh is skipped, and this panel still closes.
                utm = this.getParentPanel().getUtm();
                objects = utm.getDataObjects();
            } catch (ConsoleException e) {
                ConsoleLog.logDebug(
                    DmPkg.LOG_ID, this, methodName, e);
            }
          
            // refresh the volumes list if it is the first data object
            if (objects != null && objects[0] instanceof DmVolumesListBean)
            { 
            	DmVolumesListBean listBean = (DmVolumesListBean) objects[0];
                listBean.refreshOnAssignmentChange(utm);
            }
            
            // close the panel
            closePanelByCommit();
        }
        
        // This runs whether or not anything was assigned. The updates panel is only re-invoked for
        // focus if it is still open.
        MdmUserTaskManager updatesUtm;
        try {
            updatesUtm = updatesMultiPanel.getUtm();
            if (updatesUtm.isInvoked()) {
                DMDefaultLogger.logDebug(this, methodName,
                    "Updates panel will set be in focus");
                updatesUtm.invoke(); // this will bring updates panel to focus
            } else {
                DMDefaultLogger
                    .logDebug(this, methodName,
                        "Updates panel is not invoked so no focus will be set");
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            e.getMsgBox(this).invoke();
        } catch (TaskManagerException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            DMConsoleException ex = new DMConsoleException(
                "CANT_LOAD_PANEL_ERROR");
            ex.getMsgBox(this).invoke();
        }
        
        DMDefaultLogger.logExit(this, methodName);
	}
	
	/**
	 * Checks the assignment parameters selected by the user.
	 * 
	 * @return true if the assignment parameters are OK,
	 *         false if they cannot be used for assignment purposes.
     */
	private boolean checkAssignHostsParameters() {
		String m = "checkAssignHostsParameters()";

		DMDefaultLogger.logEntry(this, m);

		boolean areParametersOk = true;
        ConsoleMsgBoxPanel msgBox = null;
        
		try
		{
			DmAssignHostsPanelBean bean = (DmAssignHostsPanelBean) getBean();
			// At least one host must be selected. Otherwise the host selection error is shown and
			// false is returned.
			if (!bean.isSelectionMade())
			{
				throw new ConsoleException(MSG_ERROR_KEY__VOLUMES_HOST_SELECT_ERR);
			}
			
		} catch (ConsoleException cex) {
			// cannot continue
			areParametersOk = false;
            DMDefaultLogger.logDebug(this, m, cex);                
            msgBox = createMsgBox(cex);
            msgBox.invoke();			
		}
		DMDefaultLogger.logExit(this, m);
		return areParametersOk;
	}
	
    /**
     * Shows a dialog with the information from the exception and a callback
     * method for OK.
     */
    protected void showConfirmationMsgBox(DMConsoleException cex)
    {
        final String methodName = "showConfirmationMsgBox(ConsoleException)";

        DMDefaultLogger.logEntry(this, methodName);

        // The dialog has both OK and Cancel, and a listener is attached only for commit. Cancel
        // just dismisses the dialog, and no assignment happens.
        DmConsoleMsgBoxPanel msgPanel = (DmConsoleMsgBoxPanel) cex.getMsgBoxWithCancelButton(this);
        
        msgPanel.setCommitListener(new ConsolePanelActionListener() {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                // Inside the anonymous listener, this is the listener instance, not the panel.
                DMDefaultLogger.logDebug(this, "actionPerformed(ConsolePanelActionEvent event)",
                                         "OK action for TSANM warning message.");

                ((ConsoleMsgBoxPanel) event.getPanel()).close();
                    
                doAssignHosts();
            }
        });

        msgPanel.invoke(); // shows the dialog
        
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Displays warning message when TSANM is not configured properly or does not
     * work properly. Provides callback to the OK button: when the user presses
     * OK it attempts to do the assignment.
     */
    private void displayTSANMWarningMessage(DmIsTSANMInstalledResult result)
    {
        final String methodName = "displayTSANMWarningMessage(result)";
        DMDefaultLogger.logEntry(this, methodName);

        DMConsoleException exceptionForUser = getExceptionForResult(result);

        showConfirmationMsgBox(exceptionForUser);

        DMDefaultLogger.logExit(this, methodName);
    }  

    /**
     * Collects zone information from the user by launching the specify zone
     * information panel.
     */
    private void showZoneConfigurationPanels()
    {
        final String methodName = "showZoneConfigurationPanels()";
        DMDefaultLogger.logEntry(this, methodName);

        DmAssignHostsPanelBean assignHostsBean =
            (DmAssignHostsPanelBean) getBean();

        String storageDeviceKey = assignHostsBean.getMOKey();

        // The available hosts selection is passed as value descriptors, together with the device
        // key and the device type of the bean's volume.
        launchSpecifyZoneInformationPanel(storageDeviceKey, assignHostsBean.getVolume().
            getStorageDeviceType(),assignHostsBean.getAvailableHostsSelection());

        DMDefaultLogger.logExit(this, methodName);
    }

    
	  private void doActionsBasedOnTSANMStatus()
    {
        String methodName = "doActionBasedOnTSANMStatus()";
        DMDefaultLogger.logEntry(this, methodName);

        DmIsTSANMInstalledResult result = null;
        DmAssignHostsPanelBean bean;
        
        // check if TSANM is installed 
        try
        {
        	bean = (DmAssignHostsPanelBean) getBean();
        	// The status is checked for this device's MO key. When TSANM works, the zone panels
        	// are shown. Otherwise the warning dialog lets the user continue anyway.
        	result = DMUtilities.isTSANMInstalled(bean.getMOKey()); 
			if (result.isTSANMInstalledAndWorking())
            {
                showZoneConfigurationPanels();
            }
            else
            {
                DMDefaultLogger.logDebug(this, methodName, "TSANM is not properly installed/configured or is not working properly.");
               	
                // warn the user; OK continues with the assignment
                displayTSANMWarningMessage(result);
                
            }        		
		} catch (ConsoleException e) {
			DMDefaultLogger.logDebug(this, methodName, e);
		    // A failed status check shows the error, and neither the zone panels nor the warning
		    // are opened.
		    e.getMsgBox(this).invoke();
		}
		
        
        DMDefaultLogger.logExit(this, methodName);
    } 
	  
    private void doAssignHosts()
    {
        final String m = "doAssignHosts()";

        DMDefaultLogger.logEntry(this, m);

        // disable the complete/cancel buttons
        MdmUserTaskManager utm = null;
        try
        {
            // COMPLETE and CANCEL are disabled while assignHosts runs, so they cannot be pressed
            // during assignment. They are re-enabled on success and after a ConsoleException.
            utm = getUtm();
            enablePanel(utm, false);

            // do the assignment
            assignHosts();

            // enable the complete/cancel buttons
            enablePanel(utm, true);

        } catch (ConsoleException cex)
        {
            DMDefaultLogger.logDebug(this, m, cex);

            ConsoleMsgBoxPanel msgBox = createMsgBox(cex);

            msgBox.invoke();

            // If getUtm threw, utm is still null here, and enablePanel tries to obtain it again.
            enablePanel(utm, true);
        }

        DMDefaultLogger.logExit(this, m);
    }
    
    /**
     * Enables or disables the COMPLETE and CANCEL buttons on a best effort basis. A null task
     * manager is fetched from this panel, and failures are only logged.
     */
    private void enablePanel(MdmUserTaskManager utm, boolean enable)
    {
        final String methodName = "enablePanel(MdmUserTaskManager,boolean)";

        DMDefaultLogger.logEntry(this, methodName);

        try
        {
            if (utm == null)
            {
                utm = getUtm();
            }

            if (utm != null)
            {
                utm.setEnabled("COMPLETE", enable);
                utm.setEnabled("CANCEL", enable);
            }
        } catch (ConsoleException cex)
        {
            DMDefaultLogger.logDebug(this, methodName, cex);
        }

        DMDefaultLogger.logExit(this, methodName);
    }    
}
