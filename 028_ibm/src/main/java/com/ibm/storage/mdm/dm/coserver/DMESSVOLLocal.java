package com.ibm.storage.mdm.dm.coserver;

/**
 * DMESSVOL bean local interface
 * 
 */

public interface DMESSVOLLocal extends DMVolumeLocal {
	/**
	 * Method: getId - get the value of Id
	 */
	public String getId();

	public String getVs();
	public void setVs(String vs);

	public String getLss();
	public void setLss(String lss);

	/**
	 * At create, taken from the last two hex digits of the volume name.
	 */
	public int  getVolnumber();
	public void setVolnumber(int volnumber);

}
