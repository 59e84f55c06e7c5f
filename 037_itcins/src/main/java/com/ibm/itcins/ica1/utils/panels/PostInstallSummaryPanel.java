/*
 * Final summary panel of the install wizard. On entry it sets the wizard title and, when
 * restoreFinishButtonLabel is on, puts the label stored under "InitialNextLabel" in the wizard
 * services back onto the Next button of a Swing or AWT UI. On exit it clears the title again. When
 * execute finds that the install failed, it raises a fatal error that carries the full wizard log
 * text.
 */
package com.ibm.itcins.ica1.utils.panels;

import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.wizardbeans.SummaryPanel;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.awt.Component;

import javax.swing.JButton;

/**
 * <p>
 * PostInstallSummaryPanel class.
 * </p>
 * 
 * 
 * 
 */
public class PostInstallSummaryPanel extends SummaryPanel {

	public PostInstallSummaryPanel() {
		super();
		setType(2);
		// Off by default, so entered leaves the button label alone unless a caller turns this on.
		restoreFinishButtonLabel = false;
	}

	/** {@inheritDoc} */
	public boolean entered(WizardBeanEvent evt) {
		boolean rc = super.entered(evt);
		ShowMessage.gi("Ins").setWizardTitle(this);
		if (isRestoreFinishButtonLabel()) {
			Object tmpO = getWizard().getServices().getValue("InitialNextLabel");
			String stepLbl = null;
			if (tmpO != null) {
				stepLbl = ((String) tmpO);
			}
			WizardUI wui = evt.getUserInterface();
			// Without a stored label or a UI there is nothing to relabel, so the superclass result
			// is returned as is.
			if (stepLbl == null || wui == null) {
				return rc;
			}
			SwingWizardUI swingWUI;
			Component comp = null;
			// Swing and AWT expose the Next control as different component classes, so each branch
			// checks for its own button type; any other UI type is left unchanged.
			if (wui instanceof SwingWizardUI) {
				swingWUI = (SwingWizardUI) wui;
				comp = swingWUI.getNavigationController().next();
				if (swingWUI != null && comp instanceof JButton) {
					((JButton) comp).setText(stepLbl);
				}
			} else if (wui instanceof AWTWizardUI) {
				AWTWizardUI awtWUI = (AWTWizardUI) wui;
				comp = awtWUI.getNavigationController().next();
				if (awtWUI != null && comp instanceof Button) {
					((Button) comp).setLabel(stepLbl);
				}
			}
		}
		return rc;
	}

	/** {@inheritDoc} */
	public void exited(WizardBeanEvent evt) {
		super.exited(evt);
		// Clears the title that entered set on this panel.
		ShowMessage.gi("Ins").setWizardTitle(null);
	}

	public void execute(WizardBeanEvent evt) {
		super.execute(evt);
		// The whole log text is read here so it can be shown in the error message if the install
		// did not succeed.
		String st = getWizard().getWizardLog().getLogOutput();
		if (!ICASoftwareObjectUtils.successInstall()) {
			ShowMessage.gi("Ins").fatalError1(this, "", "ICAInstall.Errors", st);
		}
	}

	public boolean isRestoreFinishButtonLabel() {
		return restoreFinishButtonLabel;
	}

	public void setRestoreFinishButtonLabel(boolean restoreFinishButtonLabel) {
		this.restoreFinishButtonLabel = restoreFinishButtonLabel;
	}

	private boolean restoreFinishButtonLabel;
}
