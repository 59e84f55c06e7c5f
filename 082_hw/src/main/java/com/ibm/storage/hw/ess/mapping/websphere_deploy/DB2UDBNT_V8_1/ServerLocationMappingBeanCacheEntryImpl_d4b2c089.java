/*
 * Holds one ServerLocationMapping row in memory as a cache entry. The extractor fills it through
 * the setDataFor methods, and callers read and change it through bean-style getters and setters
 * that write the same fields. The four string columns are stored as given, including null, while
 * the int port keeps a separate null flag.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanCacheEntry_d4b2c089;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class ServerLocationMappingBeanCacheEntryImpl_d4b2c089 extends DataCacheEntry implements ServerLocationMappingBeanCacheEntry_d4b2c089 
{
    private String SERVERLOCATION_Data;
	private String USERNAME_Data;
	private String PASSWORD_Data;
	private String UNIQUENAME_Data;
	private int NOTIFICATIONPORT_Data;
	/**
	 * Defaults to false, so a new entry whose port was never set reports 0 rather than null.
	 */
	private boolean NOTIFICATIONPORT_IsNull;
	
    public ServerLocationMappingBeanCacheEntryImpl_d4b2c089()
    {
        super();
    }
	
	
	public String getServerLocation() 
	{
		return SERVERLOCATION_Data;
	}
	public void setServerLocation(String data) 
	{
		SERVERLOCATION_Data = data;
	}
	public void setDataForSERVERLOCATION(String data) 
	{
		SERVERLOCATION_Data = data;
	}
	
	
	
	public String getUsername() 
	{
		return USERNAME_Data;
	}
	public void setUsername(String data) 
	{
		USERNAME_Data = data;
	}
	public void setDataForUSERNAME(String data) 
	{
		USERNAME_Data = data;
	}
	
	
	
	public String getPassword() 
	{
		return PASSWORD_Data;
	}
	public void setPassword(String data) 
	{
		PASSWORD_Data = data;
	}
	public void setDataForPASSWORD(String data) 
	{
		PASSWORD_Data = data;
	}
	
	
	
	public String getUniqueName() 
	{
		return UNIQUENAME_Data;
	}
	public void setUniqueName(String data) 
	{
		UNIQUENAME_Data = data;
	}
	public void setDataForUNIQUENAME(String data) 
	{
		UNIQUENAME_Data = data;
	}
	
	
	
	public Integer getNotificationPort() 
	{
		if (NOTIFICATIONPORT_IsNull) {
			return null;
		} else {
			return new Integer(NOTIFICATIONPORT_Data);
		}
	}
	/**
	 * A null argument only raises the flag and leaves the previous int in place; the getter
	 * ignores that int while the flag is set.
	 */
	public void setNotificationPort(Integer data) 
	{
		if (data == null) {
			NOTIFICATIONPORT_IsNull = true;
		} else {
			NOTIFICATIONPORT_IsNull = false;
			NOTIFICATIONPORT_Data = data.intValue();
		}
	}
	/**
	 * Takes the raw int and the null flag together, as the extractor reads them, with no
	 * conversion.
	 */
	public void setDataForNOTIFICATIONPORT (int intValue, boolean isNull) 
	{
		NOTIFICATIONPORT_Data = intValue;
		NOTIFICATIONPORT_IsNull = isNull;
	}
	
}
