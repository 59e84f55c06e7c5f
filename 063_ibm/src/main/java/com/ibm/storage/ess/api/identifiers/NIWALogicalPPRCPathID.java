/*
 * Holds a source and target LSS pair as an identifier, with no storage image of its own.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public class NIWALogicalPPRCPathID extends NIWALocalizedResourceID {

	private NILSSID sourceLss;
	private NILSSID targetLss;
	
	public NIWALogicalPPRCPathID(NILSSID sourceLss, NILSSID targetLss) {
		this.sourceLss = sourceLss;
		this.targetLss = targetLss;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()){
			int ret = -1;

			return ret;
		}
		else {
			return -1;
		}
	}

	@Override
	public NIESSID getESS() {
		// Returns null, not the image of either LSS.
		return null;
	}

	public NILSSID getSourceLss() {
		return sourceLss;
	}

	public NILSSID getTargetLss() {
		return targetLss;
	}

}
