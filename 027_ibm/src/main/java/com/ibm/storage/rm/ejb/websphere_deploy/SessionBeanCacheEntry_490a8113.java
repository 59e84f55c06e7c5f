package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.storage.rm.base.policy.CopyRules;

import java.io.Serializable;
import java.util.Hashtable;

/**
* Cache entry interface for VAP type SessionBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanCacheEntryImpl_490a8113
*
*/
public interface SessionBeanCacheEntry_490a8113 extends Serializable {
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSessionName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSessionName(String v);
	/**
	* @return An object of type: com.ibm.storage.rm.base.policy.CopyRules
	*/
	public CopyRules getCopyRules();
	/**
	* @param v An object of type: com.ibm.storage.rm.base.policy.CopyRules
	*/
	public void setCopyRules(CopyRules v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getCmdBeingProcessed();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setCmdBeingProcessed(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getDescription();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDescription(String v);
	/**
	* @return An object of type: java.util.Hashtable
	*/
	public Hashtable getPoolCriteria();
	/**
	* @param v An object of type: java.util.Hashtable
	*/
	public void setPoolCriteria(Hashtable v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getApproveGeneratedCopysets();
	/**
	* @param v An object of type: boolean
	*/
	public void setApproveGeneratedCopysets(boolean v);
	/**
	* @return An object of type: int
	*/
	public int getNumActiveDrivers();
	/**
	* @param v An object of type: int
	*/
	public void setNumActiveDrivers(int v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getInUse();
	/**
	* @param v An object of type: boolean
	*/
	public void setInUse(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getInGenerate();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setInGenerate(String v);
}
