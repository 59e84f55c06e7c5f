/*
 * Base for per-product device managers; each instance fetches the shared factory singleton at
 * construction, and subclasses add device lists and remove devices by ID.
 */
package com.ibm.storage.ess.et.sldt;

import java.util.List;

public abstract class SLDTDaemonDeviceManager {
	protected SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
	private String productFamily;

	public String getProductFamily() {
		return productFamily;
	}

	public abstract void addDeviceList(List list);

	public abstract void removeDevice(String deviceID);

}
