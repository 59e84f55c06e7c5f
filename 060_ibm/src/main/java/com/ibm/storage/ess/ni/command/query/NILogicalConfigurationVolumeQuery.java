package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query for volume configuration, selected by ESS, by ESS and device type, by a single LSS, or by
 * a list of volume IDs.
 */
public class NILogicalConfigurationVolumeQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NILogicalConfigurationVolumeQuery.class);
  private static final long serialVersionUID = 1;

  // Define query types for this class
  private static final short ESS = 1;
  private static final short ESS_DEVICETYPE = 2;
  private static final short LSS = 3;
  private static final short VOLUMEIDS = 4;

  /**
   * Each constructor sets this to ESS, ESS_DEVICETYPE, LSS or VOLUMEIDS, so the initial 0 never
   * survives construction.
   */
  private short queryType = 0;

  private NIConfigQueryResult results = null;

  private NIESSID ess = null;
  private NIDeviceType deviceType = null;
  private NILSSID lss = null;
  private NIVolumeID[] volIds = null;

  /**
   * Configuration Query for volumes in a given ESS.
   *
   * @param ess
   *            Primary ESS config to query
   */
  public NILogicalConfigurationVolumeQuery(NIESSID ess) {
    queryType = ESS;
    this.ess = ess;
  }

  /**
   * Configuration Query for volumes with a given ESS with a given Type.
   *
   * @param ess
   *            Primary ESS config to query
   * @param deviceType
   *            DeviceType config of LSS
   */
  public NILogicalConfigurationVolumeQuery(NIESSID ess, NIDeviceType deviceType) {
    queryType = ESS_DEVICETYPE;
    this.ess = ess;
    this.deviceType = deviceType;
  }

  /**
   * Configuration Query for volumes with a given LSS.
   *
   * @param lss
   *            Primary LSS config that contains volume
   */
  public NILogicalConfigurationVolumeQuery(NILSSID lss) {
    queryType = LSS;
    this.lss = lss;
  }

  /**
   * Configuration Query for the given volume IDs.
   *
   * @param volIds
   *            Volume ID list
   */
  public NILogicalConfigurationVolumeQuery(NIVolumeID[] volIds) {
    queryType = VOLUMEIDS;
    this.volIds = volIds;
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

    // The order of the branches matters: volIds is tested before lss, and the ESS line is the
    // fallback. A null array passed to the volume ID constructor, or a null lss, falls through to
    // the ESS line and prints "null:null:".
    if (volIds != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("ids:\n");
      // Each ID goes on its own line after the "ids:" header, so an empty array gives just
      // "ids:\n".
      for (int i = 0; i < volIds.length; i++) {
        sb.append(volIds[i]).append('\n');
      }
      retVal = sb.toString();
    } else if (lss != null) {
      retVal = retVal + lss + ":";
    } else {
      retVal = retVal + ess + ":" + deviceType + ":";
    }

    // results is appended in every form and prints as "null" until it is assigned.
    retVal = retVal + results;

    return retVal;
  }
}
