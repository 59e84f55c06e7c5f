package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;

/**
 * A base class derived from {@link MdmPanel MdmPanel}.
 */
public abstract class DmPanel extends MdmPanel
{

    /**
     * Default constructor.
     */
    public DmPanel()
    {
        super();

		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "DmPanel", "Level: mdrm.gui.dmui/javasrc/com/ibm/storage/mdm/console/dm/DmPanel.java, mdrm.gui.dmui, shiraz1.2, 1.5.0.0, 7/21/04, 00:21:45");
	
	}//DmPanel

    /**
     * This routine will simply return an instance of DmPkg. 
     */
    public MdmPkg getPackage ()
	{
		// The package is created and logged only on the first call, then reused.
		if (null == m_pkg)
		{
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getPackage", "creating new package instance");
			m_pkg = new DmPkg();
		}//if
			
		return m_pkg;
	}//getPackage

}//DmPanel
