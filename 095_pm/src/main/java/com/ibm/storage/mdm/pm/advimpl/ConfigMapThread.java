package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.client.ConfigDataProxy;
import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

/**
 * Loads an ESS's rank configuration data in the background
 */
@SuppressWarnings({ "javadoc", "nls" })
class ConfigMapThread implements Runnable {
	/** ESS ID */
	private String strEssId;

	/** Configuration data service */
	private ConfigDataService cdsServ;

	/**
	 * Constructor
	 * 
	 * @param strId
	 *            ESS id
	 * @param dcsArg
	 *            credential object
	 * @throws Exception
	 */
	public ConfigMapThread(String strId, DevCredService dcsArg) throws Exception {
		// Validates first, so a bad id throws before any service is obtained.
		ConfigHelper.validateEssId(strId);
		this.strEssId = strId;
		cdsServ = ConfigDataProxy.getInstance(null, null);
		cdsServ.setDevCredService(dcsArg);
		return;
	} // endOfConstructor;

	public void run() {
		try {
			// The result is not kept and any failure is dropped, so a caller cannot tell from this
			// object whether the load succeeded.
			cdsServ.getEssRanks(strEssId);
		} catch (Exception e) {
			/* nothing to do */
		}
	} // endOfRun()

	/**
	 * ESS ID
	 * 
	 * @return strEssId ESS ID
	 */
	public final String getEssId() {
		return this.strEssId;
	} // endOfGetEssId()

	/**
	 * ConfigDataService
	 * 
	 * @return cdsServ ConfigDataService
	 */
	public final ConfigDataService getService() {
		return this.cdsServ;
	} // endOfGetService()
}
