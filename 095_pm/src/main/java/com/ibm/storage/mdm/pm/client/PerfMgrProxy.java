package com.ibm.storage.mdm.pm.client;

import com.ibm.websphere.advanced.cm.factory.DataSourceFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base class of the performance manager proxies; holds the shared server configuration
 */
public abstract class PerfMgrProxy
{
  //
  // property keys
  //

  /** The key to access the configured host address */
  public static final String APP_SERVER_HOSTADDR = "com.ibm.storage.mdm.pm.AppServerAddr";
  /** The key to access the configured host name */
  public static final String APP_SERVER_HOSTNAME = "com.ibm.storage.mdm.pm.AppServerName";
  /** The key to access the configured server user name */
  public static final String APP_SERVER_USERNAME = "com.ibm.storage.mdm.pm.AppServerUname";
  /** The key to access the configured server user password */
  public static final String APP_SERVER_PASSWORD = "com.ibm.storage.mdm.pm.AppServerPwd";
  /** The key to access the configured server user name authorized to access performance statistics */
  public static final String APP_SERVER_AUDIT_USERNAME = "com.ibm.storage.mdm.pm.AppServerAuditUname";

  public static final String APP_SERVER_SOAP_PROTO = "com.ibm.storage.mdm.pm.AppServerSoapProto";
  public static final String APP_SERVER_SOAP_PORT = "com.ibm.storage.mdm.pm.AppServerSoapPort";
  public static final String APP_SERVER_IIOP_PORT = "com.ibm.storage.mdm.pm.AppServerIiopPort";
  public static final String APP_SERVER_CTX_FACTORY = "com.ibm.storage.mdm.pm.AppServerCtxFactory";  
  public static final String APP_SERVER_DB_USERNAME = "com.ibm.storage.mdm.pm.AppServerDbUname";
  public static final String APP_SERVER_DB_PASSWORD = "com.ibm.storage.mdm.pm.AppServerDbPwd";
  public static final String APP_SERVER_DM_SOAP_ACCESS = "com.ibm.storage.mdm.pm.AppServerDmSoapAccess";

  //
  // defaults
  //

  private static final String DEFAULT_HOST = "localhost";
  private static final String DEFAULT_SOAP_PROTO = "https";
  private static final int DEFAULT_SOAP_PORT = 9443;
  private static final int DEFAULT_IIOP_PORT = 2809;
  private static final String DEFAULT_CTX_FACTORY =
    "com.ibm.websphere.naming.WsnInitialContextFactory";
  private static final String DEFAULT_DB_USERNAME = "db2admin";
  private static final String DEFAULT_DB_PASSWORD = "db2admin";
  private static final String ADVISOR_BUNDLE = "com.ibm.storage.mdm.pm.client.PerfMgrProps";
  private static final String MDM_BUNDLE = "mdm.dm.config.MDM";
  private static final String JNDI_JDBC_ROOT = "jdbc/";
  private static final String DEFAULT_DM_SOAP_ACCESS =
    "https://localhost:9443/DMCoserverSoap/servlet/rpcrouter";

  //
  // property overrides from MDM bundle
  //

  protected static final String PROP_OVERRIDES[][] =
  {
    { "MDM.SuperUserID", APP_SERVER_USERNAME },
    { "MDM.SuperUserPassword", APP_SERVER_PASSWORD },
    { "MDM.HTTPSPort", APP_SERVER_SOAP_PORT },
    { "MDM.RMIPort", APP_SERVER_IIOP_PORT },
    { "MDM.DBUserName", APP_SERVER_DB_USERNAME },
    { "MDM.DBUserPassword", APP_SERVER_DB_PASSWORD },
    { "MDM.DM.SOAPAccessPoint", APP_SERVER_DM_SOAP_ACCESS }
  };
  protected static final String PROP_RELOAD[][] =
  {
    { "MDM.SuperUserID", APP_SERVER_USERNAME },
    { "MDM.SuperUserPassword", APP_SERVER_PASSWORD },
    { "MDM.DBUserName", APP_SERVER_DB_USERNAME },
    { "MDM.DBUserPassword", APP_SERVER_DB_PASSWORD }
  };

  //
  // global properties
  //

  protected static Properties props = new Properties();
  protected static boolean loaded = false;
  protected static boolean global = true;

  static
  {
    //
    // hard-coded defaults
    //

    props.setProperty(APP_SERVER_HOSTADDR, DEFAULT_HOST);
    props.setProperty(APP_SERVER_SOAP_PROTO, DEFAULT_SOAP_PROTO);
    props.setProperty(APP_SERVER_SOAP_PORT, Integer.toString(DEFAULT_SOAP_PORT));
    props.setProperty(APP_SERVER_IIOP_PORT, Integer.toString(DEFAULT_IIOP_PORT));
    props.setProperty(APP_SERVER_CTX_FACTORY, DEFAULT_CTX_FACTORY);
    props.setProperty(APP_SERVER_DB_USERNAME, DEFAULT_DB_USERNAME);
    props.setProperty(APP_SERVER_DB_PASSWORD, DEFAULT_DB_PASSWORD);
    props.setProperty(APP_SERVER_DM_SOAP_ACCESS, DEFAULT_DM_SOAP_ACCESS);

    //
    // advisor properties bundle (should override NULL properties)
    //

    loadAdvisorProperties();

    //
    // MDM domain-wide properties (should override non-NULL advisor properties)
    //

    loadMdmProperties(PROP_OVERRIDES);
  }

  /** Do not allow instantiation of this utility class. */
  protected PerfMgrProxy()
  {
  }

  /**
   * Get the default property value(s) for this class of proxy objects
   * @return the value for the specified key or <code>null</code>
   */

  public static String getProperty(String key)
  {
    return props.getProperty(key);
  }

  /**
   * Set default property(s) for this class of proxy objects
   * @return the previous value for this key
   */

  public static String setProperty(String key, String value)
  {
    String old = null;
    synchronized (props)
    {
      old = (String)props.setProperty(key,value);
    }
    return old;
  }

  /**
   * Load advisor properties
   * @return number loaded
   */

  protected static int loadAdvisorProperties()
  {
    if (loaded) return 0;

    //
    // allow overrides from an optional property file
    //

    PropertyResourceBundle prb = null;
    Enumeration keys = null;
    int count = 0;
    String key = null;
    String val = null;

    try
    {
      prb = (PropertyResourceBundle)ResourceBundle.getBundle(ADVISOR_BUNDLE);
      keys = prb.getKeys();
    }
    catch (MissingResourceException e)
    {
      // do nothing - the property file is optional
    }

    //
    // the property bundle should override the defaults
    //

    synchronized(props)
    {
      while ((keys != null) && keys.hasMoreElements())
      {
        try
        {
          key = (String)keys.nextElement();
          val = (String)prb.getObject(key);
          if ((key == null) || (key.length() == 0) || (val == null)) continue;
          props.setProperty(key, val);
          count++;
        }
        catch (Exception e) {}
      }
    }

    if (count > 0)
    {
      loaded = true;      
    }
    return count;
  }

  /**
   * Load MDM properties
   * @return number loaded
   */

  protected static int loadMdmProperties(String props_overrides[][])
  {
    if (!global) return 0;

    Method m = null;
    int count = 0;
    String key = null;
    String val = null;

    //
    // get reference to MDM getter for MDM properties
    //

    try
    {
      m = Class.forName("com.ibm.storage.storwatch.pmgr.PMUtil").getMethod("getMDMProperty",
        new Class [] { String.class });
    }
    catch (Exception e)
    {
      m = null;
      global = false;
    }

    //
    // get MDM values and override our defaults
    //

    if (m != null)
    {
      synchronized(props)
      {
        for (int i=0; i<props_overrides.length; ++i)
        {
          try
          {
            key = props_overrides[i][0];
            val = (String)m.invoke(null, (Object[])new String [] { key });

            if (val != null)
            {
              props.setProperty(props_overrides[i][1], val);
              count++;
            }
          }
          catch (Exception e) {}
        }
      }
    }

    return count;
  }

  /**
   * Setup the initial context using the application server configuration
   * @param server_props the application server host properties
   * @param username the user to authenticate as, or <code>null</code>
   * @param password the password of the user, or <code>null</code>
   * @returns the new initial context
   * @throws NamingException if the initial context cannot be obtained (i.e. the server is unavailable)
   */

  public static InitialContext getInitialContext(Properties server_props, String username, String password)
    throws NamingException
  {
    Hashtable env = null;
    String factory = null;
    String host = null;
    int port = -1;

    factory = server_props.getProperty(APP_SERVER_CTX_FACTORY);
    host = server_props.getProperty(APP_SERVER_HOSTADDR);
    try
    {
      port = Integer.parseInt(server_props.getProperty(APP_SERVER_IIOP_PORT));
    }
    catch (NumberFormatException e) {}
  
    if ((factory == null) || (factory.length() == 0)) factory = DEFAULT_CTX_FACTORY;
    if ((host == null) || (host.length() == 0)) host = DEFAULT_HOST;
    if (port <= 0) port = DEFAULT_IIOP_PORT;

    env = new Hashtable();
    if ((factory != null) && (factory.length() > 0)) env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
    env.put(Context.PROVIDER_URL, "corbaloc:iiop:" + host + ":" + port);

    if ((username != null) && (password != null))
    {
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.SECURITY_PRINCIPAL, username);
      env.put(Context.SECURITY_CREDENTIALS, password);
    }

    return new InitialContext(env);
  }

  /**
   * Get JNDI servername prefix
   */

  public static String getFullJndiPrefix(Properties server_props)
    throws UnknownHostException
  {
    String servername = null;
    String jndi_prefix = null;
    String server = null;
    InetAddress host = null;

    servername = server_props.getProperty(APP_SERVER_HOSTNAME);
    server = server_props.getProperty(APP_SERVER_HOSTADDR);

    //
    // get the server NodeName
    // use WebSphere administration factory model so that we can support remote admin
    //

    if ((servername == null) || (servername.length() == 0))
    {
      try
      {
        Class c1 = Class.forName("com.ibm.websphere.management.AdminServiceFactory");
        Class c2 = Class.forName("com.ibm.websphere.management.AdminService");
        Method m1 = c1.getMethod("getAdminService", new Class[0]);
        Method m2 = c2.getMethod("getNodeName", new Class[0]);

        servername = (String)m2.invoke(m1.invoke(null, new Object[0]));
      }
      catch (Exception e) {}
    }

    if ((servername == null) || (servername.length() == 0))
    {
      if ((server == null) || (server.length() == 0)) server = DEFAULT_HOST;
      if (server.equalsIgnoreCase(DEFAULT_HOST))
      {
        host = InetAddress.getLocalHost();
      }
      else
      {
        host = InetAddress.getByName(server);
      }
      servername = host.getHostName();
      if (servername.indexOf('.') != -1)
      {
        servername = servername.substring(0, servername.indexOf('.'));
      }
    }

    jndi_prefix = "cell/nodes/" + servername + "/servers/server1/";
    return jndi_prefix;
  }

  /**
   * Setup the SOAP endpoint using the application server configuration
   * and the specified path 
   * @param server_props the application server host properties
   * @param path the additional path
   * @returns the endpoint in a URL
   * @throws MalformedURLException
   */

  public static URL getEndPoint(Properties server_props, String path)
    throws MalformedURLException
  {
    URL u = null;
    String host = null;
    String proto = null;
    int port = -1;

    host = server_props.getProperty(APP_SERVER_HOSTADDR);
    proto = server_props.getProperty(APP_SERVER_SOAP_PROTO);
    try
    {
      port = Integer.parseInt(server_props.getProperty(APP_SERVER_SOAP_PORT));
    }
    catch (NumberFormatException e) {}
  
    if ((host == null) || (host.length() == 0)) host = DEFAULT_HOST;
    if ((proto == null) || (proto.length() == 0)) proto = DEFAULT_SOAP_PROTO;
    if (port <= 0) port = DEFAULT_SOAP_PORT;
    if (path.charAt(0) != '/') path = "/" + path;

    u = new URL(proto, host, port, path);

    return u;
  }

  /**
   * Create and bind a pooled JNDI datasource
   */

  public static DataSource getDataSource(Properties server_props, String dbname, String datasource_class, String dbalias)
    throws Exception
  {
    DataSource ds = null;
    String username = server_props.getProperty(APP_SERVER_DB_USERNAME);
    String password = server_props.getProperty(APP_SERVER_DB_PASSWORD);

    if ((username == null) || (username.length() == 0)) username = DEFAULT_DB_USERNAME;
    if ((password == null) || (password.length() == 0)) password = DEFAULT_DB_PASSWORD;

    if (ds == null)
    {
      try
      {
        Properties pda_props = new Properties();
        pda_props.setProperty("name", dbalias);
        pda_props.setProperty("dataSourceClassName", datasource_class);
        pda_props.setProperty("description", "StorWatch DataSource Description");
        pda_props.setProperty("user", username);
        pda_props.setProperty("password", password);
        pda_props.setProperty("databaseName", dbname);
        pda_props.setProperty("minimumPoolSize", "2");
        pda_props.setProperty("maximumPoolSize", "25");

        ds = DataSourceFactory.getDataSource(pda_props);
        DataSourceFactory.bindDataSource(ds);
      }
      catch (NamingException e) { }
    }

    return ds;
  }

  /**
   * Decode string
   */

  public static Object decodeString(String str)
    throws IOException, ClassNotFoundException
  {
    ByteArrayInputStream bos = null;
    ObjectInputStream ois = null;
    Base64.Decoder decoder = null;
    byte data[] = null;
    Object value = null;

    if (str != null)
    {
      //
      // decode the string
      //

      decoder = Base64.getMimeDecoder();
      data = decoder.decode(str);

      //
      // deserialize the object
      //

      bos = new ByteArrayInputStream(data);
      ois = new ObjectInputStream(new InflaterInputStream(bos));
      value = ois.readObject();

      // clean up
      ois.close();
      bos.close();
    }
    return value;
  }

  /**
   * Encode object
   */

  public static String encodeObject(Object o, boolean compress)
    throws Exception
  {
    ByteArrayOutputStream bos = null;
    ObjectOutputStream oos = null;
    byte data[] = null;
    Base64.Encoder encoder = null;
    StringBuffer sb = null;
    String temp_str = null;
    char c = 0;

    try
    {
      //
      // serialize the object
      //

      bos = new ByteArrayOutputStream();
      oos = new ObjectOutputStream(new DeflaterOutputStream(bos));
      oos.writeObject(o);
      oos.close();
      data = bos.toByteArray();

      //
      // encode the string
      //

      encoder = Base64.getMimeEncoder();
      temp_str = encoder.encodeToString(data);

      //
      // remove special characters with the encoding
      //

      sb = new StringBuffer(temp_str.length());
      for (int i=0, j=0; i<temp_str.length(); i=j)
      {
        j=i+1;
        c = temp_str.charAt(i);
        if ((((c >= 'a') && ((c <= 'z'))) ||
             ((c >= 'A') && ((c <= 'Z'))) ||
             ((c >= '0') && ((c <= '9'))) ||
             (c=='+') || (c=='/')))
        {
          sb.append(c);
        }
      }
    }
    catch (Exception e)
    {
      if (!compress) throw e;
      else if ((compress) && (! (o instanceof IllegalStateException)))
      {
        String error_msg = "Unable to process return parameter " + o.getClass().getName() + ".  (" + e.toString() + ")";
        return encodeObject(new IllegalStateException(error_msg), compress);
      }
      else throw e;
    }

    return sb.toString();
  }
}
