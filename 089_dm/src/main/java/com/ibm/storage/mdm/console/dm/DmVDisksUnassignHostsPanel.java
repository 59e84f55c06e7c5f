package com.ibm.storage.mdm.console.dm;

/**
 * This panel is used for users to choose which hosts
 * to be unassigned from the volume(s) 
 */
public class DmVDisksUnassignHostsPanel extends DmUnassignHostPanel {
    // Label keys of the panel for unassigning hosts from vDisks
    private final static String LABEL_KEY__VDISKS_UNASSIGN_DESC   = "VDISKS_UNASSIGN_DESC";
    /**
     * These keys only select the vDisk wording of the panel. The unassignment itself is inherited
     * from DmUnassignHostPanel.
     */
    private final static String LABEL_KEY__VDISKS_UNASSIGN_TITLE   = "VDISKS_UNASSIGN_TITLE";	
    

    /**
     * @return The description key for this panel.
     */
    protected String getPanelDescriptionKey() {
        return LABEL_KEY__VDISKS_UNASSIGN_DESC;
    }

    /**
     * @return The title key for this panel.
     */
    protected String getPanelTitleKey() {
        return LABEL_KEY__VDISKS_UNASSIGN_TITLE;
    }

    /**
     * @return The text key for the updates panel.
     */
    protected String getUpdateAssignmentLabelKey() {
        // Returned as literal keys rather than constants. Renaming a resource means editing these
        // strings.
        return "VDISKS_UNASSIGNMENT_UPDATE_TEXT";
    }

    /**
     * @return The title key for updates panel (that will show the unassignment updates).
     */
    protected String getUpdateUnassignmentTitleKey() {
        return "VDISKS_UNASSIGNMENT_UPDATE_TITLE";
    }    
}
