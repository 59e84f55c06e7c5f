/*
 * Names a SCSI host by storage image and host string. It sorts by image, then host name, and
 * prints as image/host.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIWASCSIHostID extends NIWALocalizedResourceID {

	private static final long serialVersionUID = 1L;

	private NIESSID essID;
	private String scsiHost;	
	
	public NIWASCSIHostID(NIESSID essID, String scsiHost){
		this.essID = essID;
		this.scsiHost = scsiHost;
	}
	
	public NIESSID getESS(){
		return essID;
	}
	
	
	public String getScsiHost(){
		return scsiHost;
	}
	
	public String toString(){
		return essID.toString()+"/"+scsiHost;
	}

	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
        	NIWASCSIHostID irID = (NIWASCSIHostID)o;
        	int ret = essID.compareTo(irID.getESS());
        	
        	if (ret == 0) {
        		ret = scsiHost.compareTo(irID.getScsiHost());
        	}
        	return ret;
        } else {
            return -1;
        }
	}
	
	public int hashCode(){
	
		// Adds the class hash, so another identifier type with the same parts tends to hash
		// differently. A null image or host throws NullPointerException.
		return getESS().hashCode() + scsiHost.hashCode() + this.getClass().hashCode();
	}
	

}
