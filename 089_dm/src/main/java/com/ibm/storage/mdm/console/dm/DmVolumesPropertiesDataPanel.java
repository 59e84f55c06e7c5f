package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.UserTaskManager;

/**
 * Data panel showing the properties of a volume.
 */
public class DmVolumesPropertiesDataPanel extends DmSubPanel
                        implements IDmTaskActionHandler {
    
    /**
     * Creates a new empty data panel for the DmVolumesPropertiesPanel
     */
    public DmVolumesPropertiesDataPanel() {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmVolumePropertiesDataPanel, no params");
	}
	
	/** Create a ConsoleMsgBoxPanel for this panel.
	 *  
	 *  @param e the exception to be displayed in the MsgBox.
	 *  @return the initialized ConsoleMsgBoxPanel.
	 */
	public ConsoleMsgBoxPanel createMsgBox(ConsoleException e)
	{
	    return super.createMsgBox(e);
	}
	
	/**
	 * Creates and sets visible a status panel (progress panel) to show that
	 * the properties are being loaded and onto which can be displayed
	 * any problems that arise
	 */
	public ConsoleProgressPanel showProgressPanel() {
		// The message key shown while the properties load.
		return ConsoleUtilities.showProgressPanel(this, "VOLUMES_PROGRESS_PROPERTIES_LOADING");
	}
	
	/**
	* The Task Action events handling method.
	*
	* @param e the event that occured
	**/    
	public void utmActionHandler(TaskActionEvent e)
	{
		String actionStr = e.getActionCommand();
		String m = "event " + actionStr;
		
		// Every action command closes the panel by commit, whatever its value. The log entry is
		// written only afterwards.
		closePanelByCommit();
		
		final String method = "utmActionHandler";
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, method, m);
	}
	
	/**
	 * Called when the panel is about to be invoked.
	 * 
	 * @throws ConsoleException if the captions could not be set
	 */
	protected void updatePanelBeforeInvoke() throws ConsoleException {
		final String m = "updatePanelBeforeInvoke(  )";
		DMDefaultLogger.logEntry(this, m);
		
		// The bean must be a DmVolumePropertiesPanelBean, or the cast throws ClassCastException.
		DmVolumePropertiesPanelBean bean = (DmVolumePropertiesPanelBean) getBean();
		Object[] args = { bean.getName() };
		String format_text = getPackage().getString( getUserContext().getLocale(), "VOLUMES_PROPERTIES_TITLE", args );	
		// set the name of the volume in the title panel
		try {						
			UserTaskManager utm = getUtm();
			// Each call names the element whose caption is set. The constants at the end of the
			// class are two such names.
			utm.setCaptionText("DmVolumePropertiesDataPanel", format_text );
			utm.setCaptionText(VOLUME_SIZE_NAME, bean.getVolumeSizeCaption());
			utm.setCaptionText(ASSIGNED_HOST_PORTS_NAME, getPackage().getString( getUserContext().getLocale(), "VOLUMES_ASSIGN_ASSIGNED"));
		} catch (TaskDefinitionException e) {
			// Caption failures are rethrown with the framework's message as the RUNTIME_EXCEPTION
			// argument.
			throw new DMConsoleException("RUNTIME_EXCEPTION", new String[] { e.getLocalizedMessage() });
		}	
		DMDefaultLogger.logExit(this, m);	    	
	}	
		

	/**
	 * Element names whose captions are set in updatePanelBeforeInvoke.
	 */
	public static final String VOLUME_SIZE_NAME = "VolumeSize";
	public static final String ASSIGNED_HOST_PORTS_NAME ="DefinedHostPorts";
}
