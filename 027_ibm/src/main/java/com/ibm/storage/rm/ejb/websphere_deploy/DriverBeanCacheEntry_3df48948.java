package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.hwdrv.DriverControl;

import java.io.Serializable;

/**
* Cache entry interface for VAP type DriverBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanCacheEntryImpl_3df48948
*
*/
public interface DriverBeanCacheEntry_3df48948 extends Serializable {
	/**
	* @return An object of type: java.lang.String
	*/
	public String getDriverName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDriverName(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getType();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setType(String v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsShadowing();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsShadowing(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getControlClass();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setControlClass(String v);
	/**
	* @return An object of type: int
	*/
	public int getNumberOfPairs();
	/**
	* @param v An object of type: int
	*/
	public void setNumberOfPairs(int v);
	/**
	* @return An object of type: com.ibm.storage.rm.hwdrv.DriverControl
	*/
	public DriverControl getCgInfo();
	/**
	* @param v An object of type: com.ibm.storage.rm.hwdrv.DriverControl
	*/
	public void setCgInfo(DriverControl v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSequenceName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSequenceName(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSessionName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSessionName(String v);
	/**
	* @return An object of type: com.ibm.storage.management.ec.common.Service
	*/
	public Service getSourceHWService();
	/**
	* @param v An object of type: com.ibm.storage.management.ec.common.Service
	*/
	public void setSourceHWService(Service v);
	/**
	* @return An object of type: com.ibm.storage.management.ec.common.Service
	*/
	public Service getTargetHWService();
	/**
	* @param v An object of type: com.ibm.storage.management.ec.common.Service
	*/
	public void setTargetHWService(Service v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsDefined();
	/**
	* @param v An object of type: boolean
	*/
	public void setIsDefined(boolean v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getTimestamp();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setTimestamp(String v);
	/**
	* @return An object of type: java.lang.String
	*/
	public String getHwConsistencyGroupName();
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setHwConsistencyGroupName(String v);
	/**
	* @return An object of type: boolean
	*/
	public boolean getInUse();
	/**
	* @param v An object of type: boolean
	*/
	public void setInUse(boolean v);
}
