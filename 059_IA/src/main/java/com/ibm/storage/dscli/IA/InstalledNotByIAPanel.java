/*
 * Installer panel that shows the fixed MESSAGE in a read-only text pane, titled with TITELMESSAGE,
 * and keeps the user from going forward.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import javax.swing.JTextPane;

public class InstalledNotByIAPanel extends CustomCodePanel {
	
	private static final String MESSAGE = "Unable to install IBM System Storage DS Command Line Interface:" +
			"\n\n" + 
			"    The DSCLI was installed previously by another install program and must first be uninstalled." +
			" Click \"Previous\" to select another directory or Click \"Cancel\" to exit.";
	
	private static final String TITELMESSAGE = "Unable to install IBM System Storage DSCLI";
	
    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		// Clearing existing children first keeps a repeated setupUI call from stacking a second
		// text pane.
		this.removeAll();
		JTextPane ta = new JTextPane();
		ta.setText(MESSAGE);
		ta.setFont(this.getFont());
		ta.setEditable(false);
		this.add(ta);
        return true;
    }
    
    public void panelIsDisplayed() {
    	// Next stays disabled every time the panel appears, leaving only Previous or Cancel as the
    	// message says.
    	this.setNextButtonEnabled(false);
    }
    
    public String getTitle() {
    	return TITELMESSAGE;
    }
}
