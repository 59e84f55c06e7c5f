package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.config.EssCluster;
import com.ibm.storage.mdm.pm.config.EssDa;
import com.ibm.storage.mdm.pm.config.EssHostConn;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssSystem;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.torrivo.TorrivoAccessDeniedException;
import com.ibm.storage.mdm.torrivo.TorrivoComm;
import com.ibm.storage.mdm.torrivo.TorrivoServerResponseException;
import com.ibm.storage.mdm.torrivo.TorrivoServerStatusException;
import com.ibm.storage.mdm.torrivo.TorrivoShutdownException;
import com.ibm.storage.mdm.torrivo.TorrivoTimeOutException;
import com.ibm.storage.mdm.torrivo.TorrivoVolumeFilter;
import com.ibm.storage.mdm.torrivo.TorrivoVolumeFilterList;
import com.ibm.storage.mdm.torrivo.TorrivoVolumeFilterUnass;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import torrivo.info.rsAdapterCard;
import torrivo.info.rsClusterProcessor;
import torrivo.info.rsControlUnit;
import torrivo.info.rsDiskArray;
import torrivo.info.rsDiskDriveModule;
import torrivo.info.rsDiskGroup;
import torrivo.info.rsFCAdapter;
import torrivo.info.rsHostData;
import torrivo.info.rsIOBay;
import torrivo.info.rsLogicalRank;
import torrivo.info.rsLogicalSubSystem;
import torrivo.info.rsLogicalVolume;
import torrivo.info.rsTorrivo;
import torrivo.info.rsVolumeSet;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;

/**
 * Torrivo implementation of the ConfigDataService.
 */

public class ConfigDataSea implements ConfigDataService {

  private Properties propEnv;
  private volatile DevCredService dcsCreds = null;
  /**
   * Holds the last successfully queried system, for one device only. It is written only by
   * performConfigQuery and read by getTorrivoObj.
   */
  private volatile rsTorrivo ssCache = null;
  /**
   * Both timeouts stay -1 until the constructor resolves them, and are passed unchanged to every
   * TorrivoComm.
   */
  private int iConnTimeOut = -1;
  private int iRespTimeOut = -1;
  /**
   * This allows up to four requests per query: the first attempt plus three retries.
   */
  private static final int MAX_RETRIES = 3;  // Number of retries after the first attempt
  /**
   * Wait between retries, passed to Thread.sleep, so 15000 ms. Three waits add up to 45 seconds at
   * most.
   */
  private static final int RETRY_WAIT_TIME = 15000;

  /** 
   * Constructor for this service.
   * @param propEnv Property settings
   * @param strUserId User name used to authenticate against ESS.
   *   This implementation of the service ignores the user id and 
   *   password.  Empty strings are acceptable if the user id and 
   *   password are not available.
   * @param strPassword Plaintext password used to authenticate 
   *   against ESS.  This implementation of the service ignores 
   *   the user id and password.  Empty strings are acceptable 
   *   if the user id and password are not available.
   */
  public ConfigDataSea(Properties propEnv,String strUserId,String strPassword) throws Exception  {
    this.propEnv = propEnv;
    this.dcsCreds = null;
    ssCache = null;

    // connection timeout
    iRespTimeOut = iConnTimeOut = -1;
    try {
      // A missing property makes getProperty return null, and Integer.parseInt(null) throws
      // NumberFormatException, so the value stays -1. propEnv itself must not be null.
      iConnTimeOut = Integer.parseInt(this.propEnv.getProperty("com.ibm.storage.mdm.pm.ConfigDataConnTimeout"));
    } catch (NumberFormatException e) {
      // no-op, set by default to -1
    }
    try {
      iRespTimeOut = Integer.parseInt(this.propEnv.getProperty("com.ibm.storage.mdm.pm.ConfigDataRespTimeout"));
    } catch (NumberFormatException e) {
      // no-op, set by default to -1
    }
    // Any negative value, including the -1 fallback, becomes 60000. A configured 0 is kept as
    // given.
    if (iConnTimeOut < 0) 
      iConnTimeOut = 60 * 1000;
    if (iRespTimeOut < 0) 
      iRespTimeOut = 60 * 1000;
  }

  /**
   * Obtains a list of all ESS ids known to PM as represented by 
   * the known credentials.
   * @return Array of the device ids of the known credentials.
   */
  public String[] getEssIdList() {
    Collection coll = null;
    String[] strEssIds = null;
    int i = 0;

    // Any failure to reach the credential service yields an empty array instead of an exception.
    try {
      coll = getDevCredService().getAllCredentials();
    } catch (Exception e) {
      coll = new Vector();
    }

    // Ids appear in the credential collection's iteration order. Every element must be a
    // DevCredData.
    strEssIds = new String[coll.size()];
    for (Iterator it = coll.iterator(); it.hasNext(); i++) {
      strEssIds[i] = ((DevCredData)it.next()).getDeviceId();
    }

    return strEssIds;
  }

  /**
   *Get the info for a particular ESS.
   *
   *@param essId ESS id.
   *@return ESS system object or null.
   */
  public EssSystem getEss(String essId) throws AccessDeniedException, DeviceCfgDataException {

    EssSystem oEssSystem = null;
    rsTorrivo ssResp = null;
    int iNumFC = 0;

    // Construct EssSystem to return.
    ssResp = getTorrivoObj(essId);
    // When no system data is obtained the caller receives null, not an exception.
    if (ssResp != null) {
      try {
        // substring(4) drops the first four characters of the serial. A serial shorter than four
        // throws, and that is wrapped below. getTorrivoObj trims the serial the same way, so the
        // two ids match.
        oEssSystem = new EssSystem(
            null, 
            ssResp.vpd().machineType(),
            ssResp.vpd().modelNumber(),
            ssResp.vpd().serialNumber().substring(4),
            null,
            ssResp.vpd().wwnn(),
            0);
      } catch (Exception ex) {
        throw new DeviceCfgDataException(
            (short) 0,
            essId,
            null,
            ex);
      }
      // count the fibre channel ports whose protocol is neither 0 nor 2
      for (int h=ssResp.numberOfBays()-1; h>=0; h--) {
        // The port count runs outside the try, so a failure here propagates unwrapped.
        rsIOBay ioBay = ssResp.bay(h);
        for (int k=ioBay.numberOfAdapterCards()-1; k>=0; k--) {
          rsAdapterCard oAC = ioBay.adapterCard(k);
          if (oAC instanceof rsFCAdapter) {
            rsFCAdapter oFC = (rsFCAdapter)oAC;
            for (int n=oFC.numberOfFCPorts()-1; n>=0; n--) {
              if (oFC.fcPort(n).protocol() != (byte)2 && 
                  oFC.fcPort(n).protocol() != (byte)0) {
                iNumFC++;
              }
            }
          }
        }
      }
      oEssSystem.setFcAdapters(iNumFC);
    }

    return oEssSystem;
  }

  /**
   *Get the info for a cluster in an ESS.
   *
   *@param essId ESS id.
   *@return Array of objects.
   */
  public EssCluster[] getEssClusters(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {

    rsTorrivo ssResp = null;

    // Construct the cluster list to return.
    ssResp = getTorrivoObj(essId);
    Vector hCluster = new Vector();
    if (ssResp != null) {
      for (int h=0; h<ssResp.numberOfClusters(); h++) {
        try {
          rsClusterProcessor oCluster = ssResp.cluster(h);
          // cluster() is shifted by one, e.g. 0 becomes 1. The first failing cluster aborts the
          // whole list.
          EssCluster oEssCluster = new EssCluster(
              null, 
              essId,
              (short)(oCluster.cluster()+1),
              oCluster.amountOfRAM(),
              oCluster.amountOfNVS());
          hCluster.addElement(oEssCluster);
        } catch (Exception ex) {
          throw new DeviceCfgDataException(
              (short) 0,
              essId,
              null,
              ex);
        }
      }
    }

    // Always an array, empty when no data was obtained.
    return (EssCluster[]) hCluster.toArray(new EssCluster[hCluster.size()]);
  }

  /**
   * Get the info for the device adapter cards in an ESS.
   *
   * @param essId ESS id.
   * @return Array of objects.
   */
  public EssDa[] getEssDas(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {

    rsTorrivo ssResp = null;
    String strClusterId = null;

    // Construct the device adapter list to return.
    ssResp = getTorrivoObj(essId);
    Vector hDa = new Vector();
    if (ssResp != null) {
      for (int h=0; h<ssResp.numberOfDeviceAdapters(); h++) {
        try {
          rsAdapterCard oDA = ssResp.deviceAdapter(h);
          // replace keeps the previous String instance when the mapped id is unchanged, so
          // consecutive objects share it.
          strClusterId = replace(strClusterId, ConfigHelper.mapClusterToClusterId(oDA.clusterAffinity()));
          EssDa oEssDA = new EssDa(
              null, 
              essId,
              strClusterId,
              oDA.slot());
          hDa.addElement(oEssDA);
        } catch (Exception ex) {
          throw new DeviceCfgDataException(
              (short) 0,
              essId,
              null,
              ex);
        }
      }
    }

    return (EssDa[]) hDa.toArray(new EssDa[hDa.size()]);
  }

  /**
   * Get the info for the ranks for a device.
   *
   * @param essId ESS id.
   * @return Array of objects.
   */
  public EssRank[] getEssRanks(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {
    return getEssRanks(essId, true);
  }

  /**
   * Get the info for the ranks for a device.
   *
   * @param essId ESS id.
   * @param bTruncate Skip the control unit LSSs.
   * @return Array of objects.
   */
  public EssRank[] getEssRanks(String essId, boolean bTruncate) 
  throws AccessDeniedException, DeviceCfgDataException {

    rsTorrivo ssResp = null;
    String strClusterId = null;
    String strDaId = null;
    short iDiskGroup = 0;
    short iDiskMod4 = 0;
    short iRankClass = 0;
    short iTrackFormat = 0;
    short iRankType = 0;
    rsLogicalSubSystem ssLss = null;
    rsDiskGroup ssDiskGroup = null;
    rsLogicalRank ssRank = null;

    // Construct the rank list to return.
    ssResp = getTorrivoObj(essId);
    Vector hRank = new Vector();
    if (ssResp != null) {
      // Loop over lss
      for (int h=0; h<ssResp.numberOfLSSs(); h++) {
        ssLss = ssResp.lss(h);
        // With bTruncate, control unit LSSs and all their ranks are left out.
        if (bTruncate && ssLss instanceof rsControlUnit) continue;
        ssLss = ssResp.lss(h);
        // Loop over ranks
        for (int k=0; k<ssLss.numberOfLogicalRanks(); k++) {
          ssRank = ssLss.logicalRank(k);
          ssDiskGroup = ssRank.diskGroup();
          // Skip if disk group is not yet raided
          if (ssDiskGroup == null) continue;
          // Create the temp strings
          strClusterId = replace(strClusterId, ConfigHelper.mapClusterToClusterId(ssDiskGroup.affinity()));
          strDaId = replace(strDaId, ConfigHelper.mapDaToDaId(ssDiskGroup.owner().owner(ssDiskGroup.affinity()).slot()));
          // get the disk group address
          iDiskGroup = ssDiskGroup.groupNumber();
          // Loop 'B' groups are offset by 6, e.g. group 1 becomes 7.
          if (ssDiskGroup.owner().loopIndicator() == 'B') {
            iDiskGroup += 4 + 2;
          }
          // map the rank type to the rank class
          iRankType = 0;
          switch (ssRank.rankType()) {
            case 1: 
              iRankClass = 4;
              iDiskMod4 = 0;
              break;
            case 2: 
              iRankClass = 0;
              iRankType = 1;
              // Only rank type 2 carries a disk number, shifted by one (disk 0 becomes 1). All
              // other types use 0.
              iDiskMod4 = (short)(ssRank.diskNumber()+1);
              break;
            case 3:  
              iRankClass = 5;
              iDiskMod4 = 0;
              break;
            case 4:  
              iRankClass = 2;
              iDiskMod4 = 0;
              break;
            // A continue inside this switch applies to the rank loop, so the rank is dropped
            // rather than the switch merely left. The same holds below for track format and array
            // width.
            default:
              // unknown rank type, skip it
              continue;
          }
          // Get the track format
          if (ssRank.trackFormat() == 0) {  
            iTrackFormat = 0;
          } else if (ssRank.trackFormat() == 1) {  
            iTrackFormat = 1;
          } else if (ssRank.trackFormat() == 2) {  
            iTrackFormat = 2;
          } else {
            continue;
          }
          // Get the raid type if this is a raid array
          if (ssDiskGroup instanceof rsDiskArray) {
            rsDiskArray ssDA = (rsDiskArray) ssDiskGroup;
            switch (ssDA.width()) {
              case 1:
                iRankType = 6;
                break;
              case 2:
                iRankType = 7;
                break;
              case 3:
                iRankType = 3;
                break;
              case 4:
                iRankType = 4;
                break;
              default:
                // unknown type, skip it
                continue;
            }
          }

          // find the smallest speed and size of the ddms managed by this disk group
          int iMinSpeed = Integer.MAX_VALUE;
          int iMinSize = Integer.MAX_VALUE;
          // With zero DDMs both minimums stay Integer.MAX_VALUE. Adding a tenth to MAX_VALUE then
          // overflows to a negative number, and the speed lookup falls to index 0.
          for (int n=ssDiskGroup.numberOfDdms()-1; n>=0; n--) {
            rsDiskDriveModule ssDDM = ssDiskGroup.ddm(n);
            // The comparison is done in double, then truncated to tenths, e.g. capacity 36.4 gives
            // 364.
            if ((ssDDM.capacity() * 10.0) < iMinSize) {
              iMinSize = (int)(ssDDM.capacity() * 10.0);
            }
            if (ssDDM.rpm() < iMinSpeed) {
              iMinSpeed = ssDDM.rpm();
            }
          }
          // scale the speed up 10%
          iMinSpeed = iMinSpeed + (iMinSpeed / 10); 
          // find the first lower ddm speed in ess
          int j = ConfigHelper.ESS_DDM_SPEEDS.length - 1;
          while (j > 0 && iMinSpeed <= ConfigHelper.ESS_DDM_SPEEDS[j]) j--;
          // Walking down from the last entry, j stops at the first table speed below the scaled
          // value, or at 0 if none is below. Because the test is <=, an unscaled exact match would
          // be skipped. Raising by a tenth (integer division, e.g. 10000 becomes 11000) lets a
          // drive at exactly a table speed land on that speed, provided the table is ascending.
          iMinSpeed = ConfigHelper.ESS_DDM_SPEEDS[j];

          try {
            EssRank oRank = new EssRank(
                null, 
                essId,
                strClusterId,
                strDaId,
                iDiskGroup,
                iDiskMod4,
                iRankClass,
                iTrackFormat,
                iRankType,
                iMinSize,
                iMinSpeed,
                ssRank.capacity().sectors(),
                ssRank.freeSpace().sectors(),
                (short)ssRank.owner().logicalAddress(),
                (short) ssRank.numberOfVolumes());
            // The resource name is set after construction, so it is not part of the EssRank
            // constructor.
            oRank.setResourceName(ssRank.strRankName);
            hRank.addElement(oRank);
          } catch (Exception ex) {
            throw new DeviceCfgDataException(
                (short) 0,
                essId,
                null,
                ex);
          }
        }
      }
    }

    return (EssRank[]) hRank.toArray(new EssRank[hRank.size()]);
  }

  /**
   * Get info for all volumes in an ESS.
   *
   * @param essId ESS id.
   * @return Array of objects.
   */
  public EssVolume[] getAllEssVolumes(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {

    // Unlike the overload, this always skips control unit LSSs.
    return processVolumes(essId, getTorrivoObj(essId), null, true);
  }

  /**
   * Get info for all volumes in an ESS.
   *
   * @param essId ESS id.
   * @param bTruncate Skip the control unit LSSs.
   * @return Array of objects.
   */
  public EssVolume[] getAllEssVolumes(String essId, boolean bTruncate) 
  throws AccessDeniedException, DeviceCfgDataException {

    return processVolumes(essId, getTorrivoObj(essId), null, bTruncate);
  }

  /**
   * Get info for all unassigned volumes in an ESS.
   *
   * @param essId ESS id.
   * @return Array of objects.
   */
  public EssVolume[] getUnassignedEssVolumes(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {

    return processVolumes(essId, getTorrivoObj(essId), new TorrivoVolumeFilterUnass(), true);
  }

  /**
   * Get info for selected volumes in an ESS.
   *
   * @param essId ESS id.
   * @param saVolNum Array of volume numbers.
   * @return Array of objects.
   */
  public EssVolume[] getEssVolumes(String essId, String[] saVolNum) 
  throws AccessDeniedException, DeviceCfgDataException {

    return processVolumes(essId, getTorrivoObj(essId), new TorrivoVolumeFilterList(saVolNum), true);
  }

  /**
   * Get info for selected volume in an ESS.
   *
   * @param essId ESS id.
   * @param volId volume number.
   * @return EssVolume object or null.
   */
  public EssVolume getEssVolume(String essId, String volId) 
  throws AccessDeniedException, DeviceCfgDataException {

    String[] as = new String[] { volId };
    EssVolume[] eva = getEssVolumes(essId, as);
    // Only the first match is returned. An empty result gives null.
    return eva == null || eva.length == 0 ? null : eva[0];
  }

  /**
   * Get info for all host connections defined on the device.
   *
   * @param essId ESS id.
   * @return array of EssHostConn objects.  
   */
  public EssHostConn[] getEssHostConns(String essId) 
  throws AccessDeniedException, DeviceCfgDataException {

    rsTorrivo ssResp = null;
    int iHostType = 0;
    int iNumVol = 0;

    // Construct the host connection list to return.
    ssResp = getTorrivoObj(essId);
    Vector hConn = new Vector();
    if (ssResp != null) {
      for (int n=0; n<ssResp.numberOfHosts(); n++)  {
        // only fibre attached hosts need to proceed
        if (!ssResp.host(n).isFibreAttached()) continue;
        // Only fibre-attached hosts produce an EssHostConn.
        rsHostData oHost = ssResp.host(n);
        // A host without a volume set reports 0 volumes.
        if (oHost.volumeSet() == null) {
          iNumVol = 0; 
        } else { 
          iNumVol = oHost.volumeSet().numberOfVolumes();
        }

        // get the host type 
        switch (oHost.hostType()) {
          case 0: iHostType = 1; break;
          case 2: iHostType = 2; break;
          case 4: iHostType = 3; break;
          case 8: iHostType = 5; break;
          case 6: iHostType = 4; break;
          case 16: iHostType = 9; break;
          case 14: iHostType = 11; break;
          case 19: iHostType = 12; break;
          case 9: iHostType = 6; break;
          case 10:iHostType = 7; break;
          case 24: iHostType = 17; break;
          case 20: iHostType = 13; break;
          case 12: iHostType = 10; break;
          case 11: iHostType = 8; break;
          case 21: iHostType = 14; break;
          case 28: iHostType = 21; break;
          case 23: iHostType = 16; break;
          case 22: iHostType = 15; break;
          case 26: iHostType = 18; break;
          case 27: iHostType = 20; break;
          case 25: iHostType = 19; break;
          // Host types not listed report 0.
          default: iHostType = 0; break;
        }
        // Construct EssHostConn
        try {
          EssHostConn oHo = new EssHostConn(
              essId,
              oHost.displayName(),
              oHost.wwpn(),
              (short)iHostType,
              iNumVol);
          // Every rsVolumeSet interface is walked. Each volume is marked by its LSS logical
          // address and its volume number, both cast to short.
          for (int k=oHost.numberOfInterfaces()-1; k>=0; k--) {
            if (oHost.hostInterface(k) instanceof rsVolumeSet) {
              rsVolumeSet oVS = (rsVolumeSet)oHost.hostInterface(k);
              for (int h=oVS.numberOfVolumes()-1; h>=0; h--) {
                oHo.setVolumeAssigned((short)oVS.volume(h).owner().owner().logicalAddress(), (short)oVS.volume(h).volumeNumber(), true);
              }
            }
          }
          hConn.addElement(oHo);
        } catch (Exception ex) {
          throw new DeviceCfgDataException(
              (short) 0,
              essId,
              null,
              ex);
        }
      }
    }

    return (EssHostConn[])hConn.toArray(new EssHostConn[hConn.size()]);
  }

  /**
   * Synchronized on this, the same lock getDevCredService uses. Passing null makes the next use
   * build the DevCredSea-backed proxy.
   */
  public synchronized void setDevCredService(DevCredService dcsCreds) {
    this.dcsCreds = dcsCreds;
  }

  /**
   * Accessor for the DevCredService.
   * @return DevCredService
   * @throws IOException
   */
  private final DevCredService getDevCredService() throws IOException {
    // Do nothing unless we got back a null service.
    if (dcsCreds == null) synchronized(this) {
      // Checked again under the lock so that concurrent first callers create only one proxy.
      if (dcsCreds == null) {
        try {
          // The implementation property must be set before getInstance so the proxy is built from
          // DevCredSea.
          DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation", "com.ibm.storage.mdm.pm.servimpl.DevCredSea");
          dcsCreds = DevCredProxy.getInstance(null,null);
        } catch (Exception ex) {
          // Callers turn this IOException into an empty id list (getEssIdList) or an
          // AccessDeniedException (getTorrivoObj).
          throw new IOException("Unable to obtain device credetials service. ("+ex.toString()+")");
        }
      }
    }

    return dcsCreds;
  }

  /**
   * Conditional replacement for Strings.
   * Equivalent to<br>
   * return (oldVal == null || !oldVal.equals(checkVal))? 
   *   checkVal : oldVal;
   * @param oldVal String to be updated with checkVal
   * @param checkVal String to try to use as replacement.
   * @return String to keep using.
   */
  private static final String replace(String oldVal, String checkVal) {
    // The result always equals checkVal in value, null included; only the returned instance
    // differs.
    return (oldVal != null && oldVal.equals(checkVal))? oldVal : checkVal;
  }

  private rsTorrivo getTorrivoObj(String deviceId) 
  throws AccessDeniedException, DeviceCfgDataException {
    String cachedEssId = null;
    DevCredData oDev = null;
    rsTorrivo ss = null;
    // ssCache is read once into a local, so the id check and the returned object refer to the same
    // snapshot.
    rsTorrivo cache = ssCache;

    // If cache doesn't exist or device is different, need to use network.
    if (cache != null) {
      cachedEssId = ConfigHelper.mapEssToEssId(
        cache.vpd().machineType(),
        cache.vpd().modelNumber(),
        cache.vpd().serialNumber().substring(4)
        );
    }

    // Re-use cached copy if it is available.
    if (cache != null && deviceId.equals(cachedEssId)) {
      // A cache hit skips both the credential lookup and the network. Only one device is cached,
      // so alternating between devices queries each time. A null deviceId throws
      // NullPointerException when a cache exists.
      ss = cache; 
    } else {
      // Cache either doesn't exist or isn't valid - need to use network
      try {
        // Any failure here, including an unknown device, is reported as access denied with user
        // "unknown".
        oDev = getDevCredService().getCredentials(deviceId);
      } catch (Exception ex) {
        throw new AccessDeniedException(deviceId, "unknown", "The registered username/password combination is invalid.");
      }
      // Catch order matters. NoRouteToHostException and ConnectException are SocketExceptions, and
      // all of these are IOExceptions, so the narrower handlers must come first. IOException last
      // takes the rest with code 0.
      try {
        ss = issueConfigRequest(oDev);
      } catch (MalformedURLException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 2, deviceId, oDev, ex);
      } catch (UnknownHostException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 1, deviceId, oDev, ex);
      } catch (NoRouteToHostException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 1, deviceId, oDev, ex);
      } catch (ConnectException ex) {  
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 2, deviceId, oDev, ex);
      } catch (SocketException ex) { 
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 2, deviceId, oDev, ex);
      } catch (TorrivoAccessDeniedException ex) {
        ex.printStackTrace();
        throw new AccessDeniedException(deviceId, ex.getUsername(), "The registered username/password combination is invalid.");
      } catch (TorrivoServerStatusException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 4, deviceId, oDev, new Exception(ex.toString()));
      } catch (TorrivoServerResponseException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 3, deviceId, oDev, new Exception(ex.toString()));
      } catch (TorrivoShutdownException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 4, deviceId, oDev, new Exception(ex.toString()));
      } catch (TorrivoTimeOutException ex) {
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 3, deviceId, oDev, new Exception(ex.toString()));
      } catch (IOException ex) {   
        ex.printStackTrace();
        throw new DeviceCfgDataException((short) 0, deviceId, oDev, ex);
      }
    
      // Freshly fetched data is linked by performConfigQuery before it is stored in ssCache, so
      // later cache hits get it linked.
    }

    return ss;
  }

  private rsTorrivo issueConfigRequest(DevCredData oDev) throws IOException {
    rsTorrivo resp = null;
    TorrivoComm oComm = null;
    String securityTok = null;
    IOException exceptCache = null;

    try {
      oComm = new TorrivoComm(
        oDev.getPrimaryAddr(),
        oDev.getPrimaryPort(),
        oDev.getUsername(),
        oDev.getPassword(),
        false,
        iConnTimeOut,
        iRespTimeOut);
      // Port 80 switches the connection to non-SSL.
      if (oDev.getPrimaryPort() == 80)
        oComm.setCommunicationSecure(false);  // so do not using SSL
      securityTok = oComm.getSecurityToken();
      resp = performConfigQuery(oComm, oDev.getUsername(), securityTok);
    } catch (IOException ex) {
      // The primary's exception is kept so it can be rethrown if the secondary also fails.
      exceptCache = ex;
    } finally {
      // The connection is shut down whether the query succeeded or threw.
      if (oComm != null) oComm.shutdown();
    }

    // The secondary is tried only when the primary gave no result and a secondary address and a
    // non-zero port are registered.
    if (resp == null && 
        oDev.getSecondaryAddr() != null && 
        oDev.getSecondaryPort() != 0
       ) {
      try {
        oComm = new TorrivoComm(
          oDev.getSecondaryAddr(),
          oDev.getSecondaryPort(),
          oDev.getUsername(),
          oDev.getPassword(),
          false,
          iConnTimeOut,
          iRespTimeOut);
        if (oDev.getSecondaryPort() == 80)
          oComm.setCommunicationSecure(false);  // so do not using SSL
        securityTok = oComm.getSecurityToken();
        resp = performConfigQuery(oComm, oDev.getUsername(), securityTok);
      } catch (IOException ex) {
        // The primary's failure takes precedence over the secondary's.
        if (exceptCache == null) exceptCache = ex;
      } finally {
        if (oComm != null) oComm.shutdown();
      }
    }

    // An exception is thrown only when neither address produced data.
    if (resp == null && exceptCache != null) throw exceptCache;

    return resp;
  }

  /**
   * Synchronized, so queries through this object run one at a time, and so do the writes to
   * ssCache.
   */
  private synchronized rsTorrivo performConfigQuery(
    TorrivoComm oComm, 
    String strUsername,
    String strSecurityTok
    ) throws IOException {
    rsRequest oReq = null;
    rsResponse resp = null;
    int iRetriesLeft;

    if (oComm != null) {
      oReq = new rsRequest(67, strUsername, strSecurityTok);
      oReq.setAuthLevel(0);
    }

    // retry while the server answers with response code 97 or 999
    for (iRetriesLeft = MAX_RETRIES; iRetriesLeft >= 0; iRetriesLeft--) {
      resp = (rsResponse) oComm.getResponse(oComm.sendRequest(oReq));
      // The loop stops on success, on a null response, or on any code other than 97 or 999. Only
      // those two codes are retried.
      if ((resp != null 
            && resp.info() != null
            && resp.responseCode() == 0)
          || resp == null
          || !(resp.responseCode() == 97
            || resp.responseCode() == 999)
         ) {
        break;
      }
      // There is no wait after the last attempt, so at most three waits.
      if (iRetriesLeft > 0) {
        try {
          // An interrupt only shortens the wait; the next attempt still follows.
          Thread.sleep(RETRY_WAIT_TIME);
        } catch (InterruptedException ex) {
          // No-op
        }
      }
    }

    if (resp != null 
        && resp.info() != null
        && resp.responseCode() == 0
        ) {
      // Every successful query replaces the cached system, whichever device it belongs to.
      rsTorrivo info = resp.info();
      info.performLink();
      ssCache = info;
      return info;
    }

    // The response code, or "null", goes into the message so the cause can be told apart.
    throw new TorrivoServerResponseException(
        6, 
        "Bad response received from server.  (ResponseCode=" + 
          (resp == null? "null" :  ("" + resp.responseCode())) + 
          ")"
        );
  }

  /**
   * Utility routine to process volume info from an existing
   * rsTorrivo object.
   * @param deviceId DeviceId identifying the system.
   * @param dataObj rsTorrivo object that this method can 
   *   process.  The object is expected to have post link 
   *   procedures already performed.
   * @param volFilter TorrivoVolumeFilter to use.  Pass <em>null</em> 
   *   instead of a callback object if no filtering is to be
   *   performed.
   * @param bTruncate Skip the control unit LSSs.
   * @return Array of all volumes that made it through the filter
   * @throws DeviceCfgDataException Indicates an error with the
   *   configuration data processing of the system.
   */
  private static EssVolume[] processVolumes(
      String deviceId,
      rsTorrivo dataObj,
      TorrivoVolumeFilter volFilter,
      boolean bTruncate
    ) throws DeviceCfgDataException {

    // Process it.
    rsTorrivo ssResp = dataObj;
    String strClusterId = null;
    String strDaId = null;
    String strRankId = null;
    int iVolType = 0;
    // Every volume is built with reserved 0.
    short iReserved = 0;
    short iDiskGroup = 0;
    short iDiskMod4 = 0;
    rsLogicalSubSystem ssLss = null;
    rsDiskGroup ssDiskGroup = null;
    rsLogicalRank ssRank = null;

    // Construct the volume list to return.
    Vector vVol = new Vector();
    // A null dataObj gives an empty array. This method neither reads nor writes ssCache.
    if (ssResp != null) {
      // Loop over lss
      for (int h=0; h<ssResp.numberOfLSSs(); h++) {
        ssLss = ssResp.lss(h);
        // skip control units when truncating
        if (bTruncate && ssLss instanceof rsControlUnit) continue;
        ssLss = ssResp.lss(h);
        // Loop over ranks
        for (int k=0; k<ssLss.numberOfLogicalRanks(); k++) {
          ssRank = ssLss.logicalRank(k);
          ssDiskGroup = ssRank.diskGroup();
          // Skip if disk group is not yet raided
          if (ssDiskGroup == null) continue;
          // Create the temp strings
          strClusterId = replace(strClusterId, ConfigHelper.mapClusterToClusterId(ssDiskGroup.affinity()));
          strDaId = replace(strDaId, ConfigHelper.mapDaToDaId(ssDiskGroup.owner().owner(ssDiskGroup.affinity()).slot()));
          // get the disk group address
          iDiskGroup = ssDiskGroup.groupNumber();
          if (ssDiskGroup.owner().loopIndicator() == 'B') {
            iDiskGroup += 4 + 2;
          }
          // Determine the disk mod 4
          if (ssRank.rankType() != 2) {  
            iDiskMod4 = 0;
          } else {
            iDiskMod4 = (short)(ssRank.diskNumber()+1);
          }
          // The rank id uses the loop-adjusted group number and the shifted disk number, e.g. loop
          // 'B' group 1 with rank type 2, disk 0 gives (7, 1).
          strRankId = replace(strRankId, ConfigHelper.mapGroupToRankId(iDiskGroup,iDiskMod4));
          rsLogicalRank ssLR = ssLss.logicalRank(k);
          // Loop over logical volume
          for (int n=0; n<ssLR.numberOfVolumes(); n++)  {
            rsLogicalVolume ssLV = ssLR.volume(n);
            // The filter runs before the type check, so it also sees volumes whose type is then
            // dropped.
            if (volFilter != null 
                && !volFilter.accept(ssLV)
               ) continue;
            // Determine the volume type
            switch (ssLV.volumeType().typeId()) {
              case 0:
                iVolType = 0;
                break;
              case 1:
                iVolType = 1;
                break;
              // Types 2, 3 and 4 are reported as the same type 2.
              case 2:
              case 3:
              case 4:
                iVolType = 2;
                break;
              // This continue drops the volume and moves to the next one.
              default:
                // Unknown volume type, skip it
                continue;
            }
            // Build the EssVolume object
            try {
              EssVolume oVolume = new EssVolume(
                  null, 
                  deviceId,
                  strClusterId,
                  strDaId,
                  strRankId,
                  (short)ssLss.logicalAddress(),
                  (short)ssLV.volumeNumber(),
                  ssLV.volumeUdid(),
                  ssLV.lunSerialNumber(),
                  (short)iVolType,
                  ssLV.volumeSize().sectors(),
                  ssLV.volumeProtected(),
                  iReserved);

              vVol.addElement(oVolume);
            } catch (Exception ex) {
              throw new DeviceCfgDataException(
                  (short) 0,
                  deviceId,
                  null,
                  ex);
            }
          }
        }
      }
    }

    return (EssVolume[]) vVol.toArray(new EssVolume[vVol.size()]);
  }
}
