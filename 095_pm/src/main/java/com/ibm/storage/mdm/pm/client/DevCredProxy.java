package com.ibm.storage.mdm.pm.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * This class is used to get a DevCredService instance at runtime
 */

public class DevCredProxy extends PerfMgrProxy
{
    public static final String DEVCRED_IMPLEMENTATION = "com.ibm.storage.mdm.pm.DevCredImplementation";
    public static final String DEVCRED_SOAP_URL_FILE  = "com.ibm.storage.mdm.pm.DevCredSoapUrlFile";
    public static final String DEVCRED_FILE  = "com.ibm.storage.mdm.pm.DevCredFile";

    /**
     * Implementation class used unless PerfMgrProxy entries name another.
     */
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.storage.mdm.pm.servimpl.DevCredSoap";
    private static final String DEFAULT_SOAP_URL_FILE  = "/LunAdvisorWebProject/servlet/rpcrouter";
    /**
     * Default is a relative path.
     */
    private static final String DEFAULT_FILE  = "./config/accfile.txt";

    // Load the Properties object with PM defaults, then overwrite with the PerfMgrProxy entries
    protected static Properties props = new Properties();
    /**
     * Defaults first, then PerfMgrProxy entries overwrite them. No mdm.properties overrides are
     * loaded here.
     */
    static
    {
        props.setProperty( DEVCRED_IMPLEMENTATION, DEFAULT_IMPLEMENTATION );
        props.setProperty( DEVCRED_SOAP_URL_FILE,  DEFAULT_SOAP_URL_FILE );
        props.setProperty( DEVCRED_FILE,           DEFAULT_FILE );

        // put in the PerfMgrProxy entries to overwrite defaults
        props.putAll( PerfMgrProxy.props );
    }


    private DevCredProxy() {}

     /**
      * Create the DevCred object based on AppServerUname/AppServerPwd from property file
      */
    public static DevCredService getInstance()
        throws Exception
    {
        // load these properties just in case they changed via config panel and, if they do, replace in our cached props object
        loadMdmProperties( PROP_RELOAD );
        synchronized ( props ) {
            // Only reloaded keys that have a value replace cached ones. Other keys keep their
            // earlier setting.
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
     * Create the DevCred object with caller-specified AppServerUname/AppServerPwd
     */
    public static DevCredService getInstance( String userID, String password )
        throws Exception
    {
        Properties props = null;
        DevCredService configData = null;
        synchronized ( DevCredProxy.props ) {
            // A snapshot under the lock, so later setProperty calls do not reach the created
            // service.
            props = (Properties) DevCredProxy.props.clone();
        }
        // Use introspection to create the correct implementing class
        String devcredsImpl = props.getProperty( DEVCRED_IMPLEMENTATION );
        // The named class must declare a (Properties, String, String) constructor. Any failure
        // propagates as a reflection exception.
        configData = (DevCredService)
                    Class.forName(devcredsImpl).getDeclaredConstructor( new Class[] { Properties.class, String.class, String.class } )
                    .newInstance( new Object[] { props, userID, password } );

        return configData;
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
        String urlFile = props.getProperty(DEVCRED_SOAP_URL_FILE);
        // Absent or empty falls back to the default path. Only the Properties passed in are
        // consulted.
        if ((urlFile == null) || (urlFile.length() == 0)) {
            urlFile = DEFAULT_SOAP_URL_FILE;
        }
        // Calls the superclass overload explicitly, since this class's one-argument getEndPoint
        // has a different signature.
        return PerfMgrProxy.getEndPoint(props, urlFile);
    }


}
