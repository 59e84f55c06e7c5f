package com.ibm.storage.ess.et.sldt.entity;

/**
 *The SLDTDaemonXferResult saves the results and status of a daemon data transfer. 
 * 
 * scrId is the source storage subsystem device ID. 
 * tarId is the target storage subsystem device ID.
 */
public class SLDTDaemonXferResult {

	/**
	 * Source and target device ids, stored as given; DS8KRelationship.getXferResult fills them in
	 * when it creates a result.
	 */
	private String scrId;	
	private String tarId;
	
	public String getScrId() {
		return scrId;
	}
	public void setScrId(String scrId) {
		this.scrId = scrId;
	}
	public String getTarId() {
		return tarId;
	}
	public void setTarId(String tarId) {
		this.tarId = tarId;
	}
	

}
