package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.storage.mdrm.base.CmdResult;

import java.io.Serializable;

/**
* Cache entry interface for VAP type PairBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanCacheEntryImpl_ef5dc42b
*
*/
public interface PairBeanCacheEntry_ef5dc42b extends Serializable {
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSourceID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSourceID(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getTargetID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setTargetID(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getState();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setState(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getDriverID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDriverID(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getPendingState();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setPendingState(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSessionName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSessionName(String v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsNew();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsNew(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getTimestamp();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setTimestamp(String v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsShadowing();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsShadowing(boolean v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsConsistent();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsConsistent(boolean v);
	/**
	* @return An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public CmdResult getLastResult();
	/**
	* @param v An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public void setLastResult(CmdResult v);
	/**
	* @return An object of type: int
	*/
	public int getPendingReasonCode();
	/**
	* @param v An object of type: int
	*/
	public void setPendingReasonCode(int v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsInHWConsistencyGroup();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsInHWConsistencyGroup(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getCopysetID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setCopysetID(String v);
}
