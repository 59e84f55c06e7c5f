/*
 * Holds one location filter string. The no-argument constructor leaves it null until
 * setLocationFilter is called.
 */
package com.ibm.storage.rm.base;

/**
 * Pool criteria that take target volumes from one location.
 */
public class LocationPoolCriteria extends PoolCriteria {

	private static final long serialVersionUID = 1L;

	private String locationFilter;

	public LocationPoolCriteria() {
	}

	public LocationPoolCriteria(String locationFilter) {
		this.locationFilter = locationFilter;
	}

	public String getLocationFilter() { return locationFilter; }
	public void setLocationFilter(String locationFilter) { this.locationFilter = locationFilter; }
}
