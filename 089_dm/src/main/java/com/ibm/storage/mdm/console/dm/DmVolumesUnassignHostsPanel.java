package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;

/**
 * Unassign Host panel for volumes.
 */
public class DmVolumesUnassignHostsPanel extends DmUnassignHostPanel{
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.DmUnassignHostPanel#getPanelDescriptionKey()
	 */
	protected String getPanelDescriptionKey() {
		// Message key for the description, not the text itself.
		return LABEL_KEY__VOLUMES_UNASSIGN_DESC;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.DmUnassignHostPanel#getPanelTitleKey()
	 */
	protected String getPanelTitleKey() {
		return LABEL_KEY__VOLUMES_UNASSIGN_TITLE;
	}
	
    /**
     * Creates and sets visible a progress panel to indicate that the panel is loading
     */
    public ConsoleProgressPanel showProgressPanel() {
		// The message key shown while the unassign panel loads.
		return ConsoleUtilities.showProgressPanel(this,"VOLUMES_PROGRESS_UNASSIGN_LOADING");
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.dm.DmUnassignHostPanel#getUpdateAssignmentLabelKey()
     */
    protected String getUpdateAssignmentLabelKey() {
        // Message keys for the updates panel shown after an unassignment.
        return "VOLUMES_UNASSIGNMENT_UPDATE_TEXT";
    }
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.dm.DmUnassignHostPanel#getUpdateUnassignmentTitleKey()
     */
    protected String getUpdateUnassignmentTitleKey() {
        return "VOLUMES_UNASSIGNMENT_UPDATE_TITLE";
    }
    
    
    //label keys for the panel description and title
    private static final String LABEL_KEY__VOLUMES_UNASSIGN_DESC="VOLUMES_UNASSIGN_DESC";
	/**
	 * Message keys, resolved through the panel's package.
	 */
	private static final String LABEL_KEY__VOLUMES_UNASSIGN_TITLE="VOLUMES_UNASSIGN_TITLE";
}
