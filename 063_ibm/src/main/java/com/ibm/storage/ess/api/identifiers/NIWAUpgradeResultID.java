/*
 * Identifies an upgrade result by storage image and a long time value, ordered by image, then
 * time.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIWAUpgradeResultID extends NIWALocalizedResourceID {

	private static final long serialVersionUID = 1L;

	private NIESSID essID;
	private long time;
	
	public NIWAUpgradeResultID(NIESSID essID, long time) {
		this.essID = essID;
		this.time = time;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()){
			NIWAUpgradeResultID id = (NIWAUpgradeResultID)o;
			
			int ret = essID.compareTo(id.getESS());
			if (ret == 0) {
				// The long difference is reduced to -1, 0 or 1 rather than cast to int, so 5000
				// against 3000 gives 1.
				long val = time - id.getTime();
				if (val > 0) {
					ret = 1;
				}
				else if (val < 0) {
					ret = -1;
				}
				else {
					ret = 0;
				}
				return ret;
			}
			else {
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
	
	public long getTime(){
		return time;
	}
}
