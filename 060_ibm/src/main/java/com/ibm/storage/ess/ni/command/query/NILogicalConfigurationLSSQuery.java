package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query for LSS configuration, selected in one of three ways: by ESS, by ESS and device type, or
 * by a list of LSS IDs. The constructor used decides which fields are set and which stay null.
 */
public class NILogicalConfigurationLSSQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NILogicalConfigurationLSSQuery.class);
  private static final long serialVersionUID = 1;

  // Define query types for this class
  private static final short ESS = 1;
  private static final short ESS_DEVICETYPE = 2;
  private static final short LSSID = 3;

  /**
   * Each constructor sets this to ESS, ESS_DEVICETYPE or LSSID, so the initial 0 never survives
   * construction.
   */
  private short queryType = 0;

  private NIConfigQueryResult results = null;

  // Queries
  private NIESSID ess = null;
  private NIDeviceType deviceType = null;
  private NILSSID[] LSSIDs;

  /**
   * Configuration Query for a given ESS.
   *
   * @param ess
   *            Primary ESS config to query
   */
  public NILogicalConfigurationLSSQuery(NIESSID ess) {
    queryType = ESS;
    this.ess = ess;
  }

  /**
   * Configuration Query for a given ESS, of a given Type.
   *
   * @param ess
   *            Primary ESS config to query
   * @param deviceType
   *            DeviceType config of LSS
   */
  public NILogicalConfigurationLSSQuery(NIESSID ess, NIDeviceType deviceType) {
    queryType = ESS_DEVICETYPE;
    this.ess = ess;
    this.deviceType = deviceType;
  }

  /**
   * Configuration Query for a given LSSID(s).
   *
   * @param LSSIDs
   *            LSSIDs to query for
   */
  public NILogicalConfigurationLSSQuery(NILSSID[] LSSIDs) {
    queryType = LSSID;
    this.LSSIDs = LSSIDs;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  public NIConfigQueryResult getResults() {
    return results;
  }

  @Override
  public String toStringImpl() {
    String retVal = "";

    // A non-null LSSIDs array marks the LSS ID form. Otherwise the ESS fields are printed, and
    // deviceType shows as "null" for the ESS-only form. A null array passed to the LSS ID
    // constructor also lands here and prints "null:null:".
    if (LSSIDs != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("ids:\n");
      for (int i = 0; i < LSSIDs.length; i++) {
        sb.append(LSSIDs[i]).append('\n');
      }
      retVal = sb.toString();
    } else {
      retVal = retVal + ess + ":" + deviceType + ":";
    }

    // results is appended in every form and prints as "null" until it is assigned.
    retVal = retVal + results;

    return retVal;
  }
}
