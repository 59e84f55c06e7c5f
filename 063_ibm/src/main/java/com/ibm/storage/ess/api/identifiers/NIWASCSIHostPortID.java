/*
 * Identifies a host port by storage image and WWPN, ordered by image, then by WWPN as a signed
 * long.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIWASCSIHostPortID extends NIWALocalizedResourceID {

	protected NIESSID essImage;
	protected long wwpn;
	
	public NIWASCSIHostPortID(NIESSID essImage, long wwpn){
		this.essImage = essImage;
		this.wwpn = wwpn;
	}
	
	public NIESSID getESS() {
		return null;
	}
	
	public long getWwpn() {
		return wwpn;
	}

	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			NIWASCSIHostPortID hostPort = (NIWASCSIHostPortID) o;
			int ret = essImage.compareTo(hostPort.essImage);
			if (ret == 0) {
				ret = new Long(wwpn).compareTo(hostPort.getWwpn());
			}
			return ret;
		}
		return -1;
	}

	public int hashCode(){
		// Folds the upper 32 bits into the lower ones: wwpn 0x100000002 becomes 0x100000003, which
		// casts to 3.
		return essImage.hashCode() + (int)(wwpn ^ (wwpn >> 32))+ this.getClass().hashCode();
	}
	
	public String toString() {
		return "NIWASCSIHostPortID: " + essImage + "/" + wwpn;
	}
}
