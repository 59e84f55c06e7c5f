package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;

/**
 * This base class is derived from MdmMultiPanel.
 */
public abstract class DmMultiPanel extends MdmMultiPanel
{
	
	/**
	 * Default constructor DmMultiPanel
	 */
	public DmMultiPanel()
	{
		super();
	}
	/**
	 * Constructor for DmMultiPanel that caches the parameters for a later open.
	 * @param panelAUIML - AUIML associated with this panel.
	 * @param panelDataGroup - data groups associated with this panel.
	 * @param panelBean - panel bean 
	 */
	public DmMultiPanel(String panelAUIML, String panelDataGroup, DmPanelBean panelBean)
	{
		super();
	    // The parameters go to setConstructorParameters instead of super, so no task manager is
	    // bound until the panel is opened later.
	    setConstructorParameters(panelAUIML, panelDataGroup, panelBean);
	}//DmMultiPanel
	/**
	 * Constructor for DmMultiPanel.
	 * @param panelAUIML - AUIML associated with this panel.
	 * @param panelDataGroup - data groups associated with this panel.
	 * @param panelBean - panel bean 
	 * @param userTaskManager - parent of this panel
	 */
	public DmMultiPanel(String panelAUIML, String panelDataGroup, DmPanelBean panelBean, Object userTaskManager)
	{
		super(panelAUIML, panelDataGroup, panelBean, userTaskManager);
	}//DmMultiPanel
	
	/**
	 * Returns instance of DmPkg 
	 */
	
	public MdmPkg getPackage ()
	{
		// The package is created on the first call and reused afterwards.
		if (null == m_pkg)
			m_pkg = new DmPkg();
					
		return m_pkg;
	}//getPackage
	
	/**
	 * Default handler for actions on Panels whose parent is this panels
	 */
	public void  subPanelCancelHandler(ConsolePanelActionEvent event)
	{
		// The log names this method secondaryPanelCancelHandler, so search the logs by that name.
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "secondaryPanelCancelHandler", "Event: " + event.toString());
		discardPanel(event);
	}//subPanelCancelHandler
	
	/**
	 * Default handler for actions on Panels whose parent is this panels
	 */
	public void  subPanelCommitHandler(ConsolePanelActionEvent event)
	{
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "secondaryPanelCommitHandler", "Event: " + event.toString());
		// Commit and cancel both only close the sub panel, and neither reads its data.
		discardPanel(event);
	}//subPanelCommitHandler
	
	/**
	 * Method will close the given MdmPanel as a subpanel from its parent.
	 * @param subPanel mdmpanel to be removed as subpanel from the parent.
	 */
	protected void discardPanel(MdmPanel subPanel) 
	{
    	try
    	{
            // A null panel, or one whose task manager is not an MdmUserTaskManager, is ignored.
            if(subPanel != null){ //Make sure we have a subpanel	
    			if (subPanel.getUtm() instanceof MdmUserTaskManager)
    	    	{
    	    		MdmUserTaskManager utm = subPanel.getUtm();
    				// Sub panels are keyed by their task manager's UTM key. A ConsoleException
    				// from the removal is swallowed, so closing never reports an error.
    				removeSubPanel(utm.getUTMKey());
    	    	}//if
    		}//if
    	}//try
		catch(ConsoleException cx)
		{
		}//catch
	}//discardPanel
	
	private void discardPanel(ConsolePanelActionEvent event) 
	{
		MdmPanel subPanel = event.getPanel();
		discardPanel(subPanel);
	}//discardPanel
	
}//DmMultiPanel
