/*
 * Builds a serializable snapshot of an I/O enclosure from the hardware cache for JSON display and
 * CSV export. The constructor copies the enclosure's state, number, location code and rack id,
 * then counts its HA and DA card children once; the bean does not read the enclosure again
 * afterwards. toCSV turns these fields, plus the serial held by the base bean, into one CSV row.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class IOEnclosureBean extends HardwareResourceBean implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private IOEnclosure.IOEnclosureState state;
    @JSONSerializable
    private int number;
    @JSONSerializable
    private int numberOfHACards = 0;
    @JSONSerializable
    private int numberOfDACards = 0;
    @JSONSerializable
    private int frameId;
    @JSONSerializable
    private String locationCode;

    public IOEnclosureBean(IOEnclosure ie) {
        super(ie);
        setState(ie.getState());
        setNumber(ie.getNumber());
        this.locationCode = ie.getLocationCode();

        // The frame id is the enclosure's rack id, copied unchanged.
        setFrameId(ie.getRackId());

        // Children that are neither HA nor DA cards are not counted, and a null child list leaves
        // both counts at zero. For example, children [HA, HA, DA, other] give 2 HA and 1 DA.
        List<HardwareResource> adapters = ie.getChildren();
        if (adapters != null) {
            for (HardwareResource adapter : adapters) {
                if (adapter instanceof HACard) {
                    numberOfHACards++;
                } else if (adapter instanceof DACard) {
                    numberOfDACards++;
                }
            }
        }
    }

    public IOEnclosure.IOEnclosureState getState() {
        return state;
    }

    public void setState(IOEnclosure.IOEnclosureState state) {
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

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    /**
     * Column order: number, frame id, localized state label ("-" when the bundle has no entry for
     * the state name), HA count, DA count, serial, location code; state must be non-null because
     * toString is called on it.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add("" + number);
        resource.add(Integer.toString(frameId));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
        resource.add("" + numberOfHACards);
        resource.add("" + numberOfDACards);
        resource.add(getSerial());
        resource.add(locationCode);

        return CSVConverter.toCSV(resource);

    }
}
