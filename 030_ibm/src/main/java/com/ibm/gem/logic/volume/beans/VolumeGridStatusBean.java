/*
 * Five independent flags, each true when the storage image has none of that resource. There is no
 * constructor, so all five start false, meaning the resource is present, until a caller sets them.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/**
 * Which of the resources that the volumes grid needs the storage image lacks.
 */
public class VolumeGridStatusBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	/**
	 * Setting one flag changes no other; a caller that finds no volumes must set noPools, noLSSs,
	 * noHosts and noArrays separately if those also apply.
	 */
	@JSONSerializable
	private boolean noVolumes;
	@JSONSerializable
	private boolean noPools;
	@JSONSerializable
	private boolean noLSSs;
	@JSONSerializable
	private boolean noHosts;
	@JSONSerializable
	private boolean noArrays;

	public boolean isNoVolumes() {
		return noVolumes;
	}

	public void setNoVolumes(boolean noVolumes) {
		this.noVolumes = noVolumes;
	}

	public boolean isNoPools() {
		return noPools;
	}

	public void setNoPools(boolean noPools) {
		this.noPools = noPools;
	}

	public boolean isNoLSSs() {
		return noLSSs;
	}

	public void setNoLSSs(boolean noLSSs) {
		this.noLSSs = noLSSs;
	}

	public boolean isNoHosts() {
		return noHosts;
	}

	public void setNoHosts(boolean noHosts) {
		this.noHosts = noHosts;
	}

	public boolean isNoArrays() {
		return noArrays;
	}

	public void setNoArrays(boolean noArrays) {
		this.noArrays = noArrays;
	}

}
