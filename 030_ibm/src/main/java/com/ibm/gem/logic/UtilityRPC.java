/*
 * Static RPC entry points that read and update state held by CacheManager, the current storage
 * image container and SettingsLogic on behalf of the client. getSystemAvailabilityData may switch
 * the current image key before reading availability, then calls getStorageSystemVersion and
 * compares the bundle and GUI versions with the saved ones, storing any new value so a later call
 * reports no change. The host port dialog flag lives in the persistent data of the default
 * domain's ESSNI adapter, and exceptions raised there are swallowed. The remaining methods test a
 * URL over HTTP, append a fixed-width line to an install history file, and rewrite a properties
 * file through a temporary copy.
 */
package com.ibm.gem.logic;

import com.ibm.evo.util.FileUtils;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.SystemAvailabilityManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.events.SystemAvailabilityEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.objects.AboutBean;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.logic.setting.beans.CommandExecutionResultBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static; the only shared state is the logger and the class name used in entry and
 * exit logging.
 */
public class UtilityRPC extends BaseLogic {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the fully qualified name, so log lines carry
	 * that prefix.
	 */
	private static final String CLASSNAME = UtilityRPC.class.toString();

	/**
	 * Returns an AboutBean that contains information about the currently selected storage system.
	 */
	@AuthRPCMethod
	public static AboutBean getStorageSystemVersion(){
		log.logEntry(CLASSNAME, "getStorageSystemVersion");

		// The bean starts with the product title and a license string chosen by whether OEM mode
		// is enabled; with no current container, or with hardware not yet populated, it is
		// returned holding only these two values.
		AboutBean aboutBean = new AboutBean(
				GemBundles.getStringWithDefault(GemBundles.Global, "global.storagemanagement"),
				(GemBundles.getOEM().isEnabled()) ? GemBundles.getStringWithDefault(GemBundles.Global, "global.license.ds8kOEM") : 
					GemBundles.getStringWithDefault(GemBundles.Global, "global.license.ds8k"));

		StorageImageContainer suc = CacheManager.getCurrentStorageImageContainer();
		Connection.GuiMode mode = Connection.getMode();
		String vrmf = GemApplicationUtils.getVRMF();

		if (suc != null){
			List<Class<?>> HARDWARE_RESOURCE_TYPES = Arrays.asList(HardwareResource.class);
			// Hardware and version fields are filled only once the container reports its
			// HardwareResource types as populated.
			boolean isHardwarePopulated = suc.isPopulated(HARDWARE_RESOURCE_TYPES);

			if (isHardwarePopulated){
				String hmcbundle = null;

				//Retrieving hardware information
				synchronized (suc.getHardwareResourceLock()){
					// The reads run under the container's hardware lock; only the first
					// StorageSystem in the list is used.
					List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
					if (hrs.size() > 0){
						StorageSystem ss = hrs.get(0);
						aboutBean.setHardware(ss.getHardware());
						// The machine type and model are joined by a hyphen, so type "T" with
						// model "M" gives "T-M".
						aboutBean.setMtm(ss.getType()+"-"+ss.getModel());
						aboutBean.setSn(ss.getSerial());
						aboutBean.setModel(ss.getModel());
						aboutBean.setMachineName(ss.getName());

					}

					//Retrieving version information
					List<HMC> hmcs = suc.getHardwareResourceManager().getHardwareResourceByType(HMC.class);

					// hmcbundle stays null when no HMC is listed, and that null is still stored as
					// the bundle version below.
					if (hmcs.size() > 0){
						HMC hmc = hmcs.get(0);
						hmcbundle = hmc.getMinorVersion();
					}
				}

				String version;
				// In demo and preview modes the version is a bundle message built from the GUI
				// VRMF; otherwise it is the release parsed from the HMC bundle string.
				if(mode == Connection.GuiMode.demo) {
					version = GemBundles.getString(GemBundles.Global, "global.demo.version", vrmf);
				} else if(mode == Connection.GuiMode.preview){
					version = GemBundles.getString(GemBundles.Global, "global.preview.version", vrmf);
				} else {
					version = HardwareResource.extractReleaseFromBundleString(hmcbundle); 
				}
				aboutBean.setVersion(version);
				aboutBean.setBundleVersion(hmcbundle);
				aboutBean.setVrmf(vrmf);
			}
		}
		
		log.logExit(CLASSNAME, "getStorageSystemVersion");	
		return aboutBean;
	}
	
	/**
	 * Tests for the validity of a survey link.
	 */
	@AuthRPCMethod
	public static Boolean testSurveyLink(String surveyLink) {
		log.logEntry(CLASSNAME, "testSurveyLink");
		// Stays false unless a 200 response arrives; a malformed URL, an I/O failure or any other
		// status code also gives false rather than an exception.
		Boolean result = false;
			
		log.log(CLASSNAME, "testSurveyLink", "Testing medallia link for survey: " + surveyLink + ".");
		HttpURLConnection huc = null;
		try {
			URL surveyURL = new URL(surveyLink);
			huc = (HttpURLConnection) surveyURL.openConnection();
			huc.setRequestMethod("GET");
			// Both connect and read are bounded at 30 seconds, which caps how long this RPC call
			// can block.
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);
			huc.connect();
			
			final int code = huc.getResponseCode();
			log.log(CLASSNAME, "testSurveyLink", "Connecting with survey URL[code="+code+"].");
			
			// Only exactly 200 counts, so 204 or any 4xx or 5xx status returns false.
			result = (code == HttpURLConnection.HTTP_OK);
		} catch (MalformedURLException exception) {
			log.logUnexpectedError(null, "testSurveyLink", "Invalid Medallia Survey link: " + surveyLink, exception);
		} catch (IOException exception) {
			log.logUnexpectedError(null, "testSurveyLink", "Unable to communiucate with Medallia Survey link: " + surveyLink, exception);
		} finally {
			// Disconnecting in finally releases the connection on both the success and failure
			// paths.
			if (huc != null) {
				huc.disconnect();
			}
		}
		
		log.logExit(CLASSNAME, "testSurveyLink");
		return result;
	}
	
	/**
	 * Sets the StorageImage's key to be used as the CurrentStorageImageContainer. 
	 */
	@AuthRPCMethod 
	public static void setCurrentStorageImageKey (final String imageKey){
		// The key is passed straight to CacheManager and changes which container later calls read
		// from.
		CacheManager.setCurrentStorageImageKey(imageKey);
	}
	
	@AuthRPCMethod
	public static HashMap<String, Boolean> getBackupCapability(){
		log.logEntry(CLASSNAME, "getBackupCapability");
		final boolean backupCapable = BaseLogic.isBackupCapable();
		final HashMap<String, Boolean> results = new HashMap<>();
		log.log(CLASSNAME, "getBackupCapability()", "backupCapable="+backupCapable);
		// The flag is wrapped in a one-entry map under "backupCapable" rather than returned as a
		// bare boolean.
		results.put("backupCapable", backupCapable);
		log.logExit(CLASSNAME, "getBackupCapability");
		return results;
	}
	
	/**
	 * Returns the availability data of the current StorageSystem; for 2x2 systems the given key also changes the "active" StorageSystem container.
	 */
	@AuthRPCMethod
	public static Map<String, Object> getSystemAvailabilityData(String currentSystemKey){
		log.log(CLASSNAME, "getSystemAvailabilityData", "currentSystemKey="+currentSystemKey);
		Map<String, Object> results = new HashMap<>();
		// The argument replaces the current key only when it is non-null and the cache is in
		// two-by-two mode; otherwise the existing current key is reread and used, so the returned
		// key can differ from the argument.
		if (currentSystemKey != null && CacheManager.isTwoByTwo()){
			CacheManager.setCurrentStorageImageKey(currentSystemKey);
		}
		currentSystemKey = CacheManager.getCurrentStorageImageKey();
		SystemAvailabilityEvent event = SystemAvailabilityManager.instance().getSystemAvailabilityStatusEvent(currentSystemKey);

		// These four entries are always present; the setup, PID and version-change entries are
		// added only when the system is online.
		results.put("availabilityStatus", event);
		results.put("currentSystemKey", currentSystemKey);
		results.put("allSystems", CacheManager.getStorageImageNames());
		results.put("performanceMonitoringEnabled", CacheManager.isPerformanceMonitoringEnabled());
				
		/**
		 * Checking SystemAvailabilityManager to see if system is online.
		 */
		if (event.getAvailabilityStatus() == SystemAvailabilityEvent.AvailabilityStatus.online){
			results.put("isInitialSetupAvailable", SettingsRPC.getInitialSetupStatus(currentSystemKey));
			results.put("isPIDRequired", CacheManager.getCurrentStorageImage().getStorageFacility().isPIDRequired());
			AboutBean versionInfo=getStorageSystemVersion();
			String curBundleVersion=versionInfo.getBundleVersion();
			String savedBundleVersion=SettingsLogic.getSavedBundleVersion();
			// A change is flagged whenever the strings differ: saved "A" against current "B" gives
			// true and stores "B", so the next call gives false; a null current version is flagged
			// but never stored.
			boolean isBundleVersionUpdated = (!savedBundleVersion.equals(curBundleVersion));
			if (isBundleVersionUpdated && curBundleVersion != null){
				SettingsLogic.setSavedBundleVersion(curBundleVersion);
			}
			results.put("isBundleVersionUpdated", isBundleVersionUpdated);
			
			String curGUIVersion=versionInfo.getVrmf();
			String savedGUIVersion=SettingsLogic.getSavedGUIVersion();
			// The GUI VRMF follows the same compare-then-store rule as the bundle version.
			boolean isGUIVersionUpdated = (!savedGUIVersion.equals(curGUIVersion));
			if (isGUIVersionUpdated && curGUIVersion != null){
				SettingsLogic.setSavedGUIVersion(curGUIVersion);
			}
			results.put("isGUIVersionUpdated", isGUIVersionUpdated);
		}
		
		return results;
	}
	
	/**
	 * Returns the cached map of StorageSystem Key / Name pairs.
	 *   - Keys can be used with methods like setCurrentStorageImageKey
	 *   - Names represent the names of the StorageSystems
	 */
	@AuthRPCMethod 
	public static HashMap<String, String> getStorageImageNames(){
		return CacheManager.getStorageImageNames();
	}
	
	/**
	 * Invalidates the cache for a refresh on behalf of the current user.
	 */
	@AuthRPCMethod
	public static void refreshCache(){
		log.logEntry(CLASSNAME, "refreshCache");
		// username stays null when no user info is available, and null is still passed on to the
		// cache invalidation.
		String username = null;
		final GemUserAuthInfo userInfo = BaseLogic.getUserInfo();
		if (userInfo != null) {
			username = userInfo.getUsername();
		} 
		CacheManager.invalidateCacheForRefresh(username);

		log.logExit(CLASSNAME, "refreshCache");
	}
	
	/**
	 * Returns a list containing various info about system status relating to
	 * what the task launcher needs to know.
	 */
	@AuthRPCMethod
	public static List<String> getTaskLauncherData() {
		
		final List<String> data = new ArrayList<String>();
		
		final StorageImageContainer suc = getCurrentStorageImageContainer();
		Collection<HostPort> hostPorts = suc.getHostPorts();
		// Only the first host port with host ID -4 matters because the loop breaks after it, so
		// the persistent flag is read at most once; the list stays empty if no such port exists or
		// the read fails.
		for (HostPort hostPort : hostPorts) {
			// only host ports with host ID -4 are of interest
			if (hostPort.getHostID() != -4) {
				continue;
			}
			// The flag is read from the default domain's adapter, not one tied to the current
			// storage image.
			final ESSNIAdapter adapter = getAdapter(CacheManager.getDomainManager().getDefaultDomain());
			try {
				boolean updateHostPortAssignmentEverShow = adapter.getPersistentData().isUpdateHostPortAssignmentEverShow();
				if (!updateHostPortAssignmentEverShow) {
					data.add("updateHostPortAssignment"); 
				}
			} catch (MultipleInternalExceptions _ignore) { }
			break;
		}
			
		return data;
	}
	
	/**
	 * Set indicator that Update Host Port Assignment dialog will never show after post installation
	 */
	@AuthRPCMethod
	public static void setUpdateHostPortAssignmentEverShow() {
		// Setting and clearing use the same default-domain adapter that getTaskLauncherData reads
		// from; failures are dropped silently.
		final ESSNIAdapter adapter = getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			adapter.getPersistentData().setUpdateHostPortAssignmentEverShow();
		} catch (MultipleInternalExceptions _ignore) { } 
	} 
	
	/**
	 * Clear indicator that "Update Host Port Assignment" dialog will no longer ever show
	 */
	@AuthRPCMethod
	public static void clearUpdateHostPortAssignmentEverShow() {
		final ESSNIAdapter adapter = getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			adapter.getPersistentData().clearUpdateHostPortAssignmentEverShow();
		} catch (MultipleInternalExceptions _ignore) { } 
	}

	
	/**
	 * Clear New Feature Tip preference
	 */
	@AuthRPCMethod
	public static void clearNewFeatureTipEverShow() {
		// Clears by removing the saved bundle version that getSystemAvailabilityData compares the
		// current bundle against.
		SettingsLogic.removeSavedBundleVersion();
	}
	
	@AuthRPCMethod
	public static CommandExecutionResultBean callHome(String SRC) {
		// The code is uppercased first, so "abc1" and "ABC1" send the same SRC; exit value 0
		// counts as success and the bean is returned in either case.
		SRC = SRC.toUpperCase();
		
		CommandExecutionResultBean cmdBean = GemApplicationUtils.rsMMServiceableEventLogger(SRC, true, true);
		if (cmdBean.getExitValue() == 0) {
			log.log(CLASSNAME, "callHome", "Call Home with SRC " + SRC + " succeeded.");
		} else {
			log.log(CLASSNAME, "callHome", "Call Home with SRC " + SRC + " failed.");
		}
	
		return cmdBean;
	}
	
	@AuthRPCMethod
	public static void appendCDAInstallHistory() {
		// Fills the entry with the current time, the package name "DSGUI", mode "N", and machine
		// and version values from GemApplicationUtils, then delegates to the six-argument form.
		Date date = new Date();
		String packageName = "DSGUI";
		String mode = "N";
		String mtms = GemApplicationUtils.getMTMS("sf");
		String bundleVrmf = GemApplicationUtils.getSFIBundle();
		String packageLevel = GemApplicationUtils.getVRMF();
		
		appendCDAInstallHistory(date, mtms, packageName, mode, bundleVrmf, packageLevel);		
	}

	@AuthRPCMethod
	public static void appendCDAInstallHistory(Date date, String mtms, String packageName, String mode, String bundleVrmf, String packageLevel) {
		final String Method = "appendCDAInstallHistory";							
		final String CDAInstallHistoryFileName = "/var/esshmc/log/CdaInstall.history";
		// Minute precision in the form year/month/day-hour:minute, with zero-padded fields.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd-HH:mm");
		String dateString = sdf.format(date);
		// Fields are left-justified and padded to widths 24, 24, 16, 8, 16 and 24, so "DSGUI"
		// becomes 16 characters and "N" becomes 8; a longer value is not cut and shifts the later
		// columns.
		String entry = String.format("%1$-24s%2$-24s%3$-16s%4$-8s%5$-16s%6$-24s", dateString, mtms, packageName, mode, bundleVrmf, packageLevel);
		
		log.log(CLASSNAME, "appendCDAInstallHistory", "dateString: " + dateString + ", mtms: " + mtms + ", packageName: " + packageName + ", mode: " + mode + ", bundleVrmf: " + bundleVrmf + ", packageLevel: " + packageLevel + ".");
		String[] arr = {dateString, mtms, packageName, mode, bundleVrmf, packageLevel};
		// Any null or empty field stops the method with a logged error and nothing written; the
		// entry is built beforehand so the log can show it, with a null field printed as "null".
		for (String s : arr) {
			if (s == null || s.isEmpty()) {
				InternalException cex = new InternalException("Illegal CDA entry: <" + entry + ">.");
				log.logError(null, "appendCDAInstallHistory", "Illegal CDA entry: <" + entry + ">.", cex);
				return;
			} 
		}
		
		BufferedWriter bw = null;
		try {
			// The true flag opens the file in append mode, so earlier history lines are kept.
			bw = new BufferedWriter(new FileWriter(CDAInstallHistoryFileName, true));
			bw.write(entry);
			bw.newLine();
			bw.flush();
		} catch (IOException ioe) {
			InternalException cex = new InternalException("File does not exist");
			log.logError(null, "appendCDAInstallHistory", "File " + CDAInstallHistoryFileName + " does not exist", cex);
			return;
		} finally {
			// Errors from close are ignored so they cannot replace the outcome of the write.
			if (bw != null) {
				try {
					bw.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	@AuthRPCMethod
	public static void updateVersionsProp(String GUIVersion) {
		final String Method = "updateVersionsProp";							
		final String oldFilePath = "/opt/IBM/dsgui/versions.prop";
		final String keyword = "PRODUCT_VERSION=";
		final String tmpFilePath = "/opt/IBM/dsgui/versions.prop.tmp";
		
		// Nothing is changed when the properties file does not exist.
		if (!FileUtils.exists(oldFilePath)) {
			return;
		}
		
		BufferedReader br = null;
		BufferedWriter bw = null;
		// The keyword is compiled as a regex; it holds only letters, an underscore and '=', so it
		// matches literally, and find() matches it anywhere in a line, not only at the start.
		Pattern pattern = Pattern.compile(keyword);
		try {
			br = new BufferedReader(new FileReader(oldFilePath));
			bw = new BufferedWriter(new FileWriter(tmpFilePath));
		   
			String line;
			while((line = br.readLine()) != null) {
				Matcher matcher = pattern.matcher(line);
				if (matcher.find()) {
					// A matching line is replaced whole, so "PRODUCT_VERSION=1.0" becomes
					// "PRODUCT_VERSION=2.0" for the argument "2.0"; every other line is copied
					// unchanged with a "\n" ending.
					line = keyword + GUIVersion;
				}
				bw.write(line+"\n");
			}            
			// Closing here flushes the temporary copy before the swap below; the second close in
			// finally has no effect on a closed writer.
			bw.close();
		} catch(Exception e) {
			InternalException cex = new InternalException("Update file failed");
			log.logError(null, "updateVersionsProp", "File " + oldFilePath + " failed to update", cex);
			// Returning on failure skips the swap, so the original file stays in place.
			return;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (Exception e) {
			}
		}
		
		// delete the old file
		File oldFile = new File(oldFilePath);
		// The swap runs only after the copy finished: the original is deleted, then the temporary
		// file is renamed to the original name.
		oldFile.delete();

		// rename the new file to the filename the original file had.
		File newFile = new File(tmpFilePath);    
		newFile.renameTo(oldFile);
	}
}
