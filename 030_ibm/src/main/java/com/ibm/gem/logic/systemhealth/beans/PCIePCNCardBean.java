package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.PCIePCNCard;

/** A PCIe PCN card as the browser gets it: its state, number and location code beside the common hardware data. */
public class PCIePCNCardBean extends HardwareResourceBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private PCIePCNCard.PCIePCNCardState state;
	@JSONSerializable
	private int number;
	@JSONSerializable
	private String locationCode;

	public PCIePCNCardBean(PCIePCNCard card) {
		super(card);
		this.state = card.getState();
		this.number = card.getNumber();
		this.locationCode = card.getLocationCode();
	}

	public PCIePCNCard.PCIePCNCardState getState() {
		return state;
	}

	public int getNumber() {
		return number;
	}

	public String getLocationCode() {
		return locationCode;
	}
}
