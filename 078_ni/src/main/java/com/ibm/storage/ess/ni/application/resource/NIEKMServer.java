/*
 * Declares the contract for a key server entry: its ID, address and port, and a condition that can
 * be set. It also covers a path summary status, per-HMC last success and failure times, the
 * certificate and its parsed NIEGCertDetails, the key protocol, the encryption groups it serves
 * and its port configuration state. Integer constants give the default ports and the codes that
 * getCondition, getPathSummaryStatus and getPortStatus return.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.util.Calendar;

public interface NIEKMServer extends NIResource {

  public static final int DEFAULT_PORT = 3801;

  public static final int DEFAULT_SSL_PORT = 441;
  public static final int DEFAULT_KMIP_PORT = 5696;

  /**
   * Values for getCondition and setCondition.
   */
  public static final int INACTIVE_CONDITION = 1;
  public static final int ACTIVE_CONDITION = 2;
  public static final int CONFIGURING_CONDITION = 3;

  // possible key server path summary status states
  public final int NORMAL_STATUS = 1;
  /**
   * Path summary status codes for getPathSummaryStatus: NORMAL_STATUS is 1 and the rest step by
   * ten from 10 to 60.
   */
  public final int DEGRADED_STATUS_HMC1 = 10;
  public final int DEGRADED_STATUS_HMC2 = 20;
  public final int FAILED_STATUS = 30;
  public final int UNKNOWN_STATUS = 40;
  public final int DEGRADED_STATUS = 50;
  public final int CRITICAL_STATUS = 60;


  // port configured state
  public int PORT_UNCONFIGURED = 0;
  /**
   * Interface fields are implicitly public static final, so both port states are constants even
   * without the final keyword; getPortStatus values are compared against them.
   */
  public int PORT_CONFIGURED = 1;

  @Override
  public NIResourceID getID();

  public String getIP();

  public int getPort();

  public int getCondition();

  public Calendar getLastSuccessfulAccessDate();

  public int getPathSummaryStatus();
  public int getDecoratedPathSummaryStatus();

  public Calendar getLastSuccessfulAccessDateOnHMC1();

  public Calendar getLastSuccessfulAccessDateOnHMC2();

  public Calendar getLastFailedAccessDateOnHMC1();

  public Calendar getLastFailedAccessDateOnHMC2();

  public void setCondition(int condition);

  public String getCertificateName();

  /**
   * Declared to throw IOException, so callers must handle a failed certificate update.
   */
  public void setCertificate(String value) throws IOException;

  public void setKeyProtocol(NIKeyServerProtocol keyProtocol);

  public NIKeyServerProtocol getKeyProtocol();

  // the details of current certificate
  public NIEGCertDetails getCertDetails();

  /** @param encryptionGroupTypes the encryptionGroupTypes to set */
  public void setEncryptionGroupTypes(NIEncryptionGroupType[] encryptionGroupTypes);

  /** @return the encryptionGroupTypes */
  public NIEncryptionGroupType[] getEncryptionGroupTypes();

  /** @param encryptionGroupIDs the encryptionGroupIDs to set */
  public void setEncryptionGroupIDs(int[] encryptionGroupIDs);

  /** @return the encryptionGroupIDs */
  public int[] getEncryptionGroupIDs();

  /** @return the port configured state */
  public int getPortStatus();
}
