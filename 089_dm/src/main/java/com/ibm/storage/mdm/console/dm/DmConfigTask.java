/*
 * Describes a task that opens a 700 by 700 frame holding a new DmConfigPanel, whose own initPanel
 * loads and shows the configuration settings.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;

/**
 * 
 * @see com.ibm.storage.mdm.console.cmn.MdmPanel
 * 
 * Invokes the DmConfigPanel panel.
 * 
 */

public class DmConfigTask extends DmTask {
    	
	public DmConfigTask() {
		super( true);
		ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"DmConfigTask");
	}
	
	public Dimension getFrameSize()
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"getFrameSize");
		return new Dimension(700, 700);   
	}
	
	/**
	 * panelInit for DmConfigTask
	 */
	public boolean panelInit() throws ConsoleException
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID,this,"panelInit");	
		
		// Returns true without any checks, so this step never blocks the panel from opening.
		return true;
		
	} //panelInit
protected MdmPanel getPanel() {
	// Each call builds a fresh panel, and each panel creates its own bean lazily, so no settings
	// carry over between calls.
	return new DmConfigPanel();
}
	
	
}
