package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;

/**
 * 
 * The model for the Host Ports Configuration wizard panel.
 * 
 */
public class CrModHostPortsStepBean {

    private DefinedHostPortsTableModel portsTableModel;

    private HostPortTypesComboModel attachmentTypeCombo;

    private boolean addEnabled;

    /**
     * defineWWPNs holds the user's choice, while defineWWPNsEnabled and defineWWPNsVisible only
     * describe the radio box state. None of the three setters changes the others.
     */
    private boolean defineWWPNs;

    private boolean defineWWPNsEnabled;

    private boolean defineWWPNsVisible;
    
    private boolean groupPorts;

    private boolean groupPortsEnabled;

    private boolean isQuantityReadOnly;

    private boolean removeEnabled;

    private int minQuantityValue;

    private int quantity;

    private int selectedAttachTypeIdx;

    /**
     * Creates the bean and sets the default properties
     */
    public CrModHostPortsStepBean() {
        // Defaults for a new panel are one port, Add on and Remove off. All other flags start
        // false, and the index and minimum start at 0.
        setQuantity(1);
        setAddEnabled(true);
        setRemoveEnabled(false);
    }

    /**
     * Set whether the button "Add" is enabled
     *
     * @param enable a boolean
     */
    public void setAddEnabled(boolean enable) {
        this.addEnabled = enable;
    }

    /**
     * @return a boolean
     */
    public boolean isAddEnabled() {
        return addEnabled;
    }

    /**
     * Set the attachment type combo model.
     *
     * @param combo a HostPortTypesComboModel
     */
    public void setAttachmentTypeCombo(HostPortTypesComboModel combo) {
        // The combo is kept by reference, and getSelectedHostPortType reads its current selection
        // on each call.
        this.attachmentTypeCombo = combo;
    }

    /**
     * @return a HostPortTypesComboModel
     */
    public HostPortTypesComboModel getAttachmentTypeCombo() {
        return attachmentTypeCombo;
    }

    /**
     * Set whether the user wants to define the WWPNs
     *
     * @param defineWWPNs a boolean
     */
    public void setDefineWWPNs(boolean defineWWPNs) {
        this.defineWWPNs = defineWWPNs;
    }

    /**
     * @return a boolean
     */
    public boolean isDefineWWPNs() {
        return defineWWPNs;
    }

    /**
     * Set whether the radio box 'Define WWPNs' is enabled.
     *
     * @param enabled a boolean
     */
    public void setDefineWWPNsEnabled(boolean enabled) {
        defineWWPNsEnabled = enabled;
    }

    /**
     * @return a boolean
     */
    public boolean isDefineWWPNsEnabled() {
        return defineWWPNsEnabled;
    }

    /**
     * Set whether the radio box 'Define WWPNs' is visible.
     *
     * @param visible a boolean
     */
    public void setDefineWWPNsVisible(boolean visible) {
        defineWWPNsVisible = visible;
    }

    /**
     * @return a boolean
     */
    public boolean isDefineWWPNsVisible() {
        return defineWWPNsVisible;
    }

    /**
     * Set whether this host wants to enable the group ports functionality.
     *
     * @param group a boolean
     */
    public void setGroupPorts(boolean group) {
        this.groupPorts = group;
    }

    /**
     * @return a boolean
     */
    public boolean isGroupPorts() {
        return groupPorts;
    }

    /**
     * Sets whether the group ports functionality is enabled
     *
     * @param enabled a boolean
     */
    public void setGroupPortsEnabled(boolean enabled) {
        groupPortsEnabled = enabled;
    }

    /**
     * @return a boolean
     */
    public boolean isGroupPortsEnabled() {
        return groupPortsEnabled;
    }

    /**
     * @param value an int
     */
    public void setMinQuantityValue(int value) {
        minQuantityValue = value;
    }

    /**
     * @return an int
     */
    public int getMinQuantityValue() {
        return minQuantityValue;
    }

    /**
     * Set the table model.
     *
     * @param portsTableModel a DefinedHostPortsTableModel
     */
    public void setPortsTableModel(DefinedHostPortsTableModel portsTableModel) {

        // Logged on every call, with no message text.
        LogUtilities.log(this, "setPortsTableModel()", null);
        this.portsTableModel = portsTableModel;
    }

    /**
     * @return a DefinedHostPortsTableModel
     */
    public DefinedHostPortsTableModel getPortsTableModel() {
        return portsTableModel;
    }

    /**
     * Set the quantity of ports defined by the user.
     *
     * @param value an int
     */
    public void setQuantity(int value) {
        // No check is made here against minQuantityValue or the read-only flag. Any int, including
        // zero or a negative value, is stored.
        quantity = value;
    }

    /**
     * @return an int
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @param isReadOnly a boolean
     */
    public void setQuantityReadOnly(boolean isReadOnly) {
        this.isQuantityReadOnly = isReadOnly;
    }

    /**
     * @return a boolean
     */
    public boolean isQuantityReadOnly() {
        return isQuantityReadOnly;
    }

    /**
     * @param enabled a boolean
     */
    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    /**
     * @return a boolean
     */
    public boolean isRemoveEnabled() {
        return removeEnabled;
    }

    /**
     * @param idx an int
     */
    public void setSelectedAttachTypeIdx(int idx) {
        // This index is stored on its own. getSelectedHostPortType reads the combo's selection,
        // not this value, so the two can differ.
        selectedAttachTypeIdx = idx;
    }

    /**
     * @return an int
     */
    public int getSelectedAttachTypeIdx() {
        return selectedAttachTypeIdx;
    }

    /**
     * @return the HostPortTypeBean selected by the user.
     */
    public HostPortTypeBean getSelectedHostPortType() {
        // get the selected attachment type
        HostPortTypesComboModel attachmentTypeCombo =
                getAttachmentTypeCombo();

        // The combo model must be set and must hold at least one selected id. Otherwise this
        // throws NullPointerException or ArrayIndexOutOfBoundsException. Only the first selected
        // id is used, and it must be a HostPortTypeBean or the cast fails.
        Object[] selectedOjected = attachmentTypeCombo.getSelectedIds();
        HostPortTypeBean selected = (HostPortTypeBean) selectedOjected[0];
        return selected;
    }
}
