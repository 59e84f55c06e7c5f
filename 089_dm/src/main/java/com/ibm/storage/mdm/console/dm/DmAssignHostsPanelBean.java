package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Bean for the panel that assigns one volume to host ports. It holds the host ports the volume is
 * not yet assigned to and the user's selection from them, and runs the assignment, showing each
 * operation in the updates panel.
 */
public class DmAssignHostsPanelBean extends DmPanelBean implements UpdateOpsListener {

    private Locale m_locale;

    private MdmPkg m_pkg; // package in which data resides

    private ValueDescriptor[] m_vdAvailableHosts;
    private ValueDescriptor[] m_vdAvailableHostsSelection;

    private final UIVolume m_volume;

    /** The bean of the volumes list the volume was selected in. */
    private final DmVolumesListBean m_listBean;

    /** UI name of the volume (displayed in the section of the panel) */
    private String m_name;

    // Index of the selected row
    private final int m_rowIndex;

    /** The updates panel of the running assignment, refreshed as its operations change. */
    private DmVolumesCreationUpdatePanel m_updatePanel;

    public DmAssignHostsPanelBean(int row, UIVolume selectedVolume, DmVolumesListBean listBean) {
        m_rowIndex = row;
        m_volume = selectedVolume;
        m_listBean = listBean;
    }

    public void setAvailableHostsList(ValueDescriptor[] availableHosts) throws IllegalUserDataException {
        m_vdAvailableHosts = availableHosts;
    }
    public ValueDescriptor[] getAvailableHostsList() {
        return m_vdAvailableHosts;
    }

    public void setAvailableHostsSelection(ValueDescriptor[] availableHostsSelection)
            throws IllegalUserDataException {
        m_vdAvailableHostsSelection = availableHostsSelection;
    }
    public ValueDescriptor[] getAvailableHostsSelection() {
        return m_vdAvailableHostsSelection;
    }

    /**
     * This panel offers no capabilities.
     */
    public Capabilities getCapabilities() {
        return null;
    }

    public UIDevice getDevice() {
        return m_volume.getDevice();
    }

    /** The key of the storage device the volumes list shows. */
    public String getMOKey() {
        return m_listBean.getMOKey();
    }

    public String getName() {
        return m_name;
    }
    public int getSelectedRowIndex() {
        return m_rowIndex;
    }

    // checks if user has selected at least one host to assign this volume to
    public boolean isSelectionMade() {
        return m_vdAvailableHostsSelection != null && m_vdAvailableHostsSelection.length != 0;
    }

    public UIVolume getVolume() {
        return m_volume;
    }

    public void load(MdmPkg pkg, Locale locale) {
        m_pkg = pkg;
        m_locale = locale;
    }

    public void load() {
    }

    public void loadFromStore() throws ConsoleException {
        String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry(this, methodName);

        // Call load(pkg, locale) before this method.
        m_name = m_volume.getValueForUI(m_pkg, m_locale);
        Hashtable hostPorts = m_volume.getUnssignedHostPorts(m_pkg, m_locale);
        m_vdAvailableHosts = DMUtilities.portWWPsToValueDescriptor(hostPorts, m_pkg, m_locale);
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Assigns the volume to the selected host ports, one operation for each, shown in the updates
     * panel.
     *
     * @return the number of host ports the volume was assigned to
     */
    public int execute(DmVolumesCreationUpdatePanel updatePanel, DmVolumesUpdateBean updateBean) throws ConsoleException {
        String methodName = "execute(DmVolumesCreationUpdatePanel, DmVolumesUpdateBean)";
        DMDefaultLogger.logEntry(this, methodName);

        m_updatePanel = updatePanel;
        int selectionCount = m_vdAvailableHostsSelection.length;
        String[] hostPortNames = new String[selectionCount];
        Vector assignOps = new Vector(selectionCount);
        for (int i = 0; i < selectionCount; i++) {
            assignOps.addElement(new AssignHostPortOp(getDevice(), m_volume, getDevice(),
                    m_vdAvailableHostsSelection[i].getTitle()));
            hostPortNames[i] = m_vdAvailableHostsSelection[i].getName();
        }
        updateBean.updateOps(assignOps);

        int assignedCount = m_volume.assignHostPorts(hostPortNames, assignOps);
        if (assignedCount > 0) {
            for (int i = 0; i < assignOps.size(); i++) {
                AssignHostPortOp op = (AssignHostPortOp) assignOps.elementAt(i);
                if (op.getStatus() == AssignHostPortOp.STATUS_ASSIGNED_UPDATING) {
                    op.setAssignmentSuccess();
                }
            }
        }
        DMDefaultLogger.logExit(this, methodName);
        return assignedCount;
    }

    public void refreshUpdateOps() {
        if (m_updatePanel != null) {
            m_updatePanel.refreshTable();
        }
    }

    public void save() {
    }

    public void saveToStore() throws ConsoleException {
    }

    public void verifyChanges() throws IllegalUserDataException {
    }
}
