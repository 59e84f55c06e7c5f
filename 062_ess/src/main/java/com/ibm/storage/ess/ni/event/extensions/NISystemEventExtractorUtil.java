package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.List;

/**
 *	Contains utility methods used for singleton and grouped system event 
 *	extraction. 
 */ 
public class NISystemEventExtractorUtil
{
   	/**
   	 * Packs two bytes per volume, LSS number then volume number, the layout the cluster extractors
   	 * read back with getBytes(i*2, i*2+1). An empty list gives an empty array.
   	 */
   	public static byte[] storeVolumeIDs( List volList )
   	{
		NIByteArray byteArray = new NIByteArray(new byte[volList.size() * 2]);
   		for( int i=0;i<volList.size();i++ )
   		{
   			NIVolumeID volid = (NIVolumeID)volList.get(i);
			byteArray.storeNumber(i*2, 1, volid.getLSS().getLSSNumber());
			byteArray.storeNumber(i*2 + 1, 1, volid.getVolNumber());
   		}

		return byteArray.getByteArray();   		
   	}
   	
   	public static byte[] storeVolumeID(NIVolumeID volid)
   	{
   		NIByteArray byteArray = new NIByteArray(new byte[2]);
   		byteArray.storeNumber(0, 1, volid.getLSS().getLSSNumber());
   		byteArray.storeNumber(1, 1, volid.getVolNumber());
   		return byteArray.getByteArray();
   	}
   	
   	public static String[] storeVolumeNames( List volNameList )
   	{
   		// Every element must be a String. Order is kept, so the names stay parallel to the packed
   		// volume IDs.
   		String[] names = (String[])volNameList.toArray(new String[volNameList.size()]);
   		return names;
   	}
   	
   	/**
   	 *	Gets a set of LUN IDs for a list of volumes 
   	 */
   	public static byte[] storeLunIDs( List volList, NIVolumeGroupVolumeList vgVolList)
   	{
   		if( vgVolList instanceof NIVolumeGroupSCSIMap )
   		{
   			NIByteArray byteArray = new NIByteArray(new byte[volList.size()]);
   			NIVolumeGroupSCSIMap scsiVgVolList = (NIVolumeGroupSCSIMap)vgVolList;
	   		for( int i=0;i<volList.size();i++ )
	   		{
	   			NIVolumeID volid = (NIVolumeID)volList.get(i);
				byteArray.storeNumber(i, 1, scsiVgVolList.getLunID(volid));
	   		}
			return byteArray.getByteArray();      		
   		}
   		else
   		{
   			// Volume groups that are not SCSI maps give no LUN bytes, and the map extractor then
   			// derives the LUN from the volume ID.
   			return new byte[0];
   		}
   	}
   	
   	/**
   	 *	Derives a sub event ID from the parent ID: the sequence is added and
   	 *	wrapped below 2^30, keeping the parent's upper range if it was in it.
   	 */
   	public static NISystemEventID calculateSubEvtID( NISystemEventID parentID, int subSeq )
   	{
		int parent = parentID.getEventNumber();
		// e.g. parent 1073741823 with subSeq 2 wraps to 1. Parent 1073741830 with subSeq 1 gives
		// 7, which the step below lifts to 1073741831.
		int result = (parent + subSeq) % (1073741824);
		if( parent > (1073741823) )
		{
			result += 1073741824;
		}
		return new NISystemEventID(result);
   	}
}
