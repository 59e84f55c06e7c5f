/*
 * Gathers the address pieces and resource names of a local HTTPS service API. HOST and PORT are
 * joined into the base URLs HMC_BASE and SFI_BASE, and the SVC_* values are fixed resource names
 * kept alongside them.
 */
package com.ibm.storage.ess.ni.constants;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written here add nothing.
 */
public interface NISVCAPIUrlConstants {	

	/**
	 * The loopback host, so these URLs only reach a service on the same machine.
	 */
	public static final String HOST = "https://localhost";
	/**
	 * Kept as a String so it concatenates into the URLs without conversion.
	 */
	public static final String PORT = "11443";
	public static final String HMC_BASE = HOST + ":" + PORT + "/svcapi/svctasks/hmc/";
	public static final String SFI_BASE = HOST + ":" + PORT + "/svcapi/svctasks/sfi/";
	
	//HMC 
    public static final String SVC_HMC_CALL_HOME_NAME = "EServiceAgent";
    public static final String SVC_CUSTOMER_INFORMATION_NAME = "CustomerInfo";
	public static final String SVC_RSC_CONFIG_NAME = "RscConfiguration";
    public static final String SVC_RSC_ACCESS_CODE_NAME = "RscAccessCode";
    public static final String SVC_RSC_PROXY_NAME = "RscProxy";
    public static final String SVC_RSC_LOG_NAME = "RscLog";	
	public static final String SVC_AOS_NAME = "AosAgent";
	public static final String SVC_LAN_SETTING_PRE = "net";
	public static final String SVC_LAN_SETTING_NETWORK_NAME = "Network";
	public static final String SVC_LAN_SETTING_DNS_NAME = "DNS";
	public static final String SVC_LAN_SETTING_ROUTE_NAME = "Route";
	public static final String SVC_LAN_SETTING_DEVICE_NAME = "Device";
	public static final String SVC_LAN_SETTING_HMCINFO_NAME = "HMCInfo";
	public static final String SVC_LAN_SESTTING_GATEWAYIP_NAME = "GatewayIP";
	public static final String SVC_CALL_HOME_PROXY_NAME  = "CallHomeProxy";
	public static final String SVC_CERTIFICATE_SELF_SIGNED = "SelfSignedCertificate";
	public static final String SVC_HMC_CERTIFICATE = "HMCCertificate";
	public static final String SVC_CERTIFICATE_IMPORT = "SignedCertificate";
	public static final String SVC_CONTROL_SWITCHES = "ControlSwitch";
	
	//LPAR
	public static final String LPAR_BASE = "";	
	
	public static final String SVC_API_METHOD_DELETE = "delete";
}
