/*
 * Creates WorkloadProfileService objects by reflection, configured from one shared static
 * Properties table. The static initializer loads three defaults and then copies in
 * PerfMgrProxy.props, so entries there replace those defaults. The no-argument getInstance
 * refreshes the reloadable keys, takes the app-server user name and password from the table, and
 * calls the two-argument form. The three-argument form first records an audit user name. The
 * two-argument form hands the new service a copy of the table.
 */
package com.ibm.storage.mdm.pm.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class WorkloadProfileProxy extends PerfMgrProxy
{
	// Keys for the various properties in the Properties object
	public static final String WORKLOAD_IMPLEMENTATION  = "com.ibm.storage.mdm.pm.WorkloadImplementation";
	public static final String WORKLOAD_SOAP_URL_FILE   = "com.ibm.storage.mdm.pm.WorkloadSoapUrlFile";
	public static final String WORKLOAD_DATA_DIR        = "com.ibm.storage.mdm.pm.WorkloadDataDir";
	
    // Defaults to be used if the properties are not set
	private static final String DEFAULT_IMPLEMENTATION  = "com.ibm.storage.mdm.pm.servimpl.WorkloadProfileSoap";
	private static final String DEFAULT_SOAP_URL_FILE   = "/LunAdvisorWebProject/servlet/rpcrouter";
	private static final String DEFAULT_DATA_DIR        = "./profiles";
	
    // Default properties object -- a mapping of the above keys to their 
    // default values
    protected static Properties props = new Properties();
	
	// Static initializer to set up defaults
	static
	{
		props.setProperty(WORKLOAD_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
		props.setProperty(WORKLOAD_SOAP_URL_FILE,  DEFAULT_SOAP_URL_FILE);
		props.setProperty(WORKLOAD_DATA_DIR,       DEFAULT_DATA_DIR);
		props.putAll(PerfMgrProxy.props);
	}
	
	private WorkloadProfileProxy() {}

	public static WorkloadProfileService getInstance() throws Exception
	{
		loadMdmProperties(PROP_RELOAD);
		
		// See if any of the reloadable properties were set in the
	    // PerfMgrProxy properties and, if so, use them
		synchronized(props)
		{
			for (int i = 0; i < PROP_RELOAD.length; ++i)
			{
				// Copies each reloadable key from PerfMgrProxy.props, because this table was
				// filled from it only once, at class load. Null values are skipped, so existing
				// entries stay.
				String value = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
				
				if (value != null)
					props.setProperty(PROP_RELOAD[i][1], value);
			}
		}

		return (getInstance(props.getProperty("com.ibm.storage.mdm.pm.AppServerUname"),
			props.getProperty("com.ibm.storage.mdm.pm.AppServerPwd")));
	}

	public static WorkloadProfileService getInstance(String uid, String pwd, String puid)
		throws Exception
	{
		synchronized (props)
		{
			// The value stays in the shared table for every later instance. A null puid throws
			// NullPointerException.
			props.setProperty("com.ibm.storage.mdm.pm.AppServerAuditUname", puid);
		}
		
		return (getInstance(uid, pwd));
	}

	public static WorkloadProfileService getInstance(String uid, String pwd)
		throws Exception
	{
		Properties tmp_props = null;
		
		synchronized (props)
		{
			// Cloned under the lock so the service gets a consistent snapshot that later
			// setProperty calls do not alter.
			tmp_props = (Properties)props.clone();
		}

		// The named class must declare a (Properties, String, String) constructor. Any lookup or
		// construction failure propagates to the caller.
		return ((WorkloadProfileService)Class.forName(
			tmp_props.getProperty(WORKLOAD_IMPLEMENTATION)
			).getDeclaredConstructor(new Class[] {
				Properties.class, 
				String.class, 
				String.class 
				}).newInstance(new Object[] {tmp_props, uid, pwd}));
	}

	public static String getProperty(String key)
	{
		return props.getProperty(key);
	}

	public static String setProperty(String key, String value)
	{
    	String	ret = null;
	
    	synchronized (props)
    	{
    		ret = (String)props.setProperty(key, value);
    	}
    	
    	return ret;
	}

	public static URL getEndPoint(Properties props)
    	throws MalformedURLException
    {
    	// Reads the caller's table, not the shared one. A missing or empty value falls back to the
    	// default servlet path.
    	String surl_file = props.getProperty(WORKLOAD_SOAP_URL_FILE);
    	if (surl_file == null || surl_file.length() == 0)
    		surl_file = DEFAULT_SOAP_URL_FILE;
    	
    	return (getEndPoint(props, surl_file));
    }
}
