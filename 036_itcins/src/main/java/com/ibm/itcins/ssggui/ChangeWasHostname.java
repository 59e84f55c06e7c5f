/*
 * Rewrites the host name recorded in the WebSphere node's serverindex.xml when it differs from the
 * one the wizard holds, then logs the outcome. build packs GetWASPorts into the installer, and
 * execute uses it to read the host currently configured. execute does nothing unless the SSGCS
 * product is installed. If the rewrite fails, it records an installation status and moves the
 * wizard back to the panel before the install summary.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssgcs.GetWASPorts;
import com.installshield.util.FileUtils;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardTree;
import com.installshield.wizard.WizardTreeIterator;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

public class ChangeWasHostname extends WizardAction {
	/**
	 * Adds GetWASPorts to the build; an IOException is only logged as an error event, and the
	 * build goes on.
	 */
	public void build(WizardBuilderSupport support) {
		try {
			BldUtil bu = new BldUtil();
			BldUtil.putClass(support, GetWASPorts.class.getName());
		} catch (IOException x) {
			support.logEvent(this, "err", x.toString());
		}
	}

	public void execute(WizardBeanEvent evt) {
		SSGCSActions actions = SSGCSActions.instantiate();
		
		if (actions.ssgcsProductInstalled()) {
			
			// The target host name comes from the wizard globals and defaults to localhost when
			// unset.
			String currentHostName = ICAInstGlobals.getString("WASHostName", "localhost"); 
			String oldHostName = "";
			try {
				// Any lookup failure or a missing Host property leaves an empty string, so an
				// unreadable old host differs from any non-empty target and the rewrite is
				// attempted.
				oldHostName = GetWASPorts.findWasPorts().getProperty("Host");
			}
			catch(Exception ex) {
				oldHostName="";
			}
			if(oldHostName==null) {
				oldHostName="";
			}
			
			if (!currentHostName.equals(oldHostName)) {
				boolean replaced = false;
				String nodeConfigPath = FileUtils.createFileName(
						actions.getSSGCSInstallPath(), "AppServer/config/cells/DefaultNode/nodes/DefaultNode"); 
				String filePath = FileUtils.createFileName(nodeConfigPath, "serverindex.xml"); 
				File file = new File(filePath);
	    		// A missing serverindex.xml leaves replaced false and goes straight to the failure
	    		// branch.
	    		if (file.exists()) {
		    		try {
					    FileService fs = ICAInstGlobals.getFileService(); 
					    String filecontents[] = fs.readAsciiFile(filePath);

					    // make a backup of the original serverindex.xml file in the DefaultNode dir
					    //
					    fs.copyFile(filePath, FileUtils.createFileName(nodeConfigPath, "serverindex.xml.bak"), true);

					    // Force the new hostname
					    //
					    String searchFor[] = {"hostname","host"};
					    int newHostNameLen = currentHostName.length();
					    String lowerLine;
					    String quote = "\"";
					    // Both attribute names are searched on a lower-case copy, so HostName= or
					    // HOST= are found too, while the edits go into the original line.
					    for (int x=0; x < filecontents.length; x++) {
					    	String line = filecontents[x];
					    	lowerLine = line.toLowerCase();
					    	for (int f=0; f < searchFor.length; f++) {
					    		// The leading space and trailing quote stop host=" from matching
					    		// inside hostname=", and they mark where the value starts.
					    		String str = " " + searchFor[f] + "=\"";
					    		int searchLen = str.length();
					    		int posFrom = 0; // where the next search in the lowercase copy starts
					    		int posCurr;
					    		while (true) {
					    			posCurr = lowerLine.indexOf(str, posFrom);
					    			if (posCurr < 0) break; // while

					    			int startPos = posCurr + searchLen;
					    			// An attribute with no closing quote on the same line ends the
					    			// search for that name in this line.
					    			int endPos = lowerLine.indexOf(quote, startPos);
					    			if (endPos < 0) break; // while

					    			// Found it - do the replacement and reset for next pass
					    			//
					    			line = line.substring(0,startPos)+currentHostName+line.substring(endPos);
					    			// Splicing the same text into the lower-case copy keeps its
					    			// positions aligned with line for the next indexOf.
					    			lowerLine = lowerLine.substring(0,startPos)+currentHostName+lowerLine.substring(endPos);
					    			// The search resumes past the new value and its closing quote.
					    			// For ' host="ab"' at index 0, startPos is 7, so with new name
					    			// 'srv' (length 3) the next search starts at 11.
					    			posFrom = startPos+newHostNameLen+1;
					    		} // while in this line
					    	} // for on possible searchstrs

					    	// done with this line - make the change (even if not has been found)
					    	//
					    	filecontents[x] = line;
					    } // for each line
					    // The whole file is rewritten even when nothing matched. An exception in
					    // the read, backup or write skips setting replaced.
					    fs.createAsciiFile(filePath, filecontents);
					    replaced = true;
			    	} catch (Exception ex) {
			    		// that's okay - handled below
			    		//
			    	}
	    		}

	    		if (replaced) {
	    			ShowMessage.writeLogOutput(
	    					ShowMessage.gi("Ins").resolve("ChangeWasHostname.HostnameSuccessfullyChanged", 
	    							new String[] {oldHostName, currentHostName}, null));
	    		}
	    		else {
	    			// Log an error and go back to the panel before the install summary
	    			//
	    			ShowMessage.writeLogOutput("err", 
	    					ShowMessage.gi("Ins").resolve("ChangeWasHostname.FailedToChangeHostname", 
	    							new String[] {oldHostName, currentHostName}, null));
	    			// Records installation status 2 in the shared globals before stepping the
	    			// wizard back.
	    			ICAInstGlobals.setInt("WizardActionInstallationStatus", 2);
	                Wizard w = evt.getWizard();
	                WizardTree wizardTree = w.getWizardTree();
	                WizardTreeIterator it = evt.getWizard().getIterator();
	                // If no bean with id installSummary exists, the wizard position is left
	                // unchanged.
	                WizardBean summaryBean = wizardTree.findWizardBean(wizardTree.getRoot(), "installSummary");
	                if (summaryBean != null) {
	                	w.setCurrentBean(it.getPrevious(summaryBean));
	                }
	    		}
			} // host names differ
		}
	}
}
