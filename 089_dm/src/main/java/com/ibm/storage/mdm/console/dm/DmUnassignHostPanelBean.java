/*
 * Holds the data for the unassign-host sub-panel of one volume. It keeps the table row and
 * UIVolume given at construction, and the user's chosen hosts from setAssignedHostsSelection.
 * After load(pkg, locale) and then loadFromStore(), it also holds the volume's display name, its
 * device ID and its assigned host ports as ValueDescriptors. The device, device type and
 * assignment-count getters read straight through to the volume. The save, verify and no-argument
 * load hooks do nothing.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Locale;

public class DmUnassignHostPanelBean extends DmPanelBean {

    private Locale m_locale;

    private MdmPkg m_pkg; // package in which data resides

    /**
     * Every host port assigned to the volume; loadFromStore fills it, or setAssignedHostsList
     * replaces it.
     */
    private ValueDescriptor[] m_vdAssignedHosts;
    /**
     * The subset of m_vdAssignedHosts that the user picked to unassign.
     */
    private ValueDescriptor[] m_vdAssignedHostsSelection;

    // ID of the storage device of the volume.
    private String m_sDeviceID = null;

    /**
     * The volume that every derived value of this bean is read from.
     */
    private UIVolume m_volume;

    /**
     * UI name of the volume (displayed in the section of the panel)
     */
    private String m_name;

    // Index of the selected row
    private int m_rowIndex;

    // Class constructor.
    public DmUnassignHostPanelBean(int row, UIVolume selectedVolume) {
        m_rowIndex = row;
        m_volume = selectedVolume;
    }

    /**
     * Set the list of assigned hosts.
     */
    public void setAssignedHostsList(ValueDescriptor[] assignedHosts) throws IllegalUserDataException {
        m_vdAssignedHosts = assignedHosts;
    }
    public ValueDescriptor[] getAssignedHostsList() {
        return m_vdAssignedHosts;
    }

    /**
     * Set the selection in the list of assigned hosts.
     */
    public void setAssignedHostsSelection(ValueDescriptor[] assignedHostsSelection)
            throws IllegalUserDataException {
        m_vdAssignedHostsSelection = assignedHostsSelection;
    }
    public ValueDescriptor[] getAssignedHostsSelection() {
        return m_vdAssignedHostsSelection;
    }

    /**
     * No Capabilities object is supplied; callers always get null.
     */
    public Capabilities getCapabilities() {
        return null;
    }

    public UIDevice getDevice() {
        return m_volume.getDevice();
    }

    public void setDeviceID(String sDeviceID) throws IllegalUserDataException {
        m_sDeviceID = sDeviceID;
    }
    public String getDeviceID() {
        return m_sDeviceID;
    }
    public String getDeviceType() {
        return m_volume.getStorageDeviceType();
    }

    /**
     * Number of host assignments of the volume
     */
    public int getInitAssignedVolumes() {
        // The count comes live from the volume, so it reflects the volume's state when called, not
        // when the bean was built.
        return m_volume.getHostAssignments();
    }

    public String getName() {
        return m_name;
    }
    public int getSelectedRowIndex() {
        return m_rowIndex;
    }

    // checks if user has selected at least one host to unassign
    // this volume from
    public boolean isSelectionMade() {
        // Needs setAssignedHostsSelection to have stored an array first; an empty array yields
        // false.
        return m_vdAssignedHostsSelection.length != 0 ? true : false;
    }

    public UIVolume getVolume() {
        return m_volume;
    }

    /**
     * Must be called before loadFromStore, which passes m_pkg and m_locale on for the volume name
     * and port descriptor text.
     */
    public void load(MdmPkg pkg, Locale locale) {
        m_pkg = pkg;
        m_locale = locale;
    }

    public void load() {
    }

    public void loadFromStore() throws ConsoleException {
        String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry(this, methodName);


        // The localized display name, returned by getName.
        m_name = m_volume.getValueForUI(m_pkg, m_locale);
        m_sDeviceID = m_volume.getStorageDeviceID();

        // A null table fails with CANT_LOAD_PANEL_ERROR and an empty one with
        // NO_ASSIGNED_HOST_PORTS, so only a non-empty table reaches the conversion below.
        Hashtable portRefs = m_volume.getAssignedHostPorts();
        if (portRefs == null) {
            //this should not occure
            ConsoleException cException = new ConsoleException("CANT_LOAD_PANEL_ERROR");
            throw cException;
        }
        if(portRefs.size() == 0){
            throw new ConsoleException("NO_ASSIGNED_HOST_PORTS");
        }

        if (portRefs != null) {
            // Turns the port table into list entries, using the package and locale stored by load.
            m_vdAssignedHosts = DMUtilities.portWWPsToValueDescriptor(portRefs,m_pkg,m_locale);
        } else {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "loadFromStore", "ArrayList of host port ids returned by CIM is null");
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR");
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * save, saveToStore and verifyChanges are empty, so this bean persists nothing itself.
     */
    public void save() {
    }

    public void saveToStore() throws ConsoleException {
    }

    public void verifyChanges() throws IllegalUserDataException {
    }
}
