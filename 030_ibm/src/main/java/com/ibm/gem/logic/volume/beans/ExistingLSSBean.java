/*
 * Takes the id, LSS number, SSID and device type from an LSS when built; the used address ranges
 * are supplied separately through setUsedAddressRanges.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.util.Range;

import java.util.List;

/** An LSS that already exists, as the create-volumes dialog shows it: its number, type and the addresses in use. */
public class ExistingLSSBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String id;
	@JSONSerializable
	private int lssNumber;
	@JSONSerializable
	private int ssid;
	@JSONSerializable
	private Constants.StorageType deviceType;
	/**
	 * Not filled by the constructor, so it stays null until setUsedAddressRanges is called.
	 */
	@JSONSerializable
	private List<Range> usedAddressRanges;

	public ExistingLSSBean(LSS lss) {
		this.id = lss.getId();
		this.lssNumber = lss.getLSSNumber();
		this.ssid = lss.getSSID();
		this.deviceType = lss.getDeviceType();
	}

	public String getId() {
		return id;
	}

	public int getLssNumber() {
		return lssNumber;
	}

	public int getSsid() {
		return ssid;
	}

	public Constants.StorageType getDeviceType() {
		return deviceType;
	}

	public List<Range> getUsedAddressRanges() {
		return usedAddressRanges;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getUsedAddressRanges.
	 */
	public void setUsedAddressRanges(List<Range> usedAddressRanges) {
		this.usedAddressRanges = usedAddressRanges;
	}
}
