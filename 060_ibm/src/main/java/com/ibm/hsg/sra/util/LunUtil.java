/*
 * Resolves ESSNI volume and LSS identifiers for a Lun. A volume ID already stored on the LUN is
 * preferred over one built from the service's ESSID, and the volume is loaded lazily to get a
 * name.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class LunUtil {

	public static NIResourceID getNIVolumeID(EssniService essniService, Lun lun) {

		NIResourceID niVolumeID = null;

		if(lun.getNiVolumeID() == null) {
			// Keeps the text after the last hyphen, so IBM.2107-75FX101-8000 gives 8000. A device
			// ID with no hyphen is used whole, since lastIndexOf returns -1.
			niVolumeID = new NIVolumeID(essniService.getESSID(), lun.getDevId().substring(lun.getDevId().lastIndexOf('-') + 1));
		} else {
			niVolumeID = lun.getNiVolumeID();
		}
		
		return niVolumeID;
	}
 
	public static NIResourceID getNILSSID(EssniService essniService, Lun lun) {

		NIResourceID NiLSSID = null;

		if(lun.getNiVolumeID() == null) {
			NiLSSID = new NILSSID(essniService.getESSID(), lun.getLss());
		} else {
			NiLSSID = lun.getNiVolumeID().getLSS();
		}
		
		return NiLSSID;
	}
	
	public static String getLunName(EssniService essniService, Lun lun) {

		if(lun.getNIVolume() == null) {
			// Stores the fetched volume on the LUN, so later calls skip the service lookup.
			lun.setNIVolume(essniService.getNIVolume((NIVolumeID)getNIVolumeID(essniService, lun)));
			return lun.getName();
		}
		
		return lun.getName();
	}
}
