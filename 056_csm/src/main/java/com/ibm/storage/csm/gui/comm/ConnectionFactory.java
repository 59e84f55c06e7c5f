package com.ibm.storage.csm.gui.comm;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.storage.csm.gui.exception.PropertyException;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Hashtable;

/**
 * <CODE>ConnectionFactory</CODE> is a factory which creates all connections
 * that Connection Manager will work with.
 */
public final class ConnectionFactory {

   /** Our logger instance.      */
   private static final Logger logs = LoggerFactory.getLogger( "ServletLogger", ConnectionFactory.class );

   // Relative to the root directory of the servlet.
   /** The default directory for the properties file.*/
   private static final String DEFAULT_PROPERTIES_DIR = "properties";

   /** The default connections file for connecting. */
   private static final String DEFAULT_PROPERTIES_FILE = "csmConnections";

   /** The file separator for this operating system.*/
   private static final String FILE_SEPARATOR = System.getProperty("file.separator");

   // The following are attribute names defined in the preferences properties file.
   /** The base preference name relating to CSM servers.*/
   private static final String CSM_SERVER = "csm.server";

   /** The preference name for the IP address of the CSM server.*/
   private static final String ADDRESS_KEY = CSM_SERVER + ".address";

   /** The preference name for the port of the CSM server.*/
   private static final String PORT_KEY = CSM_SERVER + ".port";

   /** The preference name for authenication type of the CSM server.*/
   private static final String AUTH_TYPE_KEY = CSM_SERVER + ".authtype";

   /** The preference name for the keystore location */
   private static final String KEYSTORE_KEY = CSM_SERVER +".keystore";

   /** The preference name for the certificate name */
   private static final String CERTIFICATE_KEY = CSM_SERVER +".certificate" ;

   /** the preference name for the username */
   private static final String USERNAME_KEY = CSM_SERVER +".username" ;

   /** the preference name for the password */
   private static final String PASSWORD_KEY = CSM_SERVER +".password" ;

   /** the preference name for password authentication. */
   private static final String AUTH_TYPE_PASSWORD = "password" ;

   /** The preference name for certificate authentication. */
   private static final String AUTH_TYPE_CERTIFICATE = "certificate" ;

   /** The default address to use if no address found.*/
   private static final String DEFAULT_ADDRESS = "localhost";

   /** The default port to use if no port found.*/
   private static final int DEFAULT_PORT = 5110;

   /** The default keystore to use if none found. */
   private static final String DEFAULT_KEYSTORE =
      "etc" + FILE_SEPARATOR + "csmGuiTrust.jks";

   /** The default alias for the GUI certificate */
   private static final String DEFAULT_CERTIFICATE = "csmgui" ;

   /** the default authentication type to use */
   private static final String DEFAULT_AUTH_TYPE = AUTH_TYPE_CERTIFICATE ;

   /** The default SSA connection.  */
   private volatile CSMConnectionAgent defaultConnection = null ;

   /** The mapping of ConnectionAgents to users. We can then have
    * a global ConnectionFactory */
   private Hashtable agentMappings = new Hashtable() ;

   /** The name of the connection properties file.*/
   private String connectionFile = DEFAULT_PROPERTIES_FILE;

   /** The connection preferences.*/
   private ConfigurationManager connectionPreferences = null;

   /** The static instance of this ConnectionFactory. */
   private static final ConnectionFactory instance = new ConnectionFactory() ;

   /** Constructs a ConnectionFactory. */
   private ConnectionFactory()
   {
      // Defaults are set before the file is loaded. A PropertyException is only logged, and the
      // singleton is still created.
      try {

         // initialize the configuration manager
         connectionPreferences = new ConfigurationManager();
         defineDefaultPreferences() ;

         connectionPreferences.load(connectionFile);

      }

      catch (PropertyException pe)
      {
         logs.error( "<init>()", pe.getMessage(), pe );
      }
   }

   /**
    * Defines all of the default preferences to be used for connections.
    */
   private void defineDefaultPreferences() {

      // No username or password default exists, so password authentication needs both in the file.
      logs.entry( "defineDefaultPreferences" );

      connectionPreferences.setPropertyValue( ADDRESS_KEY, DEFAULT_ADDRESS );
      connectionPreferences.setPropertyValue( PORT_KEY, String.valueOf( DEFAULT_PORT ) );
      connectionPreferences.setPropertyValue( AUTH_TYPE_KEY, DEFAULT_AUTH_TYPE ) ;
      connectionPreferences.setPropertyValue( KEYSTORE_KEY, DEFAULT_KEYSTORE ) ;
      connectionPreferences.setPropertyValue( CERTIFICATE_KEY, DEFAULT_CERTIFICATE ) ;

      logs.exit( "defineDefaultPreferences" );
   }

   /**
    * Gets the InetAddress Object for the configured server address.
    *
    * @return The <CODE>InetAddress</CODE> for the server address.
    */
   private static InetAddress getServerInetAddress() {

        // The same default is passed again in case the preferences hold no value.
        String address =
              instance.connectionPreferences.getPropertyValue(ADDRESS_KEY,
                                                DEFAULT_ADDRESS);
        InetAddress inetAddress = null;

        try {

           // This may perform a DNS lookup. On failure it returns null, and the CSMConnectionAgent
           // constructor then throws, which createConnection's catch logs.
           inetAddress = InetAddress.getByName(address);

        }

        catch (Exception e) {

           logs.error( "getDefaultConnection", e.getMessage(), e );

        }

        return (inetAddress);
   }

   /**
    * Gets the port number indicated by the preferences using PORT_KEY.
    *
    * @return The port number.
    */
   private static int getPort() {

      String portStr = instance.connectionPreferences.getPropertyValue(PORT_KEY,
            String.valueOf(DEFAULT_PORT));

      // Unparsable text such as "abc" falls back to 5110. No range is checked, so "70000" is
      // returned as is.
      int port = DEFAULT_PORT;

      try {

         port = Integer.parseInt(portStr);

      }

      catch (NumberFormatException e) {

         logs.error("getPort()", "Port specified '"+portStr+"' was not formatted properly.");

      }

      return (port);
   }

   /**
    * Gets the default connection, creating it from the connection preferences
    * if it does not exist yet.
    *
    * @return the default connection, or null if it could not be created
    */
   public static ConnectionAgent getDefaultConnection()
   {
      // use the defaultConnection for starters...and the GUI ...
      if (instance.defaultConnection != null)
         return instance.defaultConnection;

      // look for an existing connection in the map.. This logic is necessary
      // for all the other multiple gui components that will request the default connection.
      // the monitor MUST be set at this scope (not one level in..) to avoid slipped object
      // creation

      // quick kluge to fix this problem... Need to implement reader/writer lock.
      synchronized( DEFAULT_PROPERTIES_DIR ) {

            // check for an existing connection once more...
         if (instance.defaultConnection != null)
            return instance.defaultConnection;


         // see what kind of authentication we have
         String authtype = instance.connectionPreferences.getPropertyValue(
                              ConnectionFactory.AUTH_TYPE_KEY, DEFAULT_AUTH_TYPE ) ;

         // get the address
         String host = instance.connectionPreferences.getPropertyValue(
                           ConnectionFactory.ADDRESS_KEY, DEFAULT_ADDRESS ) ;

         // The enclosing block runs under the lock on the DEFAULT_PROPERTIES_DIR string and
         // rechecks the field, so concurrent callers build one default agent.
         String portStr = instance.connectionPreferences.getPropertyValue(
                                       ConnectionFactory.PORT_KEY, String.valueOf(DEFAULT_PORT) ) ;
         logs.debug( "getDefaultConnection", "address:port is " + host + ":" + portStr ) ;

         // convert port number into an int
         int port = DEFAULT_PORT ;
         try {
            // Same fallback as getPort: an unparsable value leaves 5110.
            port = Integer.parseInt( portStr ) ;
         }
         catch( NumberFormatException nfe ) {
            logs.error( "getDefaultConnection", "Port value in connection preferences is not a valid number: " + portStr, nfe ) ;
         }

         // resolve any name -> ip stuffs?
         logs.debug( "getDefaultConnection", "hostname = " + host ) ;
         
         // this will handle detemining which type of authentication to use 
         AuthenticationParcel auth = null ;

         // what kind of communication did the user request?
         if( authtype.equalsIgnoreCase( AUTH_TYPE_CERTIFICATE )) {

            logs.debug( "getDefaultConnection", "Attempting certificate authentication" ) ;

                // let's load the certificate from disk

                try {

                    // load the local copy of the keystore, if necessary    This is the keystore that stores the server certificate on the GUI side.
                    KeyStore localKeyStore = KeyStore.getInstance( "JKS" ) ;

                    String keystoreLoc = instance.connectionPreferences.getPropertyValue( ConnectionFactory.KEYSTORE_KEY,
                                              DEFAULT_KEYSTORE ) ;

                    // The keystore path is relative to the process working directory. Passing a
                    // null password to load skips the keystore integrity check.
                    FileInputStream keystoreIn = new FileInputStream(keystoreLoc) ;
                    try {
                        localKeyStore.load( keystoreIn, null ) ;
                    } finally {
                        keystoreIn.close() ;
                    }

                    // Load the certificate from the keystore
                    Certificate cert = localKeyStore.getCertificate( instance.connectionPreferences.getPropertyValue( ConnectionFactory.CERTIFICATE_KEY,
                                                                             DEFAULT_CERTIFICATE ) ) ;

                    // make the certificate parcel
                    auth = new AuthenticationParcel( cert ) ;

            } catch( Exception e ) {
                // Any failure here returns null and leaves the field unset, so the next call tries
                // again.
                logs.error("getDefaultConnectoin", "Unable to load in certificate for authentication" ) ;
                logs.error( "getDefaultConnection", e.getMessage(), e ) ;
                return null ;
            }

         }

         else if( authtype.equalsIgnoreCase( AUTH_TYPE_PASSWORD )) {

            logs.debug( "getDefaultConnection", "Attempting password authentication") ;

            // obtain the username
            String username = instance.connectionPreferences.getPropertyValue( ConnectionFactory.USERNAME_KEY ) ;

            // Only null is rejected here; an empty username is passed on.
            if( username == null ) {
               logs.error("getDefaultConnection", "Authentication type is specified to be password, but username is not specified"
                     ) ;
               return null ;
            }

            String password = instance.connectionPreferences.getPropertyValue( ConnectionFactory.PASSWORD_KEY) ;

            if( password == null ) {
                logs.error( "getDefaultConnection", "Authentication type is specified to be password, but password is null!" ) ;
               return null ;
            }

            logs.debug( "getDefaultConnection", "user = " + username ) ;

            // generate the parcel
            auth = new AuthenticationParcel( username, password );
            
         }
         
         else {
            
            // nope.,... return no connection here...
            logs.error( "getDefaultConnection", "Unknown authentication type of " + authtype +
                  ".  Aborting connection attempt" ) ;
            // The auth type is matched without regard to case, so "Password" and "CERTIFICATE" are
            // accepted.
            return null ;                        
            
         }


            try {

               // manufacture the new address
               InetAddress addr = InetAddress.getByName(host);

               // The field is assigned after the first connection attempt. If performConnect
               // throws, this call returns null and later calls try again.
               CSMConnectionAgent agent = new CSMConnectionAgent( addr, port, auth ) ;

               // The monitor MUST be on the agent to avoid nullable members,
               // etc.
               // create the agent, and block until the connection thread has
               // completed...
               synchronized (agent) {
                  // The first connection attempt runs on the calling thread, so it has finished
                  // before the heartbeat thread starts.
                  agent.performConnect();
                  instance.defaultConnection = agent;

                  if (!agent.isAlive())
                     agent.start();

               }

            } catch (IllegalThreadStateException itse) {
               // The agent is still returned after this error.
               logs.error( "getDefaultConnection", itse.getMessage(), itse );
            } catch (Exception e) {
               logs.error( "getDefaultConnection", e.getMessage(), e );

               return null;
            }

         }

            // Null only when the field was never set; the failure paths above return early.
            return instance.defaultConnection;
         }


         /**
          * Creates a new connection to the CSM server.   If a connection for the user exists, then it will simply be re-initialized.
          *
          * @param username
          *           username to use for authentication
          * @param password
          *           password to use for authentication
          * @return the client of the connection, or null if an error occurred
          *           during the creation of the connection
          */
         public static final CSMClient createConnection( String username,
                 String password ) throws CSMException
         {
             try {
                 synchronized (instance) {

                 // does a mapping currently exists?
                 CSMConnectionAgent c = (CSMConnectionAgent)instance.agentMappings.get( username ) ;

                 // An existing agent is reused only for a password the server accepts for the user.
                 // Reconnects use the parcel from the first login.
                 if( c != null ) {

                     // check the connection, just incase the server isn't running...
                     if( !c.isConnected() )
                        c.performConnect() ;

                     // if the connection is NOT alive, start it...
                     if( !c.isAlive() )
                        c.start() ;

                     // a password the server refuses gets no client
                     if( c.getCSMClient().authenticateUser( username, password ).getResultType() != 0 )
                        return null ;

                     // return the client connection
                     return c.getCSMClient() ;
                 }

                 else {

                     // Each username gets its own agent holding that user's credentials.
                     AuthenticationParcel auth = new AuthenticationParcel( username, password ) ;

                     // manufacture the new address
                     // TODO: is this really necessary?
                     InetAddress addr = InetAddress.getByName( instance.connectionPreferences.getPropertyValue( ConnectionFactory.ADDRESS_KEY,
                                                                 DEFAULT_ADDRESS ) ) ;
                     // Address and port come from the same preferences as the default connection,
                     // with the same fallbacks.
                     c = new CSMConnectionAgent( getServerInetAddress(), getPort(), auth ) ;

                     // the lookup, creation and registration run under the factory monitor

                     // try connecting
                     c.performConnect() ;
                     // start() follows the first attempt, so the thread's first loop pass checks a
                     // connection that may already be established.
                     c.start() ;


                     // add our new connection to the pool
                     instance.agentMappings.put( username, c ) ;

                     // This may be null if performConnect logged a CSMClientException, even though
                     // the agent stays in the map.
                     return c.getCSMClient() ;

                 }
                 }

             } catch (Exception e) {
                 // Every exception, including a second start() on a finished agent, is swallowed
                 // here. Callers therefore see null rather than CSMException.
                 logs.error( "createConnection", e.getMessage(), e );
             }

             return null ;

         }


         /**
          * Gets an existing <CODE>CSMClient</CODE> for the given user.
          * @param username
          *           the user
          */
         public static final CSMClient getClient(String username)
         {

             // This only looks up an agent; nothing is created or reconnected. An unknown username
             // gives null.
             CSMConnectionAgent c = (CSMConnectionAgent)instance.agentMappings.get( username ) ;

             if( c != null )
                return c.getCSMClient() ;

             // return connection not found
             return null ;

         }



         /**
          * Gets an existing <CODE>ConnectionAgent</CODE> for the given user.
          * @param username
          *           the user
          */
         public static final ConnectionAgent getAgent(String username)
         {
             // Only CSMConnectionAgent instances are put into the map, so the cast cannot fail.
             // The result is null for an unknown user.
             return (CSMConnectionAgent)instance.agentMappings.get( username ) ;

         }


}
