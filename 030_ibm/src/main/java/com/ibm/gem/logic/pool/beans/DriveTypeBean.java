/*
 * Holds one drive type with a count, a RAID type and an array of candidate integers, and marks all
 * four fields for JSON output through the JSONAble base. The no-argument constructor leaves type,
 * raidType and candidates null and count 0; the three-argument constructor fills all but
 * candidates, which only setCandidates assigns.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.ManagedArray;

public class DriveTypeBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	public DriveTypeBean () {
		
	}
	@JSONSerializable
	private ManagedArray.DriveType type;
	@JSONSerializable
	private int count = 0; 
	@JSONSerializable
	private int []candidates;
	@JSONSerializable
	private ManagedArray.RaidType raidType;
	public ManagedArray.DriveType getType() {
		return type;
	}
	public void setType(ManagedArray.DriveType type) {
		this.type = type;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int[] getCandidates() {
		return candidates;
	}
	/**
	 * Keeps the caller's array reference, so later changes to that array show through
	 * getCandidates.
	 */
	public void setCandidates(int[] candidates) {
		this.candidates = candidates;
	}
	public ManagedArray.RaidType getRaidType() {
		return raidType;
	}
	public void setRaidType(ManagedArray.RaidType raidType) {
		this.raidType = raidType;
	}
	public DriveTypeBean(ManagedArray.DriveType type, int count, ManagedArray.RaidType rt) {
		super();
		this.type = type;
		this.count = count;
		this.setRaidType(rt);
	}
}
