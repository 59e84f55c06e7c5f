package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Comparator;

/**
 * This class contains the logic that compares two zSeries volumes based on volume number
 * in ascending order
 *
 */
public class VolumeAscendingVolumeNumberComparator implements Comparator {	
			
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		int result = 0;
		if (null == o1 || null == o2 || !(o1 instanceof NIVolume) || !(o2 instanceof NIVolume)) {
			// Null or non-volume arguments are treated as equal
			return result;
		}
		NIVolume vol1 = (NIVolume) o1; 
		NIVolume vol2 = (NIVolume) o2;
		
		// The casts assume getID() returns an NIVolumeID. Equal volume numbers give 0, so a stable
		// sort keeps such volumes in their input order.
		NIVolumeID vol1Id = (NIVolumeID) vol1.getID();
		NIVolumeID vol2Id = (NIVolumeID) vol2.getID();
		// Only the volume number is compared
		if (vol1Id.getVolNumber() < vol2Id.getVolNumber()) {
			// Comparing instead of subtracting keeps the result to -1, 0 or 1 and avoids overflow
			// for numbers far apart.
			result = -1;
		}
		if (vol1Id.getVolNumber() > vol2Id.getVolNumber()) {
			result = 1;
		}
		return result;
	}	
}
