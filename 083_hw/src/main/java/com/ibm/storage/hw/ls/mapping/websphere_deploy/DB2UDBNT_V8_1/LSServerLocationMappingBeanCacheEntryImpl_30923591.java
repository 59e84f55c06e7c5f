package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanCacheEntry_30923591;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Object to contain data from an instance of an LSServerLocationMappingBean.
 */
@SuppressWarnings({"all"})
public class LSServerLocationMappingBeanCacheEntryImpl_30923591 extends DataCacheEntry implements LSServerLocationMappingBeanCacheEntry_30923591
{

    /**
     * The data for the SERVERLOCATION column.
     */
	private String SERVERLOCATION_Data;

	/**
	 * @return The value of the SERVERLOCATION field.
	 */
	public String getServerLocation()
	{
		return SERVERLOCATION_Data;
	}

	/**
	 * @param value The value for the SERVERLOCATION field.
	 */
	public void setServerLocation( String value)
	{
		this.SERVERLOCATION_Data = value;
	}

    /**
     * Sets data for the SERVERLOCATION column.
     */
    public void setDataForSERVERLOCATION( final String value)
    {
        this.SERVERLOCATION_Data = value;
    }

    /**
     * The data for the USERNAME column.
     */
	private String USERNAME_Data;

	/**
	 * @return The value of the USERNAME field.
	 */
	public String getUsername()
	{
		return USERNAME_Data;
	}

	/**
	 * @param value The value for the USERNAME field.
	 */
	public void setUsername( String value)
	{
		this.USERNAME_Data = value;
	}

    /**
     * Sets data for the USERNAME column.
     */
    public void setDataForUSERNAME( final String value)
    {
        this.USERNAME_Data = value;
    }

    /**
     * The data for the PASSWORD column.
     */
	private String PASSWORD_Data;

	/**
	 * @return The value of the PASSWORD field.
	 */
	public String getPassword()
	{
		return PASSWORD_Data;
	}

	/**
	 * @param value The value for the PASSWORD field.
	 */
	public void setPassword( String value)
	{
		this.PASSWORD_Data = value;
	}

    /**
     * Sets data for the PASSWORD column.
     */
    public void setDataForPASSWORD( final String value)
    {
        this.PASSWORD_Data = value;
    }

    /**
     * The data for the UNIQUENAME column.
     */
	private String UNIQUENAME_Data;

	/**
	 * @return The value of the UNIQUENAME field.
	 */
	public String getUniqueName()
	{
		return UNIQUENAME_Data;
	}

	/**
	 * @param value The value for the UNIQUENAME field.
	 */
	public void setUniqueName( String value)
	{
		this.UNIQUENAME_Data = value;
	}

    /**
     * Sets data for the UNIQUENAME column.
     */
    public void setDataForUNIQUENAME( final String value)
    {
        this.UNIQUENAME_Data = value;
    }

    /**
     * The data for the NOTIFICATIONPORT column.
     */
	private int NOTIFICATIONPORT_Data;

	// NOTIFICATIONPORT is held as a primitive plus a null flag. On a fresh entry the flag is false
	// and the value is 0, so getNotificationPort returns 0, not null, until a setter runs.
	private boolean NOTIFICATIONPORT_IsNull;

	/**
	 * @return The value of the NOTIFICATIONPORT field.
	 */
	public java.lang.Integer getNotificationPort()
	{
		if ( NOTIFICATIONPORT_IsNull)
		{
			return null;
		}
		else
		{
			// A new Integer is built on every call.
			return new Integer( NOTIFICATIONPORT_Data);
		}
	}

	/**
	 * @param value The value for the NOTIFICATIONPORT field.
	 */
	public void setNotificationPort( java.lang.Integer value)
	{
		if ( value == null)
		{
			// The previous int value is left in place, and only the flag marks the field as null.
			this.NOTIFICATIONPORT_IsNull = true;
		}
		else
		{
			this.NOTIFICATIONPORT_IsNull = false;
			this.NOTIFICATIONPORT_Data = value.intValue();
		}
	}

    /**
     * Sets data for the NOTIFICATIONPORT column.
     */
    public void setDataForNOTIFICATIONPORT( final int value, final boolean isNull)
    {
		// Both arguments are stored as given. When isNull is true, getNotificationPort ignores the
		// stored int and returns null.
		this.NOTIFICATIONPORT_Data = value;
		this.NOTIFICATIONPORT_IsNull = isNull;
    }

}
