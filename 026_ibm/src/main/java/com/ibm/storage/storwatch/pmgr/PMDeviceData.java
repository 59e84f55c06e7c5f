/*
 * Binds the DBCache base to the PMDEVICE table, keyed on device id and device type, with IP
 * address, port, user and password as attribute columns; the class adds no methods of its own.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

/**
 * This class implements the device data persistence.
 * 
 */
public class PMDeviceData extends DBCache {

	 private static final String DB_TABLE = "PMDEVICE";
	 /**
	  * Key column names are taken from PMDeviceAccessData so both tables name their device columns
	  * identically.
	  */
	 private static final String KEYS[] = {
		PMDeviceAccessData.DEVICE_ID,
		PMDeviceAccessData.DEVICE_TYPE
    };
	
    public static final String DEVICE_IP = "DEVICE_IP";
    public static final String DEVICE_PORT = "DEVICE_PORT";
	public static final String DEVICE_USER = "DEVICE_USER";
	public static final String DEVICE_PWD = "DEVICE_PWD";
	
	private static final String ATTRIBUTES[] = {
		DEVICE_IP,
		DEVICE_PORT,
		DEVICE_USER,
		DEVICE_PWD
	};
   
	private static final String copyright =
	"(c) Copyright Acme Systems 2003";
  
	/**
	 * class constructor.
	 */
	public PMDeviceData() throws DBException {
		super(DB_TABLE, KEYS, ATTRIBUTES);
	}
 
    
}  // PMDeviceData
