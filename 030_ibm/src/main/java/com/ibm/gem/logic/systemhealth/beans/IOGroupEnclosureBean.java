/*
 * Builds a serializable snapshot of an I/O group enclosure for JSON display and CSV export. While
 * counting HA and DA card children, the constructor also passes every PCIe PCN Gen3 card child's
 * alert state and state into the enclosure through modifyState, and only then reads the
 * enclosure's state, so the stored state reflects those cards. This changes the shared cached
 * enclosure object, the same one PCIePCNGen3CardBean updates when it is built for a card under
 * this enclosure.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.PCIePCNGen3Card;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

/**
 * used to display I/O group enclosures.
 */
public class IOGroupEnclosureBean extends HardwareResourceBean implements IExport {

    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private IOGroupEnclosure.IOGroupEnclosureState state;
    @JSONSerializable
    private int number;
    @JSONSerializable
    private int numberOfHACards = 0;
    @JSONSerializable
    private int numberOfDACards = 0;
    @JSONSerializable
    private String locationCode;

    public IOGroupEnclosureBean(IOGroupEnclosure ie) {
        super(ie);

        setNumber(ie.getNumber());
        this.locationCode = ie.getLocationCode();

        // The PCIe check is a separate if, not part of the HA/DA else chain, so it runs for every
        // child; a null child list leaves both counts at zero and the enclosure state unmodified.
        List<HardwareResource> adapters = ie.getChildren();
        if (adapters != null) {
            for (HardwareResource adapter : adapters) {
                if (adapter instanceof HACard) {
                    numberOfHACards++;
                } else if (adapter instanceof DACard) {
                    numberOfDACards++;
                }
                if (adapter instanceof PCIePCNGen3Card) {
                    PCIePCNGen3Card card = (PCIePCNGen3Card) adapter;
                    ie.modifyState(card.getAlertState(), card.getState());
                }
            }
        }
        // This must stay after the loop: reading the state earlier would miss the changes that
        // modifyState made for the PCIe cards.
        setState(ie.getState());
    }

    public IOGroupEnclosure.IOGroupEnclosureState getState() {
        return state;
    }

    public void setState(IOGroupEnclosure.IOGroupEnclosureState state) {
        this.state = state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumberOfHACards() {
        return numberOfHACards;
    }

    public int getNumberOfDACards() {
        return numberOfDACards;
    }

    public String getLocationCode() {
        return locationCode;
    }

    /**
     * Same layout as the I/O enclosure row but without a frame id column: number, state label or
     * "-", HA count, DA count, serial, location code.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add("" + number);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
        resource.add("" + numberOfHACards);
        resource.add("" + numberOfDACards);
        resource.add(getSerial());
        resource.add(locationCode);

        return CSVConverter.toCSV(resource);

    }
}
