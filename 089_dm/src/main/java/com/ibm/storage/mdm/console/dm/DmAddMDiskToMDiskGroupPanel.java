package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskSelectionEvent;

import java.util.Hashtable;

/**
 * Panel to add candidate MDisks to an MDisk group.
 */
public class DmAddMDiskToMDiskGroupPanel extends DmMultiPanel  
	implements IDmTaskActionHandler {
	/*----------------
	 * Static values
	 ----------------*/
	/** AddMDiskToMDiskGroup parent panel */
	public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.AddMDiskToMDiskGroupPanel";
	/** AddMDiskToMDiskGroup Data Group */
	public static final String PANEL_DATA_GROUP_ADD_MDISK_TO_MDISKGROUP = "AddMDiskToMDiskGroupPanel";
	/** Create Volumes from MDisks Data Group */
	public static final String PANEL_DATA_GROUP_CREATE_VOLUMES = "MDiskCreateVolumePanel";

	/** MDisk Group element name*/
	public static final String MDISK_GROUP_NAME = "MDiskGroups";
	/** Create element name */
	public static final String ACTION_CREATE = "Create";
	/** MDisks element name */
	public static final String MDISK_TABLE_NAME = "MDisk";
	
    /** Candidate MDisks element name */
    public static final String CANDIDATE_MDISK_TABLE_NAME = "CandidateMDisks";
    /** OK */
    public static final String ACTION_OK = "OK";
    /** CANCEL key */
    public static final String ACTION_CANCEL = "CANCEL";
    /** NOT_AVAILABLE key */
    public static final String ACTION_NOT_AVAILABLE = "ACTION_NOT_AVAILABLE";
    
    /** Commit button key */
    public static final String COMMIT_BUTTON = "COMMIT_BUTTON";
    /** No selected MDisk Group */
    public static final String MDISKGROUP_SELECT_ERROR = "MDISK_SELECT_ERR";
    /** No candidate MDisk selected */
    public static final String CANDIDATE_MDISK_SELECT_ERROR = "MDISK_ADD_ERR";
    /** Candidate MDisk selection check failed */
    public static final String CANDIDATE_MDISK_SELECT_ERROR_DATA = "MDISK_OFFLINE_ERR";
    
    /** Warning key: TSANM configured but the device is not in the SAN */
    public static final String MSG_WARNING_CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN = "CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";
    /** Warning key: TSANM not configured */
    public static final String MSG_WARNING_CREATE_MDISK_INIT_TSANM_NOT_CONFIGURED = "CREATE_MDISK_INIT_TSANM_NOT_CONFIGURED";
    /** Warning key: TSANM configured but not working properly */
    public static final String MSG_WARNING_CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY = "CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";
	/*----------------------------
	 * Panel data & business data
	 ----------------------------*/
	/** Progress Panel */
	private ConsoleProgressPanel m_progressPanel = null;
	/** [AddMDiskToMDiskGroupPanel] bean */
	private DmAddMDiskToMDiskGroupPanelBean m_bean;
	/** [CreateVolumesMDiskPanel] Bean */
	private DmCreateVolumesMDiskPanelBean m_createVolumesMDiskBean = null;

	/*--------------
	 * Constructor
	 --------------*/
    /**
     * CONSTRUCTOR
     * <br><b>Scope:</b> public
     * @param attributesMO Hashtable
     */
    public DmAddMDiskToMDiskGroupPanel(Hashtable attributesMO) {
        // The bean is built from the same attribute table and handed to the superclass, then
        // fetched back through getBean below.
        super( PANEL_AUIML, PANEL_DATA_GROUP_ADD_MDISK_TO_MDISKGROUP, new DmAddMDiskToMDiskGroupPanelBean(attributesMO));
        String methodName = "DmAddMDiskToMDiskGroupPanel()";
        DMDefaultLogger.logEntry( this, methodName );

        DMDefaultLogger.logDebug( this, methodName, " CONSTRUCTOR : received parameter attributesMO = "+attributesMO);
        
        m_bean = (DmAddMDiskToMDiskGroupPanelBean)getBean();
		
        // Resources are loaded for the user's locale before the SVC key is stored.
        m_bean.load(getPackage(), getUserContext().getLocale());

		if (attributesMO != null) {
			// When a table is given, it must hold an "MDM.VPD" entry. A missing entry makes get
			// return null, and the toString call then throws a NullPointerException.
			m_bean.setSVCKey(attributesMO.get("MDM.VPD").toString());
			this.setParentPanelClass(this);
		} else {
			ConsoleException exception = new ConsoleException(
					"CANT_COMMUNICATE_WITH_DIRECTOR");
			
			DMDefaultLogger.logDebug(this, methodName, exception);
			
			createMsgBox(exception).invoke();
		}
       
        DMDefaultLogger.logExit( this, methodName );
    }

	/*--------------
	 * Main method
	 --------------*/
    /**
     * Get the frame Icon
     * <br><b>Scope:</b> public
     * @return The frame icon name 
     */
    public String getFrameIcon() {
        String methodName = "getFrameIcon()";
        DMDefaultLogger.logEntry( this, methodName );
        
        // If the caption lookup fails, an empty icon name is returned.
        String icon = "";
        try {
            icon = getUtm().getCaptionImageSrc( PANEL_DATA_GROUP_ADD_MDISK_TO_MDISKGROUP );

        } catch (ConsoleException exception) {
			DMDefaultLogger.logDebug( this, "getFrameIcon", exception ); 
        }
        DMDefaultLogger.logExit( this, methodName );
        return icon;
    }

    /**
     * Get the frame Title
     * <br><b>Scope:</b> public
     * @return The frame title 
     */
    public String getFrameTitle() {
        String methodName = "getFrameTitle()";
        DMDefaultLogger.logEntry( this, methodName );
        
        // If the caption lookup fails, an empty title is returned.
        String title = "";
        try {
            title = getUtm().getCaptionText( PANEL_DATA_GROUP_ADD_MDISK_TO_MDISKGROUP );
      
        } catch (ConsoleException exception) {
            DMDefaultLogger.logDebug( this, methodName, exception );
        }
        
        DMDefaultLogger.logExit( this, methodName );
        return title;
    }

    /**
     * Commit CANCEL Exception Handler for preview
     * <br><b>Scope:</b> public
     */
    public void commitExceptionHandlerCancel(ConsolePanelActionEvent event) {
        String methodName = "commitExceptionHandlerCancel(event)";
        DMDefaultLogger.logEntry( this, methodName );
    	closePanelByCancel();
        DMDefaultLogger.logExit( this, methodName );
    }
    
    /**
     * Commit CONTINUE Exception Handler for preview
     * <br><b>Scope:</b> public
     */
    public void commitExceptionHandlerContinue(ConsolePanelActionEvent event) {
        String methodName = "commitExceptionHandlerContinue(event)";
        DMDefaultLogger.logEntryExit( this, methodName );
    }
    
    /**
     * Initialize the panel.
     * <br><b>Scope:</b> public
     */
    public void initPanel() throws ConsoleException {
        String methodName = "initPanel()";
        DMDefaultLogger.logEntry( this, methodName );

        try {
            super.initPanel();

            /* register the callback for the choice listener */
            MdmUserTaskManager utm = getUtm();
            // Only completion of the MDisk group element is reported to taskCompleted, which
            // filters on that same name.
            utm.addTaskNotifyCompleteListener(this, MDISK_GROUP_NAME);
        }
        catch (ConsoleException ex) {
            DMDefaultLogger.logDebug( this, methodName, ex );
            throw ex;
        }
        catch (Exception ex) {
            DMDefaultLogger.logDebug( this, methodName, ex );
            // Any other exception is wrapped, so callers only ever see ConsoleException from
            // initialisation.
            throw new DMConsoleException("RUNTIME_EXCEPTION",ex);
        }
        
        DMDefaultLogger.logExit( this, methodName );
    }

    /**
     * Action to be taken when the close button is pressed
     * <br><b>Scope:</b> public
     */
    public void requestClose() {
        String methodName = "requestClose()";
        DMDefaultLogger.logEntry( this, methodName );

        // Closing the window goes through the cancel path with no event.
        utmCancelHandler(null);
        
        DMDefaultLogger.logExit( this, methodName );
    }

    /*
     * Event methods
     */
	/**
	 * Task completed method.
     * <br><b>Scope:</b> public
     * @see com.ibm.ui.framework.TaskNotifyCompleteListener#taskCompleted(com.ibm.ui.framework.TaskNotifyCompleteEvent)
     */
    public void taskCompleted(TaskNotifyCompleteEvent event) {
        String methodName = "taskCompleted(event)";
        DMDefaultLogger.logEntry( this, methodName );
        try {
	          if (event.getElementName().equals(MDISK_GROUP_NAME)) {
	        	  //Updating the MDisk Table
			        ItemDescriptor[][] table = new ItemDescriptor[0][0];
			        UIMDiskGroup mdG = null;
		            AbstractDescriptor [] selectedMDiskGroups = getUtm().getSelectedElements(MDISK_GROUP_NAME);
		            // Only the first selected group is used to fill the MDisk table.
		            Object userObj = selectedMDiskGroups[0].getUserObject();
		            if (userObj != null) {
		            	mdG = (UIMDiskGroup)userObj;
		            	table = m_bean.getMDiskTable(mdG.getMDisks(), false);
		            }
		            m_bean.setMDiskTable(table);
		            // Without this refresh the element keeps showing the previous table.
		            getUtm().refreshElement(MDISK_TABLE_NAME);
	          }
        } catch (ConsoleException e) {
        	DMDefaultLogger.logDebug( this, methodName, e );
        	displayMessage("RUNTIME_EXCEPTION", null);
      	}
        DMDefaultLogger.logExit( this, methodName );
    }
    
    /**
     * Update the candidate MDisks and refresh their table, 
     * showing a progress panel meanwhile.
     *
     * Scope: public
     */
    public void updateCandidateMDisks() {
        String methodName = "updateCandidateMDisks()";
        DMDefaultLogger.logEntry( this, methodName );
            	
		ConsoleProgressPanel progressPanel = null;
		
        try {
            /* show progress panel, with message */
        	progressPanel = ConsoleUtilities.showProgressPanel( this, "MDISK_PROGRESS_UPDATING" );
						
			// The candidates are reloaded for the keys the bean already holds.
			m_bean.updateCandidateMDisks(m_bean.getCandidateMDisksKeys());
			MdmUserTaskManager utm = getUtm();
			// The refresh is skipped when the task manager is missing or not yet invoked, so this
			// method can run before the panel is shown.
			if (utm != null && utm.isInvoked()) { 
				utm.refreshElement(CANDIDATE_MDISK_TABLE_NAME);
			}
        } catch (ConsoleException e) {
        	DMDefaultLogger.logDebug( this, methodName, e );
			// The progress panel is closed before the error box opens, so the box is not left
			// under it.
			if (progressPanel != null) {
				DMDefaultLogger.logDebug(this, methodName,
						"Close the progress panel, even if an exception occured");
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				progressPanel = null;
			}
          e.getMsgBox(this).invoke();
      } finally {
			if (progressPanel != null) {
				DMDefaultLogger.logDebug(this, methodName,
						"Close the progress panel, even if an exception occured");
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
			}
      }

        DMDefaultLogger.logExit( this, methodName );
    }
    
    /**
     * Handles the action events for the panel
     * <br><b>Scope:</b> public
     * @param event TaskActionEvent
     */
    public void utmActionHandler(TaskActionEvent event) {
        String methodName = "utmActionHandler(event)";
        DMDefaultLogger.logEntry( this, methodName );
        if (event == null) {
        	return;
        }
     	String action = event.getActionCommand();
        String debugText = "event " + action;
        DMDefaultLogger.logDebug( this, methodName, debugText ); 
        try {            
            MdmUserTaskManager utm = getUtm();
            if (action.equals(ACTION_CREATE)) {
              //Invoke the CreateVolumesMDisk Panel
              showCreateVolumesMDiskPanel();
            } else if (action.equals(ACTION_OK)) {
            	// Store the current selections before reading them
            	utm.storeElement(MDISK_GROUP_NAME);
            	utm.storeElement(CANDIDATE_MDISK_TABLE_NAME);

            	AbstractDescriptor[] adMDiskGroup = utm.getSelectedElements(MDISK_GROUP_NAME);
            	AbstractDescriptor[] adCandidateMDisk = utm.getSelectedElements(CANDIDATE_MDISK_TABLE_NAME);
            	// A group selection named "EMPTY_VALUE_DESCRIPTOR" (any case) stands for no group
            	// chosen. It is rejected before anything is added.
            	if (adMDiskGroup == null || adMDiskGroup.length == 0 || adMDiskGroup[0].getName().equalsIgnoreCase("EMPTY_VALUE_DESCRIPTOR")) {
                    DMDefaultLogger.logDebug( this, methodName, MDISKGROUP_SELECT_ERROR );
                      this.displayMessage(MDISKGROUP_SELECT_ERROR, null);
            		return;
            	}
            	// An empty candidate selection is reported as an error. A null array passes both
            	// this check and the data check below.
            	if (adCandidateMDisk != null && adCandidateMDisk.length == 0) {
                    DMDefaultLogger.logDebug( this, methodName, CANDIDATE_MDISK_SELECT_ERROR );
                      this.displayMessage(CANDIDATE_MDISK_SELECT_ERROR, null);
            		return;
            	}
            	if (adCandidateMDisk != null && adCandidateMDisk.length > 0) {
            		// Check the selected candidate MDisks before adding them to the mdisk group
					if( !m_bean.checkCandidateMDisksSelection()) {
                        DMDefaultLogger.logDebug( this, methodName, CANDIDATE_MDISK_SELECT_ERROR_DATA );
                          this.displayMessage(CANDIDATE_MDISK_SELECT_ERROR_DATA, null);
						return;
					}
            	}
            	//Call the method from the AddMDiskToMDiskGroupPanel
                setAllElementsEnable(false);
            
        		// The progress panel is kept in the field so the catch blocks and the finally
        		// block can close it on every path, including after the commit.
        		m_progressPanel = ConsoleUtilities.showProgressPanel( this, "MDISK_PROGRESS_ADDING" );
                // Update the selected mdiskGroup
				m_bean.addMDiskToMDiskGroup(adMDiskGroup[0].getName(),
						m_bean.getCandidateMDisksSelectionKeys());
                
                // re-enable controls
                setAllElementsEnable(true);
                
                //now close the panel
                closePanelByCommit();
            } else {
                  // An unrecognised action command is shown to the user, with the command text as
                  // the message argument.
                  this.displayMessage(ACTION_NOT_AVAILABLE, new String[] { action });
            }
        } catch (ConsoleException exception) {
            // On failure the controls are re-enabled here, since the normal re-enable step after
            // the add is skipped.
            this.setAllElementsEnable(true);
            DMDefaultLogger.logDebug( this, methodName, exception );   
			if (m_progressPanel != null) {
				DMDefaultLogger.logDebug(this, methodName,
						"Close the progress panel, even if an exception occured");
				ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
				m_progressPanel = null;
			}
            createMsgBox( exception ).invoke();
        } catch (TaskDefinitionException ex) {
            this.setAllElementsEnable(true);
			if (m_progressPanel != null) {
				DMDefaultLogger.logDebug(this, methodName,
						"Close the progress panel, even if an exception occured");
				ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
				m_progressPanel = null;
			}
            DMDefaultLogger.logDebug( this, methodName, ex ); 
            // TaskDefinitionException is turned into a RUNTIME_EXCEPTION console message, with the
            // original message as its argument.
            DMConsoleException csException = new DMConsoleException("RUNTIME_EXCEPTION", new String[] { ex.getMessage() });
            createMsgBox( csException ).invoke();
        } finally {
          // This also runs after closePanelByCommit on success. Nulling the field keeps a later
          // call from closing the same panel again.
          if (m_progressPanel != null) {
              DMDefaultLogger.logDebug(this, methodName,
                        "Close the progress panel, even if an exception occured");
                ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
                m_progressPanel = null;
          }
      }

      DMDefaultLogger.logExit( this, methodName );
    }
    
    /**
     * Handles the selection events for the panel
     * <br><b>Scope:</b> protected
     * @param event TaskSelectionEvent
     */
    protected void utmSelectionHandler(TaskSelectionEvent event) {
        String methodName = "utmSelectionHandler(event)";
        DMDefaultLogger.logEntryExit( this, methodName );

    }
    /*----------------
     * Local methods
     ----------------*/
    /**
     * Enable/disable all panel elements
     * <br><b>Scope:</b> private
     * @param enable flag value 
     */
    private void setAllElementsEnable(boolean enable){
        String methodName = "setAllElementsEnable()";
        DMDefaultLogger.logEntry( this, methodName );
        // A failure here is shown to the user and not thrown, so the caller carries on with
        // whatever controls were switched.
        try {
            MdmUserTaskManager utm = getUtm();
            utm.setEnabled( MDISK_GROUP_NAME, enable );
            utm.setEnabled( CANDIDATE_MDISK_TABLE_NAME, enable );
            utm.setEnabled( ACTION_CREATE, enable );
            utm.setEnabled( ACTION_OK, enable );
            utm.setEnabled( ACTION_CANCEL, enable );
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            createMsgBox( e ).invoke();
        }	    
        DMDefaultLogger.logExit( this, methodName );
    }    

	/**
	 * Get the exception corresponding to the TSANM status.
	 * 
	 * @param result
	 *            DmIsTSANMInstalledResult
	 * @return DMConsoleException exception to display the result
	 */
	private DMConsoleException getExceptionForResult(
			DmIsTSANMInstalledResult result) {
		String methodName = "getExceptionForResult(result)";
		DMDefaultLogger.logEntry(this, methodName);

		DmUICmdResult mainMessage = null;
		DMConsoleException exceptionForUser = null;

		int status = result.getStatus();
		DMDefaultLogger.logDebug(
						this,
						methodName,
						new StringBuffer().append(
								"Get exception for the DmIsTSANMInstalledResult status=[").append(status).append("]").toString());
		// The status maps to a message key: 1 is not configured, 2 is configured but not working,
		// and 3 is a device that is not in the SAN. Any other value falls back to the
		// not-configured message and records the unmatched status in the runtime text.
		switch (status) {
		case 1: {
			// TSANM not configured
			mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_MDISK_INIT_TSANM_NOT_CONFIGURED, null, (new DmPkg()).getMdmResourceMsgBundle());
			exceptionForUser = new DMConsoleException(mainMessage);

			// For developers and trace
			exceptionForUser
					.setRuntimeMessage("TSANM is not properly configured.");
		}
			break;
		case 2: {
			// TSANM configured but not working properly
			mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY, null, (new DmPkg()).getMdmResourceMsgBundle());
			// Only statuses 2 and 3 attach the TSANM call result. Status 1 and unknown statuses
			// carry the main message alone.
			exceptionForUser = new DMConsoleException(mainMessage,
					result.getTSANMCallUIResult());

			// For developers and trace
			exceptionForUser
					.setRuntimeMessage("TSANM is configured but is not running properly.");
		}
			break;
		case 3: {
			// TSANM configured but the device is not in the SAN
			String deviceKey = m_bean.getSVCKey();
			
			mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_MDISK_INIT_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN,
					new String[] {
				deviceKey 
							}, null, (new DmPkg().getMdmResourceMsgBundle()));
			exceptionForUser = new DMConsoleException(mainMessage,
					result.getTSANMCallUIResult());

			// For developers and trace
			exceptionForUser
					.setRuntimeMessage(new StringBuffer().append(
							"TSANM is configured but the device=[").append(
							deviceKey).append(
							"] is not in the SAN managed by TSANM.").toString());
		}
			break;
		default:
			// Unknown status
			mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_MDISK_INIT_TSANM_NOT_CONFIGURED, null, (new DmPkg().getMdmResourceMsgBundle()));
			exceptionForUser = new DMConsoleException(mainMessage);
			exceptionForUser
					.setRuntimeMessage(new StringBuffer().append(
							"MDM could not match the status=[").append(status)
							.append("]. This should not happen.").toString());
		}
		DMDefaultLogger.logDebug(this, methodName, exceptionForUser);

		DMDefaultLogger.logExit(this, methodName);

		return exceptionForUser;
	}
    
    /**
     * Display a MsgBox with the Throw message
     * <br><b>Scope:</b> private
     * @param keyMessage key for message
     * @param objectsVariables additional variables
     */
    private void displayMessage(String keyMessage, Object[] objectsVariables){
        String methodName = "displayMessage(keyMessage, objectsVariables)";
        DMDefaultLogger.logEntry( this, methodName );
        
        DMDefaultLogger.logDebug( this, methodName, keyMessage ); 
        
        // show the error message dialog
        ButtonCmdInfo commitButton = new ButtonCmdInfo(
                        COMMIT_BUTTON, new ConsolePanelActionListener() {
                            public void actionPerformed(
                                            ConsolePanelActionEvent event) {
                                commitExceptionHandlerContinue(event);
                            }
                        });

        ConsoleMsgBoxPanel msgPanel = createMsgBox(commitButton);
        msgPanel.invoke(keyMessage, objectsVariables);
        
        DMDefaultLogger.logExit( this, methodName );
    }

	/**
	 * Display message for TSANM warning
	 * 
	 * @param result
	 *            DmIsTSANMInstalledResult
	 */
	private void displayTSANMWarningMessage(DmIsTSANMInstalledResult result) {
		String methodName = "displayTSANMWarningMessage(result)";
		DMDefaultLogger.logEntry(this, methodName);

		// Get the exception for this status
		DMConsoleException exceptionForUser = getExceptionForResult(result);

		// Get the message box with cancel button
		DmConsoleMsgBoxPanel msgPanel = (DmConsoleMsgBoxPanel) exceptionForUser
				.getMsgBoxWithCancelButton(this);

		// Add listener on Commit / OK button
		msgPanel.setCommitListener(new ConsolePanelActionListener() {
			public void actionPerformed(ConsolePanelActionEvent event) {

				DMDefaultLogger.logDebug(
						this,
						"actionPerformed(ConsolePanelActionEvent event)",
						"OK action for TSANM warning message.");

				// Close the message box
				((ConsoleMsgBoxPanel) event.getPanel()).close();

				// Go on and popup create volume panel
				popupCreateVolumesMDiskPanel();

			}
		});

		// Display message
		msgPanel.invoke();
		DMDefaultLogger.logExit(this, methodName);
	}
    
    /**
     * Create and popup the CreateVolumesMDisk panel.
     *
     * Scope: private
     */
    private void popupCreateVolumesMDiskPanel() {
        String methodName = "popupCreateVolumesMDiskPanel(createVolumesMDiskBean, progressPanel)";
        DMDefaultLogger.logEntry( this, methodName );
        MdmMultiPanel subPanel = null;
        try {
            /* get the sub panel */
            subPanel = getSubPanel(
                PANEL_AUIML,
                PANEL_DATA_GROUP_CREATE_VOLUMES,
                ACTION_CREATE,
                DmCreateVolumesMDiskPanel.class,
                null,
                m_createVolumesMDiskBean,  /* assign bean*/
                true
            );
            // The sub panel is shown under the parent task manager, not under this panel's own.
            showSubPanel(subPanel, getParentUtm());
        } catch (ConsoleException ex1) {
        // A sub panel that was created but failed to show is discarded before the error is
        // reported.
        if(subPanel != null){
            discardPanel(subPanel);
        }
        ex1.getMsgBox(this).invoke();
        }
    	DMDefaultLogger.logExit(this,  methodName);
    }
    
    /**
     * Create and invoke the CreateVolumesMDisk panel.
     *
     * Scope: private
     */
    private void showCreateVolumesMDiskPanel() throws ConsoleException {
        String methodName = "showCreateVolumesMDiskPanel(utm)";
        DMDefaultLogger.logEntry( this, methodName );

		try {
			// creation of the sub bean
			m_createVolumesMDiskBean = new DmCreateVolumesMDiskPanelBean(m_bean.getMOAttributes());
			m_createVolumesMDiskBean.load(getPackage(), getUserContext().getLocale());
			m_createVolumesMDiskBean.setUISVC(m_bean.getUISVC());
			// The SVC name given to the sub bean is the device ID of the same UI SVC object.
			m_createVolumesMDiskBean.setSvcName(m_bean.getUISVC().getDeviceID());

	        // Update now the array attached if necessary to the virtualized system
		m_progressPanel = ConsoleUtilities.showProgressPanel( this, "MDISK_PROGRESS_LOADING" );

			// The fabric update has to run first, because the TSANM status read next is the one
			// recorded during this update.
			m_createVolumesMDiskBean.getUpdatedAvailableArraysInFabric();

			// Get the result for this action
			DmIsTSANMInstalledResult result = m_createVolumesMDiskBean
					.getTSANMStatusAtUpdateArraysInFabric();
			
			// The progress panel is closed before either the sub panel or the warning box opens,
			// so neither appears behind it. The field is nulled so the finally block does not
			// close it a second time.
			if (m_progressPanel != null) {
				ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
				m_progressPanel = null;
			}
			
			DMDefaultLogger
					.logDebug(
							this,
							methodName,
							new StringBuffer().append(
									"isTSANMInstalled status at UpdateArraysInFabric=[").
									append(result.getStatus()).append("]").toString());

			// Check the result for availability
			if (result.isTSANMInstalledAndWorking()) {

				// Create the sub panel
				popupCreateVolumesMDiskPanel();

			} else {

				// Display the TSANM warning
				displayTSANMWarningMessage(result);
			}
        } catch (ConsoleException e) {
	        // The exception is rethrown so utmActionHandler re-enables the controls and shows the
	        // message.
	        throw e;
		} finally {
			if (m_progressPanel != null) {
				ConsoleProgressPanel.closeProgressPanel(m_progressPanel);
				m_progressPanel = null;
			}
		}
        
        DMDefaultLogger.logExit( this, methodName );
    }
    
}
