/*
 * Copies a VolumeGroup's number, type and volume map into a JSON-serializable bean for the client.
 */
package com.ibm.gem.logic.host.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.util.Map;

public class VolumeGroupBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int volumeGroupNumber;

	@JSONSerializable
	private NIVolumeGroupType volumeGroupType;
	
	@JSONSerializable
	private Map<Integer, Integer> map;
	
	public VolumeGroupBean() {
	}

	/**
	 * Requires vg to be non-null; when the group has no volume list, map stays null rather than
	 * becoming an empty map.
	 */
	public VolumeGroupBean(VolumeGroup vg) {
		this.volumeGroupNumber = vg.getVolumeGroupNumber();
		this.volumeGroupType = vg.getVolumeGroupType();
		// The volume list is fetched twice, once for the null check and once for getMap.
		if (vg.getVolumeList() != null)
			this.map = vg.getVolumeList().getMap();
	}
	
	public int getVolumeGroupNumber() {
		return volumeGroupNumber;
	}

	public NIVolumeGroupType getVolumeGroupType() {
		return volumeGroupType;
	}

	public Map<Integer, Integer> getMap() {
		return map;
	}

}
