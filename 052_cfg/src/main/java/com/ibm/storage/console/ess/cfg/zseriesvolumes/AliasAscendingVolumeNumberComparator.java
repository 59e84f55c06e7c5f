/*
 * Sorts volumes in ascending order by the volume number of their original base volume id, for
 * example 3 before 7. A pair compares as equal (0) when either item is null, is not an NIVolume,
 * or has a volume number of -1.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

import java.util.Comparator;

public class AliasAscendingVolumeNumberComparator implements Comparator {
	
	public int compare( Object o1, Object o2 ) {
		int result = 0;
		
		if( ( null != o1 ) && 
			( null != o2 ) &&
			( o1 instanceof NIVolume ) &&
			( o2 instanceof NIVolume ) ) {
			
			NIVolume vol1 = (NIVolume)o1;
			NIVolume vol2 = (NIVolume)o2;
			
			if( ( -1 != vol1.getOriginalBaseVolumeID().getVolNumber() ) &&
					( -1 != vol2.getOriginalBaseVolumeID().getVolNumber() ) ) {
				if( vol1.getOriginalBaseVolumeID().getVolNumber() <
						vol2.getOriginalBaseVolumeID().getVolNumber() ) {
					result = -1;
				}
				if( vol1.getOriginalBaseVolumeID().getVolNumber() >
				vol2.getOriginalBaseVolumeID().getVolNumber() ) {
					result = 1;
				}				
			}
			
		}
		
		return result;
	}
}
