package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The <code>CimomManager</code> class encapuslates the CIMOM properties
 * that the console needs to connect to the CIMOM.<br>
 * This class is supplied to applications as the value for the
 * <code>APP_CIMOM_MANAGER</code> parameter (attribute) in the application.xml:
 * <code>
 * <parameter name="com.ibm.storage.console.Application.cimom_class"  value="com.ibm.storage.console.CimomManager" />
 * </code>
 * <p>
 * It provides a default implementation that is reasonable for typical
 * environments. Extend this class to override some or all of these methods
 * in order to provide different CIMOM information, for example to collect
 * this information dynamically.
 * <p>
 *
 */
public class CimomManager
{
  /**
   * The default namespace
   */
  public static final String DEFAULT_NAMESPACE = "root/cimv2";
  /**
   * The default port for SSL
   */
  public static final int DEFAULT_SSL_PORT = 5989;
  /**
   * The default port for HTTP
   */
  public static final int DEFAULT_PORT     = 5988;
  /**
   * Constructs the manager.  The cimom.properties file which specifies
   * the values for the communication with the CIMOM is read on first use.
   */
  public CimomManager()
  {
  }
  /**
   * Return the hostname of the CIM broker
   * @return String CIM host name
   */
  public String getHost()
  {
    String host = getPropValue("Host");
    if (host != null)
      return host.trim();
    return "localhost";
  }
  /**
   * Return the namespace to connect to in the CIM broker
   * @return String
   */
  public String getNameSpace()
  {
    String ns = getPropValue("NameSpace");
    if (ns != null)
      return ns.trim();
    return DEFAULT_NAMESPACE;
  }
  /**
   * Return the HTTP port to use in the CIM broker
   * @return int HTTP port
   */
  public int getPort()
  {
    String port = getPropValue("Port");
    if (port != null)
      return Integer.parseInt(port.trim());
    return DEFAULT_PORT;
  }
  /**
   * Return the HTTP port to use in the CIM broker for secure connection
   * @return int HTTPS port
   */
  public int getSslPort()
  {
    String sslport = getPropValue("SslPort");
    if (sslport != null)
      return Integer.parseInt(sslport.trim());
    return DEFAULT_SSL_PORT;
  }
  /**
   * Return the trust store for SSL connection
   * @return String Trust Store File
   */
  public String getTrustStore()
  {
    String ts = getPropValue("TrustStore");
    if (ts != null)
      return ts.trim();
    return "truststore";
  }
  /**
   * Return the trust password for SSL connection
   * @return String Password
   */
  public String getTrustStorePassword()
  {
    String tp = getPropValue("TrustPassword");
    if (tp != null)
      return tp.trim();
    return "ibmstore";
  }
  /**
   * Return whether to use SSL
   * @return boolean if SSL should be used
   */
  public boolean sslEnabled()
  {
    String sslon = getPropValue("SslEnabled");
    if (sslon != null)
      return sslon.trim().equalsIgnoreCase("true");
    return true;
  }
  private String getPropValue(String propname)
  {
    // load cimom properties only once
    if (m_properties == null)
    {
      m_properties = new Properties();
      try
      {
        String fname = new FileResource("cimom.properties").getFilename();
        FileInputStream in = new FileInputStream(fname);
        try
        {
          m_properties.load(in);
        } finally {
          in.close();
        }

      } catch (IOException ioex) {
        SsgLogUtilities.logUnexpectedError(this, "getPropValue", "Could not read cimom.properties", ioex);
		return null;
      }
    }

    return m_properties.getProperty(propname);

  }

  private Properties m_properties = null;

}
