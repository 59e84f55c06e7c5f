/*
 * Exposes authenticated RPC methods that read service settings from HMC service endpoints and
 * queue tasks that write them back. Each reader builds a base HTTPS URL for one target (an HMC,
 * the storage facility, the storage facility image, or each LPAR) from the cached hardware
 * resources and the private HMC addresses reported by the physical configuration service. It then
 * appends a resource name and wraps the JSON or string that ServiceManager.get returns in a bean.
 * Each writer builds one URL per HMC slot, hands the arrays to a task and registers it with
 * addTask. Hardware-state readers work from the cache under the container's hardware resource
 * lock, and a static map keeps one certificate-request file path per user session.
 */
package com.ibm.gem.logic.service;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_CCL;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.export.IExport;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.beans.ActivateBean;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.logic.service.beans.AosSummaryBean;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CallHomeProxyBean;
import com.ibm.gem.logic.service.beans.CallHomeSummaryBean;
import com.ibm.gem.logic.service.beans.CertSignRequestBean;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.logic.service.beans.DNSBean;
import com.ibm.gem.logic.service.beans.DateTimeBean;
import com.ibm.gem.logic.service.beans.DeviceBean;
import com.ibm.gem.logic.service.beans.GatewayIPBean;
import com.ibm.gem.logic.service.beans.HMCCertificateBean;
import com.ibm.gem.logic.service.beans.HMCInfoBean;
import com.ibm.gem.logic.service.beans.NTPBean;
import com.ibm.gem.logic.service.beans.NetworkBean;
import com.ibm.gem.logic.service.beans.NetworkSummaryBean;
import com.ibm.gem.logic.service.beans.RouteBean;
import com.ibm.gem.logic.service.beans.RscAccessCodeBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.service.beans.RscSummaryBean;
import com.ibm.gem.logic.service.beans.SelfSignedCertBean;
import com.ibm.gem.logic.service.beans.ServiceableEventBean;
import com.ibm.gem.logic.service.tasks.ActivateBundleTask;
import com.ibm.gem.logic.service.tasks.AdvancedSettingsTask;
import com.ibm.gem.logic.service.tasks.AosSettingsTask;
import com.ibm.gem.logic.service.tasks.CallHomeSettingsTask;
import com.ibm.gem.logic.service.tasks.CloseServiceableEventsTask;
import com.ibm.gem.logic.service.tasks.CreateCertSignRequestTask;
import com.ibm.gem.logic.service.tasks.CreateSelfSignedCertTask;
import com.ibm.gem.logic.service.tasks.DateTimeNTPSettingsTask;
import com.ibm.gem.logic.service.tasks.DownloadBundleTask;
import com.ibm.gem.logic.service.tasks.GenerateAccessCodeTask;
import com.ibm.gem.logic.service.tasks.HealthCheckTask;
import com.ibm.gem.logic.service.tasks.ImportSignedCertTask;
import com.ibm.gem.logic.service.tasks.NetworkSettingsTask;
import com.ibm.gem.logic.service.tasks.ResetAosSettingsTask;
import com.ibm.gem.logic.service.tasks.ResetCommunicationPathTask;
import com.ibm.gem.logic.service.tasks.RestartHMCTask;
import com.ibm.gem.logic.service.tasks.RscSettingsTask;
import com.ibm.gem.logic.service.tasks.TestCallHomeConnectionTask;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.logic.systemhealth.beans.NodeBean;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every method is static and works on the current storage image or storage complex container that
 * BaseLogic supplies. Methods that change settings never call the endpoints themselves: they
 * return the registered task so the caller can follow its progress.
 */
public class ServicesRPC extends BaseLogic {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = ServicesRPC.class.toString();

	private final static int SERVICE_PORT = 11443;
	private final static String WEB_APPLICATION_NAME = "svcapi";
	private final static String ROOT_URL = "svctasks";

	/**
	 * Resource names are appended to a base URL that already ends in "/". For example, RES_NETWORK
	 * turns .../hmc/<mtms>/ into .../hmc/<mtms>/net/Network.
	 */
	public static final String RES_CALLHOME				= "EServiceAgent";
	public static final String RES_CALLHOMEPROXY		= "CallHomeProxy";
	public static final String RES_CALLHOMECONNECTION	= "EccConnectionTest";
	public static final String RES_CUSTOMERINFO			= "CustomerInfo";
	public static final String RES_DATETIME				= "DateTime";
	public static final String RES_NTPCONFIG			= "NTPConfiguration";
	public static final String RES_AOSAGENT				= "AosAgent";
	public static final String RES_VALIDAOSGROUPS		= "ValidAosGroups";
	public static final String RES_RESTARTESSNI 		= "EssniRestart";
	public static final String RES_NETWORK				= "net/Network";
	public static final String RES_DEVICE				= "net/Device";
	public static final String RES_DNS					= "net/DNS";
	public static final String RES_ROUTE				= "net/Route";
	public static final String RES_GATEWAYIP			= "net/GatewayIP";

	public static final String RES_HMCINFO				= "HMCInfo";

	public static final String RES_RSCCONFIG			= "RscConfiguration";
	public static final String RES_RSCACCESSCODE		= "RscAccessCode";
	/**
	 * This resource carries its own trailing index segment, and getRscLogFilePath reads it as a
	 * plain string rather than as a JSON object.
	 */
	public static final String RES_RSCLOGFILEPATH		= "RscLog/0";

	public static final String RES_SERVICEABLEEVENTS	= "ServiceableEvent";

	// ability to perform some operation on HMC
	public static final String RES_HMCCERTIFICATE		= "HMCCertificate";
	public static final String RES_SIGNREQUEST			= "SignRequest";
	public static final String RES_SIGNREQUESTSTATUS	= "SignRequestStatus";
	public static final String RES_SIGNEDCERTIFICATE	= "SignedCertificate";
	public static final String RES_SELFSIGNEDCERTIFICATE		= "SelfSignedCertificate";
	public static final String RES_USERLOGS				= "UserLogs";
	public static final String RES_RESTARTHMC			= "HMCPower";

	// GEM required Advanced settings on essni
	public static final String RES_SERVICECONTROLSWITCHES = "ServiceControlSwitches";
	public static final String RES_DUALCONTROLSWITCHES = "DualControlSwitches";
	public static final String RES_AUTOCODELOAD			= "AutoCodeControl";
	public static final String RES_CONTROLSWITCHES = "ControlSwitch";


	// target type
	public static final String TARGET_HMC				= "hmc";
	/**
	 * Target segments name the kind of target in a URL. TARGET_LPAR is followed by the node name
	 * and then by TARGET_SF with the facility MTMS.
	 */
	public static final String TARGET_LPAR				= "lpar";
	public static final String TARGET_SF				= "sf";
	public static final String TARGET_SFI				= "sfi";


	/**
	 * This map is used to store mapping between user session ID and cert sign req file path.
	 * It allows to distinguish which user has done the action and
	 * avoids conflicts when several users use the feature simultaneously.
	 */
	private static Map<String, String> certSignReqFilePath = new ConcurrentHashMap<String, String>();
	
	public ServicesRPC() {
		super();
	}

	/**
	 * This methods maps filePath to user's session ID by adding pair to map
	 *
	 * @param filePath
	 *            to be added to the map
	 */
	@AuthRPCMethod
	public static void setCertSignReqFilePath(String filePath) {
		// The key is the current session ID, so a second call in the same session replaces the
		// earlier path. ConcurrentHashMap rejects a null path with a NullPointerException.
		certSignReqFilePath.put(UserSession.getInstance()
				.getSessionID(), filePath);
	}
	/**
	 * This methods returns filePath that maps on user's session ID from map
	 *
	 * @return filePath
	 */
	@AuthRPCMethod
	public static String getCertSignReqFilePath() {
		// Returns null when this session has stored no path or has already removed it.
		return certSignReqFilePath.get(UserSession
				.getInstance().getSessionID());
	}
	/**
	 * This methods removes filePath that maps on user's session ID from map.
	 *
	 */
	@AuthRPCMethod
	public static void removeCertSignReqFilePath() {
		// Removing a key that is not present changes nothing, so a repeated call has no further
		// effect.
		certSignReqFilePath.remove(UserSession.getInstance()
				.getSessionID());
	}

	/**
	 * Builds one base HMC-target URL per HMC, indexed by HMC number minus one, so callers can
	 * derive parallel per-resource arrays with the same slot layout. A slot stays null when the
	 * address result for that HMC failed or neither of its paths is online. If the address query
	 * throws, the result is an all-null array sized by the cached HMC count. Every caller checks
	 * for null slots.
	 */
	private static String[] getServiceURLsForAllHMC() {
		String[] serviceURL = null, hmcMTMS = null;

		// Get HMC MTMS's
		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();
		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
		hmcMTMS = new String[hmcs.size()];

		for (HMC hmc : hmcs) {
			// Cached HMC ids must run from 1 to the HMC count. HMC 1 lands in slot 0 and HMC 2 in
			// slot 1, and an id above the count would fall outside the array.
			int idx = hmc.getId() - 1;
			hmcMTMS[idx] = hmc.getMtms();
		}

		NIPhysicalConfigurationService physicalService = suc
				.getNIServices().getPhysicalConfigurationService();
		try {
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService
					.getPrivateHMCNetworkAddress();

			// Slots are addressed by getHMCNum()-1 in both this array and hmcMTMS. Each reported
			// HMC number must therefore fall within both lengths, even though this array is sized
			// by the address list.
			serviceURL = new String[privateHMCAddrs.length];
			log.log(CLASSNAME, "getServiceURLsForAllHMC", "privateHMCAddrs:"+Arrays.toString(privateHMCAddrs));

			NIInternalHMCNetworkAddressResult hmcResult = null;
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				hmcResult = privateHMCAddrs[i];
				if (hmcResult.isSuccessful()) {
					int idx = (hmcResult.getHMCNum()-1); // Array index starts from 0 and HMC number starts from 1

					if (hmcResult.isEssOnline()){
						serviceURL[idx] = "https://"
							+ hmcResult.getPrimaryIP().getHostAddress()
							+ ":" + SERVICE_PORT + "/"
							+ WEB_APPLICATION_NAME
							+ "/" + ROOT_URL + "/" + TARGET_HMC + "/" 
							+ hmcMTMS[idx] + "/";
					} else if (hmcResult.isSecondaryEssOnline()){
						serviceURL[idx] = "https://"
							+ hmcResult.getSecondaryIP().getHostAddress()
							+ ":" + SERVICE_PORT + "/"
							+ WEB_APPLICATION_NAME
							+ "/" + ROOT_URL + "/" + TARGET_HMC + "/" 
							+ hmcMTMS[idx] + "/";
					}
				}
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "getServiceURLsForAllHMC", ESSNIUtils
					.createInternalExceptionfromNIServerException(e));
			// Every slot is null here, so callers derive no resource URLs and their tasks receive
			// arrays of nulls of the usual length.
			serviceURL = new String[hmcMTMS.length];
		}

		log.logExit(CLASSNAME, "getServiceURLsForAllHMC", "serviceURL:"
				+ Arrays.toString(serviceURL));
		return serviceURL;
	}

	/**
	 * Builds the base URL for one HMC number, using the same primary-then-secondary choice as
	 * getServiceURLsForAllHMC. Returns null when the query fails or no successful entry with that
	 * number has an online path. Each call queries the physical configuration service again, so
	 * the per-HMC loops below issue one query per HMC.
	 */
	private static String getServiceURLByHMCNum(int hmcNum) {
		String serviceURL = null, hmcMTMS = null;
		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();
		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
		for (HMC hmc : hmcs) {
			if(hmcNum == hmc.getId()){
				hmcMTMS = hmc.getMtms();
				break;
			}
		}

		NIPhysicalConfigurationService physicalService = suc.getNIServices().getPhysicalConfigurationService();
		try {
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService.getPrivateHMCNetworkAddress();
			log.log(CLASSNAME, "getServiceURLByHMCNum", "privateHMCAddrs by HMC"+hmcNum+":"+Arrays.toString(privateHMCAddrs));

			NIInternalHMCNetworkAddressResult hmcResult = null;
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				hmcResult = privateHMCAddrs[i];
				// The loop does not stop at a match. If a number appeared in more than one
				// successful entry, the last one with an online path would decide the URL.
				if (hmcResult.isSuccessful() && (hmcNum == hmcResult.getHMCNum())) {
					if (hmcResult.isEssOnline()){
						serviceURL ="https://"+hmcResult.getPrimaryIP().getHostAddress()+":"+SERVICE_PORT+"/"
							+ WEB_APPLICATION_NAME
							+ "/" + ROOT_URL + "/" + TARGET_HMC + "/" 
							+ hmcMTMS + "/";
					} else if (hmcResult.isSecondaryEssOnline()){
						serviceURL ="https://"+hmcResult.getSecondaryIP().getHostAddress()+":"+SERVICE_PORT+"/"
							+ WEB_APPLICATION_NAME
							+ "/" + ROOT_URL + "/" + TARGET_HMC + "/" 
							+ hmcMTMS + "/";
					}
				}
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "getServiceURLByHMCNum", ESSNIUtils
					.createInternalExceptionfromNIServerException(e));
		}

		log.logExit(CLASSNAME, "getServiceURLByHMCNum", "serviceURL by HMC"+hmcNum+":"
			+ serviceURL);
		return serviceURL;
	}

	/**
	 * Takes the HMC number of the default domain of the domain manager registered under the GUI
	 * server session ID. It returns that HMC's base URL, or null in the cases described for
	 * getServiceURLByHMCNum.
	 */
	private static String getServiceURLForDomainHMC() {
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		return getServiceURLByHMCNum(domain.getHMCNum());
	}

	/**
	 * Builds the storage-facility base URL, reached through the domain HMC: .../svctasks/sf/<MTMS
	 * of the first cached storage system>/. At least one storage system must be cached, since
	 * get(0) on an empty list throws. Returns null when the address query fails or the domain HMC
	 * has no online path.
	 */
	private static String getServiceURLForStorageFacility() {
		String serviceURL = null;

		// Get storage system MTMS
		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();
		List<StorageSystem> storageSystems = hrm.getHardwareResourceByType(StorageSystem.class);
		String sfMtms = storageSystems.get(0).getMtms();

		NIPhysicalConfigurationService physicalService = suc.getNIServices().getPhysicalConfigurationService();

		// Get HMC number for service URL
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		int hmcNum = domain.getHMCNum();

		try {
			// Get IP addresses for HMC
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService.getPrivateHMCNetworkAddress();
			log.log(CLASSNAME, "getServiceURLForStorageFacility", "privateHMCAddrs by HMC"+hmcNum+":"+Arrays.toString(privateHMCAddrs));

			NIInternalHMCNetworkAddressResult hmcResult = null;
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				hmcResult = privateHMCAddrs[i];
				if (hmcResult.isSuccessful() && (hmcNum == hmcResult.getHMCNum())) {
					if (hmcResult.isEssOnline()){
						serviceURL = "https://"+hmcResult.getPrimaryIP().getHostAddress()+":"+SERVICE_PORT
							+ "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + ServicesRPC.TARGET_SF + "/" + sfMtms + "/";
					} else if (hmcResult.isSecondaryEssOnline()){
						serviceURL = "https://"+hmcResult.getSecondaryIP().getHostAddress()+":"+SERVICE_PORT
							+ "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + ServicesRPC.TARGET_SF + "/" + sfMtms + "/";
					}
				}
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "getServiceURLForStorageFacility", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}
		log.logExit(CLASSNAME, "getServiceURLForStorageFacility", "serviceURL by HMC"+hmcNum+":" + serviceURL);
		return serviceURL;
	}

	/**
	 * Uses the same address selection as getServiceURLForStorageFacility, but the target segment
	 * is sfi followed by the storage image's MTMS. The control switch readers and
	 * saveAdvancedSettings build on this URL.
	 */
	private static String getServiceURLForStorageFacilityImage() {
		String serviceURL = null;

		StorageImageContainer suc = getCurrentStorageImageContainer();
		StorageImage si = suc.getStorageImage();
		String sfiMtms = si.getMtms();

		NIPhysicalConfigurationService physicalService = suc.getNIServices().getPhysicalConfigurationService();

		// Get HMC number for service URL
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		int hmcNum = domain.getHMCNum();

		try {
			// Get IP addresses for HMC
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService.getPrivateHMCNetworkAddress();
			log.log(CLASSNAME, "getServiceURLForStorageFacilityImage", "privateHMCAddrs by HMC"+hmcNum+":"+Arrays.toString(privateHMCAddrs));

			NIInternalHMCNetworkAddressResult hmcResult = null;
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				hmcResult = privateHMCAddrs[i];
				if (hmcResult.isSuccessful() && (hmcNum == hmcResult.getHMCNum())) {
					if (hmcResult.isEssOnline()){
						serviceURL = "https://"+hmcResult.getPrimaryIP().getHostAddress()+":"+SERVICE_PORT
							+ "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + ServicesRPC.TARGET_SFI + "/" + sfiMtms + "/";
					} else if (hmcResult.isSecondaryEssOnline()){
						serviceURL = "https://"+hmcResult.getSecondaryIP().getHostAddress()+":"+SERVICE_PORT
							+ "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + ServicesRPC.TARGET_SFI + "/" + sfiMtms + "/";
					}
				}
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "getServiceURLForStorageFacilityImage", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}
		log.logExit(CLASSNAME, "getServiceURLForStorageFacilityImage", "serviceURL by HMC"+hmcNum+":" + serviceURL);
		return serviceURL;
	}

	/**
	 * Builds one URL per cached node, all pointing at the domain HMC's address:
	 * .../svctasks/lpar/<node name>/sf/<facility MTMS>/. The array is sized by the node count. If
	 * the address query throws, every slot stays null.
	 */
	private static String[] getServiceURLForAllLPAR() {

		// Get lpar names and respective MTMS values
		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();

		List<Node> nodes = hrm.getHardwareResourceByType(Node.class);
		List<StorageSystem> storageSystems = hrm
				.getHardwareResourceByType(StorageSystem.class);

		String[] lparName = new String[nodes.size()];
		String[] serviceURL = new String[nodes.size()];
		String sfMtms = storageSystems.get(0).getMtms();

		for (Node node : nodes) {
			// Node ids are parsed as zero-based indexes, so nodes with ids 0 and 1 fill slots 0
			// and 1. Every id must be an integer below the node count.
			int idx = Integer.parseInt(node.getId());
			lparName[idx] = node.getNodeName();
		}

		NIPhysicalConfigurationService physicalService = suc
				.getNIServices().getPhysicalConfigurationService();

		// Get HMC number for service URL
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		int hmcNum = domain.getHMCNum();

		try {
			// Get IP addresses for HMC
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService
					.getPrivateHMCNetworkAddress();
			log.log(CLASSNAME, "getServiceURLForAllLPAR", "privateHMCAddrs:"+Arrays.toString(privateHMCAddrs));

			NIInternalHMCNetworkAddressResult hmcResult = null;
			String privateHMCAddr = null;
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				hmcResult = privateHMCAddrs[i];
				if (hmcResult.isSuccessful() && (hmcNum == hmcResult.getHMCNum())) {
					if (hmcResult.isEssOnline()){
						privateHMCAddr = hmcResult.getPrimaryIP().getHostAddress();
					} else if (hmcResult.isSecondaryEssOnline()){
						privateHMCAddr = hmcResult.getSecondaryIP().getHostAddress();
					}
					// The loop ends at the first successful entry for the domain HMC, even when
					// neither of its paths is online; in that case the address is left as it was.
					break;
				}
			}

			// One service URL per LPAR of the storage facility
			for (int i = 0; i < serviceURL.length; i++) {
				serviceURL[i] = "https://" + privateHMCAddr + ":" + SERVICE_PORT
						+ "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + ServicesRPC.TARGET_LPAR + "/" 
						+ lparName[i] + "/" + ServicesRPC.TARGET_SF + "/" + sfMtms + "/";
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "getServiceURLForAllLPAR", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}

		return serviceURL;
	}

	/**
	 * @return CustomerInformationBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static CustomerInformationBean getCustomerInformation() {
		log.logEntry(CLASSNAME, "getCustomerInformation");

		// This reader makes a single GET against the domain HMC's customer-information resource,
		// and the bean is built from the JSON object ServiceManager returns. The other
		// single-value readers below follow the same pattern with their own resource name.
		JSONObject customerInfoObj = ServiceManager.get(getServiceURLForDomainHMC()
			+ RES_CUSTOMERINFO, JSONObject.class);
		CustomerInformationBean customerInfoBean = new CustomerInformationBean(
				customerInfoObj);

		log.logExit(CLASSNAME, "getCustomerInformation");
		return customerInfoBean;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static CallHomeBean getCallHomeInfo() {
		log.logEntry(CLASSNAME, "getCallHomeInfo");

		JSONObject callHomeInfoObj = ServiceManager.get(getServiceURLForDomainHMC()
			+ RES_CALLHOME, JSONObject.class);
		CallHomeBean callhomeBean = new CallHomeBean(callHomeInfoObj);

		log.logExit(CLASSNAME, "getCallHomeInfo");
		return callhomeBean;
	}

	/**
	 * Return the Call Home Agent Proxy Setting
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static CallHomeProxyBean getCallHomeProxyInfo() {
		log.logEntry(CLASSNAME, "getCallHomeProxyInfo");

		JSONObject callHomeProxyInfoObj = ServiceManager
				.get(getServiceURLForDomainHMC()+ RES_CALLHOMEPROXY,
				JSONObject.class);
		CallHomeProxyBean callHomeProxyBean = new CallHomeProxyBean(
				callHomeProxyInfoObj);

		log.logExit(CLASSNAME, "getCallHomeProxyInfo");
		return callHomeProxyBean;
	}


	/**
	 * Test Call Home connection
	 * @return TestCallHomeConnectionTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask testCallhomeConnection() {
		log.logEntry(CLASSNAME, "testCallhomeConnection");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for all HMC
		String[] serviceURLs = getServiceURLsForAllHMC();
		// Positions match HMC slots. A null base URL stays null instead of being compacted, so the
		// task sees the same index for each HMC as getServiceURLsForAllHMC produced.
		String[] testConnectionServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				testConnectionServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_CALLHOMECONNECTION;
			}
		}

		// Create and add the task
		TestCallHomeConnectionTask task = new TestCallHomeConnectionTask(suc, testConnectionServiceURLs);
		addTask(task);

		log.logExit(CLASSNAME, "testCallhomeConnection");
		return task;
	}

	/**
	 * Save Call Home setting
	 * @param callHomeBean
	 * @param customerInfoBean
	 * @param callHomeProxyBean
	 * @return CallHomeSettingsTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveCallHomeSettings(CallHomeBean callHomeBean,
			CustomerInformationBean customerInfoBean,
			CallHomeProxyBean callHomeProxyBean) {
		log.logEntry(CLASSNAME, "saveCallHomeSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, customerInfoServiceURLs, callHomeServiceURLs, callHomeProxyServiceURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		// All three arrays share the HMC slot layout, and null slots mark HMCs without a reachable
		// service URL.
		customerInfoServiceURLs = new String[serviceURLs.length];
		callHomeServiceURLs = new String[serviceURLs.length];
		callHomeProxyServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				customerInfoServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_CUSTOMERINFO;
				callHomeServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_CALLHOME;
				callHomeProxyServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_CALLHOMEPROXY;
			}
		}

		// A null bean means that part of the settings is not being sent. Its URL array is replaced
		// by an empty one, so the task gets no targets for that part, while the parts with beans
		// still address every reachable HMC.
		if (callHomeBean == null) {
			callHomeServiceURLs = new String[0];
		}
		if (customerInfoBean == null) {
			customerInfoServiceURLs = new String[0];
		}
		if (callHomeProxyBean == null) {
			callHomeProxyServiceURLs = new String[0];
		}

		// Create and add the task
		CallHomeSettingsTask task = new CallHomeSettingsTask(suc, callHomeServiceURLs, callHomeBean, customerInfoServiceURLs, customerInfoBean, callHomeProxyServiceURLs, callHomeProxyBean); 
		
		addTask(task);

		log.logExit(CLASSNAME, "saveCallHomeSettings");
		return task;
	}

	/**
	 * Get and return the CallHomeSummaryBean
	 *
	 * @param nopsi
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static CallHomeSummaryBean getCallHomeSummaryBean(boolean nopsi) {
		// Makes two separate GETs to the domain HMC, call home first and customer information
		// second. nopsi goes to the summary bean unchanged.
		CallHomeBean callHomeBean = getCallHomeInfo();
		CustomerInformationBean customerInfoBean = getCustomerInformation();

		CallHomeSummaryBean summaryBean = new CallHomeSummaryBean(callHomeBean,
				customerInfoBean, nopsi);

		return summaryBean;
	}

	// Date & Time

	/**
	 * Get and return the DateTimeBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static DateTimeBean getDateTime() {
		log.logEntry(CLASSNAME, "getDateTime");

		// Reads the date and time from the domain HMC only, while saveDateTimeNTPSettings writes
		// to every reachable HMC.
		JSONObject dateTimeObj = ServiceManager.get(getServiceURLForDomainHMC()+ RES_DATETIME, JSONObject.class);
		DateTimeBean dateTimeBean = new DateTimeBean(dateTimeObj);

		log.logExit(CLASSNAME, "getDateTime");
		return dateTimeBean;
	}

	/**
	 * Get and return the NTPBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static NTPBean getNTPConfig() {
		log.logEntry(CLASSNAME, "getNTPConfig");

		JSONObject ntpObj = ServiceManager.get(
				getServiceURLForDomainHMC()+ RES_NTPCONFIG,
				JSONObject.class);
		NTPBean ntpBean = new NTPBean(ntpObj);

		log.logExit(CLASSNAME, "getNTPConfig");
		return ntpBean;
	}

	/**
	 * Save date time and NTP settings
	 * @param dateTimeBean
	 * @param ntpBean
	 * @return DateTimeNTPSettingsTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveDateTimeNTPSettings(DateTimeBean dateTimeBean, NTPBean ntpBean) {
		log.logEntry(CLASSNAME, "saveDateTimeNTPSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, dateTimeServiceURLs, ntpConfigServiceURLs, rebootHMCURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		dateTimeServiceURLs = new String[serviceURLs.length];
		ntpConfigServiceURLs = new String[serviceURLs.length];
		// Restart URLs are built for every reachable HMC whichever beans are null. Only the
		// date-time and NTP arrays are emptied below.
		rebootHMCURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				dateTimeServiceURLs[i]  = serviceURLs[i] + ServicesRPC.RES_DATETIME;
				ntpConfigServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_NTPCONFIG;
				rebootHMCURLs[i] = serviceURLs[i] + ServicesRPC.RES_RESTARTHMC;
			}
		}

		// Emptying an array leaves the task with no target for that bean, the same rule as in
		// saveCallHomeSettings.
		if (dateTimeBean == null) {
			dateTimeServiceURLs = new String[0];
		}
		if (ntpBean == null) {
			ntpConfigServiceURLs = new String[0];
		}

		DateTimeNTPSettingsTask task = new DateTimeNTPSettingsTask(suc, dateTimeServiceURLs, dateTimeBean, ntpConfigServiceURLs, ntpBean, rebootHMCURLs);

		addTask(task);

		log.logExit(CLASSNAME, "saveDateTimeNTPSettings");
		return task;
	}

	// ES/RSC
	/**
	 * Get and return the RscBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static RscBean getRscInfo() {
		log.logEntry(CLASSNAME, "getRscInfo");

		// The remote support configuration is read from the domain HMC only, although
		// saveRscSettings and generateAccessCode address every reachable HMC.
		JSONObject rscObj = ServiceManager.get(getServiceURLForDomainHMC()+ RES_RSCCONFIG, JSONObject.class);
		RscBean rscBean = new RscBean(rscObj);

		log.logExit(CLASSNAME, "getRscInfo");
		return rscBean;
	}

	/**
	 * Get and return the RscAccessCodeBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static RscAccessCodeBean getRscAccessCode() {
		log.logEntry(CLASSNAME, "getRscAccessCode");

		// The form of ServiceManager.get without a class argument is used here, and its String
		// result goes straight into the bean.
		String accessCode = ServiceManager.get(
				getServiceURLForDomainHMC()+ RES_RSCACCESSCODE);
		RscAccessCodeBean rscAccessCodeBean = new RscAccessCodeBean(
				accessCode);

		log.logExit(CLASSNAME, "getRscAccessCode");
		return rscAccessCodeBean;
	}

	/**
	 * Generate Access Code
	 * @return GenerateAccessCodeTask
	 */
	@AuthRPCMethod
	public static BaseTask generateAccessCode() {
		log.logEntry(CLASSNAME, "generateAccessCode");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for all HMC
		String[] serviceURLs = getServiceURLsForAllHMC();
		// The access code request goes to the RscAccessCode resource on each reachable HMC,
		// keeping the HMC slot layout.
		String[] rscAccessCodeServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				rscAccessCodeServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_RSCACCESSCODE;
			}
		}

		// Create and add the task
		GenerateAccessCodeTask task = new GenerateAccessCodeTask(suc, rscAccessCodeServiceURLs);
		addTask(task);

		log.logExit(CLASSNAME, "generateAccessCode");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static String getRscLogFilePath(){
		log.logEntry(CLASSNAME, "getRscLogFilePath");
		
		// The RscLog/0 resource is read as a string from the domain HMC and returned unchanged.
		String rscLogFilePath = ServiceManager.get(
				getServiceURLForDomainHMC()+ RES_RSCLOGFILEPATH);
		
		return rscLogFilePath;
	}

	/**
	 * Save Remote Support settings
	 * @param rscBean
	 * @param rscAccessCodeBean
	 * @return RscSettingsTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveRscSettings(RscBean rscBean, RscAccessCodeBean rscAccessCodeBean) {
		log.logEntry(CLASSNAME, "saveRscSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, rscConfigServiceURLs, rscAccessCodeServiceURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		rscConfigServiceURLs = new String[serviceURLs.length];
		rscAccessCodeServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				rscConfigServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_RSCCONFIG;
				rscAccessCodeServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_RSCACCESSCODE;
			}
		}

		// Each bean that is null empties its URL array, so the task only writes the parts that
		// were supplied.
		if (rscBean == null) {
			rscConfigServiceURLs = new String[0];
		}
		if (rscAccessCodeBean == null) {
			rscAccessCodeServiceURLs = new String[0];
		}

		// Create and add the task
		RscSettingsTask task = new RscSettingsTask(suc, rscBean, rscAccessCodeBean, rscConfigServiceURLs, rscAccessCodeServiceURLs);

		addTask(task);

		log.logExit(CLASSNAME, "saveRscSettings");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static RscSummaryBean getRscSummaryBean() {
		// Two GETs to the domain HMC, configuration first and access code second.
		RscBean rscBean = getRscInfo();
		RscAccessCodeBean rscAccessCodeBean = getRscAccessCode();

		RscSummaryBean summaryBean = new RscSummaryBean(rscBean, rscAccessCodeBean);

		return summaryBean;
	}

	// Automatic Call Home Settings
	/**
	 * Get and return the AosBean
	 * @return AosBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static AosBean getAosInfo() {
		log.logEntry(CLASSNAME, "getAosInfo");

		JSONObject aosAgentObj = ServiceManager.get(
				getServiceURLForDomainHMC()+ RES_AOSAGENT,
				JSONObject.class);
		AosBean aosBean = new AosBean(aosAgentObj);

		log.logExit(CLASSNAME, "getAosInfo");
		return aosBean;
	}

	/**
	 * Get and return the valid AOS groups
	 * @return valid AOS groups
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static String[] getValidAosGroups() {
		log.logEntry(CLASSNAME, "getValidAosGroups");

		JSONObject aosGroupsObj = ServiceManager.get(
				getServiceURLForDomainHMC()+ RES_VALIDAOSGROUPS,
				JSONObject.class);
		// The response must hold an AllGroupNames JSON array of strings. A missing key fails with
		// a NullPointerException, and a non-string element fails with a ClassCastException.
		Object[] aosGroupsObjArr = ((JSONArray) aosGroupsObj.get("AllGroupNames")).toArray();
		String[] aosGroupsStrArr = new String[aosGroupsObjArr.length];
		for (int i=0; i < aosGroupsStrArr.length; i++)
		{
			aosGroupsStrArr[i] = (String)aosGroupsObjArr[i];
		}

		log.logExit(CLASSNAME, "getValidAosGroups");
		return aosGroupsStrArr;
	}

	/**
	 * Save AOS settings
	 * @param aosBean
	 * @param serviceAction
	 * @param isAosInfoChanged
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveAosSettings(AosBean aosBean, String[] serviceAction, boolean isAosInfoChanged) {
		log.logEntry(CLASSNAME, "saveAosSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, aosAgentServiceURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		// Unlike the other save methods, the URL array is never emptied for a null aosBean.
		// serviceAction and isAosInfoChanged go to the task unchanged.
		aosAgentServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				aosAgentServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_AOSAGENT;
			}
		}

		// Create and add the task
		AosSettingsTask task = new AosSettingsTask(suc, aosBean, serviceAction, isAosInfoChanged, aosAgentServiceURLs);
		addTask(task);

		log.logExit(CLASSNAME, "saveAosSettings");
		return task;
	}

	/**
	 * Reset AOS settings
	 * @return ResetAosSettingsTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask resetAosSettings() {
		log.logEntry(CLASSNAME, "resetAosSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, aosAgentServiceURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		// The reset task gets the same per-HMC AosAgent URLs as saveAosSettings, with no bean.
		aosAgentServiceURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null) {
				aosAgentServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_AOSAGENT;
			}
		}

		// Create and add the task
		ResetAosSettingsTask task = new ResetAosSettingsTask(suc, aosAgentServiceURLs);
		addTask(task);

		log.logExit(CLASSNAME, "resetAosSettings");
		return task;
	}

	/**
	 * Get and return AosSummaryBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static AosSummaryBean getAosSummaryBean() {
		AosBean aosBean = getAosInfo();

		// The summary is built from a single AosAgent GET against the domain HMC.
		AosSummaryBean summaryBean = new AosSummaryBean(aosBean);

		return summaryBean;
	}

	// Communication Path

	/**
	 * Reset communication path
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask resetCommunicationPath() {
		log.logEntry(CLASSNAME, "resetCommunicationPath");

		// The task is built on the storage complex container and receives two arrays of
		// EssniRestart URLs: one per LPAR and one per HMC slot.
		StorageComplexContainer scc = getStorageComplexContainer();

		// get service URL for all LPAR
		String[] lparServiceURLs = getServiceURLForAllLPAR();
		// get service URL for all HMC
		String[] hmcServiceURLs = getServiceURLsForAllHMC();
		String[] restartESSNIOnLparServiceURLs = new String[lparServiceURLs.length];
		String[] restartESSNIOnHmcServiceURLs = new String[hmcServiceURLs.length];

		// The loop runs from the last slot down, but each slot is filled independently, so the
		// order has no effect on the result. LPAR slots are null only when the address query
		// failed.
		for (int i=lparServiceURLs.length-1; i >= 0; i--) {
			if (lparServiceURLs[i] != null) {
				restartESSNIOnLparServiceURLs[i] = lparServiceURLs[i] + ServicesRPC.RES_RESTARTESSNI;
			}
		}

		// As in the other callers of getServiceURLsForAllHMC, null slots for unreachable HMCs
		// are kept null.
		for (int i=0; i < hmcServiceURLs.length; i++) {
			if (hmcServiceURLs[i] != null) {
				restartESSNIOnHmcServiceURLs[i] = hmcServiceURLs[i] + ServicesRPC.RES_RESTARTESSNI;
			}
		}

		// Create and add the task
		ResetCommunicationPathTask task = new ResetCommunicationPathTask(scc, restartESSNIOnLparServiceURLs, restartESSNIOnHmcServiceURLs);
		addTask(task);

		log.logExit(CLASSNAME, "resetCommunicationPath");
		return task;
	}


	/**
	 * Get Communication Network Settings
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<NetworkBean> getNetworkInfo() {
		log.logEntry(CLASSNAME, "getNetworkInfo");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();

		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);

		List<NetworkBean> networkBeanList = new ArrayList<NetworkBean>();

		// HMCs in state offline_with_redundancy are skipped, so the list can be shorter than the
		// HMC count. Each remaining HMC costs one address query and one GET, and its bean is
		// tagged with the HMC number.
		for (HMC hmc : hmcs) {
			int hmcNum = hmc.getId();

			if (hmc.getState() != HMC.HMCState.offline_with_redundancy) {
				JSONObject networkObj = ServiceManager.get(
						getServiceURLByHMCNum(hmcNum) + RES_NETWORK,
						JSONObject.class);
				NetworkBean networkBean = new NetworkBean(networkObj, hmcNum);
				networkBeanList.add(networkBean);
			}
		}

		log.logExit(CLASSNAME, "getNetworkInfo");
		return networkBeanList;
	}

	/**
	 * Combine the network interface info by HMC
	 *
	 * @return List<IExport>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<IExport> getNetworkSummaryBean() {
		// This makes one network GET and one gateway GET per HMC that is not
		// offline_with_redundancy, because getNetworkInfo and getGatewayIPInfo each loop over the
		// HMCs.
		List<NetworkBean> networkBeans = getNetworkInfo();

		List<IExport> summaryBean = new ArrayList<IExport>();
		// one summary entry per HMC and eth device, combined with the DNS, Route and Gateway IP of the same hmcId
		List<GatewayIPBean> gateWayIps = getGatewayIPInfo();

		for (NetworkBean networkBean : networkBeans) {

			GatewayIPBean gatewayBean = null;
			// If several gateway beans share the HMC id, the last one is kept. With none, that HMC
			// contributes no row at all.
			for (int i = 0; i < gateWayIps.size(); i++) {
				if (gateWayIps.get(i).getHmcId() == networkBean.getHmcId()) {
					gatewayBean = gateWayIps.get(i);
				}
			}

			// An HMC yields zero, one or two rows: one for eth2 and one for eth3 when each device
			// is present. Both rows carry the same DNS, routes and default gateway IP.
			if (networkBean.getEth2Device() != null && gatewayBean != null) {
				NetworkSummaryBean networkSummaryBean = new NetworkSummaryBean(
						networkBean.getHmcId(), networkBean.getEth2Device(),
						networkBean.getDns(), networkBean.getRoutes(),
						gatewayBean.getDefaultIP());

				summaryBean.add(networkSummaryBean);
			}
			if (networkBean.getEth3Device() != null && gatewayBean != null) {
				NetworkSummaryBean networkSummaryBean = new NetworkSummaryBean(
						networkBean.getHmcId(), networkBean.getEth3Device(),
						networkBean.getDns(), networkBean.getRoutes(),
						gatewayBean.getDefaultIP());

				summaryBean.add(networkSummaryBean);
			}
		}

		return summaryBean;
	}

	/**
	 * Get HMC Network Settings
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<HMCInfoBean> getHMCInfo() {
		log.logEntry(CLASSNAME, "getHMCInfo");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();

		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);

		List<HMCInfoBean> hmcInfoBeanList = new ArrayList<HMCInfoBean>();

		for (HMC hmc : hmcs) {
			int hmcNum = hmc.getId();

			// Uses the same skip rule and per-HMC URL lookup as getNetworkInfo, reading the
			// HMCInfo resource.
			if (hmc.getState() != HMC.HMCState.offline_with_redundancy) {
				JSONObject hmcInfoObj = ServiceManager.get(
						getServiceURLByHMCNum(hmcNum) + RES_HMCINFO,
						JSONObject.class);
				HMCInfoBean hmcInfoBean = new HMCInfoBean(hmcInfoObj, hmcNum);
				hmcInfoBeanList.add(hmcInfoBean);
			}
		}

		log.logExit(CLASSNAME, "getHMCInfo");
		return hmcInfoBeanList;
	}

	/**
	 * Get and return the Gateway IP Info
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<GatewayIPBean> getGatewayIPInfo() {
		log.logEntry(CLASSNAME, "getGatewayIPInfo");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();

		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);

		List<GatewayIPBean> gatewayIPBeanList = new ArrayList<GatewayIPBean>();

		for (HMC hmc : hmcs) {
			int hmcNum = hmc.getId();

			// Uses the same skip rule and per-HMC URL lookup, reading the net/GatewayIP resource.
			if (hmc.getState() != HMC.HMCState.offline_with_redundancy) {
				JSONObject gatewayIPObj = ServiceManager.get(
						getServiceURLByHMCNum(hmcNum) + RES_GATEWAYIP,
						JSONObject.class);
				GatewayIPBean gatewayIPBean = new GatewayIPBean(gatewayIPObj, hmcNum);
				gatewayIPBeanList.add(gatewayIPBean);
			}
		}

		log.logExit(CLASSNAME, "getGatewayIPInfo");
		return gatewayIPBeanList;
	}

	/**
	 * Save network settings
	 * @param hmcInfoBeanArr
	 * @param eth2DeviceBeanArr
	 * @param eth3DeviceBeanArr
	 * @param dnsBeanArr
	 * @param routeBeanArr
	 * @param gatewayIPBeanArr
	 * @param needRebootHMCArr
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveNetworkSettings(HMCInfoBean[] hmcInfoBeanArr,
			DeviceBean[] eth2DeviceBeanArr,
			DeviceBean[] eth3DeviceBeanArr,
			DNSBean[] dnsBeanArr,
			RouteBean[][] routeBeanArr,
			GatewayIPBean[] gatewayIPBeanArr,
			boolean[] needRebootHMCArr) {
		log.logEntry(CLASSNAME, "saveNetworkSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		String[] serviceURLs, hmcInfoServiceURLs, eth2DeviceServiceURLs, eth3DeviceServiceURLs,
			dnsServiceURLs, routeServiceURLs, gatewayIPServiceURLs, rebootHMCURLs;
		// get service URL for all HMC
		serviceURLs = getServiceURLsForAllHMC();
		// Every bean array is indexed by HMC slot and must be at least as long as serviceURLs. A
		// slot gets a URL only when its HMC is reachable and that slot's bean is present, so the
		// task receives paired bean and URL arrays with matching nulls.
		hmcInfoServiceURLs = new String[serviceURLs.length];
		eth2DeviceServiceURLs = new String[serviceURLs.length];
		eth3DeviceServiceURLs = new String[serviceURLs.length];
		dnsServiceURLs = new String[serviceURLs.length];
		routeServiceURLs = new String[serviceURLs.length];
		gatewayIPServiceURLs = new String[serviceURLs.length];
		rebootHMCURLs = new String[serviceURLs.length];

		for (int i = 0; i < serviceURLs.length; i++) {
			if (serviceURLs[i] != null && hmcInfoBeanArr[i] != null) {
				hmcInfoServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_HMCINFO;
			}
			// eth2 and eth3 both target the net/Device resource. They are kept in separate URL
			// arrays, each paired with its own bean array.
			if (serviceURLs[i] != null && eth2DeviceBeanArr[i] != null) {
				eth2DeviceServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_DEVICE;
			}
			if (serviceURLs[i] != null && eth3DeviceBeanArr[i] != null) {
				eth3DeviceServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_DEVICE;
			}
			if (serviceURLs[i] != null && dnsBeanArr[i] != null) {
				dnsServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_DNS;
			}
			if (serviceURLs[i] != null && routeBeanArr[i] != null) {
				routeServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_ROUTE;
			}
			if (serviceURLs[i] != null && gatewayIPBeanArr[i] != null) {
				gatewayIPServiceURLs[i] = serviceURLs[i] + ServicesRPC.RES_GATEWAYIP;
			}
			// A restart URL is added only for a reachable HMC whose flag in needRebootHMCArr is
			// true. The flag array must cover every HMC slot as well.
			if (serviceURLs[i] != null && needRebootHMCArr[i] == true) {
				rebootHMCURLs[i] = serviceURLs[i] + ServicesRPC.RES_RESTARTHMC;
			}
		}

		// Create and add the task
		NetworkSettingsTask task = new NetworkSettingsTask(suc, hmcInfoBeanArr, hmcInfoServiceURLs, eth2DeviceBeanArr, eth2DeviceServiceURLs,
				eth3DeviceBeanArr, eth3DeviceServiceURLs, dnsBeanArr, dnsServiceURLs, routeBeanArr, routeServiceURLs, gatewayIPBeanArr, gatewayIPServiceURLs, rebootHMCURLs);
		addTask(task);

		log.logExit(CLASSNAME, "saveNetworkSettings");
		return task;
	}

	/**
	 * Returns all ServiceableEventBeans
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<ServiceableEventBean> getServiceableEvents() {
		log.logEntry(CLASSNAME, "getServiceableEvents");

		List<ServiceableEventBean> serviceableEventBeanList = new ArrayList<ServiceableEventBean>();

		StorageComplexContainer scc = getStorageComplexContainer();
		// Holds the container's serviceable-event lock while reading the events, and returns new
		// beans built inside it. The caller then iterates its own list after the lock is released.
		synchronized (scc.getServiceableEventLock()) {
			Collection<ServiceableEvent> serviceableEvents = scc.getServiceableEvents();
	
			for (ServiceableEvent serviceableEvent :serviceableEvents) {
				ServiceableEventBean serviceableEventBean = new ServiceableEventBean(serviceableEvent);
				serviceableEventBeanList.add(serviceableEventBean);
			}
		}

		log.logExit(CLASSNAME, "getServiceableEvents");
		return serviceableEventBeanList;
	}

	/**
	 * Close one or more of the problems listed.
	 *
	 * @param problemNums
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask closeServiceableEvents(int[] problemNums) {
		log.logEntry(CLASSNAME, "closeServiceableEvents");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// All events are closed through one storage-facility URL, and problemNums go to the task
		// unchanged.
		String serviceableEventsServiceURL = getServiceURLForStorageFacility() + ServicesRPC.RES_SERVICEABLEEVENTS;

		// Create and add the task
		CloseServiceableEventsTask task = new CloseServiceableEventsTask(suc, problemNums, serviceableEventsServiceURL);
		
		addTask(task);

		log.logExit(CLASSNAME, "closeServiceableEvents");
		return task;
	}

	/**
	 * Get HMC Certificate Info
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<HMCCertificateBean> getHMCCertificateInfo() {
		log.logEntry(CLASSNAME, "getHMCCertificateInfo");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		HardwareResourceManager hrm = suc.getHardwareResourceManager();

		List<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);

		List<HMCCertificateBean> hmcCertBeanList = new ArrayList<HMCCertificateBean>();

		for (HMC hmc : hmcs) {
			int hmcNum = hmc.getId();

			// HMCs in state offline_with_redundancy are skipped here as in getNetworkInfo. Each
			// bean is tagged with its HMC number so the caller can tell the certificates apart.
			if (hmc.getState() != HMC.HMCState.offline_with_redundancy) {
				JSONObject hmcCertObj = ServiceManager.get(
						getServiceURLByHMCNum(hmcNum) + RES_HMCCERTIFICATE,
						JSONObject.class);

				HMCCertificateBean hmcCertBean = new HMCCertificateBean(hmcCertObj, hmcNum);
				hmcCertBeanList.add(hmcCertBean);
			}
		}

		log.logExit(CLASSNAME, "getHMCCertificateInfo");
		return hmcCertBeanList;
	}

	/**
	 * Get current HMC Info
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static HMCInfoBean getCurrentHMCInfo() {
		log.logEntry(CLASSNAME, "getCurrentHMCInfo");

		// The domain HMC number is read here for the bean, and read again inside
		// getServiceURLForDomainHMC to build the URL.
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		int hmcNum = domain.getHMCNum();

		JSONObject hmcInfoObj = ServiceManager.get(getServiceURLForDomainHMC()+ RES_HMCINFO, JSONObject.class);
		HMCInfoBean hmcInfoBean = new HMCInfoBean(hmcInfoObj, hmcNum);

		log.logExit(CLASSNAME, "getCurrentHMCInfo");
		return hmcInfoBean;
	}

	/**
	 * Create certificate sign request
	 * @param hmcId
	 * @param certSignRequestsBean
	 * @param needChkStatus
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask createCertSignRequest(final int hmcId, CertSignRequestBean certSignRequestsBean, boolean needChkStatus) {
		log.logEntry(CLASSNAME, "createCertSignRequest");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for given HMC
		String serviceURL = getServiceURLByHMCNum(hmcId);
		// Both URLs share the chosen HMC's base. needChkStatus is passed to the task together with
		// the status URL.
		String csrqServiceURL = serviceURL + ServicesRPC.RES_SIGNREQUEST;
		String checkStatusURL = serviceURL + ServicesRPC.RES_SIGNREQUESTSTATUS;

		// Create and add the task
		CreateCertSignRequestTask task = new CreateCertSignRequestTask(suc, certSignRequestsBean, csrqServiceURL, checkStatusURL, needChkStatus, hmcId);
		addTask(task);

		log.logExit(CLASSNAME, "createCertSignRequest");
		return task;
	}

	/**
	 * Import signed cert
	 * @param hmcId
	 * @param certName
	 * @param uploadFileName
	 * @return ImportSignedCertTask
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask importSignedCert(final int hmcId, String certName, String uploadFileName) {
		log.logEntry(CLASSNAME, "importSignedCert");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for given HMC
		String serviceURL = getServiceURLByHMCNum(hmcId);
		// An HMC restart URL is built alongside the import URL for the same HMC and handed to the
		// task.
		String iscServiceURL = serviceURL + ServicesRPC.RES_SIGNEDCERTIFICATE;
		String rebootHMCURL = serviceURL + ServicesRPC.RES_RESTARTHMC;

		// Create and add the task
		ImportSignedCertTask task = new ImportSignedCertTask(suc, certName, uploadFileName, iscServiceURL, rebootHMCURL, hmcId);
		addTask(task);

		log.logExit(CLASSNAME, "importSignedCert");
		return task;
	}

	/**
	 * Create self signed cert
	 * @param hmcId
	 * @param selfSignedCertBean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask creatSelfSignedCert(final int hmcId, SelfSignedCertBean selfSignedCertBean) {
		log.logEntry(CLASSNAME, "creatSelfSignedCert");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for given HMC
		String serviceURL = getServiceURLByHMCNum(hmcId);
		// As with importSignedCert, the restart URL targets the same HMC as the certificate
		// request.
		String csscServiceURL = serviceURL + ServicesRPC.RES_SELFSIGNEDCERTIFICATE;
		String rebootHMCURL = serviceURL + ServicesRPC.RES_RESTARTHMC;

		// Create and add the task
		CreateSelfSignedCertTask task = new CreateSelfSignedCertTask(suc, selfSignedCertBean, csscServiceURL, rebootHMCURL, hmcId);
		addTask(task);

		log.logExit(CLASSNAME, "creatSelfSignedCert");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static void collectUserLogs() {
		log.logEntry(CLASSNAME, "collectUserLogs");
		String[] hmcServiceURLs = getServiceURLsForAllHMC();

		// Issues one GET per reachable HMC in slot order and discards the responses.
		for (int i=0; i < hmcServiceURLs.length; i++) {
			if (hmcServiceURLs[i] != null) {
				ServiceManager.get(hmcServiceURLs[i] + RES_USERLOGS);
			}
		}

		log.logExit(CLASSNAME, "collectUserLogs");
	}



	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, HMCBean> getHMCs() {
		log.logEntry(CLASSNAME, "getHMCs");
		Map<String, HMCBean> hmcBeanMap = new HashMap<String, HMCBean>();
		StorageImageContainer suc = getCurrentStorageImageContainer();

		EssDomainManager domainManager = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_");
		EssDomain domain = (domainManager != null ? domainManager.getDefaultDomain() : null);
		int currentHmcNum = (domain != null ? domain.getHMCNum() : -1);

		// Beans are read under the hardware resource lock. The HMC whose id equals the domain HMC
		// number goes under localHMC and every other HMC under remoteHMC, so with two or more
		// other HMCs the last one wins. Without a domain manager or domain, currentHmcNum is -1.
		synchronized (suc.getHardwareResourceLock()) {
			HardwareResourceManager hrm = suc.getHardwareResourceManager();

			Collection<HMC> hmcs = hrm.<HMC>getHardwareResourceByType(HMC.class);
			for (HMC hmc : hmcs) {
				if (hmc.getId() == currentHmcNum) {
					hmcBeanMap.put("localHMC", hmc.getBean());
				} else {
					hmcBeanMap.put("remoteHMC", hmc.getBean());
				}
			}
		}

		log.logExit(CLASSNAME, "getHMCs");
		return hmcBeanMap;
	}



	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, NodeBean> getNodes() {
		log.logEntry(CLASSNAME, "getNodes");
		Map<String, NodeBean> nodeBeanMap = new HashMap<String, NodeBean>();

		// The StringBuffer only collects each node's id and text for the exit log entry.
		StringBuffer sb = new StringBuffer();
		StorageImageContainer suc = getCurrentStorageImageContainer();

		synchronized (suc.getHardwareResourceLock()) {
			HardwareResourceManager hrm = suc.getHardwareResourceManager();

			Collection<Node> nodes = hrm.<Node>getHardwareResourceByType(Node.class);
			for (Node node : nodes) {
				sb.append("[nodeId="+node.getId()+",node={"+node.toString()+"}");
				// Beans are keyed by node id, so a repeated id would replace the earlier bean.
				nodeBeanMap.put(node.getId(), node.getBean());
			}
		}

		log.logExit(CLASSNAME, "getNodes", "Nodes='"+sb.toString()+"'.");
		return nodeBeanMap;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static StorageImageContainer.NodeAccessState getNodesAccessState() {
		log.logEntry(CLASSNAME, "getNodesAccessState");
		Map<String, NodeBean> nodes = getNodes();
		// Returns Accessible at the first node whose LPAR state is not offline, and Inaccessible
		// when every node is offline or there are no nodes. HashMap iteration order only affects
		// which node gets logged.
		for (Map.Entry<String, NodeBean> entry : nodes.entrySet()) {
			if (entry.getValue().getLparState() != Node.LparState.offline) {
				log.logExit(CLASSNAME, "getNodesAccessState", "Node accesible. Node '"+entry.toString()+"'");
				return StorageImageContainer.NodeAccessState.Accessible;
			} else {
				log.log(CLASSNAME, "getNodesAccessState", "Node offline. Node '"+entry.toString()+"'");
			}
		}
		log.logExit(CLASSNAME, "getNodesAccessState");
		return StorageImageContainer.NodeAccessState.Inaccessible;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static String getHarvestState() {
		log.logEntry(CLASSNAME, "getHarvestState");
		StorageImageContainer suc = getCurrentStorageImageContainer();
		StorageSystem.HarvestState harvestState;

		synchronized (suc.getHardwareResourceLock()) {
			List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);

			// Only the first cached storage system is checked, and an empty list is treated like
			// an offline facility image.
			StorageSystem storagesystem = (!hrs.isEmpty() ? hrs.get(0) : null);

			// if there is no storage system or state is offline
			if ((storagesystem == null) || (storagesystem.getStorageFacilityImageState() == StorageSystem.StorageFacilityImageState.offline)) {
				harvestState = StorageSystem.HarvestState.no_sfi;
			} else {
				StorageSystemBean storageSystemBean =  storagesystem.getBean();
				harvestState = storageSystemBean.getHarvestState();
			}
		}

		log.logExit(CLASSNAME, "getHarvestState", "Harvest state '"+harvestState.toString()+"'.");
		return harvestState.toString();
	}

	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, StorageSystemBean> getStorageSystem() {
		log.logEntry(CLASSNAME, "getStorageSystem");
		Map<String, StorageSystemBean> storageBeanMap = new HashMap<String, StorageSystemBean>();
		StorageImageContainer suc = getCurrentStorageImageContainer();

		synchronized (suc.getHardwareResourceLock()) {
			HardwareResourceManager hrm = suc.getHardwareResourceManager();

			Collection<StorageSystem> storages = hrm.<StorageSystem>getHardwareResourceByType(StorageSystem.class);
			for (StorageSystem storage : storages){
				// Every storage system is stored under key 0, so when there are several, only the
				// last one remains.
				storageBeanMap.put("0", storage.getBean());
			}
		}

		log.logExit(CLASSNAME, "getStorageSystem");
		return storageBeanMap;
	}


	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask restartHMC(final int hmcId) {
		log.logEntry(CLASSNAME, "restartHMC");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		// get service URL for given HMC
		String serviceURL = getServiceURLByHMCNum(hmcId);
		// The task gets the Power resource URL of the chosen HMC and its number.
		String restartHMCServiceURL = serviceURL + ServicesRPC.RES_RESTARTHMC;

		// Create and add the task
		RestartHMCTask task = new RestartHMCTask(suc, restartHMCServiceURL, hmcId);
		addTask(task);

		log.logExit(CLASSNAME, "restartHMC");
		return task;
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static List<ControlSwitchBean> getControlSwitchesForService() {
		log.logEntry(CLASSNAME, "getControlSwitchesForService");
		
		// Service control switches are read from the storage facility image URL. They go through
		// the same ControlSwitchManager parser as the customer dual-control switches below.
		JSONObject controlSwitchesObj = ServiceManager.get(getServiceURLForStorageFacilityImage() + RES_SERVICECONTROLSWITCHES, JSONObject.class);
		List<ControlSwitchBean> controlSwitchList = ControlSwitchManager.generateControlSwitchBeans(controlSwitchesObj);
		
		log.logExit(CLASSNAME, "getControlSwitchesForService");
		return controlSwitchList;
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static List<ControlSwitchBean> getControlSwitchesForCustomer() {
		log.logEntry(CLASSNAME, "getControlSwitchesForCustomer");
		
		JSONObject controlSwitchesObj = ServiceManager.get(getServiceURLForStorageFacilityImage() + RES_DUALCONTROLSWITCHES, JSONObject.class);
		List<ControlSwitchBean> controlSwitchList = ControlSwitchManager.generateControlSwitchBeans(controlSwitchesObj);
		
		log.logExit(CLASSNAME, "getControlSwitchesForCustomer");
		return controlSwitchList;
	}

	/**
	 * @return Auto-Code Load switch Bean
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static ControlSwitchBean getAutoCodeLoad() {
		log.logEntry(CLASSNAME, "getAutoCodeLoad");
		Map<String, HMCBean> hmcs = getHMCs();

		// The local HMC comes from getHMCs, and its id string is parsed to an int. This call
		// therefore needs a localHMC entry, and a missing one fails before any request is sent.
		JSONObject controlSwitchesObj = ServiceManager.get(getServiceURLByHMCNum(Integer.parseInt(hmcs.get("localHMC").getHMCId())) + RES_AUTOCODELOAD, JSONObject.class);
		ControlSwitchBean controlSwitchList = ControlSwitchManager.generateSpecificControlSwitchBean(controlSwitchesObj);
		log.logExit(CLASSNAME, "getAutoCodeLoad");
		return controlSwitchList;
	}
	
	//
	// Microcode Download Tasks
	//
	
	/**
	 * @return bundle download state
	 * @throws MultipleInternalExceptions 
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static ActivateBean getActivateDownloadState() throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "getActivateDownloadState");
		StorageImageContainer suc = getCurrentStorageImageContainer();
        // Progress is queried through the CCL services of the adapter for the current storage
        // image, not through an HMC service URL.
        ESSNIAdapter_CCL cclAdapter = getAdapter(suc).getCCLServices();
        ActivateBean ab = cclAdapter.queryProgressStatus(suc);
		log.logExit(CLASSNAME, "getActivateDownloadState");
		return ab;
	}
	
	/**
	 * @return available bundle levels
	 * @throws MultipleInternalExceptions 
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, Boolean> getDownloadLevels() throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "getDownloadLevels");
		StorageImageContainer suc = getCurrentStorageImageContainer();
        ESSNIAdapter_CCL cclAdapter = getAdapter(suc).getCCLServices();
        Map<String, Boolean> result = new HashMap<String, Boolean>();
        // The map returned by queryBundleList replaces the empty one created on the line above.
        result = cclAdapter.queryBundleList(suc);
		log.logExit(CLASSNAME, "getDownloadLevels");
		return result;
	}

	/**
	 * @param bundle
	 * @return download bundle task
	 */
	@AuthRPCMethod
	public static BaseTask downloadBundleLevel(String bundle) {
		log.logEntry(CLASSNAME, "downloadBundleLevel");
		StorageImageContainer sic = getCurrentStorageImageContainer();
		
		// execute task
		DownloadBundleTask task = new DownloadBundleTask(sic, bundle);
		addTask(task);

		log.logExit(CLASSNAME, "downloadBundleLevel");
		return task;
	}

	/**
	 * @param bundle
	 * @return activate bundle task
	 */
	@AuthRPCMethod
	public static BaseTask activateBundleLevel(String bundle) {
		log.logEntry(CLASSNAME, "activateBundleLevel");
		StorageImageContainer sic = getCurrentStorageImageContainer();

		// execute task
		ActivateBundleTask task = new ActivateBundleTask(sic, bundle);
		addTask(task);

		log.logExit(CLASSNAME, "activateBundleLevel");
		return task;
	}

	/**
	 * @return health check task
	 */
	@AuthRPCMethod
	public static BaseTask healthChek() {
		log.logEntry(CLASSNAME, "healthChekRunning");
		StorageImageContainer sic = getCurrentStorageImageContainer();

		// execute task
		HealthCheckTask task = new HealthCheckTask(sic);
		addTask(task);

		log.logExit(CLASSNAME, "healthChekRunning");
		return task;
	}

	/**
	 * set persistent property - closed
	 *
	 * @param pt - Type of operation
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static void modifyPersistenProperty(ActivateBean.ProcessType pt) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "modifyPersistenProperty");

		// The adapter comes from the default domain of CacheManager.getDomainManager(), not from
		// the GUI-session domain manager that the URL helpers use.
		ESSNIAdapter adapter = getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		String state = "0";
		String property = "";
		// setting persistent state
		try {
			// activating maps to Activate_Closed and downloading maps to Download_Closed, and the
			// stored value is always "0".
			if (pt == ActivateBean.ProcessType.activating) {
				property = "Activate_Closed";
			} else if (pt == ActivateBean.ProcessType.downloading) {
				property = "Download_Closed";
			}
			// The value "0" is stored under the chosen property. A MultipleInternalExceptions
			// failure is logged and passed on to the caller.
			adapter.getPersistentData().savePersistentData(property, state.getBytes(), true);
		} catch (MultipleInternalExceptions ee) {
			log.log(CLASSNAME, "modifyPersistenProperty", "Saving persistent property '" + property + "' failed: " + ee);
			throw ee;
		}
		log.logExit(CLASSNAME, "modifyPersistenProperty");
	}

	/**
	 * @param controlSwitchBeans
	 * @return Advanced Settings task
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveAdvancedSettings(ControlSwitchBean[] controlSwitchBeans) {
		log.logEntry(CLASSNAME, "saveAdvancedSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		String serviceURL = getServiceURLForStorageFacilityImage();
		Map<String, HMCBean> hmcs = getHMCs();
		// The local HMC is found as in getAutoCodeLoad, and its AutoCodeControl URL is built on
		// that HMC's base.
		String serviceHmcURL = getServiceURLByHMCNum(Integer.parseInt(hmcs.get("localHMC").getHMCId())) + RES_AUTOCODELOAD;
		// The control switch URL is built on the storage facility image base, so the task gets two
		// targets: one on the facility image and one on the local HMC.
		String controlSwitchServiceURL = serviceURL + ServicesRPC.RES_CONTROLSWITCHES;
		
		// Create and add the task
		AdvancedSettingsTask task = new AdvancedSettingsTask(suc, controlSwitchServiceURL,serviceHmcURL,controlSwitchBeans);		
		addTask(task);

		log.logExit(CLASSNAME, "saveAdvancedSettings");
		return task;		
	}

}
