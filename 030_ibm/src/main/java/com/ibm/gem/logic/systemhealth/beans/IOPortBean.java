/*
 * Flattens an I/O port, together with facts from its parent card and grandparent enclosure, into a
 * serializable bean for JSON display and CSV export. The constructor copies the port's own fields
 * and derives the frame id from the port's display id. It then looks one level up for HA card
 * speed and port position, and two levels up for the enclosure id and number. getWwpnWithColon
 * reformats the stored WWPN on demand, and toCSV emits one row from the collected values.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class IOPortBean extends HardwareResourceBean implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private String ioPortID;
    @JSONSerializable
    private IOPort.IOPortState state;
    @JSONSerializable
    private IOPort.IOPortTopology topo;
    @JSONSerializable
    private String wwpn;
    /**
     * This field is filled only when getWwpnWithColon is called, which recomputes and stores it on
     * each call.
     */
    @JSONSerializable
    private String wwpnWithColon;
    @JSONSerializable
    private int interfaceID;
    @JSONSerializable
    private int frameId;
    @JSONSerializable
    private HACard.HACardSpeed speed;
    @JSONSerializable
    private int niHACardSpeed;
    @JSONSerializable
    private String ioEnclosureID;
    @JSONSerializable
    private int ioEnclosureNumberID;
    @JSONSerializable
    private String locationCode;
    @JSONSerializable
    private int cardType;
    @JSONSerializable
    private IOPort.IOPortSecurity security;
    @JSONSerializable
    private int HACardPortNum;


    public IOPortBean(IOPort ioPort) {
        super(ioPort);
        this.setIoPortID(ioPort.getId());
        this.setState(ioPort.getState());
        this.setTopo(ioPort.getTopo());
        this.setWwpn(ioPort.getWwpn());
        this.setInterfaceID(ioPort.getInterfaceID());
        this.setFrameId(HardwareResource.extractRackIdFromDisplayId(ioPort.getDisplayID()));
        this.setCardType(ioPort.getType());
        this.setSecurity(ioPort.getSecurity());
        this.locationCode = ioPort.getLocationCode();

        // When the parent is not an HA card, speed stays null and niHACardSpeed and HACardPortNum
        // stay 0. When there is no parent, or the grandparent is not an I/O enclosure,
        // ioEnclosureID stays null and ioEnclosureNumberID stays 0.
        HardwareResource parent = ioPort.getParent();
        if (parent != null) {
            if (parent instanceof HACard) {

                this.setSpeed(((HACard) parent).getSpeed());
                this.setNiHACardSpeed(((HACard) parent).getNiHACardSpeed());
                // The card's location is kept as the port number; toCSV passes it through
                // HACard.getFormatPort before writing it.
                this.setHACardPortNum(((HACard) parent).getLocation());
            }

            HardwareResource grandParent = parent.getParent();
            if (grandParent != null && grandParent instanceof IOEnclosure) {
                this.setIoEnclosureID(grandParent.getDisplayID());
                // The numeric enclosure id is parsed from the enclosure's display id rather than
                // read from the enclosure object.
                this.setIoEnclosureNumberID(HACard
                        .extractIOEnclosureNumberIdFromIOEnclosureId(grandParent.getDisplayID()));
            }
        }
    }

    public String getIoPortID() {
        return ioPortID;
    }

    public void setIoPortID(String ioPortID) {
        this.ioPortID = ioPortID;
    }

    public IOPort.IOPortState getState() {
        return state;
    }

    public void setState(IOPort.IOPortState state) {
        this.state = state;
    }

    public IOPort.IOPortTopology getTopo() {
        return topo;
    }

    public void setTopo(IOPort.IOPortTopology topo) {
        this.topo = topo;
    }

    public String getWwpn() {
        return wwpn;
    }

    public void setWwpn(String wwpn) {
        this.wwpn = wwpn;
    }

    /**
     * Removes any existing colons and uppercases the value, then puts a colon before every group
     * after the first. The counter resets to 0 at a delimiter and the loop increment moves it to
     * 1, so every group holds two characters. Trace for "5005076a": 5, 0, :0, 5, :0, 7, :6, A,
     * giving "50:05:07:6A". wwpn must be non-null, since toUpperCase is called on it.
     */
    public String getWwpnWithColon() {
        String delimiter = ":";
        String wwpn = this.getWwpn().toUpperCase().replace(delimiter, "");
        String _wwpn[] = wwpn.split("");
        String wwpnF = "";
        int step = 2; // change this value to show delimiter per number of character
        int _step = 0;
        for (int i = 0, len = _wwpn.length; i < len; i++, _step++) {
            if (_step < step) {
                wwpnF += _wwpn[i];
            } else {
                wwpnF += delimiter + _wwpn[i];
                _step = 0;
            }
        }
        this.wwpnWithColon = wwpnF;
        return wwpnF;
    }

    public int getInterfaceID() {
        return interfaceID;
    }

    public void setInterfaceID(int interfaceID) {
        this.interfaceID = interfaceID;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public HACard.HACardSpeed getSpeed() {
        return speed;
    }

    public void setSpeed(HACard.HACardSpeed speed) {
        this.speed = speed;
    }

    public int getNiHACardSpeed() {
        return niHACardSpeed;
    }

    public void setNiHACardSpeed(int niHACardSpeed) {
        this.niHACardSpeed = niHACardSpeed;
    }

    public String getIoEnclosureID() {
        return ioEnclosureID;
    }

    public void setIoEnclosureID(String ioEnclosureID) {
        this.ioEnclosureID = ioEnclosureID;
    }

    public int getIoEnclosureNumberID() {
        return ioEnclosureNumberID;
    }

    public void setIoEnclosureNumberID(int ioEnclosureNumberID) {
        this.ioEnclosureNumberID = ioEnclosureNumberID;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getHACardPortNum() {
        return HACardPortNum;
    }

    public void setHACardPortNum(int hACardPortNum) {
        HACardPortNum = hACardPortNum;
    }

    public IOPort.IOPortSecurity getSecurity() {
        return security;
    }

    public void setSecurity(IOPort.IOPortSecurity security) {
        this.security = security;
    }


    /**
     * Column order: port id, frame id, enclosure number ("-" when it is -1), formatted port
     * number, state, topology, card type, hex-formatted WWPN, speed, enclosure display id,
     * location code, security. toString is called on state, topo, speed and security, so all four
     * must be non-null here; speed is set only when the parent is an HA card.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add(ioPortID);
        resource.add(Integer.toString(frameId));
        if (ioEnclosureNumberID == -1) {
            resource.add("-");
        } else {
            resource.add(Integer.toString(ioEnclosureNumberID));
        }
        resource.add(Integer.toString(HACard.getFormatPort(HACardPortNum)));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, topo.toString(), "-"));
        resource.add(Integer.toString(cardType));
        resource.add(Utils.formatHex(wwpn));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, speed.toString(), "-"));
        resource.add(ioEnclosureID);
        resource.add(locationCode);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, security.toString(), "-"));

        return CSVConverter.toCSV(resource);

    }

}
