package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.List;

/**
 * Common helper methods for system event extractors.
 */
public class NISystemEventExtractorUtil
{

	/**
	 * Stores the volume ID list into a byte array.
	 * @param volList List of volume IDs
	 * @return byte array of volume ids, two bytes (LSS and volume number) per volume;
	 * empty if the specified list is empty. 
	 */
	public static byte[] storeVolumeIDs(List volList)
	{
		// Two bytes per entry in list order: the LSS at i*2 and the volume number at i*2+1.
		// NIVolMapToHostSeExtractor reads the pairs back at the same offsets.
		NIByteArray byteArray = new NIByteArray(new byte[volList.size()*2]);
		for(int i=0; i<volList.size(); i++)
		{
			NIVolumeID volid = (NIVolumeID)volList.get(i);
			byteArray.storeNumber(i*2, 1, volid.getLSS().getLSSNumber());
			byteArray.storeNumber(i*2+1, 1, volid.getVolNumber());
		}
		return byteArray.getByteArray();
	}
	
	/**
	 * Stores the volume names into a String array.
	 * @param volNameList list of volume names
	 * @return array of the volume names
	 */
	public static String[] storeVolumeNames(List volNameList)
	{
		// The typed array makes the result a String[], so every element must be a String.
		return (String[])volNameList.toArray(new String[volNameList.size()]);
	}
	
	/**
	 * Stores the SCSI LUN IDs into a byte array
	 * @param volList list of volume IDs
	 * @param vgVolList volume group volume list
	 * @return one byte per volume, or an empty array if the volume group is not a SCSI map
	 */
	public static byte[] storeLunIDs(List volList, NIVolumeGroupVolumeList vgVolList)
	{
		if(vgVolList instanceof NIVolumeGroupSCSIMap)
		{
			// One byte per volume at index i, in volList order.
			NIByteArray byteArray = new NIByteArray(new byte[volList.size()]);
			NIVolumeGroupSCSIMap scsiVgVolList = (NIVolumeGroupSCSIMap)vgVolList;
			for(int i=0; i<volList.size(); i++)
			{
				NIVolumeID volid = (NIVolumeID)volList.get(i);
				byteArray.storeNumber(i, 1, scsiVgVolList.getLunID(volid));
			}
			return byteArray.getByteArray();
		}
		// An empty array tells the extractor to derive each LUN ID from the volume ID instead.
		return new byte[0];
	}
	
	// sub event IDs wrap within 2^30; a parent at or above 2^30 keeps its sub events there
	public static NISystemEventID calculateSubEvtID(NISystemEventID parentID, int subSeq)
	{
		int parent = parentID.getEventNumber();
		// 1073741824 is 2^30. For example, parent 1073741823 with subSeq 1 gives 0.
		int result = (parent + subSeq)%1073741824;
		// Example: parent 1073741830 with subSeq 2 gives 8 after the modulo, then 1073741832 after
		// adding 2^30 back.
		if(parent > 1073741823)
			result += 1073741824;
		return new NISystemEventID(result);
	}
}
