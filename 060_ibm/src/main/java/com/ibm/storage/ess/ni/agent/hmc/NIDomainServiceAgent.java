/*
 * Serves the domain-service requests of the HMC agent from one lazily built instance. Storage
 * plex, facility and image data go through the inherited executeQuery, executeModify and
 * executeAction helpers on resource classes. VPN, HMC access, security modes and versions come
 * from local scripts and files. Key-server changes pair a port action with a certificate
 * synchronization and undo the port step when the certificate step fails. Peer requests go out
 * through sendCommandToPeerHMC, which waits on lock until the listener thread passes the reply
 * through processResponse and currResult; setParentAgent must run before modifyStoragePlex.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIEKMServerConverter;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIStorageFacilityConverter;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIStoragePlexConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIHMCEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMCertificate;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMHeartbeat;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMHeartbeatThread;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPortFactory;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEnergyStarStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRsControlsResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.command.extensions.NIUpdateSNMPSettingsCommand;
import com.ibm.storage.ess.ni.commandagent.NICommandAgent;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.eventManager.snmp.NISNMPManager;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NIDSCliVersionImpl;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NIHMCAccessImpl;
import com.ibm.storage.ess.ni.resource.NIHMCEnclosureImpl;
import com.ibm.storage.ess.ni.resource.NILoginPreferenceImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.resource.NIVersionImpl;
import com.ibm.storage.ess.ni.results.NIConfigEKMAccessableResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCAccessQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCAccessResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIHMCDomainResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryEncryptionGroupsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryEnergyStarStatusResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryEssAgentStatusResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRPQInstallResultImpl;
import com.ibm.storage.ess.ni.results.NIQuerySecurityModeResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NIStoragePlexUserNameResultImpl;
import com.ibm.storage.ess.ni.results.NIVPNQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIVPNResultImpl;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.server.NIPeerServerState;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.util.NISocketUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class implementes the DomainService.
 */
public class NIDomainServiceAgent extends NIConfigServiceAgent implements NIDomainService {

  private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceAgent.class);

  /**
   * Run by getManagementLevel when the agent type is neither 1 nor 10; the last non-blank line it
   * prints is taken as the dotted level.
   */
  private static final String LIC_VERSION_SCRIPT = "/opt/esshmc/bin/rsCdaGetHmcVrmf.sh";

  /**
   * Passed to Runtime.exec by issueVPNCommand, which reads the first output line as an integer
   * return code: 2, 1 and 0 are the success values and the listed negative values each map to
   * their own failure code.
   */
  public static final String VPN_CONNECTION_EXE = "/opt/ccfw/bin/framework/completeCallbackSequence";

  /**
   * The same program with a disconnect flag; exec splits the string on whitespace, so the flag
   * reaches the program as a separate argument.
   */
  public static final String VPN_CONNECTION_DISCONNECT = "/opt/ccfw/bin/framework/completeCallbackSequence --disconnect";

  /**
   * Its output is scanned line by line by queryRemoteSupportVPN, and any line containing
   * VPN_QUERY_KEY marks the VPN as active.
   */
  public static final String VPN_QUERY = "/opt/ccfw/native/runAsRoot/rcsControl.pl --status";

  public static final String VPN_QUERY_KEY = "VPN Remote Service is active";

  /**
   * Invoked with an argument array built in rsHMCUserControl; exit code 0 is success and 99 maps
   * to its own failure code, every other exit code to a generic one.
   */
  private static final String RAS_HMC_USER_CONTROL = "/opt/esshmc/bin/rsHMCUserControl";

  /**
   * Run by getWuiAccess; only the first output line counts, and after trimming it must read "0" or
   * "1" to be understood.
   */
  private static final String WUI_ACCESS_QUERY = "lshmcusr --filter \"taskroles=esshmcpe\" -F remote_webui_access";

  /**
   * Followed by one of the GUI mode names; the doubled space that modifyGUIMode adds is harmless
   * because exec splits the command on whitespace.
   */
  private static final String GUI_SECURITY_MODE_MODIFY_EXE = "/etc/init.d/dsStorageManagerServer ";

  /**
   * Its first output line is compared in queryGUIMode with "TLSv1.2" and with the legacy protocol
   * name from NISSLConnectionFactory, not with the GUI mode names below.
   */
  private static final String GUI_SECURITY_MODE_QUERY_EXE = "/etc/init.d/dsStorageManagerServer protocol-setting ";

  /**
   * Takes a WUI mode name as its argument; success is an exit value of 0.
   */
  private static final String WUI_SECURITY_MODE_MODIFY_EXE = "/opt/esshmc/bin/hmcwuisecuritymode -s ";

  /**
   * Reports the WUI mode through its exit value (1 or 2) rather than through its output.
   */
  private static final String WUI_SECURITY_MODE_QUERY_EXE = "/opt/esshmc/bin/hmcwuisecuritymode -q ";

  /**
   * Takes a CIM mode name as its argument; success is an exit value of 0.
   */
  private static final String CIM_SECURITY_MODE_MODIFY_EXE = "/opt/IBM/dsagent/bin/chsslmode ";

  /**
   * Prints the CIM mode file, whose first line is matched against the CIM mode names ignoring
   * case.
   */
  private static final String CIM_SECURITY_MODE_QUERY_EXE = "cat /opt/IBM/dsagent/config/cimserver_sslmode ";

  /**
   * For each component the legacy name stands for mode 1 and the compliant name for mode 2 in the
   * modify helpers, and for WUI and CIM also in the query helpers.
   */
  private static final String WUI_LEGACY_MODE_NAME = "legacy";

  private static final String WUI_COMPLIANT_MODE_NAME = "800-131a";

  private static final String CIM_LEGACY_MODE_NAME = "legacy";

  private static final String CIM_COMPLIANT_MODE_NAME = "compliant";

  /**
   * These GUI names are only sent to the modify tool; the GUI query reports protocol names
   * instead.
   */
  private static final String GUI_LEGACY_MODE_NAME = "set-protocol-ssl_tlsv2";

  private static final String GUI_COMPLIANT_MODE_NAME = "set-protocol-tlsv12";

  /**
   * System property name; when it is set, its value replaces the default README path read by
   * getManagementLevel on agent types 1 and 10.
   */
  private static final String LIC_VERSION_FILE = "com.ibm.storage.ess.ni.licversion";

  /**
   * Put into peer requests by modifyRemoteSecurityMode and matched by handlePeerHMCRequest on the
   * receiving HMC, so both sides must use the same text.
   */
  private static final String MODIFY_SECURITY_MODE_METHOD = "modifyLocalSecurityMode";

  private static final String RESTART_SERVER_METHOD = "restartLocalServer";

  private static final String LIC_VERSION_ID = "LIC EC IDENTIFICATION NUMBER: ";

  /**
   * Null until setParentAgent is called; modifyStoragePlex uses it to forward new SNMP settings to
   * the peer.
   */
  private NICommandAgent parentCommandAgent;
  
  /**
   * Target of each IPSec method below, which pass their arguments and results through unchanged.
   */
  private NIIPSecServiceAgent ipsecServiceAgent;

  /**
   * Channel bound to address 20 of this server; sendCommandToPeerHMC sends on it and the listener
   * thread receives the peer replies from it.
   */
  private NIMRCommandCommunicator responseInterface;
  /**
   * Reply slot shared between sendCommandToPeerHMC and processResponse, read and written under
   * lock; a null value after the wait means no reply arrived.
   */
  private NIConfigResult currResult = null;
  /**
   * Listener created and started by the constructor only when responseInterface connected.
   */
  NIListenModeChangeThread thread = null;

  /**
   * Monitor on which sendCommandToPeerHMC waits for a reply and processResponse notifies when one
   * arrives.
   */
  private Object lock = new Object();
  /**
   * Counter for peer command IDs, advanced once per sendCommandToPeerHMC call; that method is
   * synchronized on the single instance, so two sends do not read the same value.
   */
  private static int id = 0;

  private static final String DSCLI_JAR_LOCATION_ON_HMC = "/opt/ibm/HMCdscli/lib/dscli.jar";

  /**
   * Entry inside the jar whose VRMF property holds the dotted DS CLI level.
   */
  private static final String DSCLI_VERSION_FILE_LOCATION_IN_JAR = "com/ibm/storage/ess/cli/meta/Version.properties";

  /**
   * Singleton made by getInstance; it stays null when construction throws, so the next getInstance
   * call tries again.
   */
  private static NIDomainServiceAgent agent = null;


  /**
   * This constructor is used to create a DomainServiceAgent.
   * 
   * @throws NICommandAgentStartupException if there is an error creating the agent.
   */
  private NIDomainServiceAgent() throws NICommandAgentStartupException {
    this.parentCommandAgent = this.parentCommandAgent;


    // The peer channel is opened on address 20 of this server, the same return address that
    // sendCommandToPeerHMC uses. A connect failure is only logged, and the listener thread is then
    // not started, since every receive on the unconnected channel would fail at once.
    ipsecServiceAgent = NIIPSecServiceAgent.getIPSecServiceAgent();

    NIMessageRouterAddress mrAddrCEC = new NIMessageRouterAddress(
        20, NIMessageRouterMetaData.getEssServerName());


    responseInterface = new NIMRCommandCommunicator(mrAddrCEC);
    try {
      this.responseInterface.connect();
      logger.debug_general("peer command transfer start.");
      this.thread = new NIListenModeChangeThread();
      this.thread.start();
    } catch (NIMessageRouterException e) {
      logger.throwable(e);
    }



  }

  /**
   * Must run before a successful modifyStoragePlex, since that path calls sendToPeer on this
   * reference.
   */
  public void setParentAgent(NICommandAgent parentCommandAgent) {
    this.parentCommandAgent = parentCommandAgent;
  }

  /**
   * Creates the agent on the first call while holding the class lock, so concurrent callers share
   * one instance and one listener thread; a startup exception is only printed and null is
   * returned.
   */
  public static NIDomainServiceAgent getInstance() {
    synchronized (NIDomainServiceAgent.class) {
      if (agent == null) {
        try {
          agent = new NIDomainServiceAgent();
        } catch (NICommandAgentStartupException e) {
          e.printStackTrace();
        }
      }
      return agent;
    }
  }

  /**
   * This method returns a NIConfigQueryResult containing the StoragePlex information.
   * 
   * @return A NIConfigQueryResult containing the storage plex information.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getStoragePlex() throws NIServerException {
    // A null select string reads every storage plex resource; callers in this class use the first
    // element of the list.
    return executeQuery("IBM.EssStoragePlex", null, new NIStoragePlexConverter());
  }

  /**
   * This method modifies the storage plex information.
   * 
   * @param storagePlex The new storage plex information.
   * @return A NIConfigResult containing the result of the command.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex) throws NIServerException {

    // On 2107, validate the SNMP trap addresses before modifying.

    NIConfigResult result = null;
    // Starts true so that on machines other than 2107 the addresses are not checked and the modify
    // goes ahead.
    boolean isValid = true;
    if (NIAgentProperties.is2107()) {
      String[] snmpAddress = storagePlex.getSNMPAddresses();
      isValid = isValidSNMPforMM(snmpAddress, storagePlex);
      if (!isValid) {
        // Returned without touching the device or the peer when the trap addresses are rejected.
        result = new NIConfigResultImpl(storagePlex.getID(), false, -1099694067L);
      }
    }

    if (isValid) {

      result = executeModify("IBM.EssStoragePlex", storagePlex, new NIStoragePlexConverter());
      // The SNMP settings are pushed to the local manager and the peer only after the device
      // accepted the modify, so a failed modify changes neither.
      if (result.isSuccessful()) {

        // Pass the new trap settings to the local SNMP manager and to the peer.

        NISNMPManager.getMMSNMPManager().setTrapInformation(storagePlex);
        NIUpdateSNMPSettingsCommand command = new NIUpdateSNMPSettingsCommand(storagePlex);

        // Forwarded through the parent command agent; this is the line that needs setParentAgent
        // to have run.
        parentCommandAgent.sendToPeer(command);

      }
    }
    return result;
  }

  private boolean isValidSNMPforMM(String[] snmpAddresses, NIStoragePlex storagePlex) {
    // Each address must be a resolvable host or IP without a port. An address with a
    // second colon is treated as IPv6 and must not have anything after a closing "]".

    boolean isIPV6 = false;
    String ip = null;
    String snmpAddress = null;

    // Enabled SNMP needs at least one address; with SNMP disabled a null or empty list is
    // accepted.
    if (storagePlex.isSNMPEnabled() && (snmpAddresses == null || snmpAddresses.length == 0)) {
      return false;
    }

    if (snmpAddresses != null) {
      for (int i = 0; i < snmpAddresses.length; i++) {
        snmpAddress = snmpAddresses[i];

        // Blank entries are skipped when SNMP is disabled but reject the whole list when it is
        // enabled.
        if (snmpAddress == null || snmpAddress.trim().length() == 0) {
          if (storagePlex.isSNMPEnabled())
            return false;
          continue;
        }


        // A second colon after the first is what marks an address as IPv6; a single colon can only
        // be a port separator here.
        int index = snmpAddress.indexOf(":");
        if (index != -1) {
          int index2 = snmpAddress.indexOf(":", index + 1);
          if (index2 != -1)
            isIPV6 = true;
        }

        if (!isIPV6) {
          index = snmpAddress.lastIndexOf(":");
          if (index != -1)
            return false;
          else
            ip = snmpAddress;
        } else {
          // For IPv6 only a bracketed form can carry a port, so any text after the last "]"
          // rejects the address; an unbracketed form such as "2001:db8::5" goes straight to
          // resolution.
          index = snmpAddress.lastIndexOf("]");
          if (index != -1) {
            String port = snmpAddress.substring(index + 1);
            if (port != null && port.length() > 0)
              return false;
          }
          ip = snmpAddress;

        }

        try {
          // A host name is looked up through the system resolver and a literal is parsed; an
          // UnknownHostException rejects the whole list.
          InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * This method returns a NIConfigQueryResult containing all storage facility information.
   * 
   * @return A NIConfigQueryResult containing all storage facility information.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getStorageFacilities() throws NIServerException {
    // The public form always asks for the energy-star status as well.
    return this.getStorageFacilities(true);
  }

  /**
   * With fullQuery true only the first facility in the list gets its energy-star status, by one
   * extra query action; any other facility keeps what the converter set.
   */
  NIConfigQueryResult getStorageFacilities(boolean fullQuery) throws NIServerException {
    NIConfigQueryResult result =
        this.executeQuery("IBM.EssStorageFacility", null,
            new NIStorageFacilityConverter(), false, true);

    NIQueryEnergyStarStatusResult egStatus = null;

    if (result.isSuccessful()) {
      List facilitys = result.getResourceList();
      int i = 0;

      // An empty list skips the status step instead of failing on get(0).
      if (fullQuery && !facilitys.isEmpty()) {
        NIStorageFacilityImpl facility = (NIStorageFacilityImpl) facilitys.get(i);

        egStatus = this.getEnergyStarStatus((NIStorageFacilityID) ((NIStorageFacility) facilitys
            .get(i)).getID());

        if (egStatus.isSuccessful()) {
          facility.setEnergyStarStatus(egStatus.getEnergyStarStatus());
        } else {
          // -1 is set when the status query fails, so the facility is still returned with the rest
          // of its data.
          facility.setEnergyStarStatus(-1);
        }

      }



    }
    return result;
  }

  /**
   * This method returns a NIConfigQueryResult containing all the storage facilities information
   * specified by the storage facilities in the arguments.
   * 
   * @param storageFacilityIDs Storage Facility identifiers.
   * @return A NIConfigQueryResult containing the specified storage facilities.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getStorageFacilities(NIStorageFacilityID[] storageFacilityIDs)
      throws NIServerException {

    // The select string is built from the given IDs, so only those facilities are read.
    String selectString =
        createIdQueryString(storageFacilityIDs, new NIStorageFacilityConverter());
    NIConfigQueryResult result =
        this.executeQuery("IBM.EssStorageFacility", selectString,
            new NIStorageFacilityConverter(), false, true);

    NIQueryEnergyStarStatusResult egStatus = null;

    if (result.isSuccessful()) {
      List facilitys = result.getResourceList();
      // Unlike the no-argument form, each facility returned here gets its energy-star status,
      // which costs one query action per facility.
      for (int i = 0; i < facilitys.size(); i++) {
        NIStorageFacilityImpl facility = (NIStorageFacilityImpl) facilitys.get(i);

        egStatus = this.getEnergyStarStatus((NIStorageFacilityID) ((NIStorageFacility) facilitys
            .get(i)).getID());

        if (egStatus.isSuccessful()) {
          facility.setEnergyStarStatus(egStatus.getEnergyStarStatus());
        } else {
          facility.setEnergyStarStatus(-1);
        }

      }



    }
    return result;
  }

  /**
   * Runs the niSFControl query action with the queryEnergyStar request; passing the result class
   * lets the inherited helper build an energy-star result instead of a plain config result.
   */
  private NIQueryEnergyStarStatusResult getEnergyStarStatus(NIStorageFacilityID storageFacility)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    NIQueryEnergyStarStatusResult result =
        (NIQueryEnergyStarStatusResult) this.executeQueryAction("IBM.EssStorageFacility",
            storageFacility, rc, "niSFControl",
            rc.toEnergyStarAction("queryEnergyStar"),
            NIQueryEnergyStarStatusResultImpl.class);

    return result;
  }



  /**
   * This method modifies the state of the specified storage facilities in the query string.
   * 
   * @param storageFacility The storageFacility to be modified.
   * @return A NIConfigResult containing the result of the command.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigResult modifyStorageFacility(NIStorageFacility storageFacility)
      throws NIServerException {
    return executeModify("IBM.EssStorageFacility", storageFacility,
        new NIStorageFacilityConverter());
  }

  /**
   * This method performes a power on operation on the specifified storage facility.
   * 
   * @param storageFacility The storageFacility to power on.
   * @return A NIConfigResult containing the result of the command.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigResult manualPowerOn(NIStorageFacility storageFacility) throws NIServerException {
    // Both power methods send an action built by the converter to the facility identified by its
    // ID; the device result is returned as is.
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    return executeAction("IBM.EssStorageFacility", storageFacility.getID(), rc,
        "manualPowerOn", rc.toPowerOnAction());
  }

  /**
   * This method performs a power off operation on the specified storage facility.
   * 
   * @param storageFacility The storageFacility to power off.
   * @return A NIConfigResult containing the result of the command.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigResult manualPowerOff(NIStorageFacility storageFacility) throws NIServerException {
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    return executeAction("IBM.EssStorageFacility", storageFacility.getID(), rc,
        "manualPowerOff", rc.toPowerOffAction());
  }

  public NIConfigResult requestPowerControlMode(NIStorageFacilityID storageFacilityId,
      NISFPowerControlMode mode) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    // Sends the requested mode to the device as a requestPowerControlMode action on the given
    // facility.
    return executeAction("IBM.EssStorageFacility", storageFacilityId, rc,
        "requestPowerControlMode", rc.toRequestPowerControlAction(mode));
  }

  /**
   * Both forceOffline forms throw on every call.
   */
  public NIConfigResult forceOffline(NIStorageFacility storageFacility) throws NIServerException {
    throw new NIUnsupportedException("Command not yet supported.");
  }



  /**
   * This method returns a NIConfigQueryResult containing all the ESS Image information.
   * 
   * @return A NIConfigQueryResult containing all the ESS Image information.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getESSs() throws NIServerException {
    // Reads every image on the remote session; getRsControlsByEssid then replaces each image with
    // a copy carrying the live RAS control values, which costs nine more query actions per image.
    NIConfigQueryResult result =
        this.executeQuery("IBM.EssStorageFacilityImage", null, new NIESSConverter(),
            NIMcSessionManager.remoteSession);
    result = this.getRsControlsByEssid(result);
    return result;
  }

  /**
   * This method returns a NIConfigQueryResult containing ESS Image information specified by the ESS
   * Images in the argument list.
   * 
   * @param essIDs An array of ESSID to be queried.
   * @return A NIConfigQueryResutl containing the specified ESS Images.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getESSs(NIESSID[] essIDs) throws NIServerException {
    // Same enrichment as getESSs() but restricted to the given image IDs.
    String selectString = createIdQueryString(essIDs, new NIESSConverter());
    NIConfigQueryResult qResult =
        this.executeQuery("IBM.EssStorageFacilityImage", selectString, new NIESSConverter(),
            NIMcSessionManager.remoteSession);
    qResult = this.getRsControlsByEssid(qResult);
    return qResult;
  }

  public NIConfigQueryResult getESSs(NIStorageFacilityID sfid) throws NIServerException {
    // Selects only the images that belong to the given storage facility.
    String selectString = new NIESSConverter().toSelectStringWithSF(sfid);
    NIConfigQueryResult qResult =
        this.executeQuery("IBM.EssStorageFacilityImage", selectString, new NIESSConverter(),
            NIMcSessionManager.remoteSession);
    qResult = this.getRsControlsByEssid(qResult);
    return qResult;
  }

  /**
   * This method modifies the state of the ESS Image.
   * 
   * @param essImage The essImage to be modified
   * @return A NIConfigResult containing the result.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigResult modifyESS(NIESS essImage) throws NIServerException {
    // Writes the image first; each RAS-control attribute the caller set, as listed by
    // getSetMethods, is then sent in its own updateRsControls action in the order below. Each step
    // runs only while the previous result succeeded and the returned result is that of the last
    // step run, so the first failure is what the caller sees.
    NIConfigResult result = null;
    NIESSConverter rc =
        new NIESSConverter();

    result = executeModify("IBM.EssStorageFacilityImage", essImage, rc, NIMcSessionManager.remoteSession);
    
    // The cast to NIESSImpl is needed to read the set-method list; any other NIESS implementation
    // fails here with a ClassCastException.
    if (result.isSuccessful() && ((NIESSImpl) essImage).getSetMethods().contains("setSmartTierMode")) {

      result =
          executeAction("IBM.EssStorageFacilityImage", essImage.getID(), rc, "updateRsControls",
              rc.toSetSmartTierEnablement(essImage.getSmartTierMode()),
              NIMcSessionManager.remoteSession);
    }
    if (result.isSuccessful()
        && ((NIESSImpl) essImage).getSetMethods().contains("setSmartTierMonitoringMode")) {

      result =
          executeAction("IBM.EssStorageFacilityImage", essImage.getID(), rc, "updateRsControls",
              rc.toSetSmartTierMonitoringEnablement(essImage.getSmartTierMonitoringMode()),
              NIMcSessionManager.remoteSession);
    }
    if (result.isSuccessful()
        && ((NIESSImpl) essImage).getSetMethods().contains("setIoPriorityManagementMode")) {

      result =
          executeAction("IBM.EssStorageFacilityImage", essImage.getID(), rc, "updateRsControls",
              rc.toSetIoPriorityManagementMode(essImage.getIoPriorityManagementMode()),
              NIMcSessionManager.remoteSession);
    }
    if (result.isSuccessful() && ((NIESSImpl) essImage).getSetMethods().contains("setTritonMode")) {

      result =
          executeAction("IBM.EssStorageFacilityImage", essImage.getID(), rc, "updateRsControls",
              rc.toSetTritonMode(essImage.getTritonMode()), NIMcSessionManager.remoteSession);
    }
    if (result.isSuccessful()
        && ((NIESSImpl) essImage).getSetMethods().contains("setMirrorCoordinationMode")) {

      result =
          executeAction("IBM.EssStorageFacilityImage", essImage.getID(), rc, "updateRsControls",
              rc
                  .toSetMirrorCoordinationMode(essImage.getMirrorCoordinationMode()),
              NIMcSessionManager.remoteSession);
    }
    
    // Only after a successful chain that set triton mode to 2: when no LIC feature key of type 85
    // has status 2, the caller gets a failure code even though the mode was already applied.
    if (result.isSuccessful() && ((NIESSImpl) essImage).getSetMethods().contains("setTritonMode")
        && essImage.getTritonMode() == 2) {
      try {
        // Check whether the LIC feature key of type 85 is active.
        NIQueryLICFeatureKeysResult licQueryResult = (NIQueryLICFeatureKeysResult) executeQueryAction("IBM.EssStorageFacilityImage", essImage.getID(),
          rc, "queryLICFeatureKeys", rc.toQueryLICFeatureKeysAction(), NIQueryLICFeatureKeysResultImpl.class, NIMcSessionManager.remoteSession);
        if ( licQueryResult.isSuccessful() ) { // A failed query only skips this warning; the modify itself already succeeded.
          boolean licActive = false; 
          NILICFeatureKeyDescriptor[] desc = licQueryResult.getLICFeatureKeyDescriptors();
          // Stops at the first descriptor of type 85; a null array or no such descriptor leaves
          // licActive false and produces the failure result.
          for( int i=0; desc != null && i < desc.length; i++ ) {
            if ( desc[i].getFeatureType() == 85 ) {
              licActive = (desc[i].getLICFeatureStatus() == 2);
              break;
            }
          }
          if ( !licActive ) {
            result = new NIConfigResultImpl(essImage.getID(), false, -1099688172L);
          }
        }
      } catch (NIServerException e) {
        // Ignore failures in querying the LIC key.
        logger.warning("Failed when querying LIC Key, ignore it and return the modify ESS result.");
      }
      
    }
    
    return result;
  }

  public NIConfigResult forceOffline(NIESSID essImage) throws NIServerException {
    throw new NIUnsupportedException("Command not yet supported.");
  }

  /**
   * This method gets the specified storage facility information.
   * 
   * @param storagefacility The storagefacilityid to query.
   * @return A NIConfigQueryResult containing the storage facilities information.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIConfigQueryResult getStorageFacility(NIStorageFacilityID storagefacility)
      throws NIServerException {
    return getStorageFacilities(new NIStorageFacilityID[] {storagefacility});
  }

  /**
   * This method gets the storage plex and returns a NIConfigQueryResult containing the storage plex
   * information.
   * 
   * @param essid Not used; the storage plex is the same for every ESS.
   * @return A NIConfigQueryResult containing the storage plex information.
   * @exception NIServerException if there is an error retrieving the result.
   */
  public NIConfigQueryResult getStoragePlex(NIESSID essid) throws NIServerException {
    return getStoragePlex();
  }

  /**
   * This method gets all the ESS Images on the system.
   * 
   * @return A NIConfigQueryResult containing all the ESS Images.
   * @exception NIServerException if there is an error retrieving the result.
   */
  public NIConfigQueryResult getAllESS() throws NIServerException {
    // Returns only the image IDs, not the images; a nonzero code from getESSs is passed through as
    // it came.
    NIConfigQueryResult getEssResult = getESSs();
    NIConfigQueryResult result;

    if (getEssResult.getCode() != 0L) {
      result = getEssResult;
    } else {
      ArrayList essIDs = new ArrayList();

      for (Iterator it = getEssResult.getResourceList().iterator(); it.hasNext();) {
        NIESS tempEss = (NIESS) it.next();
        essIDs.add(tempEss.getID());
      }

      result = new NIConfigQueryResultImpl(essIDs, true, 0L);
    }
    return result;
  }

  /**
   * This method get the Power Control Device calendar system date and time.
   * 
   * @param ess The id of the ESS to query
   * @return A NICalendarResult containing the calendar information.
   * @exception NIUnavailableServerException if the server is not available.
   * @exception NIServerException if there is an error retrieving the result.
   * @exception NIUnsupportedException if this method is not supported.
   * @exception NIUnauthorizedServerException if the requester is not authorized.
   */
  public NICalendarResult getCalendar(NIESSID ess) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Both calendar methods throw on every call, so callers must handle NIUnsupportedException.
    throw new NIUnsupportedException("Command not supported on 2105 or 2107.");
  }

  /**
   * This method set the Power Control Device Calendar system date and time.
   * 
   * @param ess The id of the ESS
   * @param dateAndTime The date and time to be set.
   * @return A NICalendarResult containing the result.
   * @exception NIUnavailableServerException if the server is not available.
   * @exception NIServerException if the server has an error.
   * @exception NIUnsupportedException if the operation is not supported.
   * @exception NIUnauthorizedServerException if the requester is not authorized to perform the
   *            command.
   */
  public NICalendarResult setCalendar(NIESSID ess, Calendar dateAndTime)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    throw new NIUnsupportedException("Command not supported on 2105 or 2107.");
  }

  /**
   * This method returns the Management Level.
   * 
   * @return The NIVersion value representing the management level.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIVersion getManagementLevel() throws NIServerException {
    String lic = null;
    boolean isReef =
        (NIAgentProperties.getAgentType() == 1 || NIAgentProperties.getAgentType() == 10);
    BufferedReader br = null;
    Process p = null;
    try {
      if (isReef) {
        String separator = System.getProperty("file.separator");
        // The default path is relative to the process working directory: ../etc/SEA.README, joined
        // with the platform separator.
        String fileName = System.getProperty(LIC_VERSION_FILE, ".." + separator + "etc"
            + separator + "SEA.README");
        br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
        String line;
        int index;
        // Reads until a line contains the marker; reaching the end of the file returns the dummy
        // level from inside try, and the finally block still closes the reader.
        do {
          line = br.readLine();
          if (line == null) {
            logger.error("LIC EC IDENTIFICATION NUMBER was not found in the lic file.");
            return new NIVersionImpl(new int[] {0, 0, 0, 0});
          }
          index = line.indexOf(LIC_VERSION_ID);
        } while (index == -1);
        lic = line.substring(index + LIC_VERSION_ID.length()).trim();
      } else {
        p = Runtime.getRuntime().exec(LIC_VERSION_SCRIPT);
        br = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = br.readLine();
        // Keeps the last non-blank line of the script output, so trailing blank lines do not hide
        // the level.
        while (line != null) {
          if (!line.trim().equals("")) {
            lic = line;
          }
          line = br.readLine();
        }
      }
      // Can only be null here on the script path; the file path either set lic or has already
      // returned.
      if (lic == null) {
        logger.error("LIC EC IDENTIFICATION NUMBER was not found in the lic file.");
        return new NIVersionImpl(new int[] {0, 0, 0, 0});
      }
      String[] ver = lic.split("\\.");
      int version2[] = new int[ver.length];
      for (int i = 0; i < ver.length; i++) {
        // A part that is not an integer throws NumberFormatException, which the catch below turns
        // into the dummy level.
        version2[i] = Integer.parseInt(ver[i]);
      }
      NIVersion returnValue = new NIVersionImpl(version2);
      return returnValue;
    } catch (Exception e) {
      logger.error("Returing dummy version, exception was caught while retrieving version:");
      logger.throwable(e);
      return new NIVersionImpl(new int[] {0, 0, 0, 0});
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
      // The child's output, input and error streams are each closed so no pipe stays open after
      // the call.
      if (p != null) {
        try {
          p.getInputStream().close();
          p.getOutputStream().close();
          p.getErrorStream().close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
    }
  }

  /**
   * This method returns the Harvest Progress.
   * 
   * @param essId The harvest progress for this essID.
   * @return A NIHarvestProgressResult with the harvest progress information.
   * @throws NIUnavailableServerException if the server is not available.
   * @throws NIServerException if the server has an error.
   * @throws NIUnsupportedException if the method is not supported.
   * @throws NIUnauthorizedServerException if the requester is not authorized.
   */
  public NIHarvestProgressResult getHarvestProgress(NIESSID essId)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    throw new NIUnsupportedException("Command not supported on 2105 or 2107.");
  }

  /**
   * This method initiates the remote support VPN connection.
   * 
   * @param hmcnum The location of the HMC to perform the command.
   * @return A NIVPNResult containing the result.
   * @throws NIUnavailableServerException if the server is not available.
   * @throws NIServerException if the server has an error.
   * @throws NIUnsupportedException if the method is not supported.
   * @throws NIUnauthorizedServerException if theh requester is not authorized.
   */
  public NIVPNResult initiateRemoteSupportVPN(int hmcnum) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // The state is read before the command runs, so the event below fires only for a change from
    // inactive to active.
    NIVPNQueryResult vpnQueryResult = queryRemoteSupportVPN(hmcnum);
    NIVPNResult vpnResult = issueVPNCommand(VPN_CONNECTION_EXE);
    // No event is queued when the VPN was already active, the query failed or the connect failed;
    // the connect result is returned in every case.
    if (vpnQueryResult.isSuccessful() && !vpnQueryResult.isRemoteSupportVPNActive()
        && vpnResult.isSuccessful()) {
      // The event carries the HMC host name; when that cannot be read, no event is queued.
      String hmcname = this.queryHMCHostName();
      if (hmcname != null && NISystemEventAgent.isSystemEventEnabled()) {
        // VPN state goes from disconnected (0) to connected (1).
        NISystemEventAgent.getSystemEventAgent()
            .enqueueSystemEvent(
                new NISystemEventImpl(
                37,
                1,
                new Object[] {new Integer(hmcnum),
                    new Integer(0),
                    new Integer(1)},
                new String[] {
                    hmcname,
                    NISystemEventConverter
                        .fromVpnConnectState(0),
                    NISystemEventConverter
                        .fromVpnConnectState(1)}));

      }
    }
    return vpnResult;
  }

  /**
   * This method terminates the remote support VPN connection.
   * 
   * @param hmcnum The location of the HMC to perform the command.
   * @return A NIVPNResult containing the result.
   * @throws NIUnavailableServerException if the server is not available.
   * @throws NIServerException if the server has an error.
   * @throws NIUnsupportedException if the method is not supported.
   * @throws NIUnauthorizedServerException if the requester is not authorized.
   */
  public NIVPNResult terminateRemoteSupportVPN(int hmcnum) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Mirror of initiateRemoteSupportVPN: the event fires only when the VPN was active before and
    // the disconnect succeeded.
    NIVPNQueryResult vpnQueryResult = queryRemoteSupportVPN(hmcnum);
    NIVPNResult vpnResult = issueVPNCommand(VPN_CONNECTION_DISCONNECT);
    if (vpnQueryResult.isSuccessful() && vpnQueryResult.isRemoteSupportVPNActive()
        && vpnResult.isSuccessful()) {
      String hmcname = this.queryHMCHostName();
      if (hmcname != null && NISystemEventAgent.isSystemEventEnabled()) {
        // VPN state goes from connected (1) to disconnected (0).
        NISystemEventAgent.getSystemEventAgent()
            .enqueueSystemEvent(
                new NISystemEventImpl(
                37,
                1,
                new Object[] {new Integer(hmcnum),
                    new Integer(1),
                    new Integer(0)},
                new String[] {
                    hmcname,
                    NISystemEventConverter
                        .fromVpnConnectState(1),
                    NISystemEventConverter
                        .fromVpnConnectState(0)}));
      }
    }
    return vpnResult;
  }

  /**
   * This method queries the remote support VPN connection.
   * 
   * @param hmcnum The HMC number to query.
   * @return A NIVPNQueryResult containing the result.
   * @throws NIUnavailableServerException if the server is not available.
   * @throws NIServerException if the server has an error.
   * @throws NIUnsupportedException if the method is not supported.
   * @throws NIUnauthorizedServerException if the requester is not authorized.
   */
  public NIVPNQueryResult queryRemoteSupportVPN(int hmcnum) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Starts as a successful "inactive" answer, so output without the key line, or no output,
    // reports the VPN as down; hmcnum is only echoed into the result.
    NIVPNQueryResult vpnQueryResult = new NIVPNQueryResultImpl(true, 0, false, hmcnum);
    Process p = null;
    BufferedReader br = null;
    try {
      p = Runtime.getRuntime().exec(VPN_QUERY);
      br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String ret = "";
      while ((ret = br.readLine()) != null) {
        // A substring match, so the key text may appear anywhere on the line.
        if (ret.trim().indexOf(VPN_QUERY_KEY) != -1) {
          logger.debug_general("vpn is currently active");
          vpnQueryResult = new NIVPNQueryResultImpl(true, 0, true, hmcnum);
          break;
        }

      }
    } catch (IOException e) {
      logger.throwable(e);
      // Only an IOException from starting or reading the command gives a failed result; the exit
      // status of the command is not examined.
      vpnQueryResult = new NIVPNQueryResultImpl(false, -1099688695, false, hmcnum);
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
      if (p != null) {
        try {
          p.getInputStream().close();
          p.getOutputStream().close();
          p.getErrorStream().close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
    }
    return vpnQueryResult;
  }

  /**
   * Maps the integer printed on the first output line to a result; only 2, 1 and 0 are successes
   * and keep that value as their code. Each listed negative value has its own failure code, any
   * other integer gets the default code, and empty or non-numeric output ends in the generic
   * failure.
   */
  private NIVPNResult issueVPNCommand(String vpnCommand) {
    logger.debug_general("vpnCommand = " + vpnCommand);
    NIVPNResult result = null;
    String ret = null;
    int rc = -99;
    Process p = null;
    BufferedReader br = null;
    try {

      p = Runtime.getRuntime().exec(vpnCommand);
      br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = br.readLine();

      // Empty output counts as a failure rather than as an unknown return code.
      if (line == null) {
        logger
            .error("Returning dummy VPNResult, readLine returned null on output from vpnCommand");
        return new NIVPNResultImpl(false, -1099688695, vpnCommand);
      }
      ret = line.trim();

      // Non-numeric text throws NumberFormatException here, which the catch below turns into the
      // generic failure.
      rc = Integer.parseInt(ret);

      switch (rc) {
        case 2:
          logger.debug_general("VPN CONNECTION VIA NETWORK SUCCESSED. RAS rc= " + rc);
          result = new NIVPNResultImpl(true, 2, vpnCommand);
          break;

        case 1:
          logger.debug_general("VPN CONNECTION VIA MODEM SUCCESSED. RAS rc= " + rc);
          result = new NIVPNResultImpl(true, 1, vpnCommand);
          break;

        case 0:
          logger.debug_general("VPN DISCONNECT SUCCESSED. RAS rc= " + rc);
          result = new NIVPNResultImpl(true, 0, vpnCommand);
          break;

        case -1:
          logger.error("VPN CONNECTION FAILED. HMC NOT CONFIGURED AS CALL HOME SERVER. RAS rc= "
              + rc);
          result =
              new NIVPNResultImpl(false, -1099688703, vpnCommand);
          break;

        case -2:
          logger
              .error("VPN CONNECTION FAILED. HMC OUTBOUND CONNECTIVITY NOT CONFIGURED PROPERLY. RAS rc= "
                  + rc);
          result =
              new NIVPNResultImpl(false,
                  -1099688702, vpnCommand);
          break;

        case -3:
          logger.error("VPN CONNECTION FAILED. HMC CANNOT MAKE SECURE CONNECTION. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688701, vpnCommand);
          break;

        case -11:
          logger.error("VPN CONNECTION FAILED. INVALID PANEL SETTINGS. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688687,
                  vpnCommand);
          break;

        case -12:
          logger.error("VPN CONNECTION FAILED. TUNNEL ALREADY EXISTS. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688686, vpnCommand);
          break;

        case -13:
          logger.error("VPN CONNECTION FAILED. TUNNEL BEING ESTABLISHED. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688685, vpnCommand);
          break;

        case -14:
          logger.error("DISCONNECT FAILED. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688684, vpnCommand);
          break;

        case -15:
          logger.error("DISCONNECT FAILED, ALREADY DISCONNECTED. RAS rc= " + rc);
          result =
              new NIVPNResultImpl(false, -1099688683,
                  vpnCommand);
          break;

        // Integers outside the cases above, for example 5 or -4, land here; the hex form of the
        // failure code is logged next to the raw value.
        default:
          logger.error("VPN CONNECTION FAILED DUE TO INTERNAL ERROR. rc= 0x"
              + Integer.toHexString(-1099694074));
          logger.error("********** RAS rc= " + rc + "**************** ");
          result =
              new NIVPNResultImpl(false, -1099694074, vpnCommand);
      }
    } catch (Exception e) {
      logger.error("Returning dummy VPNResult, exception was caught while executing the script");
      logger.throwable(e);
      // Returned from inside the catch; the finally block still closes the reader and the process
      // streams.
      return new NIVPNResultImpl(false, -1099688695, vpnCommand);
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
      if (p != null) {
        try {
          p.getInputStream().close();
          p.getOutputStream().close();
          p.getErrorStream().close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
    }
    return result;
  }

  /**
   * This method gets the network addresses of the HMC.
   * 
   * @return the IP addresses.
   * @throws NIUnsupportedException if the method is not supported.
   */
  public InetAddress[] getHMCsAddress() throws NIUnsupportedException {
    throw new NIUnsupportedException("Command not yet supported.");
  }

  /**
   * Get the storage plex user name.
   * 
   * @return a NIStoragePlexUserNameResult containing the name of the storage plex.
   * @throws NIServerException if there is an error creating the result.
   */
  public NIStoragePlexUserNameResult getStoragePlexName() throws NIServerException {
    // Reads only the storagePlexUserName attribute on the local session and takes the name from
    // the first plex in the list.
    NIConfigQueryResult result =
        this.executeQuery("IBM.EssStoragePlex", null,
            new String[] {"storagePlexUserName"}, null, null, new NIStoragePlexConverter(),
            NIMcSessionManager.localSession, true, true);

    if (result.isSuccessful() == false) {
      return new NIStoragePlexUserNameResultImpl(false, result.getCode(), null);
    } else {
      NIStoragePlex storagePlex = (NIStoragePlex) result.getResourceList().get(0);
      return new NIStoragePlexUserNameResultImpl(true, 0L, storagePlex
          .getUserName());
    }
  }

  // EKM related methods
  public NIConfigResult createEkmServer(NIEKMServer ekmSer) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // A port of 0 or less means the caller left it unset: 441 is chosen when a certificate is
    // supplied and 3801 when not, so a server given with a certificate and port 0 is configured on
    // 441.
    NIEKMServerImpl ekmServer = (NIEKMServerImpl) ekmSer;

    if (ekmServer.getPort() <= 0) {
      boolean useSSL = ekmServer.getCertificate() != null;
      int port =
          useSSL ? 441 : 3801;
      ekmServer.setPort(port);
    }

    // Duplicates are checked only against servers whose port status is 1; if that query fails, the
    // check is skipped and creation goes ahead.
    NIConfigQueryResult query = this.getEkmServers(1);
    if (query.isSuccessful()) {
      try {
        Map map = new HashMap();
        for (Iterator it = query.getResourceList().iterator(); it.hasNext();) {
          NIEKMServer server = (NIEKMServer) it.next();
          // First a literal check: the same IP text, ignoring case, on the same port is rejected.
          if (ekmServer.getIP().equalsIgnoreCase(server.getIP())
              && ekmServer.getPort() == server.getPort()) {
            logger.error("It's a duplicated key server with already configured server "
                + server.getID());
            return new NIConfigResultImpl(ekmServer.getID(), false,
                -1099632615L);
          }
          try {
            // Resolved addresses then catch the same host written two ways, e.g. a host name and
            // its numeric address on the same port. Existing servers that do not resolve stay out
            // of the map, and if the new address does not resolve, this check is skipped with a
            // warning.
            map.put(InetAddress.getByName(server.getIP()), server);
          } catch (UnknownHostException ex) {
            logger.warning("Unknown host: " + server.getIP());
          }
        }
        InetAddress addr = InetAddress.getByName(ekmServer.getIP());
        if (map.containsKey(addr)) {
          NIEKMServer server = (NIEKMServer) map.get(addr);
          if (server.getPort() == ekmServer.getPort()) {
            logger.error("It's a duplicated key server with already configured server "
                + server.getID());
            return new NIConfigResultImpl(ekmServer.getID(), false,
                -1099632615L);
          }
        }
      } catch (UnknownHostException e) {
        logger.warning("Unknown host being added: " + ekmServer);
      }
    }

    NIConfigResult result = null;
    NIEKMServerConverter esc =
        new NIEKMServerConverter();


    // The port is configured on the device before the certificate is stored, so a certificate
    // failure below has to deconfigure it again.
    result =
        executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc, "configureEKMPort",
            esc.toConfigureEkmPortAction(ekmServer));

    if (result.isSuccessful()) {
      NIEKMServerID ekmServerID = (NIEKMServerID) ekmServer.getID();
      int ekmNO = ekmServerID.getEKMNumber();

      // A null certificate is synchronized as well; only the debug log line is skipped for it.
      NIEKMCertificate crtData =
          new NIEKMCertificate(ekmServer.getCertificate(), ekmServer.getCertificateName(), ekmNO);
      NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();

      if (ekmServer.getCertificate() != null) {
        logger.debug_general("try to create certificate: " + crtData.toString());
      }
      NISynchronizationData syncData =
          new NISynchronizationData(1,
              5, crtData, null, null);
      // On success the long-outage tracking for this server is cancelled and a ping is forced
      // through the heartbeat thread.
      NISecurityResult synResult = syncObject.performRequest(syncData);
      if (synResult.isSuccessful()) {
        try {
          NIConfigQueryResult laQuery =
              getEkmServers(new NIEKMServerID[] {(NIEKMServerID) ekmServer.getID()});
          if (laQuery.isSuccessful()) {
            NIEKMServerImpl ekmImpl = (NIEKMServerImpl) laQuery.getResourceList().get(0);
            // Runs only when the follow-up query succeeds; an exception in this step is only
            // logged and does not change the successful result.
            NIEKMHeartbeatThread.getNIEKMHeartbeatThread().cancelLongOutageTrackPoint(
                ekmServer.getID());
          }
        } catch (Exception e) {
          logger
              .error("Failed when trying to change the last access date during EKM creation");
          logger.throwable(e);
        }

        NIEKMHeartbeatThread.getNIEKMHeartbeatThread().forcePing(true);
      } else {
        // The caller gets this failure code whenever the certificate step fails, whatever happens
        // in the two undo steps below, which are only logged.
        result =
            new NIConfigResultImpl(ekmServer.getID(), false,
                -1099688138L);
        NIConfigResult revertBackResult = null;

        // Undo order: the port is deconfigured first, then the certificate is removed with the
        // synchronization kind that deleteEkmServer also uses (3).
        revertBackResult =
            executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
                "configureEKMPort", esc.toDeconfigureEkmPortAction((NIEKMServerID) ekmServer
                    .getID()));
        if (revertBackResult.isSuccessful()) {
          logger
              .debug_general("Revert back ekm configure succeed after failed to modify certificate.");
        } else {
          logger
              .error("Revert back ekm configure failed after failed to modify certificate.");
        }

        logger.error("Create certificate failed, try to revert back.");

        syncData =
            new NISynchronizationData(3,
                5, crtData, null, null);
        synResult = syncObject.performRequest(syncData);
        if (synResult.isSuccessful()) {
          logger
              .debug_general("Revert back certificate succeed after create certificate failed.");
        } else {
          logger
              .error("Revert back certificate failed after create certificate failed.");
        }

      }
    }
    return result;
  }

  /**
   * Returns only servers whose port status is 1, each with its certificate name filled in.
   */
  public NIConfigQueryResult getEkmServers() throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    return this.getEkmServers(1);
  }

  /**
   * Reads every port, indexes it by ID in a TreeMap, then returns the requested IDs that exist and
   * have port status 1, in the order asked. Unknown or unconfigured IDs are left out, so asking
   * for ports 2 and 5 when only 5 is configured gives a one-element list; callers check the size.
   */
  public NIConfigQueryResult getEkmServers(NIEKMServerID[] ekmServerIds)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    NIEKMServerConverter esc =
        new NIEKMServerConverter();


    NIConfigQueryResult result = this.executeEkmQuery("IBM.EssStoragePlex", null,
        new String[] {
            "EKM_Port_ID",
            "EKM_IP_Address",
            "EKM_Port_Status",
            "EKM_Port_Number",
            "EKM_Port_Condition",
            "EKM_Path_Status",
            "EKM_Last_Successful_Access",
            "KEY_Manager_Last_Successful_Access_HMC1",
            "KEY_Manager_Last_Successful_Access_HMC2",
            "KEY_Manager_Last_Failed_Access_HMC1",
            "KEY_Manager_Last_Failed_Access_HMC2",}, esc,
        NIMcSessionManager.localSession);

    if (result.isSuccessful()) {
      // get its associated certificates name
      NIEKMServer curEkmSvr = null;
      Map mapEkmSvrs = new TreeMap();
      for (int i = 0; i < result.getResourceList().size(); i++) {
        curEkmSvr = (NIEKMServer) result.getResourceList().get(i);
        mapEkmSvrs.put(curEkmSvr.getID(), curEkmSvr);
      }

      // Each lookup is independent, so an ID given twice in the argument appears twice in the
      // result.
      List lstFilteredEkmSvrs = new ArrayList(ekmServerIds.length);
      for (int i = 0; i < ekmServerIds.length; i++) {
        curEkmSvr = (NIEKMServer) mapEkmSvrs.get(ekmServerIds[i]);
        if ((curEkmSvr != null) && (curEkmSvr.getPortStatus() == 1)) {
          ((NIEKMServerImpl) curEkmSvr).setCertificateName(NISecurityUtil
              .queryCertificateName(ekmServerIds[i].getEKMNumber()));
          lstFilteredEkmSvrs.add(curEkmSvr);
        }
      }

      result = new NIConfigQueryResultImpl(lstFilteredEkmSvrs, result.isSuccessful(), result
          .getCode());
    }

    return result;
  }

  public NIConfigResult modifyEkmServer(NIEKMServer ekmSer) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Path status and the access dates each have their own action; the port itself is reconfigured
    // only when nothing else was done or other attributes remain, and a certificate change is then
    // synchronized, with the port change undone on failure.
    NIEKMServerImpl ekmServer = (NIEKMServerImpl) ekmSer;
    NIEKMServerConverter esc =
        new NIEKMServerConverter();


    NIConfigResult niCr = null;
    List setEkmMethods = ekmServer.getSetMethods();

    // Path status and access dates are updated through their own actions; any other changed
    // attributes are then sent in a single configureEKMPort action.
    boolean lastSuccessfulKMAccessReset = false;
    // Same condition as the setLastSuccessfulAccessDate block below, so that block always sends
    // both access actions.
    if (setEkmMethods.contains("setLastSuccessfulAccessDate")) {
      lastSuccessfulKMAccessReset = true;
    }

    boolean lastSuccessfulAccessDateReset = false;
    // Changing IP or port, or setting condition 1, clears the last successful access date so the
    // heartbeat treats the next ping as a first contact; the flag later triggers cancelling the
    // long-outage tracking.
    if (setEkmMethods.contains("setIP") || setEkmMethods.contains("setPort")
        || (setEkmMethods.contains("setCondition") && (ekmServer.getCondition() == 1))) {
      ekmServer.setLastSuccessfulAccessDate(null); // setting heartbeat attributes to default for
      // first ping.
      lastSuccessfulAccessDateReset = true;
    }

    // Counts the attributes the caller set, and each one handled by its own action subtracts one.
    // Example: {setPathSummaryStatus, setIP} gives 2, the path action leaves 1, so
    // configureEKMPort still runs; {setPathSummaryStatus} alone gives 0 and the method stops after
    // the path action.
    int numAttrsToModify = setEkmMethods.size();

    if (setEkmMethods.contains("setPathSummaryStatus")) {
      numAttrsToModify--;
      niCr =
          executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
              "configureEKMPort", esc.toModifyEkmPathStatusAction(ekmServer));
    }

    if (setEkmMethods.contains("setLastSuccessfulAccessDate")) {
      numAttrsToModify--;
      niCr =
          executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
              "setLastSuccessfulAccess", esc.toModifyEkmLastAccessAction(ekmServer));
      if (lastSuccessfulKMAccessReset) {
        niCr =
            executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
                "setLastSuccessfulKMAccess", esc.toModifyEkmLastSuccessfulAccessAction(ekmServer));
      }
    }
    // niCr keeps only the result of the latest action in this sequence, and that is the result the
    // port step below tests.
    if (setEkmMethods.contains("setLastFailedAccessDate")) {
      numAttrsToModify--;
      niCr =
          executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
              "setLastFailedKMAccess", esc.toModifyEkmLastFailedAccessAction(ekmServer));
    }
    // If nothing was done yet, or the steps above succeeded and attributes remain,
    // configure the port.

    if (niCr == null || (niCr.isSuccessful() && numAttrsToModify > 0)) {
      // Snapshot of the current configuration, taken before the change so a failed certificate
      // step can restore it; it stays null when the server is not found, and then no port restore
      // is attempted.
      NIEKMServerImpl oldEkmServer = null;
      NIConfigQueryResult laQuery =
          getEkmServers(new NIEKMServerID[] {(NIEKMServerID) ekmServer.getID()});
      if (laQuery.isSuccessful() && (laQuery.getResourceList().size() > 0)) {
        oldEkmServer = (NIEKMServerImpl) laQuery.getResourceList().get(0);
      }
      niCr =
          executeAction("IBM.EssStoragePlex", ekmServer.getID(), esc,
              "configureEKMPort", esc.toModifyEkmPortAction(ekmServer));
      // The certificate is synchronized only after the port change succeeded; if the port change
      // failed, its result is returned without touching the certificate.
      if (setEkmMethods.contains("setCertificate")) {
        if (niCr.isSuccessful()) {
          numAttrsToModify--;
          NIEKMServerID ekmServerID = (NIEKMServerID) ekmServer.getID();
          int ekmNO = ekmServerID.getEKMNumber();
          // The current certificate and its name are read first so they can be written back if the
          // new one is rejected.
          byte[] oldCrt = NISecurityUtil.getEKMCertificate(ekmNO);
          String oldCrtName = NISecurityUtil.queryCertificateName(ekmNO);
          NIEKMCertificate oldCrtData = new NIEKMCertificate(oldCrt, oldCrtName, ekmNO);
          NIEKMCertificate crtData =
              new NIEKMCertificate(ekmServer.getCertificate(), ekmServer.getCertificateName(),
                  ekmNO);
          logger.debug_general("old Certificate: " + oldCrtData.toString());
          logger.debug_general("new Certificate: " + crtData.toString());
          NISynchronizationData syncData =
              new NISynchronizationData(2,
                  5, crtData, null, null);
          NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
          NISecurityResult synResult = syncObject.performRequest(syncData);
          if (synResult.isSuccessful()) {
            // Both follow-ups run only after a successful certificate sync: outage tracking is
            // cancelled when IP, port or condition 1 caused the reset above, and a ping is forced
            // when the condition is 2.
            if (niCr.isSuccessful() && lastSuccessfulAccessDateReset) {
              NIEKMHeartbeatThread.getNIEKMHeartbeatThread().cancelLongOutageTrackPoint(
                  ekmServer.getID());
            }

            if (niCr.isSuccessful()
                && ekmServer.getCondition() == 2) {
              NIEKMHeartbeatThread.getNIEKMHeartbeatThread().forcePing(true);
            }
          } else {
            // FAIL, update to old configure, and also put back the old crt
            niCr =
                new NIConfigResultImpl(ekmServer.getID(), false,
                    -1099688138L);
            logger.error("failed to modify certificate, revert back port");
            // The port is restored only when a snapshot exists; the old certificate is sent back
            // with kind 2 in every failure case.
            if (oldEkmServer != null) {
              NIConfigResult revertBackResult =
                  executeAction("IBM.EssStoragePlex", oldEkmServer.getID(), esc,
                      "configureEKMPort", esc.toModifyEkmPortAction(oldEkmServer));
              if (revertBackResult.isSuccessful()) {
                logger
                    .debug_general("Revert back port succeed after failed to modify certificate.");
              } else {
                logger
                    .error("Revert back port failed after failed to modify certificate.");
              }
            }
            logger.error("failed to modify certificate, revert back certificate: "
                + oldCrtData.toString());
            syncData =
                new NISynchronizationData(2,
                    5, oldCrtData, null, null);
            synResult = syncObject.performRequest(syncData);
            if (synResult.isSuccessful()) {
              logger
                  .debug_general("Revert back certificate succeed after failed to modify certificate.");
            } else {
              logger
                  .error("Revert back certificate failed after failed to modify certificate.");
            }
          }
        }

      }
    }
    return niCr;
  }

  public NIConfigResult deleteEkmServer(NIEKMServerID ekmServerId)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // A snapshot is taken first so the port can be configured again if removing the certificate
    // fails.
    NIConfigResult niCr = null;
    NIEKMServerImpl oldEkmServer = null;
    NIConfigQueryResult laQuery =
        getEkmServers(new NIEKMServerID[] {ekmServerId});
    if (laQuery.isSuccessful() && (laQuery.getResourceList().size() > 0)) {
      oldEkmServer = (NIEKMServerImpl) laQuery.getResourceList().get(0);
    }
    NIEKMServerConverter esc =
        new NIEKMServerConverter();
    // The port is deconfigured before the certificate is removed; if this fails, the certificate
    // is left alone and this result is returned.
    niCr =
        executeAction("IBM.EssStoragePlex", ekmServerId, esc, "configureEKMPort",
            esc.toDeconfigureEkmPortAction(ekmServerId));

    if (niCr.isSuccessful()) {
      int ekmNO = ekmServerId.getEKMNumber();
      byte[] oldCrt = NISecurityUtil.getEKMCertificate(ekmNO);
      String oldCrtName = NISecurityUtil.queryCertificateName(ekmNO);
      NIEKMCertificate oldCrtData = new NIEKMCertificate(oldCrt, oldCrtName, ekmNO);
      logger.debug_general("Certificate to delete: " + oldCrtData.toString());
      // A certificate object with no data and only the EKM number identifies which certificate the
      // synchronizer removes.
      NIEKMCertificate crtData = new NIEKMCertificate(null, null, ekmNO);
      NISynchronizationData syncData =
          new NISynchronizationData(3,
              5, crtData, null, null);
      NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
      NISecurityResult synResult = syncObject.performRequest(syncData);

      if (synResult.isSuccessful()) {
        // A forced ping follows a successful removal through the heartbeat thread.
        NIEKMHeartbeatThread.getNIEKMHeartbeatThread().forcePing(true);
      } else {
        // FAIL, revert back
        niCr =
            new NIConfigResultImpl(ekmServerId, false,
                -1099688138L);
        logger.error("failed to modify certificate, revert back ekm configure.");

        if (oldEkmServer != null) {
          // The restore uses the same configure action as createEkmServer, built from the
          // snapshot, and the old certificate is then written back with kind 2.
          NIConfigResult revertBackResult =
              executeAction("IBM.EssStoragePlex", oldEkmServer.getID(), esc,
                  "configureEKMPort", esc.toConfigureEkmPortAction(oldEkmServer));
          if (revertBackResult.isSuccessful()) {
            logger
                .debug_general("Revert back port succeed after failed to modify certificate.");
          } else {
            logger
                .error("Revert back port failed after failed to modify certificate.");
          }
        }
        logger.error("failed to modify certificate, revert back certificate: "
            + oldCrtData.toString());
        syncData =
            new NISynchronizationData(2,
                5, oldCrtData, null, null);
        synResult = syncObject.performRequest(syncData);
        if (synResult.isSuccessful()) {
          logger
              .debug_general("Revert back certificate succeed after failed to modify certificate.");
        } else {
          logger
              .error("Revert back certificate failed after failed to modify certificate.");
        }
      }
    }

    return niCr;
  }

  /**
   * Keeps only ports whose status equals portStatus, adds each one's certificate name read by EKM
   * number, and returns them in a new result with the original success flag and code.
   */
  private NIConfigQueryResult getEkmServers(int portStatus) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIEKMServerConverter esc =
        new NIEKMServerConverter();

    // The heartbeat attributes of both HMCs are queried together with the port data.
    NIConfigQueryResult result = this.executeEkmQuery("IBM.EssStoragePlex", null,
        new String[] {
            "EKM_Port_ID",
            "EKM_IP_Address",
            "EKM_Port_Status",
            "EKM_Port_Number",
            "EKM_Port_Condition",
            "EKM_Path_Status",
            "EKM_Last_Successful_Access",
            "KEY_Manager_Last_Successful_Access_HMC1",
            "KEY_Manager_Last_Successful_Access_HMC2",
            "KEY_Manager_Last_Failed_Access_HMC1",
            "KEY_Manager_Last_Failed_Access_HMC2",}, esc,
        NIMcSessionManager.localSession);
    if (result.isSuccessful()) {
      // get its associated certificates name
      List lstConfigedEkmSvrs = new ArrayList(result.getResourceList().size());
      for (int i = 0; i < result.getResourceList().size(); i++) {
        NIEKMServer curEkmSvr = (NIEKMServer) result.getResourceList().get(i);
        if (curEkmSvr.getPortStatus() == portStatus) {
          NIEKMServerID id = (NIEKMServerID) curEkmSvr.getID();
          ((NIEKMServerImpl) curEkmSvr).setCertificateName(NISecurityUtil
              .queryCertificateName(id.getEKMNumber()));
          lstConfigedEkmSvrs.add(curEkmSvr);
        }
      }
      result = new NIConfigQueryResultImpl(lstConfigedEkmSvrs, result.isSuccessful(), result.getCode());
    }

    return result;

  }

  /** Encryption Group methods */
  /**
   * This method gets the encryption groups all information about the encryption groups on the
   * system. This consists of information from several different classes plus some additional
   * information to connect them together.
   * <ol>
   * <li>This method performs a query action on the IBM.EssStorageFacilityImage resource class
   * "queryEncryptionGroups".
   * <li>Next the method queries the resource IBM.EssStorageFacilityImage resource class attributes
   * to retrieve the numberOfEncryptionGroupsSupported.
   * <li>This method then queries the resource IBM.EssSegmentPool resource class attributes to
   * retrieve the extent pool ids that are part of the encryption group.
   * <li>This method then queries the resource IBM.EssRank resource class attributes to retrieve
   * ranks that are part of the encryption group.
   * <li>This method then queries the resource IBM.EssDDM resource class attributes to retrieve DDMs
   * that have encryption.
   * <li>The method then combines the pieces to return a NIQueryEncryptionGroupsResult class.
   * </ol>
   * 
   * @param ess An NIESSID indicating the ESS which should be used in the query command
   * @return A NIQueryEncryptionGroupsResult containing information about the encryption groups on
   *         the system.
   * @throws NIUnavailableServerException if the server is unavailable
   * @throws NIServerException if the server has an error
   * @throws NIUnsupportedException if this call is not supported
   * @throws NIUnauthorizedServerException if the requester is not authorized.
   */
  public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(NIESSID ess)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // Builds on the queryEncryptionGroups result: later queries add the supported group count,
    // per-group counts of extent pools and ranks, counts without a group and which DDM kinds are
    // present. A failure of a later query is only logged and leaves its part unset, while a
    // failure of the first query returns that result untouched.
    NIESSConverter essConverter =
        new NIESSConverter();

    NIQueryEncryptionGroupsResultImpl r1 =
        (NIQueryEncryptionGroupsResultImpl) executeQueryAction("IBM.EssStorageFacilityImage", ess,
            essConverter, "queryEncryptionGroups", essConverter
                .toQueryEncryptionGroupsAction(), NIQueryEncryptionGroupsResultImpl.class,
            NIMcSessionManager.remoteSession);
    if (r1.isSuccessful()) {
      NIConfigQueryResult r2 = null;

      // Issue a query command to get some of the basic facts about the EG
      r2 =
          this.executeQuery("IBM.EssStorageFacilityImage", essConverter.toSelectString(ess),
              new String[] {
                  "storageFacilityImageMTMS",
                  "numEncryptionGroupsSupported"}, null, null,
              essConverter, NIMcSessionManager.remoteSession, false, false);

      if (r2.isSuccessful()) {
        // Takes the first image; encryption counts as supported whenever at least one group is
        // supported.
        NIESSImpl essImpl = (NIESSImpl) r2.getResourceList().get(0);
        int numEncrypGroupSupported = essImpl.getNumberOfEncryptionGroupsSupported();
        r1.setNumberOfEncryptionGroupsSupported(numEncrypGroupSupported);
        r1.setEncryptionSupported(numEncrypGroupSupported != 0);
      } else {
        logger
            .error("Unable to query resource IBM.EssStorageFacilityImage about "
                + "encryption groups information.");
      }

      // Indexed by encryption group ID; index 0 counts resources without a group
      int[] egRanks = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];
      // Both arrays are sized supported count plus one so a group ID indexes them directly, e.g. 2
      // supported groups give length 3, with slot 0 counting pools or ranks without a group. If
      // the count query failed, the size rests on the value r1 already held.
      int[] egExtentPools = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];

      int numRanksOrExtentPoolsConfigured = 0;
      // get the extent pools data
      r2 =
          this.executeQuery("IBM.EssSegmentPool", null, new NIExtentPoolConverter(),
              NIMcSessionManager.remoteSession, false, false);

      if (r2.isSuccessful()) {
        int numExtentPoolsWithoutEG = 0;
        for (Iterator it = r2.getResourceList().iterator(); it.hasNext();) {
          NIExtentPool extpool = (NIExtentPool) it.next();
          int egID = extpool.getEncryptionGroupID().getID();
          // ID 0 is counted both in the "without group" total and in slot 0 of the array.
          if (egID == 0) {
            numExtentPoolsWithoutEG++;
          }
          egExtentPools[egID]++;
        }
        r1.setNumberOfExtentPoolsConfiguredWithoutEncryption(numExtentPoolsWithoutEG);
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      } else {
        logger
            .error("Unable to query resource IBM.EssSegmentPool about encryption "
                + "groups information");
      }

      // get the ranks
      r2 =
          this.executeQuery("IBM.EssRank", null, new NIRankConverter(),
              NIMcSessionManager.remoteSession, false, false);

      if (r2.isSuccessful()) {
        int numRankWithoutEG = 0;
        for (Iterator it = r2.getResourceList().iterator(); it.hasNext();) {
          NIRank rank = (NIRank) it.next();
          int egID = rank.getEncryptionGroupID().getID();
          if (egID == 0) {
            numRankWithoutEG++;
          }
          egRanks[egID]++;
        }

        r1.setNumberOfRanksConfiguredWithoutEncryption(numRankWithoutEG);
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      } else {
        logger
            .error("Unable to query resource IBM.EssRank about encryption "
                + "groups information");
      }
      // True only when the pool and rank queries together returned nothing, which includes both
      // queries failing.
      r1.setNoRanksOrExtentPoolsConfigured(numRanksOrExtentPoolsConfigured == 0);

      // Get list of DDMs to see if encrypting or non-encrypting DDMs are installed.
      NIDDMConverter ddmConverter = new NIDDMConverter();
      r2 =
          this.executeQuery("IBM.EssDDM", null, ddmConverter,
              NIMcSessionManager.remoteSession, false, false);
      if (r2.isSuccessful()) {
        for (Iterator it = r2.getResourceList().iterator(); it.hasNext();) {
          // The loop stops as soon as both kinds have been seen; an empty or failed DDM query
          // leaves both flags false.
          NIStorageDeviceFRU ddm = (NIStorageDeviceFRU) it.next();
          if (ddm.isDiskEncryptionSupported()) {
            r1.setEncryptingDDMsInstalled(true);
          } else {
            r1.setNonEncryptingDDMsInstalled(true);
          }
          if (r1.isEncryptingDDMsInstalled() && r1.isNonEncryptingDDMsInstalled()) {
            break;
          }
        }
      } else {
        logger
            .error("Unable to query resource IBM.EssDDM about encryption groups information");
      }

      // intermix capabilities are always reported as not supported
      r1.setHeterogeneousDDMsSupported(false);
      r1.setEncryptionIntermixAllowed(false);

      // Each group reported by the first query receives the pool and rank counts stored under its
      // own ID.
      for (Iterator it = r1.getEncryptionGroups().iterator(); it.hasNext();) {
        NIEncryptionGroupImpl eg = (NIEncryptionGroupImpl) it.next();
        eg.setNumberOfExtentPoolsConfigured(egExtentPools[eg.getEncryptionGroupID()]);
        eg.setNumberOfRanksConfigured(egRanks[eg.getEncryptionGroupID()]);
      }

    } else {
      logger
          .error("Unable to execute queryEncryptionGroups action on resource "
              + "IBM.EssStorageFacilityImage");
    }

    return r1;
  }

  /**
   * Location 0 or this HMC's own number reads the local state; any other location gets an error
   * result when two HMCs are configured and an empty array when only one is.
   */
  public NIHMCAccessQueryResult[] getHMCAccesses(int location) throws NIServerException {
    int hmc = this.getHMC();
    if (location == 0 || location == hmc) {
      // An existing disable marker file means the access is disabled (0).
      int cmdLineAccess = (new File("/opt/esshmc/data/.disable_broadband").isFile()) ? 0
          : 1;
      int modemAccess = (new File("/opt/esshmc/data/.disable_modem").isFile()) ? 0
          : 1;
      int wuiAccess = -1;

      try {
        // A failing WUI query turns the whole answer into a failure, even though the two file
        // checks succeeded.
        wuiAccess = this.getWuiAccess();
      } catch (Exception e) {
        logger.error("Exception was caught while querying wui access:");
        logger.throwable(e);
        return new NIHMCAccessQueryResult[] {new NIHMCAccessQueryResultImpl(false,
            -1099688695, new NIHMCAccessImpl(hmc))};
      }

      // The last three fields are set to -1; they are not read by this method.
      NIHMCAccess hmcAccess = new NIHMCAccessImpl(hmc, cmdLineAccess, modemAccess, wuiAccess, -1, -1, -1);

      return new NIHMCAccessQueryResult[] {new NIHMCAccessQueryResultImpl(true,
          0, hmcAccess)};
    } else if (NISecurityUtil.dualHMCsConfigured()) {
      NIHMCAccess access = new NIHMCAccessImpl(location);
      return new NIHMCAccessQueryResult[] {new NIHMCAccessQueryResultImpl(false,
          -1099688680, access)};
    } else {
      return new NIHMCAccessQueryResult[0];
    }
  }

  /**
   * Applies only on this HMC; each set attribute runs rsHMCUserControl in a fixed order (command
   * line, modem, WUI), and the first failure is returned with later attributes unchanged and
   * earlier ones already applied.
   */
  public NIHMCAccessResult modifyHMCAccess(int location, NIHMCAccess access)
      throws NIServerException {
    if (location != this.getHMC()) {
      return new NIHMCAccessResultImpl(false, -1099688680,
          location);
    }
    List setMethods = ((NIHMCAccessImpl) access).getSetMethods();

    NIHMCAccessResult result = null;

    if (setMethods.contains("setCommandLineAccessState")) {
      String param[] = new String[] {"-t", "command", "-c", "broadband"};
      result =
          rsHMCUserControl(access.getCommandLineAccessState(), param);
      // A null result means state -1, nothing was run, and the next attribute is tried.
      if (result != null && !result.isSuccessful()) {
        return result;
      }
    }

    if (setMethods.contains("setModemAccessState")) {
      String param[] = new String[] {"-t", "command", "-c", "modem"};
      result = rsHMCUserControl(access.getModemAccessState(), param);
      if (result != null && !result.isSuccessful()) {
        return result;
      }
    }

    if (setMethods.contains("setWuiAccessState")) {
      String param[] = new String[] {"-t", "wui", "-c", "broadband"};
      result = rsHMCUserControl(access.getWuiAccessState(), param);
      if (result != null && !result.isSuccessful()) {
        return result;
      }
    }

    return new NIHMCAccessResultImpl(true, 0,
        getHMC());
  }

  /**
   * Returns 0, 1, or -1 for missing or unrecognised output; an exception from starting the command
   * propagates to getHMCAccesses, which reports it as a failure.
   */
  private int getWuiAccess() throws Exception {
    int result = -1;
    BufferedReader br = null;
    Process p = null;
    try {
      p = Runtime.getRuntime().exec(WUI_ACCESS_QUERY);
      br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = br.readLine();
      if (line == null) {
        logger.error("Script to check wui access returns null response");
      } else if (line.trim().equals("0")) {
        result = 0;
      } else if (line.trim().equals("1")) {
        result = 1;
      } else {
        logger.error("Script to check wui access returns unknown response: " + result);
      }
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
      if (p != null) {
        try {
          p.getInputStream().close();
          p.getOutputStream().close();
          p.getErrorStream().close();
        } catch (IOException ex) {
          logger.throwable(ex);
        }
      }
    }

    return result;
  }

  /**
   * Builds an argument array, e.g. state 0 with the modem parameters gives rsHMCUserControl -d -t
   * command -c modem, and waits for the exit code. A state other than -1, 0 and 1 passes no flag
   * at all.
   */
  private NIHMCAccessResult rsHMCUserControl(int state, String[] parameters) {
    Vector cmdLineArgs = new Vector();
    cmdLineArgs.add(RAS_HMC_USER_CONTROL);

    // -1: unchanged, 0: disable, 1: enable
    if (state == -1) {
      return null;
    } else if (state == 0) {
      cmdLineArgs.add("-d");
    } else if (state == 1) {
      cmdLineArgs.add("-e");
    }

    cmdLineArgs.addAll(Arrays.asList(parameters));
    String[] cmdLineStrings = new String[cmdLineArgs.size()];
    // The array form of exec passes each element as one argument, without any whitespace
    // splitting.
    cmdLineStrings = (String[]) cmdLineArgs.toArray(cmdLineStrings);


    Runtime rt = Runtime.getRuntime();
    try {
      StringBuffer commandString = new StringBuffer("Execting: ");
      for (int i = 0; i < cmdLineStrings.length; i++) {
        commandString.append(cmdLineStrings[i] + " ");
      }
      logger.debug_general(commandString.toString());
      Process p = rt.exec(cmdLineStrings);
      // Waits for the child so its exit value can be read: 0 is success, 99 has its own failure
      // code, any other value a generic code.
      p.waitFor();
      if (p.exitValue() == 0) {
        return new NIHMCAccessResultImpl(true, 0,
            this.getHMC());
      } else if (p.exitValue() == 99) {
        return new NIHMCAccessResultImpl(false, -1099688682, getHMC());
      } else {
        logger.error(new StringBuilder().append("Unknown return code: ").append(p.exitValue())
            .append(" returned for ").append(RAS_HMC_USER_CONTROL).toString());
        return new NIHMCAccessResultImpl(false, -1099688681,
            getHMC());
      }
    } catch (Exception e) {
      logger.throwable(e);
      return new NIHMCAccessResultImpl(false, -1099688695,
          getHMC());
    }
  }

  /**
   * Any server name other than exactly "HMC1" is treated as HMC 2.
   */
  private int getHMC() {
    return (NIMessageRouterMetaData.getEssServerName().equals("HMC1")) ? 1 : 2;
  }

  /***************************************************************************
   * IPSEC methods
   ***************************************************************************/

  public NIIPSecResult[] addIPSecCertificate(int location, String certFile, String keyFile,
      String phrase, NIIPSecCreate[] options) throws NIServerException {

    // Each IPSec method below forwards its arguments and result unchanged to the IPSec agent
    // obtained in the constructor.
    return ipsecServiceAgent.addIPSecCertificate(location, certFile, keyFile, phrase, options);
  }


  public NIIPSecResult[] removeIPSecCertificates(int location, String[] certIDs)
      throws NIServerException {
    return ipsecServiceAgent.removeIPSecCertificates(location, certIDs);
  }


  public NIIPSecCertQueryResult[] getIPSecCertificates(int location) throws NIServerException {

    return ipsecServiceAgent.getIPSecCertificates(location);
  }


  public NIIPSecResult[] createIPSecConnections(int location, String connFilename, String phrase,
      NIIPSecCreate[] options) throws NIServerException {
    return ipsecServiceAgent.createIPSecConnections(location, connFilename, phrase, options);
  }


  public NIIPSecResult[] deleteIPSecConnections(int location, String[] connNames)
      throws NIServerException {

    return ipsecServiceAgent.deleteIPSecConnections(location, connNames);
  }


  public NIIPSecConnQueryResult[] getIPSecConnections(int location) throws NIServerException {
    return ipsecServiceAgent.getIPSecConnections(location);
  }


  public NIIPSecResult[] activateIPSecConnections(int location, NIIPSecConnection[] conns)
      throws NIServerException {

    return ipsecServiceAgent.activateIPSecConnections(location, conns);
  }


  public NIIPSecResult[] deactivateIPSecConnections(int location, NIIPSecConnection[] conns)
      throws NIServerException {
    return ipsecServiceAgent.deactivateIPSecConnections(location, conns);
  }


  public NIIPSecResult[] startIPSecDaemon(int location) throws NIServerException {

    return ipsecServiceAgent.startIPSecDaemon(location);
  }


  public NIIPSecResult[] stopIPSecDaemon(int location) throws NIServerException {

    return ipsecServiceAgent.stopIPSecDaemon(location);
  }

  /***************************************************************************
   * Security mode methods
   ***************************************************************************/

  public NIConfigResult modifySecurityMode(int targetComp, int modeToChange)
      throws NIServerException {

    // components 1..4 (GUI, CIM, ESSNI, WUI); modes 1 (legacy) and 2 (compliant)
    if (targetComp < 1 || targetComp > 4
        || modeToChange < 1
        || modeToChange > 2) {
      // Checked before anything is read, so an invalid pair never reaches the device or the peer.
      throw new NIUnsupportedException("Invalid component id or security mode.");
    }

    NIConfigResult result = null;
    NIConfigResult remoteModifyResult = null;
    NIConfigQueryResult queryStoragePlexResult = null;

    NIStoragePlex storagePlex = null;
    NIQuerySecurityModeResult currentSecuritySetting = null;
    int realMode = 0;

    // The storage plex holds the persisted mode of each component, while queryLocalSecurityMode
    // reports what the local tools are running now; both are compared with the requested mode.
    queryStoragePlexResult = getStoragePlex();

    if (queryStoragePlexResult.isSuccessful()) {

      List list = queryStoragePlexResult.getResourceList();
      if (list != null && list.size() > 0) {
        storagePlex = (NIStoragePlex) list.get(0);

        int persistMode = storagePlex.getSecurityMode(targetComp);

        logger.debug_general("Persist Mode of TargetComponent " + targetComp + " from StoragePlex: "
            + persistMode);

        currentSecuritySetting = queryLocalSecurityMode();
        if (!currentSecuritySetting.isSuccessful()) {
          logger.error("Query security mode failed!");
          return new NIConfigResultImpl(null, false, currentSecuritySetting.getCode());
        } else {
          realMode =
              ((NIQuerySecurityModeResultImpl) currentSecuritySetting)
                  .getSecurityMode(targetComp);
          // The query helpers return 0 when they cannot read a mode, so 0 here means the current
          // mode is unknown and no change is attempted.
          if (realMode == 0) {
            logger.error("Query Target Component security mode Failed");
            return new NIConfigResultImpl(null, false, 2L);
          }
        }

        // The local mode is already as requested: if the persisted value differs, only the peer
        // and the plex are updated; if both match, success is returned with nothing changed.
        if (realMode == modeToChange) {

          if (persistMode != realMode) {
            /*
             * The local component already has the requested mode, but the stored value in
             * NIStoragePlex differs; update the peer and the stored value.
             */
            remoteModifyResult = modifyRemoteSecurityMode(targetComp, modeToChange);
            if (!remoteModifyResult.isSuccessful()) {
              logger.error("Remote Peer's security Mode change failed, "
                  + "failed targetComponet : " + targetComp);
              return new NIConfigResultImpl(null, false, remoteModifyResult.getCode());
            }

            storagePlex.setSecurityMode(targetComp, modeToChange);
            return executeModify("IBM.EssStoragePlex", storagePlex,
                new NIStoragePlexConverter());
          }
          return new NIConfigResultImpl(null, true, 0L);
        }

      } else {
        logger.error("Query Storage plex failed! The result list is null!");
        return new NIConfigResultImpl(null, false, 2L);
      }
    } else {
      logger.error("Query storage plex failed!");
      return new NIConfigResultImpl(null, false, queryStoragePlexResult.getCode());
    }


    // The plex is written back as read before any component is changed; a failure here stops the
    // request before any tool runs.
    result =
        executeModify("IBM.EssStoragePlex", storagePlex, new NIStoragePlexConverter());

    if (!result.isSuccessful()) {
      logger.error("Try to modify storagePlex failed!");
      return new NIConfigResultImpl(null, false, result.getCode());
    }


    // Components other than 3 change the local tool first, then the peer; if the peer fails, the
    // local tool is set back to realMode and the caller gets the code of that revert call. The new
    // mode is persisted only after both sides changed.
    if (targetComp != 3) {
      result = modifyLocalSecurityMode(targetComp, modeToChange);

      if (result.isSuccessful()) {
        result = modifyRemoteSecurityMode(targetComp, modeToChange);
        if (!result.isSuccessful()) {

          logger.error("Modify remote security mode failed!");
          result = modifyLocalSecurityMode(targetComp, realMode);

          return new NIConfigResultImpl(null, false, result.getCode());
        }

        storagePlex.setSecurityMode(targetComp, modeToChange);
        return result = executeModify("IBM.EssStoragePlex", storagePlex,
            new NIStoragePlexConverter());
      } else {
        logger.error("Modify security mode failed!");
        return new NIConfigResultImpl(null, false, result.getCode());
      }
    } else {
      // For ESSNI only the stored mode is changed; both servers are then restarted.
      storagePlex.setSecurityMode(targetComp, modeToChange);
      result =
          executeModify("IBM.EssStoragePlex", storagePlex, new NIStoragePlexConverter());
      if (!result.isSuccessful()) {
        logger.error("Modify storagePlex failed!");
        return new NIConfigResultImpl(null, false, result.getCode());
      } else {
        // if storageplex modified successfully.
        result = restartRemoteServer();

        try {
          // Pauses 2 s between asking the peer to restart and restarting this server; the local
          // restart is skipped if the peer request failed.
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          logger.throwable(e);
        }


        // if remote server restart successfully.
        if (result.isSuccessful()) {
          // The local restart comes last; its result reflects only the script check in
          // restartLocalServer.
          return restartLocalServer();
        } else {
          return new NIConfigResultImpl(null, false, result.getCode());
        }
      }
    }
  }

  /**
   * Sets the stored ESSNI security mode (component 3) to compliant (2) on the storage plex only;
   * no server is restarted and no other component is touched.
   *
   * @return whether the storage plex was read and written
   */
  public boolean disableESSNILegacySecurityModeOnRASSide() throws NIServerException {
    NIConfigQueryResult queryResult = getStoragePlex();
    List list = queryResult.isSuccessful() ? queryResult.getResourceList() : null;
    if (list == null || list.isEmpty()) {
      logger.error("Query storage plex failed!");
      return false;
    }
    NIStoragePlex storagePlex = (NIStoragePlex) list.get(0);
    storagePlex.setSecurityMode(3, 2);
    return executeModify("IBM.EssStoragePlex", storagePlex, new NIStoragePlexConverter())
        .isSuccessful();
  }

  /**
   * Waits 2 s, then launches the restart script without waiting for it; a failure to launch is
   * only logged.
   */
  class NIRestartLocalServerThread extends Thread {
    public void run() {
      try {
        Thread.sleep(2000);
      } catch (InterruptedException e1) {
        logger.throwable(e1);
      }
      String cmd = "/opt/essni/bin/niHMCESSNIServerRestart.sh";
      Runtime rt = Runtime.getRuntime();
      logger.debug_general("Ready to Execute Command: " + cmd);
      try {
        rt.exec(cmd);
      } catch (IOException e) {
        logger.error("cannot start the command: " + cmd);
        logger.throwable(e);
      }
    }
  }

  /**
   * The result reports only whether the restart script exists and is executable (test -x exit 0);
   * the restart thread is started in every case, including when that check failed.
   */
  private NIConfigResult restartLocalServer() {
    NIConfigResult result = new NIConfigResultImpl(null, false, 2L);
    String cmd = "test -x /opt/essni/bin/niHMCESSNIServerRestart.sh";
    Runtime rt = Runtime.getRuntime();
    logger.debug_general("Ready to Execute Command: " + cmd);
    try {
      Process p = rt.exec(cmd);
      p.waitFor();
      if (p.exitValue() != 0) {
        logger
            .error("File /opt/essni/bin/niHMCESSNIServerRestart.sh not exists "
                + "or not executable, return code= " + p.exitValue());
      } else {
        result = new NIConfigResultImpl(null, true, 0L);
      }
    } catch (Exception e) {
      logger.error("cannot start the command: " + cmd);
      logger.throwable(e);
    }


    NIRestartLocalServerThread thread = new NIRestartLocalServerThread();

    thread.start();

    return result;

  }

  /**
   * Component 3 has no local tool, so it reports success directly; 1, 2 and 4 run their tools and
   * other values throw.
   */
  public NIConfigResult modifyLocalSecurityMode(int targetComp, int mode)
      throws NIServerException {
    NIConfigResult result = null;

    switch (targetComp) {
      case 1:
        result = modifyGUIMode(mode);
        break;
      case 2:
        result = modifyCIMMode(mode);
        break;
      case 3:
        result = new NIConfigResultImpl(null, true, 0L);
        break;
      case 4:
        result = modifyWUIMode(mode);
        break;
      default:
        throw new NIUnsupportedException("Invalid target component to modfify mode.");
    }

    return result;

  }


  /**
   * Each query helper returns 1 for legacy, 2 for compliant and 0 on failure, and these values go
   * into the result unchecked; only a failing port-1750 status read makes the whole result fail
   * with code 2.
   */
  public NIQuerySecurityModeResult queryLocalSecurityMode() throws NIServerException {
    int dsguiMode = queryGUIMode();
    int dscimMode = queryCIMMode();
    int essniMode = queryESSNIMode();
    int dswuiMode = queryWUIMode();
    boolean is1750Enabled;

    try {
      is1750Enabled = NICommunicationServer.getInstanceOf().is1750Enabled();
    } catch (IOException e) {
      logger.throwable(e);
      return new NIQuerySecurityModeResultImpl(NISecurityUtil.getHMC(), false,
          2L);
    }


    return new NIQuerySecurityModeResultImpl(NISecurityUtil.getHMC(), true,
        0L, dsguiMode, essniMode, dscimMode, dswuiMode, is1750Enabled);
  }

  /**
   * The tool's exit value is itself the mode; any other exit value, or an exception, leaves 0.
   */
  private int queryWUIMode() throws NIServerException {
    String cmd = WUI_SECURITY_MODE_QUERY_EXE;
    Runtime rt = Runtime.getRuntime();
    int exitValue = 255;
    int proto = 0;

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);
      if (p != null) {
        p.waitFor();
        exitValue = p.exitValue();
        // the exit value is the mode: 1 legacy, 2 compliant
        switch (exitValue) {
          case 1:
            logger.debug_general("Successfully executed command.");
            proto = 1;
            break;
          case 2:
            logger.debug_general("Successfully executed command.");
            proto = 2;
            break;
          default:
            logger.error("Error executed the command, return code=" + exitValue);
            break;
        }

      } else {
        logger.error("Command not found error or permission denied: " + cmd);
      }
    } catch (Exception e) {
      logger.throwable(e);
    }

    return proto;
  }

  /**
   * Maps mode 1 or 2 to its GUI option and runs the tool, e.g. mode 2 runs dsStorageManagerServer
   * set-protocol-tlsv12; a nonzero exit or an exception gives code 2, and any other mode throws.
   */
  private NIConfigResult modifyGUIMode(int mode) throws NIServerException {
    String protoArg = null;
    switch (mode) {
      case 1:
        protoArg = GUI_LEGACY_MODE_NAME;
        break;

      case 2:
        protoArg = GUI_COMPLIANT_MODE_NAME;
        break;
      default:
        throw new NIUnsupportedException("Unsupported SSL protocol for GUI");
    }

    String cmd = GUI_SECURITY_MODE_MODIFY_EXE + " " + protoArg;
    Runtime rt = Runtime.getRuntime();

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);
      p.waitFor();

      if (p.exitValue() != 0) {
        logger.error("Error executed the command, return code=" + p.exitValue());
        return new NIConfigResultImpl(null, false, 2L);
      }
      logger.debug_general("Successfully executed command.");
      return new NIConfigResultImpl(null, true, 0L);
    } catch (Exception e) {
      logger.throwable(e);
      return new NIConfigResultImpl(null, false, 2L);
    }
  }

  /**
   * Same pattern as modifyGUIMode, but starts from a failed result that is replaced only on exit
   * value 0.
   */
  private NIConfigResult modifyWUIMode(int mode) throws NIServerException {
    String protoArg = null;
    switch (mode) {
      case 1:
        protoArg = WUI_LEGACY_MODE_NAME;
        break;

      case 2:
        protoArg = WUI_COMPLIANT_MODE_NAME;
        break;
      default:
        throw new NIUnsupportedException("Unsupported SSL protocol for WUI");
    }

    NIConfigResultImpl result =
        new NIConfigResultImpl(null, false, 2L);
    String cmd = WUI_SECURITY_MODE_MODIFY_EXE + " " + protoArg;
    Runtime rt = Runtime.getRuntime();

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);

      if (p != null) {
        p.waitFor();
        if (p.exitValue() != 0) {
          logger.error("Error executed the command, return code= " + p.exitValue());
        } else {
          logger.debug_general("Successfully executed command.");
          result = new NIConfigResultImpl(null, true, 0L);
        }

      } else {
        logger.error("Command not found error or permission denied: " + cmd);
      }
    } catch (Exception e) {
      logger.throwable(e);
    }
    return result;
  }

  /**
   * Reads the first line of the CIM mode file before waiting, so the output pipe is drained first;
   * "legacy" gives 1 and "compliant" 2, ignoring case, while anything else, a missing line, a
   * nonzero exit or an exception gives 0.
   */
  private int queryCIMMode() throws NIServerException {
    String protoResult = null;
    /* query CIM agent SSL mode */
    String cmd = CIM_SECURITY_MODE_QUERY_EXE;
    Runtime rt = Runtime.getRuntime();

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(p.getInputStream()));
      protoResult = reader.readLine();
      p.waitFor();
      if (p.exitValue() != 0) {
        logger.error("Error executed the command, return code= " + p.exitValue());
        return 0;
      }
      logger.debug_general("Successfully executed command.");
      int proto = 0;
      if (CIM_LEGACY_MODE_NAME.equalsIgnoreCase(protoResult)) {
        proto = 1;
      } else if (CIM_COMPLIANT_MODE_NAME.equalsIgnoreCase(protoResult)) {
        proto = 2;
      }
      return proto;
    } catch (Exception e) {
      logger.throwable(e);
      return 0;
    }
  }

  /**
   * "TLSv1.2" gives 2 and the legacy protocol name from NISSLConnectionFactory gives 1, both
   * ignoring case; other output, a nonzero exit or an exception gives 0.
   */
  private int queryGUIMode() throws NIServerException {
    String protoResult = null;
    /* query DS GUI SSL protocol */
    String cmd = GUI_SECURITY_MODE_QUERY_EXE;
    Runtime rt = Runtime.getRuntime();

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(p.getInputStream()));
      protoResult = reader.readLine();
      p.waitFor();
      if (p.exitValue() != 0) {
        logger.error("Error executed the command, return code=" + p.exitValue());
        return 0;
      }
      logger.debug_general("Successfully executed command.");
      int proto = 0;
      if (protoResult != null) {
        if (protoResult.equalsIgnoreCase("TLSv1.2")) {
          proto = 2;
        } else if (protoResult.equalsIgnoreCase(NISSLConnectionFactory.LEGACY_SECURITY_MODE_PROTOCOL)) {
          proto = 1;
        }
      }
      return proto;
    } catch (Exception e) {
      logger.throwable(e);
      return 0;
    }

  }

  /**
   * The ESSNI mode is not read from a tool but from the strict-security setting: strict counts as
   * compliant (2), anything else as legacy (1).
   */
  private int queryESSNIMode() {

    if (NISecurityUtil.isStrictSecurityMode()) {
      return 2;
    } else {
      return 1;
    }
  }

  /**
   * Same pattern as modifyGUIMode with the CIM names; the command text is included in the log
   * lines.
   */
  private NIConfigResult modifyCIMMode(int mode) throws NIServerException {
    String protoArg = null;
    switch (mode) {
      case 1:
        protoArg = CIM_LEGACY_MODE_NAME;
        break;

      case 2:
        protoArg = CIM_COMPLIANT_MODE_NAME;
        break;
      default:
        throw new NIUnsupportedException("Unsupported SSL protocol for CIM");
    }

    String cmd = CIM_SECURITY_MODE_MODIFY_EXE + " " + protoArg;
    Runtime rt = Runtime.getRuntime();

    try {
      logger.debug_general("Executing: " + cmd);
      Process p = rt.exec(cmd);
      p.waitFor();

      if (p.exitValue() != 0) {
        logger.error("Error executed the command " + cmd + " , return code=" + p.exitValue());
        return new NIConfigResultImpl(null, false, 2L);
      }
      logger.debug_general("Successfully executed command: " + cmd + " .");
      return new NIConfigResultImpl(null, true, 0L);
    } catch (Exception e) {
      logger.throwable(e);
      return new NIConfigResultImpl(null, false, 2L);
    }

  }



  /**
   * true creates an empty file when none exists and leaves an existing one as it is; false deletes
   * it, and the delete result is ignored.
   */
  private void touchfile(boolean createOrDelete, String filename) {

    if (createOrDelete) {
      try {
        File file = new File(filename);
        file.createNewFile();
        file = null;
      } catch (IOException e) {
        logger.throwable(e);
      }
    } else {
      new File(filename).delete();
    }
  }


  /* Handles a security mode change or restart request sent by the peer HMC */
  public NIConfigResult handlePeerHMCRequest(String methodName, int[] params) {
    NIConfigResult result = null;

    if (methodName.equals(MODIFY_SECURITY_MODE_METHOD)) {
      if (params.length != 2) {
        return new NIConfigResultImpl(null, false, 2L);
      }

      try {
        result = modifyLocalSecurityMode(params[0], params[1]);
      } catch (NIServerException e) {
        logger.throwable(e);
      }

    } else if (methodName.equals(RESTART_SERVER_METHOD)) {
      this.restartLocalServer();
      return null;
    }

    return result;
  }


  /**
   * With a single HMC there is no peer, so success is returned without sending anything.
   */
  private NIConfigResult modifyRemoteSecurityMode(int component, int modeToChange) {
    NIConfigResultImpl result = null;
    if (NIManagementCommandAgent.dualHMCsConfigured()) {
      result = (NIConfigResultImpl) sendCommandToPeerHMC(MODIFY_SECURITY_MODE_METHOD,
          new int[] {component, modeToChange});
    } else {
      result = new NIConfigResultImpl(null, true, 0L);
    }

    return result;
  }

  private NIConfigResult restartRemoteServer() {
    NIConfigResult result = null;
    if (NIManagementCommandAgent.dualHMCsConfigured()) {
      result = sendCommandToPeerHMC(RESTART_SERVER_METHOD, new int[] {});
    } else {
      result = new NIConfigResultImpl(null, true, 0L);
    }

    return result;
  }


  /**
   * Synchronized so only one peer request is outstanding at a time. The command invokes
   * handlePeerHMCRequest(String, int[]) on the peer, found by reflection on NIDomainService,
   * addressed to address 2 on the other HMC with return address 20 here, where responseInterface
   * and the listener receive the reply. The sender waits on lock for up to 60 s.
   */
  private synchronized NIConfigResult sendCommandToPeerHMC(String commandName, int[] params) {

    currResult = null;
    Method method = null;
    try {
      method =
          NIDomainService.class.getMethod("handlePeerHMCRequest", new Class[] {String.class,
              int[].class});
    } catch (Exception e) {
      logger.throwable(e);
      logger.error("Service method unavailable");
      return new NIConfigResultImpl(null, false, -1099694075L);
    }

    NICommand command = new NICommand(method, new Object[] {commandName, params});

    String serverName = NIMessageRouterFactory.getInstanceOf().getEssServerName();
    NIMessageRouterAddress dest;
    // Any server name other than "HMC1" sends the request to HMC1.
    if ("HMC1".equals(serverName)) {
      dest = new NIMessageRouterAddress(2, "HMC2");
    } else {
      dest = new NIMessageRouterAddress(2, "HMC1");
    }

    NIMessageRouterAddress ret =
        new NIMessageRouterAddress(20, NIMessageRouterMetaData
            .getEssServerName());

    command.getAddress().setDestinationAddress(dest);
    command.getAddress().setReturnAddress(ret);

    NICommandID commandID = new NICommandID();
    commandID.setCommandID(id++);

    command.setID(commandID);


    // Sending and waiting both happen under lock; wait releases it so processResponse can store
    // currResult and notify.
    synchronized (this.lock) {

      boolean success = this.responseInterface.send(command);

      if (success) {
        // no response is awaited for a restart request
        if (commandName.equals(RESTART_SERVER_METHOD)) {
          // A restart request counts as successful once sent; no reply is awaited.
          currResult = new NIConfigResultImpl(null, true, 0L);
          return currResult;
        }

        try {
          this.lock.wait(60000);
        } catch (InterruptedException e) {
          logger.error("Interrupted");
          logger.throwable(e);
        }
      }


      // Covers a failed send, a timeout and an interrupt alike with the same failure code.
      if (this.currResult == null) {
        logger.error("Fail to send command to peer or failed to receive response from peer!");
        currResult =
            new NIConfigResultImpl(null, false, -1099689723L);
      }

      return currResult;
    }

  }

  /* When the NICommand is returned, the command should call this method to deal with it */
  private void processResponse(NICommand response) {
    synchronized (this.lock) {
      logger.debug_general("Prcessing Response: " + response);
      if (response != null) {
        currResult = (NIConfigResult) response.retrieveResponseData();
      }
      if (currResult == null) {
        currResult = new NIConfigResultImpl(null, false, 2L);
      }

      this.lock.notify();
    }
  }


  /**
   * Loops on receive until shutdown is set; a receive error is logged and still passed to
   * processResponse as null, so a sender waiting at that moment is woken with a failure result
   * rather than waiting out the timeout.
   */
  class NIListenModeChangeThread extends Thread {
    private boolean shutdown = false;

    public NIListenModeChangeThread() {}

    public void run() {
      NICommand response = null;
      while (!shutdown) {
        response = null;
        try {
          response = responseInterface.receive();
        } catch (InterruptedException e) {
          logger
              .error("Interrupted exception when reading object from security "
                  + "mode change response channel");
          logger.throwable(e);
        } catch (NIMessageRouterException e) {
          logger
              .error("Message router exception when reading object from security "
                  + "mode change response channel");
          logger.throwable(e);
        } catch (Exception e) {
          logger
              .error("Exception when dealing with object from security "
                  + "mode change response channel");
          logger.throwable(e);
        }

        processResponse(response);
      }
    }

    public void shutdown() {
      this.shutdown = true;
    }
  }

  /**
   * Returns true for both arguments, so the port-1750 methods always go on to the socket step.
   */
  private boolean modifyPort1755(boolean toOpen) {
    // Port 1755 is left unchanged.
    return true;

  }

  /**
   * Port 1750 cannot be enabled in strict security mode. Otherwise hmc 0 or this HMC's number acts
   * locally: the server socket is opened and the disable flag file removed, and any exception
   * gives code 2.
   */
  public NIHMCDomainResult[] enablePort1750(int hmc) throws NIServerException {
    if (NISecurityUtil.isStrictSecurityMode()) {
      logger.error("Port 1750 is not supported when the server is in "
          + "strict security mode");
      return new NIHMCDomainResultImpl[] {new NIHMCDomainResultImpl(hmc, false,
          -1099688353L)};
    }
    // The id range is checked only after the strict-mode check, so in strict mode an out-of-range
    // id gets the strict-mode failure.
    if (hmc < 0 || hmc > 2) {
      throw new NIUnsupportedException("Invalid hmc id.");
    }

    NIHMCDomainResult[] result = new NIHMCDomainResultImpl[1];
    int loc = NISecurityUtil.getHMC();
    if (loc != hmc && hmc != 0) {
      if (NISecurityUtil.dualHMCsConfigured()) {
        return new NIHMCDomainResultImpl[] {new NIHMCDomainResultImpl(hmc, false,
            -1099688680L)};
      } else {
        return new NIHMCDomainResultImpl[0];
      }
    } else {
      NIHMCDomainResult myResult = new NIHMCDomainResultImpl(loc, true, 0L);
      boolean toOpen1755 = true;
      if (modifyPort1755(toOpen1755)) {
        NICommunicationServer commServer = null;
        try {
          commServer = NICommunicationServer.getInstanceOf();
          commServer.openServerSocket(true);
          // drop the flag "/opt/essni/etc/disableport1750"
          if (new File("/opt/essni/etc/disableport1750").isFile()) {
            touchfile(false, "/opt/essni/etc/disableport1750");
          }
        } catch (Exception e) {
          logger.error("enable port 1750 failed.");
          myResult = new NIHMCDomainResultImpl(loc, false, 2L);
          logger.throwable(e);
        }
      } else {
        logger.error("Fail to enable port 1755.");
        myResult = new NIHMCDomainResultImpl(loc, false, 2L);
      }

      result[0] = myResult;
      return result;
    }
  }

  /**
   * Unlike enablePort1750 there is no strict-mode check; the server socket is closed and the flag
   * file that enablePort1750 removes is created.
   */
  public NIHMCDomainResult[] disablePort1750(int hmc) throws NIServerException {


    if (hmc < 0 || hmc > 2) {
      throw new NIUnsupportedException("Invalid hmc id.");
    }


    NIHMCDomainResult[] result = new NIHMCDomainResultImpl[1];
    int loc = NISecurityUtil.getHMC();
    if (loc != hmc && hmc != 0) {
      if (NISecurityUtil.dualHMCsConfigured()) {
        return new NIHMCDomainResultImpl[] {new NIHMCDomainResultImpl(hmc, false,
            -1099688680L)};
      } else {
        return new NIHMCDomainResultImpl[0];
      }
    } else {
      NIHMCDomainResult myResult = new NIHMCDomainResultImpl(loc, true, 0L);
      boolean toOpen1755 = false;

      if (modifyPort1755(toOpen1755)) {
        NICommunicationServer commServer = null;
        try {
          commServer = NICommunicationServer.getInstanceOf();
          commServer.closeServerSocket(true);
          touchfile(true, "/opt/essni/etc/disableport1750");
        } catch (Exception e) {
          logger.error("disable port 1750 failed.");
          myResult = new NIHMCDomainResultImpl(loc, false, 2L);
          logger.throwable(e);
        }
      } else {
        logger.error("Failed to disable port 1755.");
        myResult = new NIHMCDomainResultImpl(loc, false, 2L);
      }

      result[0] = myResult;
      return result;
    }

  }

  /**
   * Uses the same location rule as the port methods and delegates the local case to
   * queryLocalSecurityMode.
   */
  public NIQuerySecurityModeResult[] querySecurityMode(int hmc) throws NIServerException {

    if (hmc < 0 || hmc > 2) {
      throw new NIUnsupportedException("Invalid hmc id.");
    }

    NIQuerySecurityModeResult[] result = new NIQuerySecurityModeResultImpl[1];

    int loc = NISecurityUtil.getHMC();
    if (loc != hmc && hmc != 0) {
      if (NISecurityUtil.dualHMCsConfigured()) {
        return new NIQuerySecurityModeResultImpl[] {new NIQuerySecurityModeResultImpl(hmc, false,
            -1099688680L)};
      } else {
        return new NIQuerySecurityModeResultImpl[0];
      }
    } else {
      result[0] = this.queryLocalSecurityMode();
      return result;
    }
  }


  /**
   * Both energy-star methods run the niSFControl action on the local session with the facility ID
   * as target.
   */
  public NIConfigResult disableEnergyStar(NIStorageFacilityID storageFacility)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    NIConfigResult result =
        executeAction("IBM.EssStorageFacility", storageFacility, rc,
            "niSFControl", rc.toEnergyStarAction("disableEnergyStar"),
            NIMcSessionManager.localSession);

    return result;
  }

  public NIConfigResult enableEnergyStar(NIStorageFacilityID storageFacility)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    NIStorageFacilityConverter rc =
        new NIStorageFacilityConverter();
    NIConfigResult result =
        executeAction("IBM.EssStorageFacility", storageFacility, rc,
            "niSFControl", rc.toEnergyStarAction("enableEnergyStar"),
            NIMcSessionManager.localSession);

    return result;
  }
  
  public NIVersion getDSCLILevel() throws NIServerException {
		File verFile = new File(DSCLI_JAR_LOCATION_ON_HMC); 
								
		if (!verFile.exists())
		{
			logger.error("Returing dummy version, " + DSCLI_JAR_LOCATION_ON_HMC + " does not exist");
			return new NIDSCliVersionImpl(new int[] {0,0,0,0});
		}
		
		JarFile jarFile = null;
		try
		{
			jarFile = new JarFile(verFile);
			// A missing entry makes getEntry return null, and the exception from getInputStream is
			// caught below and yields the dummy level.
			InputStream versionIS = jarFile.getInputStream(jarFile.getEntry(DSCLI_VERSION_FILE_LOCATION_IN_JAR));	
			Properties versionProp = new Properties();
			versionProp.load(versionIS);
			String version = versionProp.getProperty("VRMF");
			if (version != null && version.length() > 0)
			{
				String[] verStr = version.split("\\.");
				int verInt[] = new int[verStr.length];
				for (int i = 0; i < verStr.length; i++){
					verInt[i] = Integer.parseInt(verStr[i]);
				}
				return new NIDSCliVersionImpl(verInt);
			}
			logger.error("Returing dummy version, no version can be retrieved from " +
					DSCLI_VERSION_FILE_LOCATION_IN_JAR +" under " + DSCLI_JAR_LOCATION_ON_HMC);
			return new NIDSCliVersionImpl(new int[] {0,0,0,0});
		}
		catch(Exception e)
		{
			logger.error("Returing dummy version, exception was caught while retrieving version:");
			logger.throwable(e);
			return new NIDSCliVersionImpl(new int[] {0,0,0,0});
		} finally{
			if (jarFile != null){
				try {
					jarFile.close();
					jarFile = null;
				} catch (IOException e) { 
					logger.error("The IO for loading the version of DSCLI running on hmc can not be closed");
					logger.throwable(e);
					jarFile = null;
					// A return in finally replaces the value already returned from try, so a
					// failed close turns even a good level into 0.0.0.0.
					return new NIDSCliVersionImpl(new int[] {0,0,0,0});
				}
			}
		}

	}
  
  /**
   * Method to query both ESSNI's network connection status.
   */
  public NIQueryEssAgentStatusResult[] queryEssAgentStatus() {

    List result = new ArrayList();
    int lpar0status = 0;
    int lpar1status = 0;
    NIConfigQueryResult essResult = null;
    try {
      essResult = getESSs();
    } catch (NIServerException e) {
      logger.error("query ess failed");
      logger.throwable(e);
      return new NIQueryEssAgentStatusResult[] {new NIQueryEssAgentStatusResultImpl(true,
          0L, lpar0status, lpar1status, null)};
    }
    List resourceList = null;
    if (essResult.isSuccessful()) {
      resourceList = essResult.getResourceList();
    }
    if (resourceList == null || resourceList.size() == 0) {
      return new NIQueryEssAgentStatusResult[] {new NIQueryEssAgentStatusResultImpl(true,
          0L, lpar0status, lpar1status, null)};
    }

    for (int i = 0; i < resourceList.size(); i++) {
      NIESS ess = (NIESS) resourceList.get(i);
      NIESSID itemID = (NIESSID) ess.getID();

      int[] status = queryEssAgentConnectionStatus(itemID);
      result.add(new NIQueryEssAgentStatusResultImpl(true, 0L, status[0],
          status[1], itemID));
    }

    return (NIQueryEssAgentStatusResult[]) result.toArray(new NIQueryEssAgentStatusResult[result
        .size()]);
  }

  /**
   * Scans the routing table for online entries (primary or secondary) of this ESS's domain group;
   * a server name equal to the group ID plus "1", ignoring case, sets lpar 1 and any other sets
   * lpar 0. Example: group "ABCD" with online server "ABCD1" gives {0,1}; a null ID gives {0,0}.
   */
  public static int[] queryEssAgentConnectionStatus(NIESSID essid) {
    NIRoutingTable table = NIRoutingTable.getRoutingTable();
    Iterator iter = table.iterator();
    int lpar0status = 0;
    int lpar1status = 0;

    if (essid != null) {
      while (iter.hasNext()) {

        NIRoutingTableEntry next = (NIRoutingTableEntry) iter.next();

        if (new NIESSID(next.getDomainGroupID()).compareTo(essid) == 0) {
          if (next.isEssOnline() || next.isSecondaryEssOnline()) {
            // a server name ending in "1" belongs to lpar 1
            if (next.getEssServerName().equalsIgnoreCase(next.getDomainGroupID() + "1")) {
              lpar1status = 1;
            } else {
              lpar0status = 1;
            }
          }
        }
      }

    }
    return new int[] {lpar0status, lpar1status};
  }


  /**
   * Takes the host name of the first HMC resource; returns null on any failure, which makes the
   * VPN methods skip their event.
   */
  private String queryHMCHostName() {
    String result = null;
    try {
      NIConfigQueryResult qHMCResult =
          executeQuery("IBM.EssHMC", null, new NIHMCEnclosureConverter());
      if (qHMCResult.isSuccessful() && !qHMCResult.getResourceList().isEmpty()) {
        NIHMCEnclosureImpl hmc = (NIHMCEnclosureImpl) qHMCResult.getResourceList().get(0);
        result = hmc.getHostName();
      } else {
        logger.warning("Failed to query HMC name.");
      }
    } catch (Exception e) {
      logger.warning("Failed to query HMC name.");
      logger.throwable(e);
    }

    return result;
  }


  /**
   * Looks up the one server; condition 1 gives a failure code without a ping, otherwise the port
   * is attached if needed and the server pinged. With two HMCs a successful ping also sends a
   * heartbeat to the peer on channel 12; the peer outcome does not change the result, but a peer
   * failure marks EKM status as peer-down and sets peer state 2.
   */
  public NIConfigResult[] testEkmAccessable(NIEKMServerID ekmServerId)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {

    NIEKMServer ekm = null;
    NIConfigQueryResult queryResult = getEkmServers(new NIEKMServerID[] {ekmServerId});
    if (queryResult.isSuccessful()) {
      List resultList = queryResult.getResourceList();
      // Anything other than exactly one server leaves ekm null, and the result then carries the
      // query's own flag and code, so an ID that is not configured gives a successful result with
      // code 0.
      if (resultList != null && resultList.size() == 1) {
        ekm = (NIEKMServer) resultList.get(0);
      } else {
        logger.error("Failed getting EKM list from RAS");
      }
    }

    NIConfigResult result;
    if (ekm != null) {
      if (ekm.getCondition() != 1) {
        // The port object comes from the factory by port number, and the server is attached to it
        // by EKM number only when not yet attached.
        NIEKMPort ekmPort = NIEKMPortFactory.getEKMPort(new Integer(ekm.getPort()));
        String ip = ekm.getIP();
        if (!ekmPort.isAttached(((NIEKMServerID) ekm.getID()).getEKMNumber())) {
          ekmPort.attachEKMServer(ip, ((NIEKMServerID) ekm.getID()).getEKMNumber());
        }

        int rc =
            NIEKMHeartbeatThread.getNIEKMHeartbeatThread().pingAnEKMAndUpdatePathStatus(ekm);
        if (rc == 0) {
          result =
              new NIConfigEKMAccessableResultImpl(ekmServerId, true, rc, NISecurityUtil.getHMC());
          // ping peer HMC
          if (NISecurityUtil.dualHMCsConfigured()) {
            NIMessageRouterChannel mrChannel =
                NIProcessChannelTable.getProcessChannelTable().get(12);
            if (mrChannel != null) {
              String destinationString =
                  NIMessageRouterMetaData.getEssServerName().equals("HMC2") ? "HMC1"
                      : "HMC2";
              NIMessageRouterAddress desAddress =
                  new NIMessageRouterAddress(12,
                      destinationString);
              try {
                NIMessageRouterReturnStatus returnStatus =
                    mrChannel.getNIMessageRouterOutputStream().send(desAddress,
                        new NIEKMHeartbeat());
                if (returnStatus.isSuccessful()) {
                  logger.debug_general("Ping peer HMC was successful...");
                } else {
                  logger.debug_general("Ping peer HMC failed, rc = "
                      + returnStatus.getStatus());
                  NIEKMHeartbeatThread.getNIEKMHeartbeatThread().setEKMStatusBasedOnPeerDown(
                      queryResult);
                  NIPeerServerState.setState(2);
                }
              } catch (IOException e) {
                logger.throwable(e);
                logger.debug_general("Ping peer HMC failed");
                NIEKMHeartbeatThread.getNIEKMHeartbeatThread().setEKMStatusBasedOnPeerDown(
                    queryResult);
                NIPeerServerState.setState(2);
              }
            }
          }
        } else {
          result =
              new NIConfigEKMAccessableResultImpl(ekmServerId, false, rc, NISecurityUtil.getHMC());
        }
      } else {
        result =
            new NIConfigEKMAccessableResultImpl(ekmServerId, false,
                -1099688137L, NISecurityUtil.getHMC());
      }
    } else {
      result =
          new NIConfigEKMAccessableResultImpl(ekmServerId, queryResult.isSuccessful(), queryResult
              .getCode(), NISecurityUtil.getHMC());
    }


    return new NIConfigResult[] {result};

  }

  /**
   * Replaces each ESS in the list with a new NIESSImpl whose nine RAS control values are read one
   * by one through getRsControlsByName. A failed query or a result of another type keeps the ESS's
   * own value for the five modes, while host precheck falls back to false and the three RAID
   * switches to 0.
   */
  private NIConfigQueryResult getRsControlsByEssid(NIConfigQueryResult qResult)
      throws NIServerException {
    if (qResult != null && qResult.getResourceList() != null
        && qResult.getResourceList().size() > 0) {
      for (int i = 0; i < qResult.getResourceList().size(); i++) {
        Object item = qResult.getResourceList().get(i);
        if (item instanceof NIESS) {
          NIESS niEss = (NIESS) item;
          int ioPriorityManagementMode = niEss.getIoPriorityManagementMode();
          int mirrorCoordinationMode = niEss.getMirrorCoordinationMode();
          int tritonMode = niEss.getTritonMode();
          int smartTierMode = niEss.getSmartTierMode();
          int smartTierMonitoringMode = niEss.getSmartTierMonitoringMode();
          NIResult rsResult = null;
          boolean isHostPrecheckEnabled = false;
          int niSsdRaid10Switch = 0;
          int niNLRaid10Switch = 0;
          int niSsdRaid6Switch = 0;
          rsResult =
              getRsControlsByName("rsIOPriorityManagerMode", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            ioPriorityManagementMode = NIMiscConverter.toNiIoPriorityManagementMode(mode);
          }
          rsResult =
              getRsControlsByName("rsETMirrorCoordination", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            mirrorCoordinationMode = NIMiscConverter.toNiMirrorCoordinationMode(mode);
          }
          rsResult =
              getRsControlsByName("rsETCooperativeCaching", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            tritonMode = NIMiscConverter.toNiTritonMode(mode);
          }
          rsResult =
              getRsControlsByName("rsAutoDataRelocation", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            smartTierMode = NIMiscConverter.toNISmartTierMode(mode);
          }
          rsResult =
              getRsControlsByName("rsAutoDataRelocationMonitorAll", (NIESSID) niEss
                  .getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            smartTierMonitoringMode = NIMiscConverter.toNISmartTierMonitoringMode(mode);
          }
          rsResult =
              getRsControlsByName("rsAllowHostPreCheck", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            // A control value of 1 means enabled; any other value counts as disabled.
            isHostPrecheckEnabled =
                (((NIQueryRsControlsResult) rsResult).getRsControlValue() == 1) ? true
                    : false;
          }

          rsResult = getRsControlsByName("rsSsdRaid10Array", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            niSsdRaid10Switch = NIMiscConverter.toNiSSDRaid10SwitchStatus(mode);
          }

          rsResult = getRsControlsByName("rsNearlineRaid10Array", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            niNLRaid10Switch = NIMiscConverter.toNiNLRaid10SwitchStatus(mode);
          }

          rsResult = getRsControlsByName("rsSsdRaid6Array", (NIESSID) niEss.getID());
          if ((rsResult instanceof NIQueryRsControlsResult) && rsResult.isSuccessful()) {
            int mode = ((NIQueryRsControlsResult) rsResult).getRsControlValue();
            niSsdRaid6Switch = NIMiscConverter.toNiSSDRaid6SwitchStatus(mode);
          }
          NIESS temp =
              new NIESSImpl((NIESSID) niEss.getID(), niEss.getUserName(), niEss
                  .getUserDescription(), niEss.isLimitEssNetCS(),
                  niEss.isEssNetCSEnabled(), niEss.getAllowedEssNetCS(),
                  niEss.getRequestedState(), niEss.getState(), niEss.getModel(),
                  niEss.getNVSMemory(), niEss.getCacheMemory(),
                  niEss.getProcessorMemory(),
                  niEss.getNumberOfEncryptionGroupsSupported(),
                  niEss.getEncryptionGroupStates(), isHostPrecheckEnabled,
                  smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
                  tritonMode, mirrorCoordinationMode, niEss.getBundleVersion(),
                  niSsdRaid10Switch, niNLRaid10Switch, niSsdRaid6Switch, niEss
                      .getEncryptionGroupsLastSuccessfulPKR(), niEss
                      .getEncryptionGroupsLastFailedPKR(), niEss.getiSeriesSerialNumber());
          // The list is changed in place, so the returned result is the same object that was
          // passed in and its list must allow set.
          qResult.getResourceList().set(i, temp);
        }
      }
    }

    return qResult;

  }

  /**
   * Called when a storage server status event says the RAS controls may have changed. This agent
   * reads them from the device on every query (getRsControlsByName) and keeps none, so there is
   * nothing to drop.
   */
  public void clearRasControlHash() {
  }

  /**
   * Asks the getRsControls action for one control by name on the remote session, with a select
   * string limited to this ESS; the helper is given NIQueryRsControlsResult as the result type.
   */
  private NIResult getRsControlsByName(String controlName, NIESSID niEss)
      throws NIServerException {
    NIESSConverter rc = new NIESSConverter();
    String selectString = rc.toSelectStringWithESSID(niEss);
    NIResult rsControlsResult =
        this.executeQueryAction("IBM.EssStorageFacilityImage", niEss, rc, "getRsControls",
            new CtStructuredData(new CtDataType[] {new CtString(controlName)}),
            NIQueryRsControlsResult.class, selectString, NIMcSessionManager.remoteSession);
    return rsControlsResult;
  }



  /**
   * Delegates to NISecurityUtil, which reads the stored login message configuration.
   */
  public NIConfigQueryResult getLoginMessage() throws NIServerException {
    return NISecurityUtil.readLoginMessageConfig();
  }


  /**
   * Stores the preference through the security synchronizer, then queues event 233 only when that
   * succeeded and the caller set the prompt text or the enabled flag.
   */
  public NIConfigResult setLoginMessage(NILoginPreference loginPreference)
      throws NIServerException {
    List setMethods = ((NILoginPreferenceImpl) loginPreference).getSetMethods();

    NIConfigResult result = this.setLoginPrompt(loginPreference);
    if (result.isSuccessful()
        && NISystemEventAgent.isSystemEventEnabled()
        && (setMethods.contains("setPromptMessage") || setMethods
            .contains("setLoginPromptEnabled"))) {
      int type = 233;
      NISystemEventImpl seImpl = new NISystemEventImpl(type,
          1,
          new Object[] {
              Boolean.valueOf(loginPreference.isLoginPromptEnabled()),
              loginPreference.getPromptMessage()}, new String[] {
              Boolean.toString(loginPreference.isLoginPromptEnabled()),
              loginPreference.getPromptMessage()});
      NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(seImpl);

    }
    return result;
  }

  /**
   * Sends the preference with synchronization kind 2 and target 6, and copies the synchronizer's
   * success flag and code into a config result keyed by the preference ID.
   */
  private NIConfigResult setLoginPrompt(NILoginPreference loginPreference)
      throws NIServerException {
    NISynchronizationData synchData =
        new NISynchronizationData(2,
            6, loginPreference,
            null, null);
    NISecurityResult result =
        NISecuritySynchronizer.getSecuritySynchronizer().performRequest(synchData);

    return new NIConfigResultImpl(loginPreference.getID(), result.isSuccessful(), result
        .getCode());
  }
  
  /**
   * A port that is not enabled is enabled just for the ping and disabled again afterwards; a
   * reachable server gives code 0 and an unreachable one code 2.
   */
  public NIResultImpl isServerAvailable(String ip, int port) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	boolean isAvailable = false;
	boolean enabled = true;
	// temporarily enable the port for the ping if it is not enabled
	if(!NIEKMPort.isEnabled(ip, port)){
		enabled = false;
		NIEKMPort.enable(ip, port);
	}
	isAvailable = NISocketUtil.ping(ip, port, 90000);
	if(!enabled){
		NIEKMPort.disable(ip, port);
	}
	if(isAvailable){
		return new NIResultImpl(true, 0L);
	} else {
		return new NIResultImpl(false, 2L);
	}
 }
  
  /**
   * Walks the directory tree recursively and collects absolute paths of files ending in ".jar"; a
   * path that is itself a jar file returns just that path, and a missing path an empty list.
   */
  private List findJARFile(String dirPath){
	  String jarSuffix =".jar";
	  List<String> jarFiles = new ArrayList<String>();
	  File f = new File(dirPath);
	  if(f.exists()){
		  if(f.isDirectory()){
			  File[] subFiles = f.listFiles();
			  for(int i = 0; i < subFiles.length; i++){
				  if(subFiles[i].isDirectory()){
					  jarFiles.addAll(findJARFile(subFiles[i].getAbsolutePath()));
				  } else if(subFiles[i].isFile()){
					  if(subFiles[i].getName().endsWith(jarSuffix))
						  jarFiles.add(subFiles[i].getAbsolutePath());
				  }
			  }
		  } else if(f.isFile()){
			  if(f.getName().endsWith(jarSuffix)){
				  jarFiles.add(f.getAbsolutePath());
			  }
		  }
	  }
	  return jarFiles;
  }
  
  /**
   * Reports installed when any jar under /opt/ccfw/jars contains the marker class entry; a missing
   * directory counts as not installed with success, while an error reading any jar ends the scan
   * with failure code 2.
   */
  public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essID) throws NIUnavailableServerException,
          NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	  
	  String jarHome = "/opt/ccfw/jars/";
	  
	  if(!new File(jarHome).exists()){
		  logger.warning(jarHome + " does not exist.");
		  return new NIQueryRPQInstallResultImpl(essID, true, 0L, false);
	  }
	  
	  // the RPQ is installed if any jar contains its marker class
	  List<String> jarFiles = findJARFile(jarHome);
	  boolean classExist = false;
	  for (String jarFile : jarFiles) {
		// try-with-resources closes each jar stream, also when the marker is found or reading
		// fails.
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(jarFile))) {
			ZipEntry entry = null;
			while((entry = zip.getNextEntry()) != null){
				if(!entry.isDirectory()){
					String className = entry.getName().trim();
					if (className.endsWith(".class")){
						// Entry names inside a jar use forward slashes, so the class is matched by
						// its path rather than its dotted name.
						if("com/ibm/esshmc/pa/ar/NoDeferredServiceAfterR62.class".equals(className)){
							classExist = true;
							break;
						}
					}
				}
			}
			if(classExist)
				break;
		} catch(Exception e){
			logger.error("Exception caught when querying NO_DEFERRED_SERVICE RPQ");
			logger.throwable(e);
			return new NIQueryRPQInstallResultImpl(essID, false, 2L, false);
		}
	}
	if(classExist){
		logger.debug_general("RPQ for NO_DEFERRED_SERVICE is installed");
		return new NIQueryRPQInstallResultImpl(essID, true, 0L, true);
	} else {
		logger.debug_general("RPQ for NO_DEFERRED_SERVICE is not installed");
		return new NIQueryRPQInstallResultImpl(essID, true, 0L, false);
	}
  }

  /**
   * The HMC's web user interface users are not queried by this agent.
   */
  public NIHMCWUIUserResult queryHMCWUIUsers() throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    throw new NIUnsupportedException("Command not yet supported.");
  }

    // Requests of the newer service interface that this class does not handle.

    public NIConfigQueryResult getProductSwitchStatus(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult installSoftwarePID(NIESSID essId, String pid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult uninstallSoftwarePID(NIESSID essId, String pid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getSoftwarePIDs(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISoftwareInstallResult[] modifyCSMLICKey(NIESSID essId, String LicKeyState, Boolean accept) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISoftwareInstallResult[] installCSM(NISoftware CSM) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getCSMInfo(NIESSID essId, int infoType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIImportFileResult deliveryFileToPeerHMC(NIESSID essId, String fileName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public boolean isPIDFunctionSupportedOnMachine(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult importEncyptionCertificate(NIEncryptionGroupID encryptionGroupId, NIEncyptionGroupCertificate encyptionGroupCertificate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getZHyperLinkStatus(NIESSID[] essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyZHyperLinkRead(NIESSID essId, int ZHlinkRead) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyZHyperLinkWrite(NIESSID essId, int ZHlinkWrite) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult copySmallFileToPeerHMC(String sourcePath, String destinationPath, boolean overwrite, int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIVendor getVendorInfo() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult createEkmServer(NIEKMServer ekmServer, NIEKMOption[] newEkmOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigResult modifyEkmServer(NIEKMServer ekmServer, NIEKMOption[] ekmOptions, NIEncryptionGroupType evnryptionGroupType, int encryptionGroupIndex) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getEkmServers(NIEKMServerID id[], boolean refresh) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Every query here reads the servers from the device, so each one is a refresh.
        return getEkmServers(id);
    }

    public NIResult handlePeerHMCRequest(String request, Object[] parameters) {
        // As for an unknown method name in the int[] form, no request of this form is handled.
        return null;
    }
}
