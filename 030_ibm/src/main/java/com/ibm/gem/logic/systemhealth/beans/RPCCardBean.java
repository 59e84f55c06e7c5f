package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.RPCCard;

/** An RPC card as the browser gets it: its state beside the common hardware data. */
public class RPCCardBean extends HardwareResourceBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private RPCCard.RPCCardState state;
	@JSONSerializable
	private String locationCode;

	public RPCCardBean(RPCCard card) {
		super(card);
		this.state = card.getState();
		this.locationCode = card.getLocationCode();
	}

	public RPCCard.RPCCardState getState() {
		return state;
	}

	public String getLocationCode() {
		return locationCode;
	}
}
