package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.TaskActionEvent;

/**
 * This class is the panel for the CIMOM properties.
 */
public class DmCIMOMPropertyPanel extends DmMultiPanel implements DMUIConstants {

	/**
	 * This is a utility method that will standardize the ways in which I
	 * disable input while testing connection. Disabling elements prevents
	 * the user from inadvertently changing parameters while initiating
	 * an action.
	 * @param disable True if you wish to disable, false if you wish to enable.
	 */
	public void protect( boolean disable) {
		DMDefaultLogger.logEntry(this, "protect");
		// These must match the element names of the panel definition. COMPLETE and CANCEL are
		// included so the user cannot close the panel while the operation runs.
		String[] n = {"IPAddress", "Port", "Namespace", "Level",
			"Protocol", "User", "Password", "TestConnection", "StatusIcon",
			"StatusText", "StatusCaption", "COMPLETE", "CANCEL"};
			
		for (int i = 0; i < n.length; i++)
			getCurrentUtm().setEnabled(n[i], !disable);
		DMDefaultLogger.logExit(this, "protect");
	}

	/**
	 * This method will prepare this panel for closing from the cancel
	 * button!
	 * @param event The event that initiates the action.
	 */
	public void utmCancelHandler( TaskActionEvent event) {
		DmCIMOMPropertyBean bean = ( DmCIMOMPropertyBean) getBean();
		// The list row is refreshed only if a connection test changed the status. The parent must
		// be a DmCIMOMListPanel or the cast fails.
		if ( bean.hasSimpleStatusChanged())
		{
			DmCIMOMListPanel p = ( DmCIMOMListPanel) getParentPanel();
			DmCIMOMListBean pb = ( DmCIMOMListBean) p.getBean();
			// The selections are cleared, so the buttons that need a selection are disabled to
			// match.
			pb.resetSelections();
			pb.refreshCacheAndRow(bean.getUICIMOM());
			p.getCurrentUtm().refreshElement("CIMOMTable");
			//disable the buttons that need a selection
			p.getCurrentUtm().setEnabled("DeleteButton",false);
			p.getCurrentUtm().setEnabled("PropertyButton",false);
		}
		closePanelByCancel();
	}

	/**
	 * This method will perform the commit.
	 * @param event The event that initiates the action.
	 */
	public void utmCommitHandler( TaskActionEvent event) {
		DMDefaultLogger.logEntry(this, "utmCommitHandler");
		ConsoleProgressPanel progressPanel =
		ConsoleUtilities.showProgressPanel(this,
				"CIMOM_PROPERTIES_PROGRESS_STORING");
		// The form values must reach the bean before isDirty() compares them with the UICIMOM.
		getCurrentUtm().storeAllElements();
		protect( true);
		DmCIMOMPropertyBean bean = ( DmCIMOMPropertyBean) getBean();
		boolean isModifySuccessful = false;
		boolean isModifyActuallyAttempted = false;
		if ( bean.isDirty()){
			try {
				// This is set before the store, so a failed store keeps the panel open with its
				// inputs enabled again.
				isModifyActuallyAttempted = true;
				UICIMOM cimom = bean.storeChangesToModifiableProperties();
				isModifySuccessful = true;
				// A failed test after a successful store is still reported. The panel closes
				// anyway, because the changes were stored.
				cimom.testConnection();
			} catch ( DMConsoleException dmce) {
				ConsoleProgressPanel.closeProgressPanel( progressPanel);
				// The variable is cleared so the check at the end does not close the progress
				// panel a second time.
				progressPanel = null;
				dmce.getMsgBox(this).invoke();
			}
		}
		//in other words we've made changes or quit without changing but with
		//ping triggered
		if ( isModifySuccessful ||
			bean.hasSimpleStatusChanged()) {
			DmCIMOMListPanel p = ( DmCIMOMListPanel) getParentPanel();
			DmCIMOMListBean pb = ( DmCIMOMListBean) p.getBean();
			pb.resetSelections();
			pb.refreshCacheAndRow(bean.getUICIMOM());
			p.getCurrentUtm().refreshElement("CIMOMTable");
			//disable the buttons that need a selection
			p.getCurrentUtm().setEnabled("PropertyButton",false);
			p.getCurrentUtm().setEnabled("DeleteButton",false);
		}
		//actually attempted and unsuccessful -- then unprotect
		if (! isModifySuccessful && isModifyActuallyAttempted)
			protect( false);
		else 
			closePanelByCommit();

		if ( progressPanel != null)
			ConsoleProgressPanel.closeProgressPanel( progressPanel);
		DMDefaultLogger.logExit(this, "utmCommitHandler");
	}

	/**
	 * Handles the test connection button.
	 * @param event The calling events.
	 */
	protected void utmActionHandler( TaskActionEvent event) {
		DMDefaultLogger.logEntry(this, "utmActionHandler");
		ConsoleProgressPanel progressPanel =
			ConsoleUtilities.showProgressPanel(this,
				"CIMOM_PROGRESS_TESTING_CONNECTION");
		// The password is pushed into the bean for every action, before the element name is
		// checked.
		getCurrentUtm().storeElement( "Password");
		DmCIMOMPropertyBean bean = ( DmCIMOMPropertyBean) getBean();

		if ( event.getElementName().equals("TestConnection")) {
			getCurrentUtm().storeAllElements();
			try {
				bean.testConnection();
				getCurrentUtm().refreshElement("StatusText");
				getCurrentUtm().refreshElement("StatusIcon");
				
				ButtonCmdInfo commitButton = new ButtonCmdInfo ("CLOSE_BUTTON",
					new ConsolePanelActionListener () {
					public void actionPerformed (ConsolePanelActionEvent cpae) {
						//do nothing!
					}
				} );
				// The progress panel is closed before the message box, so it does not stay up
				// behind the box.
				ConsoleProgressPanel.closeProgressPanel( progressPanel);
				progressPanel = null;
				
				createMsgBox( commitButton).invoke( "CONNECTION_SUCCESS");

			} catch (DMConsoleException dmce) {
				getCurrentUtm().refreshElement("StatusText");
				getCurrentUtm().refreshElement("StatusIcon");
				ConsoleProgressPanel.closeProgressPanel( progressPanel);
				progressPanel = null;
				dmce.getMsgBox(this).invoke();
			}// catch

		} //if it is the test connection button

		if ( progressPanel != null)
			ConsoleProgressPanel.closeProgressPanel( progressPanel);
		DMDefaultLogger.logExit(this, "utmActionHandler");
	}//utmActionHandler

}
