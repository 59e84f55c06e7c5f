package com.ibm.storage.ess.ni.application.resource;

import java.io.IOException;

/**
 * The NICertificatePackage class represents a certificate package
 */
public interface NICertificatePackage extends NIResource
{
  /**
   * returns the name of the CA cert
   * @return name of the CA cert
   */
  public String getCACertName();

  /**
   * Set the CA cert.
   * @param localPath the CA cert input
   * @throws IOException in case any error is encountered reading the input.
   */
  public void setCACert(String localPath) throws IOException;

  /**
   * returns the name of the machine cert
   * @return name of the machine cert
   */
  public String getMachineCertName();

  /**
   * Set the Machine Certificate
   * @param stringOfBytes the machine certificate input
   * @throws IOException in case any error is encountered reading the input.
   */
  public void setMachineCert(String stringOfBytes)
    throws IOException;

  /**
   * returns the name of the private key file
   * @return name of the private key file
   */
  public String getPrivateKeyFileName();

  /**
   * set the private key for this cert package.
   * @param stringOfBytes the private key input
   * @throws IOException in case any error is encountered reading the input.
   */
  public void setPrivateKey(String stringOfBytes)
    throws IOException;

  /**
   * @return the HMC ID of this certificate package.
   */
  public int getHMCID();
}
