/*
 * Identifies a LUN mapped to a SCSI host on a storage image. Unlike its siblings it extends
 * NIResourceID directly. Ordering runs by image, then host, then LUN number.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIWASCSIHostMappingID extends NIResourceID {

	private static final long serialVersionUID = 1L;
	
	private NIESSID essID;
	private int lunID;
	private NIWASCSIHostID scsiHostID;
	
	public NIWASCSIHostMappingID(NIESSID essID, NIWASCSIHostID hostID, int lunID) {
		this.essID = essID;
		this.scsiHostID = hostID;
		this.lunID = lunID;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()){
			NIWASCSIHostMappingID id = (NIWASCSIHostMappingID)o;
			int ret = essID.compareTo(id.getESS());
			
			if (ret == 0) {
				ret = scsiHostID.compareTo(id.getHostIdentifier());
				if (ret == 0) {
					// The LUN difference gives the sign: LUN 3 against LUN 8 returns -5, so lower
					// LUNs come first.
					return lunID - id.getLunID();
				}else {
					return ret;
				}
			}else {
				return ret;
			}
		}
		else {
			return -1;
		}
	}

	@Override
	public NIESSID getESS() {
		return essID;
	}	
	
	
	public int getLunID() {
		return lunID;
	}


	public NIWASCSIHostID getHostIdentifier() {
		return scsiHostID;
	}

}
