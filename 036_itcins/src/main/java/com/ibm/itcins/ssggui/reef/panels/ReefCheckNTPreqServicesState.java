package com.ibm.itcins.ssggui.reef.panels;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.awt.Button;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Checks the status of the Services required by Reef application.<br>
 * Warns if there are some services with the startup type disabled. <br> 
 * And skips the requirement of changing their startup type to manual based 
 * on the possition of a variable.
 */
public class ReefCheckNTPreqServicesState extends TextDisplayPanel {

	private String serviceInternalNames;
	
	private boolean disableNextButton;
	
	/**
	 * Indicates if the panel can be entered
	 * 
	 * @param event
	 *            The Wizard Bean event
	 */
	public boolean queryEnter(WizardBeanEvent event) {
		boolean rc = false;
		setEntered(false);

		ShowMessage.gi("Ins").setWizardTitle(this);

		boolean disableMsg = ICAInstGlobals.getBoolean(
				"setRemoteAccessServicesStartupType",
				false);

		// When setRemoteAccessServicesStartupType is true the panel is never shown and execute
		// returns early, so no check runs at all.
		if (super.queryEnter(event) && !disableMsg) {
			setDescription("");

			this.setContentType(1);
			String disableServices = checkServices().trim();
			String logDescription = null;
			// With no disabled services rc stays false and the panel is not shown.
			if (!"".equals(disableServices)) {
				logDescription = ShowMessage.gi("Ins").resolve("ReefCheckNTPreqServicesState.description", null, null) + "\n\n" + disableServices;
				ShowMessage.writeLogOutputOnce("ReefCheckNTPreqServicesState_logOnce", logDescription);
				// Adds instructions for changing the startup type manually,
				// unless the next button is going to be disabled
				String msgNext = logDescription;
				// The instructions are left out when the next button is disabled, because the user
				// cannot continue from this panel.
				if(!isDisableNextButton())
				{
					msgNext = logDescription + "\n\n" + ShowMessage.gi("Ins").resolve("ReefCheckNTPreqServicesState.whatToDo", null, null);
				}else
				{
					setNextButtonState(false, event);
				}
				
				setText(msgNext);
				rc = true;
			}
		}

		return rc;
	}

	/**
	 * "Entered" event
	 * 
	 * @param event
	 *            The Wizard Bean event
	 */
	public boolean entered(WizardBeanEvent event) {
		return super.entered(event);
	}

	/**
	 * Executes the panel
	 * 
	 * @param event
	 *            The Wizard Bean event
	 */
	public void execute(WizardBeanEvent event) {

		boolean disableMsg = ICAInstGlobals.getBoolean(
				"setRemoteAccessServicesStartupType",
				false);

		// This is the same flag that queryEnter checks, so both paths skip the check together.
		if (disableMsg) {
			return;
		}
		
		String logDescription = null;
		String disableServices = checkServices().trim();
		if (!"".equals(disableServices)) {
			logDescription = ShowMessage.gi("Ins").resolve("ReefCheckNTPreqServicesState.description", null, null) + "\n" + disableServices;
			logDescription = logDescription.concat("\n") + ShowMessage.gi("Ins").resolve("ReefCheckNTPreqServicesState.SilentwhatToDo", null, null) ;
			// Any installed service found with a disabled startup type is reported through
			// fatalError0, with the service list and the silent-mode instructions.
			ShowMessage.gi("Ins").fatalError0(this, "", logDescription);
		}

	}

	/**
	 * Checks the status of the services and based on that composes the Warning
	 * with the issues.
	 * 
	 * @return the Warning with the issues with the services startup types
	 */
	private String checkServices() {

		StringBuffer sb = new StringBuffer("");
		String[] idarray = splitList(this.getServiceInternalNames());
		ProcessesUtl pu = ProcessesUtl.instantiate(this);

		try {
			for (int c = 0; c < idarray.length; c++) {
				// Services that are not installed are skipped, not reported.
				if (pu.isServiceInstalled(idarray[c])) {

					// 4: startup type disabled
					if (4 == pu
							.getNTSrvStartType(idarray[c])) {
						String desc = pu.getServiceDescription(idarray[c]);
						sb.append("-           "+desc+" \n");
					}
				}
			}
		} catch (ServiceException exc) {

			// The exception ends the loop. Services found before it are still returned, and an
			// empty result counts as "nothing disabled".
			ShowMessage.writeLogOutput("err", 
						ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[] { exc.toString() }, null));
		}

		return sb.toString();
	}

	/**
	 * Splits between comas the list passed as a string.
	 * 
	 * @param theList
	 *            the namlist to be split.
	 * 
	 * @return The names splited and in a list.
	 */
	private String[] splitList(String theList) {

		// A null or blank list means no services are checked, so checkServices returns "".
		if (theList == null || theList.trim().length() == 0) {
			return new String[] {};
		}

		// split the list, skipping duplicates
		StringTokenizer token = new StringTokenizer(theList, ",");
		Vector v = new Vector();
		while (token.hasMoreElements()) {
			// Entries are trimmed before the duplicate check, so "a, a" yields one name. A blank
			// entry, as in "a, ,b", stays as an empty name.
			String aux = ((String) token.nextElement()).trim();
			if (!v.contains(aux)) {
				v.add(aux);
			}
		}
		return (String[]) (v.toArray(new String[v.size()]));
	}
	
	/**
	 * Sets the state of the navigation next button for the panel.
	 * 
	 * @param enabled
	 * 				Status of the button
	 * @param event
	 * 				The Events running
	 */
	private void setNextButtonState(boolean enabled, WizardBeanEvent event) {
		WizardUI wizardUI = event.getUserInterface();
		if (wizardUI != null) {
		    // Other kinds of wizard UI leave the button untouched.
		    if(wizardUI instanceof SwingWizardUI) {
		    	SwingWizardUI sui = (SwingWizardUI) wizardUI;
				if (sui != null && sui.getNavigationController().next() instanceof JButton) 
				{
						((JButton) sui.getNavigationController().next()).setEnabled(enabled);	
				}
		    }else if (wizardUI instanceof AWTWizardUI) {
		    	AWTWizardUI awtUI = (AWTWizardUI) wizardUI;
				if (awtUI != null && awtUI.getNavigationController().next() instanceof Button) 
				{
						((Button) awtUI.getNavigationController().next()).setEnabled(enabled);	
				}
		    }
		}
	}

	/**
	 * Comma separated string with Services Internal Names
	 */
	public String getServiceInternalNames() {
		return serviceInternalNames;
	}

	/**
	 * Comma separated string with Services Internal Names
	 */
	public void setServiceInternalNames(String serviceKeyName) {
		this.serviceInternalNames = serviceKeyName;
	}

	/**
	 * Whether the next button is disabled when disabled services are found
	 */
	public boolean isDisableNextButton() {
		return disableNextButton;
	}

	/**
	 * Whether the next button is disabled when disabled services are found
	 */
	public void setDisableNextButton(boolean enableNextButton) {
		// The value is stored as given, so true disables the next button.
		this.disableNextButton = enableNextButton;
	}

}
