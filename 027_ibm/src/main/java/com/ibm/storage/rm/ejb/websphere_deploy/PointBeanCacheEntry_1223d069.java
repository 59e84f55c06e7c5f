package com.ibm.storage.rm.ejb.websphere_deploy;

import java.io.Serializable;

/**
* Cache entry interface for VAP type PointBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanCacheEntryImpl_1223d069
*
*/
public interface PointBeanCacheEntry_1223d069 extends Serializable {
	/**
	* @return An object of type: java.lang.String
	*/
	public String getPointID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setPointID(String v);
	/**
	* @return An object of type: int
	*/
	public int getPointNumber();
	/**
	* @param v An object of type: int
	*/
	public void setPointNumber(int v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSessionID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSessionID(String v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getAddedToGroupBySession();
	/**
	* @param v An object of type: boolean
	*/
	public void setAddedToGroupBySession(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getCopysetID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setCopysetID(String v);
}
