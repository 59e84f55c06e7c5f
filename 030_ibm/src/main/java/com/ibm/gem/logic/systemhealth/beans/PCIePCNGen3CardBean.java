/*
 * Snapshots a PCIe PCN Gen3 card's number, location code and state for JSON display. Building the
 * bean also pushes the card's alert status and state into its parent when that parent is an I/O
 * group enclosure. This changes the shared cached enclosure that IOGroupEnclosureBean reads its
 * state from.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.PCIePCNGen3Card;

public class PCIePCNGen3CardBean extends HardwareResourceBean {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private PCIePCNGen3Card.PCIePCNGen3CardState state;
    @JSONSerializable
    private int number;
    @JSONSerializable
    private String locationCode;

    public PCIePCNGen3CardBean(PCIePCNGen3Card pc) {
        super(pc);
        this.setNumber(pc.getNumber());
        this.setLocationCode(pc.getLocationCode());
        
        // will update the parent as well
        if (pc.getParent() instanceof IOGroupEnclosure) {
            IOGroupEnclosure parent = (IOGroupEnclosure) pc.getParent();
            // Passes the base bean's getAlertStatus, whereas IOGroupEnclosureBean passes the
            // card's own getAlertState. A parent of any other type, or a null parent, is left
            // untouched because instanceof is false for null.
            parent.modifyState(getAlertStatus(), pc.getState());
        }
        this.setState(pc.getState());
    }

    public PCIePCNGen3Card.PCIePCNGen3CardState getState() {
        return state;
    }

    public void setState(PCIePCNGen3Card.PCIePCNGen3CardState state) {
        this.state = state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
