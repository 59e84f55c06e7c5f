package com.ibm.storage.mdm.console.dm;

/**
 * This class defines the Comparator used for sorting the rows of an ESS
 * volumes table.  Volume IDs are sorted using HEX number comparison. 
 * 
 */
public class ESSVolumeIDComparator extends DMUtilities.VolumeIDComparator { 
	public ESSVolumeIDComparator() {
		// Every instance compares with the hex type.
		super(DMUtilities.VolumeIDComparator.TYPE_HEX);
	}
}
