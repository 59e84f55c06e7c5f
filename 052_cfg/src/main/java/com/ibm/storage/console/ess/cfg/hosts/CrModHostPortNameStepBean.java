package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;

/**
 * Defines model data for the Host Port Configuration wizard panel.
 * 
 */
public class CrModHostPortNameStepBean {

    /**
     * The attachment type. An example of type could be SCSI.
     */
    private HostAttachmentBean attachmentIdentifier;

    /**
     * The selected hostPortGroup NI object selected in the main panel.
     */
    private NIEnterpriseHostPortGroup hostPortGroup;

    /**
     * The label of the combo Box that the panel will use. An example of label
     * could be "Host FCP Port 1:"
     */
    private String comboLabel;

    /**
     * The combo box combo models for each port.
     * 
     */
    protected HostPortNamesComboModel[] portNamesComboModels;

    /**
     * The array of strings containing the ports names.
     */
    private String[] portNamesStrings;

    /**
     * The sets the attachment type. An example of type could be SCSI.
     * 
     * @param attachmentIdentifier
     *            a HostAttachmentBean
     */
    public void setAttachmentIdentifier(HostAttachmentBean attachmentIdentifier) {
        this.attachmentIdentifier = attachmentIdentifier;
    }

    /**
     * The gets the attachment type.
     * 
     * @return HostAttachmentBean the attachment type
     */
    public HostAttachmentBean getAttachmentIdentifier() {
        return attachmentIdentifier;
    }

    /**
     * Sets the label of the combo box
     * 
     * @param comboLabel
     *            a String
     */
    public void setComboLabel(String comboLabel) {
        this.comboLabel = comboLabel;
    }

    /**
     * Gets the label of the combo box
     * 
     * @return String
     */
    public String getComboLabel() {
        return comboLabel;
    }

    /**
     * Sets the NI host port group object selected in the main panel.
     * 
     * @param hostPortGroup
     *            a NIEnterpriseHostPortGroup
     */
    public void setHostPortGroup(NIEnterpriseHostPortGroup hostPortGroup) {
        this.hostPortGroup = hostPortGroup;
    }

    /**
     * Gets the host port group NI object.
     * 
     * @return NIEnterpriseHostPortGroup
     */
    public NIEnterpriseHostPortGroup getHostPortGroup() {
        return hostPortGroup;
    }

    /**
     * Sets the number of ports (and combos in the panel.
     * 
     * @param ports
     *            a int
     */
    public void setNumberOfWWPNS(int ports) {
        // This count is not checked against the lengths of the name or combo arrays. The index
        // checks use the array lengths only.
        numberOfWWPNS = ports;
    }

    /**
     * Gets the number of ports.
     * 
     * @return int
     */
    public int getNumberOfWWPNS() {
        return numberOfWWPNS;
    }

    /**
     * sets the String name of the port corresponding the this portNunber and
     * request it's association in the model
     * 
     * @param name
     *            a String
     * @param portNb
     *            a int
     */
    public void setPortName(String name, int portNb) {
        // validate we are not going with the indexes.
        if (portNb >= 0 && portNb < portNamesStrings.length) {
            // Indexes outside the array are ignored without notice, so a name for a port beyond
            // the array is lost. setPortNamesStrings must run first, because with no array set,
            // reading its length throws NullPointerException.
            portNamesStrings[portNb] = name;
        }
    }

    /**
     * @return the String name of the @param portNb portNumber
     */
    public String getPortName(int portNb) {
        // validate we are not going with the indexes.
        if (portNb >= 0 && portNb < portNamesStrings.length) {
            return portNamesStrings[portNb];
        }
        else {
            // Null here means the index is out of range. A slot that was never filled also reads
            // as null, so callers cannot tell the two cases apart.
            return null;
        }
    }

    /**
     * Sets the HostPortNamesComboModel to the associated port number
     */
    public void setPortNameComboModel(HostPortNamesComboModel model, int portNb) {
        // validate we are not going with the indexes.
        if (portNb >= 0 && portNb < portNamesComboModels.length) {
            // As with names, an out-of-range index drops the model silently. The combo array must
            // be set first.
            portNamesComboModels[portNb] = model;
        }
    }

    /**
     * 
     * @param portNb
     *            the port number
     * @return portNamesComboModels[portNb]
     */
    public HostPortNamesComboModel getPortNameComboModel(int portNb) {
        // validate we are not going with the indexes.
        if (portNb >= 0 && portNb < portNamesComboModels.length) {
            return portNamesComboModels[portNb];
        }
        else {
            // Unlike getPortName, an out-of-range index is logged here before null is returned.
            LogUtilities.log(this, "getPortNameComboModel()",
                             ": the portNb is out of bounds ! : portNb="
                             + portNb + " combo length="
                             + portNamesComboModels.length);
            return null;
        }
    }

    public void setPortNamesComboModels(HostPortNamesComboModel[] portsComboModels) {
        // The array is kept by reference. setPortNameComboModel writes into the caller's array,
        // and getPortNamesComboModels returns that same array.
        portNamesComboModels = portsComboModels;

    }

    public HostPortNamesComboModel[] getPortNamesComboModels() {
        return portNamesComboModels;
    }

    /**
     * sets the String[] listing the name of the ports.
     * 
     * @param names
     *            a String[]
     */
    public void setPortNamesStrings(String[] names) {
        // Kept by reference, so setPortName changes the caller's array in place.
        portNamesStrings = names;
    }

    /**
     * Gets the String[] name of all the ports.
     * 
     * @return String[]
     */
    public String[] getPortNamesStrings() {
        return portNamesStrings;
    }

    /**
     * Sets the first port ID for that selected attachment. It is used as a
     * title of one of the row.
     * 
     * @param startPortId
     *            a int
     */
    public void setStartPortID(int startPortId) {
        startPortID = startPortId;
    }

    /**
     * Gets the first port ID for that selected attachment. It is used as a
     * title of one of the row.
     * 
     * @return int
     */
    public int getStartPortID() {
        return startPortID;
    }

    /**
     * Both stay 0 until their setters are called.
     */
    private int numberOfWWPNS = 0;

    private int startPortID = 0;
}
