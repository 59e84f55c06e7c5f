/*
 * Copies the fields of a DACard that describe a device adapter card into a bean for JSON output
 * and a single CSV row. The constructor reads everything from the card once, and toCSV relies on
 * those copies, including the state set there.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class DACardBean extends HardwareResourceBean implements IExport {

    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private DACard.DACardState state;

    @JSONSerializable
    private int daPair;

    @JSONSerializable
    private String locationCode;

    @JSONSerializable
    private String id;

    @JSONSerializable
    private int frameId;

    @JSONSerializable
    private int ioenclosureNumber;

    /**
     * The card's location code must be non-empty, since the id is its last character: a code
     * ending in "C2" yields id "2". The enclosure number is read only when the parent is an
     * IOEnclosure; otherwise it stays 0.
     */
    public DACardBean(DACard card) {
        super(card);
        setState(card.getState());
        setDaPair(card.getDaPair());
        this.locationCode = card.getLocationCode();
        setFrameId(card.getRackId());
        setId(card.getLocationCode().charAt(card.getLocationCode().length() - 1) + "");
        if (card.getParent() instanceof IOEnclosure) {
            ioenclosureNumber = ((IOEnclosure) card.getParent()).getNumber();
        }
    }

    public DACard.DACardState getState() {
        return state;
    }

    public void setState(DACard.DACardState state) {
        this.state = state;
    }

    public int getDaPair() {
        return daPair;
    }

    public void setDaPair(int daPair) {
        this.daPair = daPair;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFrameId() {
        return this.frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getIoenclosureNumber() {
        return ioenclosureNumber;
    }

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(getId());
		resource.add(getSerial());
		resource.add(Integer.toString(getRackid()));
		resource.add(Integer.toString(getIoenclosureNumber()));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
		resource.add(daPair + "");
		resource.add(locationCode);
		return CSVConverter.toCSV(resource);
	}

    public String getLocationCode() {
        return locationCode;
    }
}
