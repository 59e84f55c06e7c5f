/*
 * Shared CLI constants: property names, a message key, SOAP fault code strings, and integer codes
 * for the host type, success, RAID levels and a generic error.
 */
package com.ibm.storage.mdm.cli.pm.utilities;

public class PMCliConstants {
	
		
    public static final String DM_VSNAME = "PoolID";
	public static final String DM_LUNID  = "Id";
	public static final String DM_RANK_ID  = "RankID";
	public static final String DM_PRIMORDIAL  = "Primordial";  

	public static final String OK_MSG_KEY = "HWN020001I";
	public static final int HOST_TYPE_STANDARD = 2;
	public static final int PM_SUCCESS = 1;
	
	public static final String SOAP_SERVER = "SOAP-ENV:Server";
	public static final String SOAP_PROTOCOL = "SOAP-ENV:Protocol";
	public static final String SOAP_CLIENT = "SOAP-ENV:Client";

	public static final int RAID_5 = 4;
	public static final int RAID_10 = 6;
	public static final int GENERIC_ERR_CODE = -1;
}
