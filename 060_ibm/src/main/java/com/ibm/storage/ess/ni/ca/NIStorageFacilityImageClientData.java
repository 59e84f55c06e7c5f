package com.ibm.storage.ess.ni.ca;

import java.io.Serializable;

/**
 * Raw storage totals of one storage facility image, in gigabytes. Both values are set at
 * construction and have no setters.
 */
public class NIStorageFacilityImageClientData implements Serializable {

	private static final long serialVersionUID = 1L;

	private double totalStorageGB;
	private double availableStorageGB;
	
	protected NIStorageFacilityImageClientData(
			double totalStorageGB, 
			double availableStorageGB
	) {
		this.totalStorageGB = totalStorageGB;
		this.availableStorageGB = availableStorageGB;
	}

	/**
	 * Returns the currently available raw storage of the Storage Facility Image.
	 *
	 * @return the currently available raw storage of the Storage Facility Image
	 */
	public double getAvailableRawStorageGB() {
		return this.availableStorageGB;
	}

	/**
	 * Returns the total raw storage of the Storage Facility Image.
	 *
	 * @return the total raw storage of the Storage Facility Image
	 */
	public double getTotalRawStorageGB() {
		return this.totalStorageGB;
	}	

}
