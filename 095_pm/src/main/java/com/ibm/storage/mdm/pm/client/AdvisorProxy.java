package com.ibm.storage.mdm.pm.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * This class is used to get an AdvisorService instance at runtime.
 */

public class AdvisorProxy extends PerfMgrProxy
{
    public static final String ADVISOR_IMPLEMENTATION = "com.ibm.storage.mdm.pm.AdvisorImplementation";
    public static final String ADVISOR_SOAP_URL_FILE  = "com.ibm.storage.mdm.pm.AdvisorSoapUrlFile";

    /**
     * Implementation class used unless the properties name another.
     */
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.storage.mdm.pm.servimpl.AdvisorSoap";
    /**
     * Fallback path used by getEndPoint when the property is absent or empty.
     */
    private static final String DEFAULT_SOAP_URL_FILE  = "/LunAdvisorWebProject/servlet/rpcrouter";

    // Load the Properties object with PM defaults, then overwrite with the PerfMgrProxy entries
    protected static Properties props = new Properties();
    /**
     * Defaults are set first, then PerfMgrProxy entries overwrite them. The superclass is
     * initialized first, so PerfMgrProxy.props is already filled here.
     */
    static
    {
        props.setProperty( ADVISOR_IMPLEMENTATION, DEFAULT_IMPLEMENTATION );
        props.setProperty( ADVISOR_SOAP_URL_FILE,  DEFAULT_SOAP_URL_FILE );

        // put in the PerfMgrProxy entries to overwrite defaults
        props.putAll( PerfMgrProxy.props );
    }


    /**
     * Static access only.
     */
    private AdvisorProxy() {}

     /**
      * Create the Advisor object based on AppServerUname/AppServerPwd from property file
      */
    public static AdvisorService getInstance()
        throws Exception
    {
        // load these properties just in case they changed via config panel and, if they do, replace in our cached props object
        loadMdmProperties( PROP_RELOAD );
        synchronized ( props ) {
            // Only PROP_RELOAD keys (column 1) that have a value are copied. Keys with no reloaded
            // value keep their earlier setting.
            for ( int i = 0; i < PROP_RELOAD.length; i++ ) {
                String p = PerfMgrProxy.props.getProperty( PROP_RELOAD[i][1] );
                if ( p != null )
                    props.setProperty( PROP_RELOAD[i][1], p );
            }
        }
        // Either credential may be null if the property was never set.
        return getInstance( props.getProperty( "com.ibm.storage.mdm.pm.AppServerUname" ), props.getProperty( "com.ibm.storage.mdm.pm.AppServerPwd" ) );
    }


    /**
      * Create the Advisor object with caller-specified AppServerUname/AppServerPwd and audit user ID
      */
    public static AdvisorService getInstance( String userID, String password, String auditUserID )
        throws Exception
    {
        synchronized ( props ) {
            // The audit ID stays in the shared props, so it carries into later getInstance calls
            // from any thread. A null ID throws NullPointerException, since Properties rejects
            // null values.
            props.setProperty( "com.ibm.storage.mdm.pm.AppServerAuditUname", auditUserID );
        }
        return getInstance( userID, password );
    }


    /**
     * Create the Advisor object with caller-specified AppServerUname/AppServerPwd
     */
    public static AdvisorService getInstance( String userID, String password )
        throws Exception
    {
        Properties props = null;
        AdvisorService advisor = null;
        synchronized ( AdvisorProxy.props ) {
            // A snapshot taken under the lock, so later setProperty calls do not affect the
            // created service.
            props = (Properties) AdvisorProxy.props.clone();
        }
        // Use introspection to create the correct implementing class
        String advisorImpl = props.getProperty( ADVISOR_IMPLEMENTATION );
        // The named class must declare a (Properties, String, String) constructor. Lookup and
        // construction failures surface as reflection exceptions, which is why this method throws
        // Exception.
        advisor = (AdvisorService)
                    Class.forName(advisorImpl).getDeclaredConstructor( new Class[] { Properties.class, String.class, String.class } )
                    .newInstance( new Object[] { props, userID, password } );

        return advisor;
    }


    /**
     * Get the value of the requested property.
     */
    public static String getProperty( String propertyName )
    {
        return props.getProperty(propertyName);
    }


    /**
     * Set the value of the requested property.
     */
    public static String setProperty( String propertyName, String value )
    {
        String old = null;
        synchronized ( props ) {
            // Returns the previous value or null. A null value throws NullPointerException.
            old = (String) props.setProperty( propertyName, value );
        }
        return old;
    }


    /**
     * Get the SOAP URL based on the given properties.
     */
    public static URL getEndPoint( Properties props )
        throws MalformedURLException
    {
        // Reads the Properties passed in, not the static defaults.
        String urlFile = props.getProperty(ADVISOR_SOAP_URL_FILE);
        if ((urlFile == null) || (urlFile.length() == 0)) {
            urlFile = DEFAULT_SOAP_URL_FILE;
        }
        return getEndPoint(props, urlFile);
    }

}
