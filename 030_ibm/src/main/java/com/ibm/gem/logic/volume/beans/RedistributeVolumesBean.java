/*
 * Has no constructor of its own, so a new bean starts with volNum 0 and a null name and eam until
 * the setters are called; each setter stores its argument with no check.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Volume.EAM;

/**
 * What the redistribute volumes dialog shows of the selected volumes.
 */
public class RedistributeVolumesBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int volNum;
	@JSONSerializable
	private String name;
	@JSONSerializable
	private EAM eam;

	public int getVolNum() {
		return volNum;
	}

	public void setVolNum(int volNum) {
		this.volNum = volNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EAM getEam() {
		return eam;
	}

	public void setEam(EAM eam) {
		this.eam = eam;
	}

}
