package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;
import java.util.Hashtable;

/**
 * Task for the volumes management panel.
 */
public class DmVolumesTask extends DmTask {
	/**
	 * Creates a new <code>DmVolumesTask</code>
	 */
	public DmVolumesTask() {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "DmVolumesTask");
	}
	
	/**
	 * Gets the size of the frame.
	 * @return the size of the frame
	 */
	public Dimension getFrameSize() {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getFrameSize");
		// Fixed frame size of 800 x 500, independent of content.
		return new Dimension(800, 500);
	}
	
	/**
	 * Builds the panel from the MO attributes. getPanel() returns null until this runs. Always
	 * returns true.
	 */
	public boolean panelInit() throws ConsoleException {
		final String m = "panelInit( )";
		DMDefaultLogger.logEntry(this, m);
		
		// Retrieve request attributes
		m_atts = getMOAttributes();
				
		// Create the panel
		m_panel = new DmVolumesPanel(m_atts);
		DMDefaultLogger.logExit(this, m);

		return true;
	}

	protected MdmPanel getPanel() {
		return m_panel;
	}

	private MdmPanel m_panel;				// the panel containing UI
	private Hashtable m_atts;				// the mo attributes
}
