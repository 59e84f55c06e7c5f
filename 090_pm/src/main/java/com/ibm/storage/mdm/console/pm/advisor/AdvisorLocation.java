/*
 * Holds one storage location's id, type, storage type, capacity and utilization in public fields,
 * which the getters return.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.PMConsoleException;

public class AdvisorLocation {
    	
	/**
	 * Returns null here, so callers must handle a null array.
	 */
	public static AdvisorLocation[] getAvailableLocations() throws PMConsoleException {
		return null;
	}
	
	public double getCapacity() {
		return m_capacity;
	}

	public String getID() {
		return m_id;
	}

	public String getStorageType() {
		return m_storageType;
	}

	public String getType() {
		return m_type;
	}

	public int getUtilization() {
		return m_utilization;
	}

	
	public String m_id;
	public String m_type;
	public double m_capacity;
	public int m_utilization;
	public String m_storageType;
}
