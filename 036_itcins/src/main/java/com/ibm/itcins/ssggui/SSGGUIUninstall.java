/*
 * Runs the standard uninstall action with the wizard title set around it. Before the parent runs,
 * it restores the Next button text that SSGGUIUInit saved under InitialNextLabel. The label is
 * applied to a Swing JButton or an AWT Button, whichever the current UI provides. The title is
 * cleared afterward by passing null.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.wizardbeans.UninstallAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;

import javax.swing.JButton;

public class SSGGUIUninstall extends UninstallAction {
	
	/**
	 * This field is overwritten in execute with the value read from the wizard services.
	 */
	private String initialNextButtonLabel="";
	
	private WizardUI ui;
	
	private AWTWizardUI awtUI;	
	
	private SwingWizardUI swingUI;	
		
	public void execute (WizardBeanEvent evt) {
		
		ShowMessage.gi("Ins").setWizardTitle(this);
		
		//initialization	
		initialNextButtonLabel =(String) getWizard().getServices().getValue("InitialNextLabel"); 

		//buttons bug
		ui = evt.getUserInterface();
		if(ui != null){
			if (ui instanceof SwingWizardUI){
				swingUI = (SwingWizardUI) ui;
				if(swingUI!=null){
					//SWING
					if (swingUI.getNavigationController().next() instanceof JButton){
						((JButton)swingUI.getNavigationController().next()).setText(initialNextButtonLabel);
					}
				}
			}else{
				if (ui instanceof com.installshield.wizard.awt.AWTWizardUI) {
					awtUI = (AWTWizardUI) ui;
					if (awtUI != null) {
						//AWT
						if(awtUI.getNavigationController().next() instanceof Button){
							((Button)awtUI.getNavigationController().next()).setLabel(initialNextButtonLabel);
						}
					}
				}
			}
		}
		
		// The title is set before this call and cleared after it, so it covers the whole parent
		// uninstall.
		super.execute(evt);
		
		ShowMessage.gi("Ins").setWizardTitle(null);
	}

}
