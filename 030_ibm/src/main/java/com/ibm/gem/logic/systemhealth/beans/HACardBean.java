/*
 * Copies a host adapter card's state, type, speed, port count, encryption capability and placement
 * into a bean for JSON output and one CSV row. The constructor fills every field from the HACard
 * once, and toCSV reads those copies. The enum fields it localizes must therefore have been
 * non-null on the card.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class HACardBean extends HardwareResourceBean implements IExport {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private HACard.HACardState state;

	@JSONSerializable
	private HACard.HACardType type;

	@JSONSerializable
	private HACard.HACardSpeed speed;

	@JSONSerializable
	private int portNum;

	@JSONSerializable
	private String locationCode;

	@JSONSerializable
	private String id;

	@JSONSerializable
	private int frameId;

	@JSONSerializable
	private int ioenclosureNumber;

	@JSONSerializable
	private HACard.HAEncryptionCapable encryptionCapable;

	/**
	 * The id is the last character of the location code, which therefore must be non-empty; a code
	 * ending in "T1" yields "1". The frame id comes from the card's rack id. The enclosure number
	 * is set only when the parent is an IOEnclosure and stays 0 otherwise.
	 */
	public HACardBean(HACard card) {
		super(card);
		setState(card.getState());
		setType(card.getType());
		setSpeed(card.getSpeed());
		setPortNum(card.getPortNum());
		this.locationCode = card.getLocationCode();
		setEncryptionCapable(card.getEncryptionCapable());
		setId(card.getLocationCode().charAt(card.getLocationCode().length() - 1) + "");
		setFrameId(card.getRackId());
		if (card.getParent() instanceof IOEnclosure) {
            ioenclosureNumber = ((IOEnclosure) card.getParent()).getNumber();
        }

	}

	public HACard.HAEncryptionCapable getEncryptionCapable() {
		return encryptionCapable;
	}

	public void setEncryptionCapable(HACard.HAEncryptionCapable encryptionCapable) {
		this.encryptionCapable = encryptionCapable;
	}

	public HACard.HACardState getState() {
		return state;
	}

	public void setState(HACard.HACardState state) {
		this.state = state;
	}

	public HACard.HACardType getType() {
		return type;
	}

	public void setType(HACard.HACardType type) {
		this.type = type;
	}

	public HACard.HACardSpeed getSpeed() {
		return speed;
	}

	public void setSpeed(HACard.HACardSpeed haCardSpeed) {
		this.speed = haCardSpeed;
	}

	public int getPortNum() {
		return portNum;
	}

	public void setPortNum(int portNum) {
		this.portNum = portNum;
	}

	public int getFrameId() {
		return this.frameId;
	}

	public void setFrameId(int frameId) {
		this.frameId = frameId;
	}

	public String getLocationCode() {
		return this.locationCode;
	}

	public int getIoenclosureNumber() {
		return ioenclosureNumber;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add(getId());
		resource.add(getSerial());
		resource.add(Integer.toString(getIoenclosureNumber()));
	      resource.add(Integer.toString(getFrameId()));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
		resource.add(portNum + "");
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, type.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, speed.toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, encryptionCapable.toString(), "-"));
		resource.add(locationCode);
		return CSVConverter.toCSV(resource);
	}
}
