package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssgcs.panels.HostNameValidator;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;

import javax.swing.JButton;

/**
 * Panel shown only when verifyHost reports a warning or an error for the WAS host name.
 */
public class WASHostVerifyPanel extends TextDisplayPanel {
	/**
	 * An instance variable used to store the value of the Next button text
	 * before the panel is entered.
	 */
	private String initialNextButtonLabel = "";
	private String message = "";

	public static final int DISABLED = 1;
	public static final int ENABLED = 2;

	/**
	 * Default value of the navigation cursor. Make it consistent with the
	 * InstallShield default cursor value.
	 */
	public static final int DEFAULT_CURSOR = 2;

	/**
	 * Instance variable used to store the value of the state of the Next
	 * button
	 * 
	 */
	private int nextButtonState = ENABLED;

	public boolean queryEnter(WizardBeanEvent event) {
		String washostname;
		int hostRc;
		setEntered(false);
		
		if (!super.queryEnter(event)) {
			return false;
		}
		washostname = (String)ICAInstGlobals.getValue("WASHostName");
		setContentType(1);
		setDescription("");
		// Whenever a host check fails, verifyHost also rewrites "WASHostName" and the wizard's
		// hostname field, so this call changes state beyond returning a code.
		hostRc = verifyHost(washostname);

		// Only a warning or an error shows the panel. On error, navigation stays stopped,
		// including when entered runs refreshNavStates again.
		if (hostRc == 2) { // error - can't go on
			ShowMessage.gi("Ins").setWizardTitle(ShowMessage.gi("Ins").resolve("ERROR !",null,null));
			setText(message);
			setNextButtonState(DISABLED);
			refreshNavStates();
			ShowMessage.writeLogOutput("err",message);
			return true; // Panel will be displayed
		} else if (hostRc == 1) { // warning - can go on
			ShowMessage.gi("Ins").setWizardTitle(ShowMessage.gi("Ins").resolve("WARNING !",null,null));
			setText(message);
			ShowMessage.writeLogOutput("wrn",message);
			return true; // Panel will be displayed
		}
		return false;
	} // queryEnter

	/**
	 * Verifies the host configuration for:<br>
	 * - is this host name ?<br>
	 * - is this loopback address (if applicable) ?<br>
	 * - is this local host (if applicable) ?<br>
	 * 
	 * @param theHost
	 *            is the host to verify.
	 * @return 0=OK, 1=warning, 2=error
	 */
	public int verifyHost(String theHost) 
	{
		boolean runningOnHMC = ICAInstGlobals.getBoolean("RunningOnHMC", false);
		boolean isLocalhostValid;
		boolean isWindows;
		int rc = 0; // 0=OK, 1=warning 2=error
		
		// The os.name value is compared in upper case, so "windows" and "Windows" both match.
		isWindows = System.getProperty("os.name").toUpperCase().startsWith("WINDOWS");
		// Cleared on each call so that a clean result resets a warning left by an earlier call.
		ICAInstGlobals.setBoolean("wasHostVerifyPanelWarning", false);

		message = "";
		// Verify provided hostname
		if (!HostNameValidator.isValidHostName(theHost)) 
		{
			// The three host checks are exclusive: only the first one that fails adds text and
			// calls setNewHostname.
			message = message + ShowMessage.gi("Ins").resolve("HostNameVerify.BadHostname", new String[] { theHost }, null) 
					+ "\n" + ShowMessage.gi("Ins").resolve("HostNameVerify.HostnameWillBeChanged", new String[] { setNewHostname() }, null);
			rc = 1;
		} else if (!HostNameValidator.isLocalHost(theHost)) 
		{
			message = message + ShowMessage.gi("Ins").resolve("HostNameVerify.NotThisHost", new String[] { theHost }, null) 
					+ "\n" + ShowMessage.gi("Ins").resolve("HostNameVerify.HostnameWillBeChanged", new String[] { setNewHostname() }, null);
			rc = 1;
		}
		else // theHost a local host
		{
			if (runningOnHMC && !HostNameValidator.isLoopbackAddress(theHost)) 
			{
				message = message+ ShowMessage.gi("Ins").resolve("HostNameVerify.NotLoopbackAddress", new String[] { theHost }, null) 
						+ "\n" + ShowMessage.gi("Ins").resolve("HostNameVerify.HostnameWillBeChanged", new String[] { setNewHostname() }, null);
				rc = 1;
			}
		}
		if (isWindows)
		{
			isLocalhostValid = HostNameValidator.isLoopbackAddress("localhost");
			if (!isLocalhostValid) 
			{
				// The localhost text goes after a blank line when a host message already exists.
				// It raises rc to at least 1 and never lowers a higher value.
				message = message + (message.length() > 0 ? "\n \n" : "") + ShowMessage.gi("Ins").resolve("HostNameVerify.LocalhostIsInvalid", null, null) + "\n";
				message = message + ShowMessage.gi("Ins").resolve("HostNameVerify.PleaseCheckEtcHosts", null, null);
				if (rc < 1) rc=1;
			}
		}
		// Only rc 1 sets the flag, so rc 0 and rc 2 leave it false.
		if (rc == 1) // set warning
			ICAInstGlobals.setBoolean("wasHostVerifyPanelWarning", true);
		
		return rc;
		}


	/**
	 * Sets the label of the Next button and refreshes the navigation state.
	 */
	public boolean entered(WizardBeanEvent event) {
		boolean entered = super.entered(event);
		setInitialNextButtonLabel((String) getWizard().getServices().getValue("InitialNextLabel"));

		WizardUI wizardUI = event.getUserInterface();
		if (wizardUI != null) {
			if (wizardUI instanceof SwingWizardUI) {
				SwingWizardUI swingWizardUI = (SwingWizardUI) wizardUI;
				if (swingWizardUI != null
						&& swingWizardUI.getNavigationController().next() instanceof JButton) {
					((JButton) swingWizardUI.getNavigationController().next())
							.setText(getInitialNextButtonLabel());
				}
			} else if (wizardUI instanceof AWTWizardUI) {
				AWTWizardUI awtWizardUI = (AWTWizardUI) wizardUI;
				if (awtWizardUI != null
						&& awtWizardUI.getNavigationController().next() instanceof Button) {
					((Button) awtWizardUI.getNavigationController().next())
							.setLabel(getInitialNextButtonLabel());
				}
			}
		}
		// for safety
		refreshNavStates();
		setEntered(entered);
		return entered;
	}

	/**
	 * release the wizard title from the displayer
	 */
	public void exited(WizardBeanEvent event) {
		super.exited(event);
		ShowMessage.gi("Ins").setWizardTitle(null);
	}

	/**
	 * Execute just validate the Host setting immediately before actual
	 * installation
	 */
	public void execute(WizardBeanEvent event) {
		// Checks the current "WASHostName", which a replacement made during queryEnter has already
		// changed.
		int hostRc = verifyHost((String)ICAInstGlobals.getValue("WASHostName"));
		if (hostRc == 2) {
			// An error stops the install through fatalError0, while a warning is only logged.
			ShowMessage.gi("Ins").fatalError0(this, "", message);
		} else if (hostRc == 1) {
			ShowMessage.writeLogOutput("wrn",message);
		}
	}

	// accessors

	/**
	 * Sets the current state of the Next button.
	 * 
	 * @param nextButtonState
	 *            the new state of the Next button
	 */
	void setNextButtonState(int nextButtonState) {
		this.nextButtonState = nextButtonState;
	}

	/**
	 * Gets the current state of the Next button.
	 * 
	 * @return the current state of the Next button
	 */
	int getNextButtonState() {
		return nextButtonState;
	}

	/**
	 * @return initialNextButtonLabel
	 */
	String getInitialNextButtonLabel() {
		return initialNextButtonLabel;
	}

	/**
	 * Sets initialNextButtonLabel to the "InitialNextLabel" service value;
	 * the parameter is not used.
	 * 
	 * @param initialNextButtonLabel
	 *            ignored
	 */
	void setInitialNextButtonLabel(String initialNextButtonLabel) {
		this.initialNextButtonLabel = (String) getWizard().getServices()
				.getValue("InitialNextLabel");
		propertyChanged("initialNextButtonLabel");
	}

	/**
	 * Using the nextButtonState flag, this method enables or disables the next
	 * button.
	 */
	private void refreshNavStates() 
	{
		// DISABLED stops navigation, and any other state, including ENABLED, resumes it.
		if (getNextButtonState() == DISABLED) {
			getWizard().getUI().setStopped(true);
		} else {
			getWizard().getUI().setStopped(false);
		}
	}
	
	private String setNewHostname()
	{
		String result;
		boolean isLocalhostValid = HostNameValidator.isLoopbackAddress("localhost");
		
		
		// Uses "localhost" only if it resolves to a loopback address, and otherwise the literal
		// 127.0.0.1.
		if (isLocalhostValid)
			result = "localhost";
		else
			result = "127.0.0.1";
					
		ICAInstGlobals.setValue("WASHostName", result);
		// The cast throws ClassCastException if "wasExpressConfig" is another bean type. A missing
		// bean only skips the field update.
		UserInputPanel tmp = (UserInputPanel)getWizardTree().getBean("wasExpressConfig");
		if (tmp != null)
		{
			UserInputField[] userInputFields = tmp.getFields();
			// set the hostname field
		    for (int i=0; i<userInputFields.length; i++) 
		    {
		       // Field names are trimmed before matching, and every field named "hostname" gets
		       // the value.
		       if (userInputFields[i].getName().trim().equals("hostname")) 
		       {
		    	   userInputFields[i].setValue(result);
		       }
		     }
		     tmp.setFields(userInputFields);
		}

		return result;
	}

} // main class
