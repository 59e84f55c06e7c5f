package com.ibm.storage.ess.ni.communication.connection;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory bean containing SSL/TLS ssl protocol related information
 *
 */
public class NISocketFactoryBean
{

  /**
   * Socket factory
   */
  protected SSLSocketFactory socketFactory = null;

  /**
   * Server Socket factory
   */
  protected SSLServerSocketFactory serverSocketFactory = null;

  /**
   * Port
   */
  protected int port;

  /**
   * TLS protocol
   */
  private NITLSProtocols tlsProtocol = null;

  /**
   * Socket factory bean constructor with all necessary information
   *
   * @param factory             Socket factory
   * @param serverSocketFactory the server socket factory
   * @param port                the port
   * @param protocol            the protocol
   * @param keyStoreFile        the key store file
   */
  public NISocketFactoryBean(
      SSLSocketFactory factory, SSLServerSocketFactory serverSocketFactory,
      int port, String protocol, String keyStoreFile)
  {
    // NISSLConnectionFactory reads socketFactory and serverSocketFactory directly. keyStoreFile is
    // not kept.
    this.socketFactory = factory;
    this.serverSocketFactory = serverSocketFactory;
    this.port = port;
    // The protocol string is converted once here; getTLSProtocol() returns this converted value.
    this.tlsProtocol = NITLSProtocols.getTLSProtocol(protocol);
  }

  /**
   * Get TLS protocol
   *
   * @return TLS protocol
   */
  public NITLSProtocols getTLSProtocol()
  {
    return this.tlsProtocol;
  }
}
