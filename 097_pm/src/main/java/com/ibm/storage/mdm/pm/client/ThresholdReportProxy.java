package com.ibm.storage.mdm.pm.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * The threshold report proxy is a factory for the SOAP implementation
 */
public class ThresholdReportProxy extends PerfMgrProxy
{
	/** Property specifying the Java class implementing the threshold report service. */
	public static final String THRESH_REP_IMPLEMENTATION =
		"com.ibm.storage.mdm.pm.ThresholdReportImplementation";
	/** Property specifying the relative path to the SOAP router servlet. */
	public static final String THRESH_REP_SOAP_URL_FILE =
		"com.ibm.storage.mdm.pm.ThresholdReportSoapUrlFile";

	/** Default Java class implementing the threshold report service. */
	private static final String DEFAULT_IMPLEMENTATION =
		"com.ibm.storage.mdm.pm.threshrep.ThresholdReportSoap";
	/** Default relative path to the SOAP router servlet. */
	private static final String DEFAULT_SOAP_URL_FILE =
		"/ThresholdReportWebProject/servlet/rpcrouter";

	/** Properties of this proxy, defaults overlaid by the properties of PerfMgrProxy. */
	protected static Properties props = new Properties();

	static
	{
		props.setProperty(THRESH_REP_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
		props.setProperty(THRESH_REP_SOAP_URL_FILE, DEFAULT_SOAP_URL_FILE);
		// Added after the defaults, so any key also present in PerfMgrProxy.props replaces the
		// default value.
		props.putAll(PerfMgrProxy.props);
	}

	/**
	 * Shouldn't get instantiated.
	 */
	private ThresholdReportProxy() {}

	/** Returns the ThresholdReport instance. */
	public static ThresholdReportService getInstance() throws Exception
	{
		// First reload the MDM properties.
		PerfMgrProxy.loadMdmProperties(PerfMgrProxy.PROP_RELOAD);

		// Update the property overrides
		String strVal;

		synchronized (props)
		{
			// Copies only the reloaded keys, and only those with a non-null value, so a key
			// missing after reload keeps its earlier value here.
			for (int i=0; i<PerfMgrProxy.PROP_RELOAD.length; i++)
			{
				strVal = PerfMgrProxy.props.getProperty(PerfMgrProxy.PROP_RELOAD[i][1]);
				if (strVal != null) props.setProperty(PerfMgrProxy.PROP_RELOAD[i][1], strVal);
			}
		}

		return getInstance(
			props.getProperty("com.ibm.storage.mdm.pm.AppServerUname"),
			props.getProperty("com.ibm.storage.mdm.pm.AppServerPwd"));
	}

	/** Returns the ThresholdReport instance of the configured implementation. */
	public static ThresholdReportService getInstance(String strUser, String strPwd) throws Exception
	{
		Properties props;

		// Cloned under the lock so the implementation gets a snapshot that later setProperty calls
		// cannot change.
		synchronized (ThresholdReportProxy.props)
			{ props = (Properties)ThresholdReportProxy.props.clone(); }

		// The configured class must declare a constructor taking (Properties, String, String) and
		// must implement ThresholdReportService. Otherwise reflection or the cast throws to the
		// caller.
		return (ThresholdReportService)Class.forName
			(props.getProperty(THRESH_REP_IMPLEMENTATION)).
			getDeclaredConstructor
			(
				new Class[] {Properties.class,
						String.class,
						String.class}
			).
			newInstance(new Object[] {props, strUser, strPwd});
	}

	/** Returns the value of the specified property. */
	public static String getProperty(String strPropName) {
		return props.getProperty(strPropName);
	}
	/** Changes the value of the specified property. */
	public static String setProperty(String strPropName, String strVal) {
		synchronized (props) { return (String)props.setProperty(strPropName, strVal); }
	}

	/** Gets the correct set of URL paths for accessing the SOAP router. */
	public static URL getEndPoint(Properties props) throws MalformedURLException
	{
		String strPath = props.getProperty(THRESH_REP_SOAP_URL_FILE);
		// A missing or empty path falls back to the default router path.
		if (strPath == null || strPath.length() == 0) strPath = DEFAULT_SOAP_URL_FILE;

		return PerfMgrProxy.getEndPoint(props, strPath);
	}
}
