/*
 * Copies a managed array's id, daPairNumber, disk class and spare count into mutable fields, so
 * callers can change a predicted spare count and a delete flag on the bean without touching the
 * array. It has no JSON markers and no no-argument constructor, so every instance is built from a
 * ManagedArray.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.gem.cache.resource.ManagedArray;

public class MArrayBalanceBean {
	private int id;
	private int predictNumSpares;
	private boolean toDelete;
	private int daPairNumber;
	private ManagedArray.DiskClass diskClass;
	private ManagedArray.RaidType raidType;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPredictNumSpares() {
		return predictNumSpares;
	}
	public void setPredictNumSpares(int predictNumSpares) {
		this.predictNumSpares = predictNumSpares;
	}
	public int getDaPairNumber() {
		return daPairNumber;
	}
	public void setDaPairNumber(int daPairNumber) {
		this.daPairNumber = daPairNumber;
	}
	public boolean isToDelete() {
		return toDelete;
	}
	public void setToDelete(boolean toDelete) {
		this.toDelete = toDelete;
	}
	public ManagedArray.DiskClass getDiskClass() {
		return diskClass;
	}
	public void setDiskClass(ManagedArray.DiskClass diskClass) {
		this.diskClass = diskClass;
	}
	public ManagedArray.RaidType getRaidType() {
		return raidType;
	}
	public void setRaidType(ManagedArray.RaidType raidType) {
		this.raidType = raidType;
	}
	/**
	 * raidType is not copied here and stays null until setRaidType is called; toDelete starts
	 * false and predictNumSpares starts at the array's current spare count.
	 */
	public MArrayBalanceBean(ManagedArray ma) {
		super();
		this.id = ma.getId();
		this.daPairNumber = ma.getDaPairNumber();
		this.diskClass = ma.getDiskClass();
		this.toDelete = false;
		this.predictNumSpares = ma.getNumSpares();
	}
	
}
