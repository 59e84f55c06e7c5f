package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.storage.mdrm.base.CmdResult;

import java.io.Serializable;

/**
* Cache entry interface for VAP type CopysetBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanCacheEntryImpl_f5b9c0fe
*
*/
public interface CopysetBeanCacheEntry_f5b9c0fe extends Serializable {
	/**
	* @return An object of type: java.lang.String
	*/
	public String getCopysetID();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setCopysetID(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getConsistencyLevel();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setConsistencyLevel(String v);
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
	public boolean getInGame();
	/**
	* @param v An object of type: boolean
	*/
	public void setInGame(boolean v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsValid();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsValid(boolean v);
	/**
	* @return An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public CmdResult getLastResult();
	/**
	* @param v An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public void setLastResult(CmdResult v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsVerified();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsVerified(boolean v);
}
