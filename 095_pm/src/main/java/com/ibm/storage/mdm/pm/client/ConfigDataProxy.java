package com.ibm.storage.mdm.pm.client;

import java.util.Properties;

/**
 * This class is used to get a ConfigDataService instance at runtime
 */

public class ConfigDataProxy extends PerfMgrProxy
{
    public static final String CONFIGDATA_IMPLEMENTATION = "com.ibm.storage.mdm.pm.ConfigDataImplementation";
    public static final String CONFIGDATA_DATA_DIR = "com.ibm.storage.mdm.pm.ConfigDataDir";
    public static final String CONFIGDATA_CONN_TIMEOUT = "com.ibm.storage.mdm.pm.ConfigDataConnTimeout";
    public static final String CONFIGDATA_RESP_TIMEOUT = "com.ibm.storage.mdm.pm.ConfigDataRespTimeout";

    /**
     * Implementation class used unless mdm.properties or PerfMgrProxy entries name another.
     */
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.storage.mdm.pm.servimpl.ConfigDataSea";
    private static final String DEFAULT_DATA_DIR = "./config";
    /**
     * Timeouts are held as strings, like every other value in these Properties.
     */
    private static final String DEFAULT_CONN_TIMEOUT = "60000";
    private static final String DEFAULT_RESP_TIMEOUT = "60000";
    
    // Load the Properties object first with PM defaults and then with properties overridden in mdm.properties, if applicable
    protected static Properties props = new Properties();
    /**
     * Defaults go in first, then the mdm.properties overrides, then PerfMgrProxy entries. Each
     * later step overwrites the earlier one. Unlike the other proxies, this class loads
     * PROP_OVERRIDES during its own initialization.
     */
    static
    {
        props.setProperty( CONFIGDATA_IMPLEMENTATION, DEFAULT_IMPLEMENTATION );
        props.setProperty( CONFIGDATA_DATA_DIR, DEFAULT_DATA_DIR );
        props.setProperty( CONFIGDATA_CONN_TIMEOUT, DEFAULT_CONN_TIMEOUT );
        props.setProperty( CONFIGDATA_RESP_TIMEOUT, DEFAULT_RESP_TIMEOUT );

        // load the properties overridden in the mdm.properties file
        loadMdmProperties( PROP_OVERRIDES );
        // put the PerfMgrProxy props into our props to overwrite defaults
        props.putAll( PerfMgrProxy.props );
    }

    private ConfigDataProxy() {}

     /**
      * Create the ConfigData object based on AppServerUname/AppServerPwd from mdm.properties file
      */
    public static ConfigDataService getInstance()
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
     * Create the ConfigData object with caller-specified AppServerUname/AppServerPwd
     */
    public static ConfigDataService getInstance( String userID, String password )
        throws Exception
    {
        Properties props = null;
        ConfigDataService ad = null;
        synchronized ( ConfigDataProxy.props ) {
            // A snapshot under the lock, so the service's settings do not change after creation.
            props = (Properties) ConfigDataProxy.props.clone();
        }
        String cdImpl = props.getProperty( CONFIGDATA_IMPLEMENTATION );
        // The named class must declare a (Properties, String, String) constructor. Any failure
        // propagates as a reflection exception.
        ad = (ConfigDataService)
                    Class.forName(cdImpl).getDeclaredConstructor( new Class[] { Properties.class, String.class, String.class } )
                    .newInstance( new Object[] { props, userID, password } );

        return ad;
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


}
