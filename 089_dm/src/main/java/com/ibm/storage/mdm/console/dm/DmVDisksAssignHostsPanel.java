/*
 * Adapts the inherited assign-hosts panel to virtual disks by returning VDisk-specific resource
 * keys for titles, descriptions and warnings. It also opens the zone-information sub-panel for a
 * VDisk. launchSpecifyZoneInformationPanel builds a DmSpecifyZoneInformationVDiskPanelBean from
 * the device ID and selected host ports, then builds the sub-panel from the shared panel
 * definition. It registers this panel as the sub-panel's create-zone listener and shows it. If
 * building fails with a ConsoleException, the user is asked to confirm going on instead. The
 * sub-panel class is loaded by name once and cached in a static field shared by all instances.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;

public class DmVDisksAssignHostsPanel extends DmAssignHostsPanel {

    // Warning: TSANM is not configured
    private static final String MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_NOT_CONFIGURED = "VDISKS_ASSIGN_HOST_TSANM_NOT_CONFIGURED";

    // Warning: TSANM is configured but not working properly
    private static final String MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY 
    			= "VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";

    // Warning: TSANM is configured but the device is not in the SAN
    private static final String MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN 
    			= "VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";

    // Assign Hosts to Virtual Disks panel.
    private static final String LABEL_KEY__VDISKS_ASSIGN_TITLE = "VDISKS_ASSIGN_TITLE";
    /**
     * The title and description keys name the panel text; the warning keys cover the three TSANM
     * states: not configured, configured but not working, and device not in the SAN.
     */
    private static final String LABEL_KEY__VDISKS_ASSIGN_DESC = "VDISKS_ASSIGN_DESC";

    /**
     * Virtual Disks panel fully qualified name.
     */
    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.CreateVirtualDiskPanel";

    /**
     * Cached class of the Specify Zone Information panel for VDisks.
     */
    static Class m_classSpecifyZoneInformationVDiskPanel;


    /**
     * Each of these protected getters returns a fixed resource key, so other VDisk wording needs
     * only a change to the returned constant.
     */
    protected String getDeviceNotInSANMsgKey() {
        return MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN;
    }

    protected String getPanelDescriptionKey() {
        return LABEL_KEY__VDISKS_ASSIGN_DESC;
    }

    protected String getPanelTitleKey() {
        return LABEL_KEY__VDISKS_ASSIGN_TITLE;
    }

    protected String getTSANMNotConfiguredMsgKey() {
        return MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_NOT_CONFIGURED;
    }

    protected String getTSANMNotWorkingMsgKey() {
        return MSG_WARNING_VDISKS_ASSIGN_HOST_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY;
    }

    /**
     * The update-assignment keys are literals here, not constants like the warning keys above.
     */
    protected String getUpdateAssignmentLabelKey() {
        return "VDISKS_ASSIGNMENT_UPDATE_TEXT";
    }

    protected String getUpdateAssignmentTitleKey() {
       return "VDISKS_ASSIGNMENT_UPDATE_TITLE";

    }

    /**
     * sDeviceID and hostPorts feed the new bean, and hostPorts holds the host ports chosen for
     * zoning.
     */
    protected void launchSpecifyZoneInformationPanel(String sDeviceID, String sDeviceType, ValueDescriptor[] hostPorts) {
        String methodName = "launchSpecifyZoneInformationPanel(ValueDescriptor[])";
        DMDefaultLogger.logEntry(this, methodName);

        try
        {
            DmSpecifyZoneInformationVDiskPanelBean cdBean = new DmSpecifyZoneInformationVDiskPanelBean();
            // The device ID becomes the bean's managed-object key.
            cdBean.setMOKey(sDeviceID);

            // The descriptor array is converted to an ArrayList because the bean's
            // setUISelectedPortsA takes a list.
            ArrayList alSelectedWWPs = DMUtilities.convertToArrayList(hostPorts);
            cdBean.setUISelectedPortsA(alSelectedWWPs);
            // The bean gets its package and locale before getSubPanel builds the panel around it.
            cdBean.load(getPackage(), getUserContext().getLocale());

            // On the first call the static field is null, so loadClass runs and its result is
            // stored; later calls from any instance reuse the cached Class.
            MdmMultiPanel subPanel = getSubPanel(
                    PANEL_AUIML, "DmVDiskSpecifyZoneInformationPanel", "OK",
                    (m_classSpecifyZoneInformationVDiskPanel == null ?
                            (m_classSpecifyZoneInformationVDiskPanel =
                                loadClass("com.ibm.storage.mdm.console.dm.DmSpecifyZoneInformationVDiskPanel"))
                            : m_classSpecifyZoneInformationVDiskPanel), null, cdBean, true);

            // When getSubPanel returns null nothing is shown and no listener is set; otherwise
            // this panel is attached as the create-zone listener before the sub-panel is
            // displayed.
            if (subPanel != null)
            {
                ((DmSpecifyZoneInformationPanel) subPanel).setCreateZoneListener(this);
                showSubPanel(subPanel, getUtm());
            }
        }
        catch (ConsoleException exc)
        {
            DMDefaultLogger.logDebug(this, methodName, exc);

            DMDefaultLogger.logDebug(this,methodName, "ERROR loading Specify Zone Information panel for VDisks => request user confiration to continue");
            // A confirmation box is shown rather than a plain error, letting the user choose
            // whether to go on without zone information.
            showConfirmationMsgBox( new DMConsoleException("ASSIGN_HOSTS__CANNOT_LOAD_SPECIFY_ZONE_INFO"));
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, an Error, so the ConsoleException
     * handler in launchSpecifyZoneInformationPanel does not catch it and it propagates to the
     * caller.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
