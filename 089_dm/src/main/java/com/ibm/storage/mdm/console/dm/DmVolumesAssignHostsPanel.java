/*
 * Supplies the volume-specific message and label keys for assigning hosts, and opens the
 * zone-information step for volumes. launchSpecifyZoneInformationPanel puts the storage device
 * key, device type and selected host ports into a DmSpecifyZoneInformationVolumesPanelBean and
 * loads it with the user's locale. It then builds a sub panel from the PANEL_AUIML resource,
 * registers this panel as its create-zone listener and shows it through the user task manager. A
 * load failure does not propagate; it ends in a confirmation message box instead.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

public class DmVolumesAssignHostsPanel extends DmAssignHostsPanel {

    //  I18N Message keys for warnings displayed based on TSANM configuration
    private static final String MSG_WARNING_ASSIGN_HOST_TSANM_NOT_CONFIGURED = "ASSIGN_HOST_TSANM_NOT_CONFIGURED";
    private static final String MSG_WARNING_ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY = "ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";
    private static final String MSG_WARNING_ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN = "ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";

    //  I18N label keys 
    private static final String LABEL_KEY__VOLUMES_ASSIGN_TITLE = "VOLUMES_ASSIGN_TITLE";
    private static final String LABEL_KEY__VOLUMES_ASSIGN_DESC = "VOLUMES_ASSIGN_DESC";

    /**
     * AUIML resource that launchSpecifyZoneInformationPanel uses to build the zone-information sub
     * panel.
     */
    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.DmVolumesPanel";

    protected String getDeviceNotInSANMsgKey() {
        return MSG_WARNING_ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN;
    }

    protected String getPanelDescriptionKey() {
        return LABEL_KEY__VOLUMES_ASSIGN_DESC;
    }

    protected String getPanelTitleKey() {
        return LABEL_KEY__VOLUMES_ASSIGN_TITLE;
    }


    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.dm.DmAssignHostsPanel#getSpecifyZoneInformationPanelClass()
     */
    protected Class getSpecifyZoneInformationPanelClass() {
        return DmSpecifyZoneInformationVolumesPanel.class;
    }

    protected String getTSANMNotConfiguredMsgKey() {
        return MSG_WARNING_ASSIGN_HOST_TSANM_NOT_CONFIGURED;
    }

    protected String getTSANMNotWorkingMsgKey() {
        return MSG_WARNING_ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY;
    }

    /**
     * This key and the title key below have the same values as the volume assignment constants in
     * DmVolumesCreationUpdatePanel, so both point to the same resource strings.
     */
    protected String getUpdateAssignmentLabelKey() {
        return "VOLUMES_ASSIGNMENT_UPDATE_TEXT";
    }

    protected String getUpdateAssignmentTitleKey() {
        return "VOLUMES_ASSIGNMENT_UPDATE_TITLE";
    }

    /**
     * The bean must be filled and loaded before getSubPanel receives it, so the sub panel starts
     * with the device and port data already in place.
     */
    protected void launchSpecifyZoneInformationPanel(final String storageDeviceKey, final String deviceType, final ValueDescriptor[] selectedHostPorts) {
        final String methodName = "launchSpecifyZoneInformationPanel(ValueDescriptor[])";
        DMDefaultLogger.logEntry( this, methodName );

        try {
            //  Create the bean for the panel.
            final DmSpecifyZoneInformationVolumesPanelBean cdBean = new DmSpecifyZoneInformationVolumesPanelBean();
            //  Set up properties of the bean required.
            cdBean.setMOKey(storageDeviceKey);
            cdBean.setStorageDeviceType(deviceType);
            // The host port array is cast to its AbstractDescriptor form and turned into a list,
            // which is the form the bean's port setter takes.
            cdBean.setUISelectedPortsA(DMUtilities.convertToArrayList((AbstractDescriptor[]) selectedHostPorts));
            //  Load the newly created bean.
            cdBean.load(getPackage(), getUserContext().getLocale());
            //  Create the sub panel.
            final MdmMultiPanel subPanel = getSubPanel(
                    PANEL_AUIML,
                    "DmVolumesSpecifyZoneInformationPanel",
                    "OK", //$NON-NLS-1$
                    DmSpecifyZoneInformationVolumesPanel.class,
                    null,
                    cdBean,
                    true
                    );
            // When no sub panel is returned, no listener is registered and nothing is shown.
            // Otherwise the panel is cast to DmSpecifyZoneInformationPanel so it can report zone
            // creation back to this panel.
            if (subPanel != null) {
                ((DmSpecifyZoneInformationPanel)subPanel).setCreateZoneListener(this);
                showSubPanel(subPanel, getUtm());
            }
        }
        catch (final ConsoleException cex) {
            DMDefaultLogger.logDebug( this, methodName, cex);
            DMDefaultLogger.logDebug( this, methodName, "ERROR loading Create Volume Specify Zone Information panel => request user confiration to continue" ); //$NON-NLS-1$
            // A load failure is turned into the ASSIGN_HOSTS__CANNOT_LOAD_SPECIFY_ZONE_INFO
            // message for the user to confirm, and the exit log below still runs.
            final DMConsoleException dmexception = new DMConsoleException("ASSIGN_HOSTS__CANNOT_LOAD_SPECIFY_ZONE_INFO");
            showConfirmationMsgBox(dmexception);
        }

        DMDefaultLogger.logExit( this, methodName );
    }


}
