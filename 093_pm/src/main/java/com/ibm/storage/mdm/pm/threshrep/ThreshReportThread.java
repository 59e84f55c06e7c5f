/*
 * Thread that asks a config data service for the ranks of one ESS id. The constructor gets the
 * service from ConfigDataProxy.getInstance and attaches the given credential service before the
 * thread starts. run prints any exception instead of throwing it, and the getters expose the id
 * and the service.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.ConfigDataProxy;
import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredService;

class ThreshReportThread extends Thread{
	private String strEssId;
	private ConfigDataService cdsServ;
	public ThreshReportThread(String strEssId, DevCredService dcServ) throws Exception{
		this.strEssId=strEssId;
		this.cdsServ=ConfigDataProxy.getInstance(null,null);
		cdsServ.setDevCredService(dcServ);
	}
	public void run(){
		try{
			cdsServ.getEssRanks(strEssId, false);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public final String getEssId(){
		return strEssId;
	}
	public final ConfigDataService getService(){
		return cdsServ;
	}

}
