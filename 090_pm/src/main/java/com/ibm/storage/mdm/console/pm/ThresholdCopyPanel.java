package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;

import java.util.MissingResourceException;

import org.apache.soap.SOAPException;

public class ThresholdCopyPanel
    extends PMPanel implements PMConstants, TaskActionListener {
	public ThresholdCopyPanel(DataBean bean, DataBean deviceBean, MdmUserTaskManager utm ) {
	    m_bean = (ThresholdListBean)bean;
	    m_deviceBean = (AllDeviceBean)deviceBean;
	    m_parentUtm = utm;
	}
	/**
	 * @see com.ibm.storage.mdm.console.cmn.MdmPanel#getFrameIcon()
	 * @aspect PM Console
	 * @eventDriven
	 * @aui.call getCaptionImageResource GetCaptionImageResource.html
	 */
	/**
	 * Get the String of the resource values
	 * @return icon 
	 */
	public String getFrameIcon() {
	
		String icon = ""; //$NON-NLS-1$
		//get the icon
		try {
			icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
		}
		catch (ConsoleException exception) {
			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				"getFrameIcon",
				exception);
		}
		return icon;
	} 
	/**
	 * @see com.ibm.storage.mdm.console.cmn.MdmPanel#getFrameTitle()
	 * @aspect PM Console
	 * @eventDriven
	 * @aui.call getCaptionText GetCaptionText.html
	 */
	/**
	 * Get the String of the resource values
	 * @return title 
	 */ 
	public String getFrameTitle() {
		String title = ""; //$NON-NLS-1$
		//get the title
		try {
			title = getUtm().getCaptionText(PANEL_DATA_GROUP);
		}
		catch (ConsoleException exception) {
			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				"getFrameTitle",
				exception);
		}
		return title;
	} 
	/**
	 *  @return MdmUserTaskManager
	 */
	public MdmUserTaskManager getUtm() throws ConsoleException {
		String method="getUtm()";
		try {
			if (m_utm == null) {
				UserContext userContext = getUserContext();
				// load the UTM
				m_utm = new MdmUserTaskManager(PANEL_AUIML, PANEL_DATA_GROUP,
					           new DataBean[] { m_deviceBean },
									userContext.getLocale(), userContext);
				// add the frame with the MdmUserTaskManager
				m_utm.addTaskActionListener(this);
			}//if the utm is null 
		}//try 
		catch ( TaskManagerException exception ) {
			D( method, exception);
			throw new ConsoleException("CANT_LOAD_PANEL_ERROR", exception);
		} //catch Task Manager Exception
		catch (MissingResourceException exception )
		{
			D( method, exception );
			throw new ConsoleException("CANT_LOAD_PANEL_ERROR", exception);
		} //catch
		catch( Exception exception ) {
			D( method, exception );
			throw new ConsoleException("CANT_LOAD_PANEL_ERROR", exception);
		} //catch Exception
		return m_utm;
	} //getUtm
	/**
	 * @param  event
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 * @aui.handler @aspect PM Console
	 * @aui.eventDriven
	 */
	public void actionPerformed(TaskActionEvent event) {
		String method = "actionPerformed( TaskActionEvent )";

		String s = event.getElementName();
		if (s.equals("OkButton")) {
			//Store user input
			m_utm.storeElement("AllDeviceTable");
			try {
				String[] devSelected = m_deviceBean.getSelectedDevices();
				if (devSelected == null || devSelected.length == 0 )
					throw new PMConsoleException("NO_DEVICE_SELECTED");
				
				int rc = PMPanel.getProxy().
					copyThresProp(
						m_deviceBean.getDeviceType(),
						m_bean.getSelectedThresholdBean().getDeviceID(), 
						m_deviceBean.getSelectedDevices());
				if (rc == 1) {
					//Preserve the table's selection, if any
					int[] sel = m_bean.getThresholdsTableSelection();
					m_bean.refresh();
					//reset the selection
					m_bean.setThresholdsTableSelection(sel);
					//Update the UTM with the latest selection
					m_parentUtm.refreshElement("ThresholdsTable");
				} //if return code is 1
				//A return code of 0 means the threshold properties
				//could not be copied
				else if( rc == 0 )
					throw new ConsoleException( "COPYTHRESHOLD_EXCEPTION" );
				//Close the copy threshold panel by committing
				closePanelByCommit();
				
			} //try
			catch (ConsoleException ex) {
				D( method, ex );
				//This is for procedural exceptions. The message panel only
				//has a CLOSE button so it must be used in all procedural exceptions
				ConsoleMsgBoxPanel msgBox =
					createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
				msgBox.invoke(ex.getErrorKey(), ex.getInserts());
			} //catch ConsoleException
			catch (SOAPException ex) {
				D( method, ex );
				//Print the SOAP fault
				PMConsoleException pmce = new PMConsoleException(ex);
				pmce.getMsgBox(this).invoke();
			}
			catch (Exception ex) {
				D( method, ex );
				//invoke a msgbox
				new PMConsoleException("COMMON_INTERNAL_ERROR").
					getMsgBox(this).invoke();
			}
			//refresh the UTM
			m_parentUtm.refreshAllElements();
			//clear the device table selection
			m_deviceBean.setAllDeviceTableSelection( new int[0] );	
		} //if the ok button is pressed
		else if (s.equals("CancelButton")) {
			closePanelByCancel();
		}
	} //actionPerformed
	/**
	 *     @aui.handler @aspect PM Console
	 * @aui.eventDriven
	 */
	public void initPanel() throws ConsoleException {
		String method = "initPanel()";
		// overridden to create the UTM if not already created

		// invoke the UTM
		try {
			getUtm().invoke();
			m_utm.refreshAllElements();
			//enable/disable the ok button based on the number of devices
			m_utm.setEnabled("OkButton", m_deviceBean.getAllDeviceTableRowCount() > 0 );
			
		}
		catch (Exception e) {
			D(method,e);
			throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
		}
	} // initPanel
	/**
	 * @aspect PM Console
	 * @eventDriven
	 */
	public void requestClose() {
		//The other standard close operation, by the "X" icon in the upper left corner, 
		//will behave the same way as a cancel, so override the 'requestClose' method and 
		//make it the same as 'closePanelByCancel'. 
		closePanelByCancel();
	}
    /**
     *	@generated
     */
    private AllDeviceBean m_deviceBean = null;
    /**
     *	@generated
     */
    private MdmUserTaskManager m_parentUtm = null;
    /**
     *	@generated
     */
    private String PANEL_AUIML = "com.ibm.storage.mdm.console.pm.auiml.ThresholdCopy";
    /**
     *	@generated
     */
    private String PANEL_DATA_GROUP = "ThresholdCopyPanel";
    /**
     *	@generated
     */
    private ThresholdListBean m_bean = null;
} // this class
