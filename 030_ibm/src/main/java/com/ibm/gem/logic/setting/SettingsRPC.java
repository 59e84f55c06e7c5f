/*
 * Serves the settings page as a set of static remote calls, each resolving the current storage
 * image or storage complex container from BaseLogic before acting. Read calls copy cached state
 * (license keys, software PIDs, authentication policies, syslog servers, HMCs, key servers,
 * encryption groups) into lists, maps or beans, usually while holding the container lock that
 * guards that state. Each call that returns a task builds it from the container and the caller's
 * inputs, registers it through addTask and returns it so its progress can be followed. A few
 * calls, such as certificate retrieval, authentication policy export and the zHyperLink and syslog
 * TLS queries, talk to the ESSNI adapters directly instead. Shared state lives in static fields:
 * the logger, the upload handlers' flags and dummyActivePolName.
 */
package com.ibm.gem.logic.setting;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.ICS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SuggestedTask;
import com.ibm.gem.cache.resource.Suggestions;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.essni.ESSNIAdapter_HMC;
import com.ibm.gem.essni.ESSNIAdapter_ICS;
import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.essni.ESSNIAdapter_ZHyperLink;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.objects.AboutBean;
import com.ibm.gem.logic.objects.LoginCountsBean;
import com.ibm.gem.logic.pool.PoolsRPC;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.logic.service.beans.ICSBean;
import com.ibm.gem.logic.service.beans.NTPBean;
import com.ibm.gem.logic.setting.beans.CertificateBean;
import com.ibm.gem.logic.setting.beans.CommandExecutionResultBean;
import com.ibm.gem.logic.setting.beans.ETBean;
import com.ibm.gem.logic.setting.beans.EncryptionGroupBean;
import com.ibm.gem.logic.setting.beans.EncryptionKeyManagerBean;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.FSBean;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.logic.setting.tasks.AddKeyLabelTask;
import com.ibm.gem.logic.setting.tasks.CheckKeyServersConnectionTask;
import com.ibm.gem.logic.setting.tasks.ConfigureAuthMappingTask;
import com.ibm.gem.logic.setting.tasks.ConfigureKeyServerTask;
import com.ibm.gem.logic.setting.tasks.ConfigureLocalAdminTask;
import com.ibm.gem.logic.setting.tasks.ConfigureRecoveryKeyTask;
import com.ibm.gem.logic.setting.tasks.ConfigureSyslogTask;
import com.ibm.gem.logic.setting.tasks.DisableEncryptionTask;
import com.ibm.gem.logic.setting.tasks.DisableTLSTask;
import com.ibm.gem.logic.setting.tasks.EasyTierSettingsTask;
import com.ibm.gem.logic.setting.tasks.EnableEncryptionTask;
import com.ibm.gem.logic.setting.tasks.EnableLocalAuthTask;
import com.ibm.gem.logic.setting.tasks.EnableRemoteAuthTask;
import com.ibm.gem.logic.setting.tasks.EnableRemoteAuthenticationTask;
import com.ibm.gem.logic.setting.tasks.EnableTLSTask;
import com.ibm.gem.logic.setting.tasks.GeneralSettingsTask;
import com.ibm.gem.logic.setting.tasks.ImportConfigAuthenticationTask;
import com.ibm.gem.logic.setting.tasks.InitialSetupTask;
import com.ibm.gem.logic.setting.tasks.InstallLicenseKeysTask;
import com.ibm.gem.logic.setting.tasks.InstallSoftwarePIDTask;
import com.ibm.gem.logic.setting.tasks.LoginPreferenceTask;
import com.ibm.gem.logic.setting.tasks.ModifyKeyLabelTask;
import com.ibm.gem.logic.setting.tasks.ModifyLocalPasswordPolicyTask;
import com.ibm.gem.logic.setting.tasks.ModifyRemoteAuthServerTask;
import com.ibm.gem.logic.setting.tasks.ModifyZHyperLinkTask;
import com.ibm.gem.logic.setting.tasks.RekeyEncryptionTask;
import com.ibm.gem.logic.setting.tasks.RemoveKeyLabelTask;
import com.ibm.gem.logic.setting.tasks.RemoveRemoteAuthServerTask;
import com.ibm.gem.logic.setting.tasks.TestKeyServersTask;
import com.ibm.gem.logic.setting.tasks.TestRemoteAuthServerTask;
import com.ibm.gem.logic.setting.tasks.TestSyslogServerTask;
import com.ibm.gem.logic.setting.tasks.UninstallSoftwarePIDsTask;
import com.ibm.gem.logic.setting.tasks.UpdateEncryptionCertTask;
import com.ibm.gem.logic.setting.tasks.UpgradeGUIPreCheckTask;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.servlets.SoftwarePIDFileUploadHandler;
import com.ibm.gem.servlets.UpgradeFileUploadHandler;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.File;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides the remote procedure calls related to the page: Settings
 */
public class SettingsRPC extends BaseLogic {
	/**
	 * One logger serves every static method of the class; entry, exit and error lines are tagged
	 * with CLASSNAME and the method name.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields the word "class" followed by the fully qualified name, so log lines
	 * carry that form rather than the simple class name.
	 */
	private static final String CLASSNAME = SettingsRPC.class.toString();

	/**
	 * Builds a new list of expired PIDs rather than filtering in place, so the caller gets only
	 * the PIDs for which isExpired() held while the lock was taken.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<SoftwarePID> getExpiredSoftwarePIDs() {
		List<SoftwarePID> softwarePIDs = new ArrayList<SoftwarePID>();
		StorageImageContainer sic = getCurrentStorageImageContainer();
		// The loop runs inside the container's software PID lock, so it is serialized with any
		// other code that synchronizes on the same lock object.
		synchronized (sic.getSoftwarePIDsLock()) {
			for (SoftwarePID softwarePID:sic.getSoftwarePIDs()) {
				if (softwarePID.isExpired()){
					softwarePIDs.add(softwarePID);
				}
			}
		}
		return softwarePIDs;
	}

	/** get the software PIDs
	 * @return a List of <code>SoftwarePID</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<SoftwarePID> getSoftwarePIDs() {
		// Returns the container's PID collection as handed back, without taking the software PID
		// lock that getExpiredSoftwarePIDs holds while reading.
		StorageImageContainer sic = getCurrentStorageImageContainer();
		return sic.getSoftwarePIDs();

	}

	/** uninstall the selected PID
	 * @param pidTypes
	 * @return a task to uninstall PID
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask uninstallPIDs(SoftwarePID.SoftwarePIDType[] pidTypes) {
		// The selected PID types go to the task unchanged; the storage image container tells the
		// task which system to act on.
		log.logEntry(CLASSNAME, "uninstallPIDs");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		UninstallSoftwarePIDsTask task = new UninstallSoftwarePIDsTask(suc, pidTypes);
		addTask(task);

		log.logExit(CLASSNAME, "uninstallPIDs");
		return task;
	}

	/** install the selected PID
	 * @param pidType
	 * @return a task to install PID
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask installPID(SoftwarePID.SoftwarePIDType pidType) {
		log.logEntry(CLASSNAME, "installPID");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		InstallSoftwarePIDTask task = new InstallSoftwarePIDTask(suc, pidType);
		// The upload handler's static slot is claimed only when no task id is recorded (empty
		// string) and no upload is in progress; this task's id is then stored there. If another
		// install already holds the slot, this task is still queued but the handler keeps the
		// earlier id.
		if (SoftwarePIDFileUploadHandler.getTaskId().equals("") && 
				!SoftwarePIDFileUploadHandler.isUploading()){
			SoftwarePIDFileUploadHandler.setUploading(true);
			SoftwarePIDFileUploadHandler.setTaskId(task.getId());
		}
		addTask(task);

		log.logExit(CLASSNAME, "installPID");
		return task;
	}

	/**
	 * Get the license keys based on the given software PID type
	 * @param pidType
	 * @return a LicenseKey list for the given software PID type
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<LicenseKey> getLicenseKeysByPIDType(SoftwarePID.SoftwarePIDType pidType) {
		// Maps the PID type to its licensed features and keeps only the keys whose feature is in
		// that set. For example, if the set is {BASE_CAPACITY} and three keys exist, of which one
		// is BASE_CAPACITY, the result holds that key plus the local encryption key when present.
		Set<LicenseKey.LicensedFeature> licensedFeatureSet = SoftwarePID.SoftwarePIDType.getLicensedFeaturesBySoftwarePIDType(pidType);
		StorageImageContainer imageContainer = getCurrentStorageImageContainer();

		List<LicenseKey> licenseKeys = SettingsLogic.getLicenseKeys(imageContainer);
		LicenseKey localEncryption = SettingsLogic.getLocalEncryption(imageContainer);
		List<LicenseKey> licenseKeysToShow = new ArrayList<LicenseKey>();
		// Indexed iteration keeps the order in which SettingsLogic returned the keys.
		for (int i = 0; i < licenseKeys.size(); i++) {
			LicenseKey licenseKey = licenseKeys.get(i);
			if (licensedFeatureSet.contains(licenseKey.getFeature())) {
				licenseKeysToShow.add(licenseKey);
			}
		}

		// The local encryption key is appended after filtering, whatever the PID type's feature
		// set, so it shows whenever SettingsLogic finds one.
		if (localEncryption != null)
			licenseKeysToShow.add(localEncryption);

		return licenseKeysToShow;
	}

	/** get the license keys
	 * @return a List of <code>LicenseKey</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<LicenseKey> getLicenseKeys() {
		// Reads all license keys for the current image together with the separate local encryption
		// key, which SettingsLogic returns apart from the main list.
		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		List<LicenseKey> licenseKeys = SettingsLogic.getLicenseKeys(imageContainer);
		Set<LicenseKey.LicensedFeature> licensedFeatureToHide = new HashSet<LicenseKey.LicensedFeature>();

		LicenseKey localEncryption = SettingsLogic.getLocalEncryption(imageContainer);
		List<LicenseKey> licenseKeysToShow = new ArrayList<LicenseKey>();
		for (int i = 0; i < licenseKeys.size(); i++) {
			LicenseKey licenseKey = licenseKeys.get(i);
			if (!licensedFeatureToHide.contains(licenseKey.getFeature())) {
				licenseKeysToShow.add(licenseKey);
			}
		}

		// As in getLicenseKeysByPIDType, the local encryption key, if any, goes at the end of the
		// list.
		if (localEncryption != null)
			licenseKeysToShow.add(localEncryption);

		return licenseKeysToShow;
	}

	/**
	 * Installs the given license keys
	 * @return a task to install the license keys
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask installLicenseKeys(String[] licKeys) {
		// The raw key strings are handed to the task; no validation happens here.
		log.logEntry(CLASSNAME, "installLicenseKeys");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		InstallLicenseKeysTask task = new InstallLicenseKeysTask(suc, licKeys);
		addTask(task);

		log.logExit(CLASSNAME, "installLicenseKeys");
		return task;
	}

	/**
	 * Unlike most calls here, it looks the container up by the given system key instead of using
	 * the current one, and it returns false whenever that container is missing or not yet fully
	 * populated.
	 */
	@AuthRPCMethod
	@JSONSerializable 
	public static boolean getInitialSetupStatus(String currentSystemKey) {
		log.logEntry(CLASSNAME, "getInitialSetupStatus", "currentSystemKey="+currentSystemKey);
		boolean isInitialSetupAvailable = false;

		// A null container means no storage image is selected for that key; the method logs this
		// and keeps the false default.
		StorageImageContainer imageContainer = getStorageImageContainer(currentSystemKey);
		if (imageContainer != null) {
			if (imageContainer.isFullyPopulated()) {
				// The license key reads and the PID lookup happen under the license key lock, so
				// all three values describe the same moment.
				synchronized (imageContainer.getLicenseKeyLock()) {
					LicenseKey licKey = imageContainer.getLicenseKey(LicenseKey.LicensedFeature.BASE_CAPACITY, false);
					boolean noLicExisted = imageContainer.isNoLicExisted();
					boolean isPIDRequired = imageContainer.getStorageFacility().isPIDRequired();

					// Without any license the initial setup is not offered; otherwise it is offered
					// when the base capacity key or the required base PID is missing.
					SoftwarePID basePID = null;
					// The base PID is fetched only when the facility requires PIDs; otherwise
					// basePID stays null but is ignored by the condition below.
					if (isPIDRequired)
						basePID = imageContainer.getSoftwarePID(SoftwarePID.SoftwarePIDType.MCH);
					// Worked case: with noLicExisted false, an enabled base capacity key present,
					// PIDs required and no MCH PID found, the result is true. With noLicExisted
					// true, the result is false whatever else holds.
					if (noLicExisted)
						isInitialSetupAvailable = false;
					else 
						isInitialSetupAvailable = (null == licKey || !licKey.isEnabled() ||
								(isPIDRequired && basePID == null));
				}
			}else {
				log.log(CLASSNAME, "getInitialSetupStatus", "Storage image not yet fully populated: " + currentSystemKey);
			}
		}
		else {
			log.log(CLASSNAME, "getInitialSetupStatus", "Storage image not yet selected");
		}

		log.logExit(CLASSNAME, "getInitialSetupStatus",
				"isInitialSetupAvailable=" + isInitialSetupAvailable +
				" for " + currentSystemKey);
		return isInitialSetupAvailable;
	}

	/**
	 * Starts the initial setup with the given system name
	 * @return a task for the initial setup
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask initialSetup(String systemName) {
		log.logEntry(CLASSNAME, "initialSetup");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The system name is passed to the task as given; the task runs against the current
		// storage image.
		InitialSetupTask task = new InitialSetupTask(suc, systemName);
		addTask(task);

		log.logExit(CLASSNAME, "initialSetup");
		return task;
	}

	/**
	 * Provide the information retrieved when accessing the initial setup wizard
	 * @return a Map with information related to the system name and easy tier setup
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String,Object> getInitialSetupData() {
		log.logEntry(CLASSNAME, "getInitialSetupData");
		Map<String,Object> output = new HashMap<String,Object>();
		// Gathers three independent values for the wizard: the system name, the ID of the default
		// storage image and the easy tier data from PoolsRPC.
		String storageSystemName = SystemHealthRPC.getStorageSystemName();
		output.put("systemName", storageSystemName);
		// The default storage image is dereferenced at once, so this call expects one to exist.
		output.put("systemID", getDefaultStorageImage(null).getID());
		output.put("easyTierData", PoolsRPC.getEasyTierData());

		log.logExit(CLASSNAME, "getInitialSetupData");
		return output;
	}

	/** get the local authentication policy information
	 * @return a Map with the local authentication policy information
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String,Integer> getLocalPasswordPolicyData() {
		log.logEntry(CLASSNAME, "getLocalPasswordPolicyData");

		// Reads the local policy through CacheManager's storage complex container, passing true,
		// rather than through getStorageComplexContainer() as most calls here do.
		LocalAuthenticationPolicy localAuthPol = CacheManager.getStorageComplexContainer().getLocalAuthenticationPolicy(true);

		// getAdvancedSettings reads these five keys by name, so renaming a key here breaks that
		// method as well.
		Map<String, Integer> output = new HashMap<String, Integer>();
		output.put("passwordMinLength", localAuthPol.getPasswordMinLength());
		output.put("daysToExpire", localAuthPol.getDaysToExpire());
		output.put("maxFailedLogins", localAuthPol.getMaxFailedLogins());
		output.put("passwordMinAge", localAuthPol.getPasswordMinAge());
		output.put("passwordHistory", localAuthPol.getPasswordHistory());

		log.logExit(CLASSNAME, "getLocalPasswordPolicyData");
		return output;
	}

	/** modify the local password policy
	 * @param localPwdPolSettings
	 * @return a task to modify the local password policy settings
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifyLocalPasswordPolicy(String[] localPwdPolSettings) {
		// The settings array goes to the task positionally; its layout is defined by
		// ModifyLocalPasswordPolicyTask.
		log.logEntry(CLASSNAME, "modifyLocalPasswordPolicy", Arrays.toString(localPwdPolSettings));
		StorageComplexContainer scc = getStorageComplexContainer();
		ModifyLocalPasswordPolicyTask task = new ModifyLocalPasswordPolicyTask( 
				scc,
				localPwdPolSettings);
		addTask(task);

		log.logExit(CLASSNAME, "modifyLocalPasswordPolicy");
		return task;
	}

	/** get the data of the active authentication policy
	 * @return a Map with the active authentication policy data
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String,Object> getActiveAuthenticationData() {
		log.logEntry(CLASSNAME, "getActiveAuthenticationData");
		// Defaults assume local authentication; they change only when the active policy is one of
		// the two LDAP policy types.
		Map<String,Object> output = new HashMap<String, Object>();

		StorageComplexContainer scc = getStorageComplexContainer();
		EssLDAPAuthenticationPolicyBean ldapAuthPolBean = null;
		NativeLdapAuthenticationPolicyBean nativeLdapAuthPolBean = null;
		int roleMappingsNum = 0;
		// If the active policy is neither LDAP type, whether local or null, the map holds only
		// isLocalActive set to true.
		boolean isLocalActive = true;
		boolean isRemoteUserLogin = false;

		// The active policy and its mappings are read under the policy and user accounts lock so
		// the bean and the mapping count come from one consistent snapshot.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			AuthenticationPolicy activePolicy = scc.getActivePolicy();
			if (activePolicy instanceof EssLDAPAuthenticationPolicy) {
				isLocalActive = false;
				EssLDAPAuthenticationPolicy remoteAuthPol = (EssLDAPAuthenticationPolicy) activePolicy;
				ldapAuthPolBean = new EssLDAPAuthenticationPolicyBean(remoteAuthPol);
				// The mapping count is the sum of user and group mappings; a policy with 2 user
				// mappings and 3 group mappings reports 5.
				roleMappingsNum = remoteAuthPol.getNiUserNameMappings().size()
						+ remoteAuthPol.getNiUserGroupMappings().size();
				// This call makes an adapter test of the current user's credentials while the lock
				// is still held; isCurrentUserInRemoteRepository takes the same lock again, which
				// Java monitors allow because they are reentrant.
				isRemoteUserLogin = isCurrentUserInRemoteRepository(remoteAuthPol.getPolicyName());
			}else if(activePolicy instanceof NativeLdapAuthenticationPolicy){
				isLocalActive = false;
				NativeLdapAuthenticationPolicy remoteAuthPol = (NativeLdapAuthenticationPolicy) activePolicy;
				nativeLdapAuthPolBean = new NativeLdapAuthenticationPolicyBean(remoteAuthPol);
				roleMappingsNum = remoteAuthPol.getUserMappings().size() + remoteAuthPol.getGroupMappings().size();
				isRemoteUserLogin = isCurrentUserInRemoteRepository(remoteAuthPol.getPolicyName());
			}
		}

		// isLocalActive is always present; the remote keys appear only for the LDAP type that
		// matched, under ldapAuthPol or nativeLdapAuthPol.
		output.put("isLocalActive", isLocalActive);

		if (ldapAuthPolBean != null) {
			output.put("isRemoteUserLogin", isRemoteUserLogin);
			output.put("ldapAuthPol", ldapAuthPolBean);
			output.put("roleMappingsNum", roleMappingsNum);
		}else if (nativeLdapAuthPolBean != null) {
			output.put("isRemoteUserLogin", isRemoteUserLogin);
			output.put("nativeLdapAuthPol", nativeLdapAuthPolBean);
			output.put("roleMappingsNum", roleMappingsNum);
		}

		log.logExit(CLASSNAME, "getActiveAuthenticationData");
		return output;
	}

	/** get the AuthenticationData by policy name
	 * @param polName
	 * @return a List of <code>LDAPAuthenticationMappingBean</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<LDAPAuthenticationMappingBean> getAuthRoleMappingDataByPolName(String polName) {
		log.logEntry(CLASSNAME, "getAuthRoleMappingDataByPolName");

		StorageComplexContainer scc = getStorageComplexContainer();
		List<LDAPAuthenticationMappingBean> roleMappingBeans = new ArrayList<LDAPAuthenticationMappingBean>();
		// Starting with empty maps means a policy of another type, or a missing one, yields an
		// empty list instead of failing in the loops.
		Map<String, String[]> userNameMappings = new HashMap<String, String[]>();
		Map<String, String[]> userGroupMappings = new HashMap<String, String[]>();

		synchronized (scc.getPolicyAndUserAccountsLock()) {
			AuthenticationPolicy remotePolicy = scc.getLDAPAuthenticationPolicy(polName, true);
			if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
				userNameMappings = ((EssLDAPAuthenticationPolicy)remotePolicy).getNiUserNameMappings();
				userGroupMappings = ((EssLDAPAuthenticationPolicy)remotePolicy).getNiUserGroupMappings();
			}else if(remotePolicy instanceof NativeLdapAuthenticationPolicy){
				// Native policies supply their reversed user and group maps, which then feed the
				// same loops as the ESS policy maps.
				userNameMappings = ((NativeLdapAuthenticationPolicy)remotePolicy).getReversedUserMappings();
				userGroupMappings = ((NativeLdapAuthenticationPolicy)remotePolicy).getReversedGroupMappings();
			}

			// This guard repeats the type checks above; a null policy or any other type adds
			// nothing.
			if (remotePolicy != null 
					&& (remotePolicy instanceof EssLDAPAuthenticationPolicy ||
							remotePolicy instanceof NativeLdapAuthenticationPolicy)) {
				for (Map.Entry<String, String[]> entry : userNameMappings.entrySet()) {
					// For a user mapping the key goes in the last constructor argument and the
					// group argument is an empty string; group mappings below swap those two
					// positions.
					LDAPAuthenticationMappingBean bean = new LDAPAuthenticationMappingBean (polName, entry.getValue(), "", entry.getKey());
					roleMappingBeans.add(bean);
				}
				for (Map.Entry<String, String[]> entry : userGroupMappings.entrySet()) {
					LDAPAuthenticationMappingBean bean = new LDAPAuthenticationMappingBean (polName, entry.getValue(), entry.getKey(), "");
					roleMappingBeans.add(bean);
				}
			}
		}

		log.logExit(CLASSNAME, "getAuthRoleMappingDataByPolName");
		return roleMappingBeans;
	}

	/** get the AuthenticationData by Role
	 * @param polName
	 * @param role
	 * @return a List of <code>LDAPAuthenticationMappingBean</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<LDAPAuthenticationMappingBean> getAuthRoleMappingDataByRole(String polName, String role) {
		log.logEntry(CLASSNAME, "getAuthRoleMappingDataByRole");

		StorageComplexContainer scc = getStorageComplexContainer();
		List<LDAPAuthenticationMappingBean> roleMappingBeans = new ArrayList<LDAPAuthenticationMappingBean>();
		// The same extraction as getAuthRoleMappingDataByPolName, but each mapping is kept only
		// when its role matches.
		Map<String, String[]> userNameMappings = new HashMap<String, String[]>();
		Map<String, String[]> userGroupMappings = new HashMap<String, String[]>();

		synchronized (scc.getPolicyAndUserAccountsLock()) {
			AuthenticationPolicy remotePolicy = scc.getLDAPAuthenticationPolicy(polName, true);
			// A missing policy produces an empty list; an unsupported type is logged and then
			// iterates the empty default maps.
			if (remotePolicy != null) {
				if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
					userNameMappings = ((EssLDAPAuthenticationPolicy)remotePolicy).getNiUserNameMappings();
					userGroupMappings = ((EssLDAPAuthenticationPolicy)remotePolicy).getNiUserGroupMappings();
				}else if(remotePolicy instanceof NativeLdapAuthenticationPolicy){
					userNameMappings = ((NativeLdapAuthenticationPolicy)remotePolicy).getReversedUserMappings();
					userGroupMappings = ((NativeLdapAuthenticationPolicy)remotePolicy).getReversedGroupMappings();
				}else {
					log.log(CLASSNAME, "getAuthRoleMappingDataByRole", "ERROR. Remote policy instance type not suported.");
				}

				for (Map.Entry<String, String[]> entry : userNameMappings.entrySet()) {
					// The role is taken from the first element of the mapping's value array; a
					// mapping whose value array starts with "admin" is kept when role is "admin".
					if (entry.getValue()[0].toString().equals(role)) {
						LDAPAuthenticationMappingBean bean = new LDAPAuthenticationMappingBean (polName, entry.getValue(), "", entry.getKey());
						roleMappingBeans.add(bean);
					}
				}
				for (Map.Entry<String, String[]> entry : userGroupMappings.entrySet()) {
					if (entry.getValue()[0].toString().equals(role)) {
						LDAPAuthenticationMappingBean bean = new LDAPAuthenticationMappingBean (polName, entry.getValue(), entry.getKey(), "");
						roleMappingBeans.add(bean);
					}
				}
			}
		}

		log.logExit(CLASSNAME, "getAuthRoleMappingDataByRole");
		return roleMappingBeans;
	}

	/** get the remote and local authentication enable data
	 * @return the remote and local authentication enable data
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, Object> getRemoteAuthEnablementData() {
		// The no-argument form passes false, so it never creates a default native policy.
		return getRemoteAuthEnablementData(false);
	}

	/** get the remote and local authentication enable data
	 * @param createDefaultNativePolicy - boolean used to determine if a default policy should be created if the policy is not already created
	 * @return the remote and local authentication enable data
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String, Object> getRemoteAuthEnablementData(boolean createDefaultNativePolicy) {
		// Builds the data for the remote authentication page: beans for every ESS and native LDAP
		// policy, the local admin names and, for a native TLS 1.2 policy with a trust store, its
		// certificates. It can also create a default native policy first.
		String method = "getRemoteAuthEnablementData";
		log.logEntry(CLASSNAME, method, "{createDefaultNativePolicy:"+createDefaultNativePolicy+"}.");

		StorageComplexContainer scc = getStorageComplexContainer();

		Map<String, Object> output = new HashMap<String, Object>();
		List<CertificateBean> certificates = null;
		List<EssLDAPAuthenticationPolicyBean> essLdapBeans = new ArrayList<EssLDAPAuthenticationPolicyBean>();
		List<NativeLdapAuthenticationPolicyBean> nativeLdapBeans = new ArrayList<NativeLdapAuthenticationPolicyBean>();


		// Policies are read under the policy and user accounts lock; the optional policy creation
		// below runs after the lock is released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			Collection<AuthenticationPolicy> ldapPolicy = scc.getLDAPAuthenticationPolicies(true);

			for (AuthenticationPolicy current:ldapPolicy){
				if(current instanceof EssLDAPAuthenticationPolicy){
					EssLDAPAuthenticationPolicyBean essLdapBean = new EssLDAPAuthenticationPolicyBean((EssLDAPAuthenticationPolicy)current);
					essLdapBeans.add(essLdapBean);
				}else if(current instanceof NativeLdapAuthenticationPolicy){
					NativeLdapAuthenticationPolicyBean nativeLdapBean = new NativeLdapAuthenticationPolicyBean((NativeLdapAuthenticationPolicy)current);
					nativeLdapBeans.add(nativeLdapBean);
					// Certificates are loaded only for native policies using tls12 with a trust
					// store location on the HMC; if several qualify, the last one read replaces
					// the earlier list.
					if ((nativeLdapBean.getLDAPSecurityProtocol() == NativeLdapAuthenticationPolicy.LDAPSecurityProtocol.tls12) 
							&& (nativeLdapBean.getTrustStoreLocationOnHMC() != null)){
						certificates = GemApplicationUtils.getCertificatesFromTrustStore(nativeLdapBean.getTrustStoreLocationOnHMC(),
								((NativeLdapAuthenticationPolicy)current).getTrustStorePassword());
					}
				}
			}
		}


		// A default policy named GUILDAPPolicy is created only when the caller asks for it and no
		// native policy exists yet.
		if ((createDefaultNativePolicy) && (nativeLdapBeans.size() == 0)){
			log.log(CLASSNAME, CLASSNAME, "A default Native LDAP policy should be created.");
			NativeLdapAuthenticationPolicyBean nativeLdapBean = null;
			ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
			NativeLdapAuthenticationPolicy remoteAuthPol = new NativeLdapAuthenticationPolicy("GUILDAPPolicy", scc);
			try {
				// The policy is created through the adapter, then read back from the container by
				// name, so the bean reflects what the container holds after creation.
				authAdapter.createNativeLdaRemoteAuthenticationPolicy(remoteAuthPol);

				// Clearing the local reference means that if the container lookup below finds
				// nothing, no bean is added for the new policy.
				remoteAuthPol = null;

				synchronized(scc.getPolicyAndUserAccountsLock()){
					remoteAuthPol = (NativeLdapAuthenticationPolicy)scc.getLDAPAuthenticationPolicy("GUILDAPPolicy");
				}
				// The default policy appears in the output only if the container already holds it
				// after the create call.
				if (remoteAuthPol != null){
					nativeLdapBean = new NativeLdapAuthenticationPolicyBean(remoteAuthPol);
					nativeLdapBeans.add(nativeLdapBean);
				}
			} catch (MultipleInternalExceptions me) {
				// Creation failures are logged and the method continues, returning the map without
				// a native policy bean.
				log.logError(CLASSNAME, method, "Internal error while creating a Native LDAP Policy.", me);
			}catch (IOException ie) {
				log.logUnexpectedError(null, "testSurveyLink", "Internal error while creating a Native LDAP Policy", ie);
			}
		}

		// The output keys remoteAuthData, remoteNativeAuthData, localAdmin and certificates are
		// always present, although certificates may be null.
		output.put("remoteAuthData", essLdapBeans);
		output.put("remoteNativeAuthData", nativeLdapBeans);
		output.put("localAdmin", getLocalAdminData());
		output.put("certificates",certificates);

		log.logExit(CLASSNAME, "getRemoteAuthEnablementData");
		return output;
	}


	/**
	 * Tests the logged-in user's session credentials against the named remote policy through the
	 * adapter and returns its verdict.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static boolean isCurrentUserInRemoteRepository(String polName) {
		StorageComplexContainer scc = getStorageComplexContainer();
		ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc)
				.getAuthenticationPolicy();

		UserSession session = UserSession.getInstance();
		// The user name and password come from the GemUserAuthInfo stored in the current
		// UserSession under the UserAuth key.
		GemUserAuthInfo ua = (GemUserAuthInfo) session.attr(UserSession.Key.UserAuth);
		String userName = ua.getUsername();
		String password = ua.getPassword();
		AuthenticationPolicy remoteAuthPol = null;

		// Only the policy lookup is guarded; when called directly, the adapter test below runs
		// after the lock is released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			remoteAuthPol = scc.getLDAPAuthenticationPolicy(polName, true);
		}

		// The adapter receives the policy as looked up, which may be null if no policy has that
		// name.
		boolean isRemoteUser = authAdapter.testRemoteUser(remoteAuthPol, userName, password);
		return isRemoteUser;
	}	

	@AuthRPCMethod
	@JSONSerializable
	public static List<String> getLocalAdminData() {
		log.logEntry(CLASSNAME, "getLocalAdminData");

		StorageComplexContainer scc = getStorageComplexContainer();
		List<String> localAdmin = new ArrayList<String>();

		synchronized (scc.getPolicyAndUserAccountsLock()) {
			Collection<UserAccount> users = scc.getLocalAuthenticationPolicy().getUserAccounts(true);
			for (UserAccount user:users){
				// Only the admin role qualifies; other local accounts are skipped.
				if (user.getRole() == UserAccount.Role.admin){
					localAdmin.add(user.getName());
				}
			}
		}

		log.logExit(CLASSNAME, "getLocalAdminData");
		return localAdmin;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableRemoteAuthentication(NativeLdapAuthenticationPolicyBean nativeLdapAuthenticationPolicyBean
			, LDAPAuthenticationMappingBean[] roleMappingBeans
			, String tsUploadFile
			, String tsPassword, String verifyUsername, String verifyPassword
			) {
		// The entry log records the policy bean, mappings, verify user name and upload file name,
		// but not the trust store or verify passwords.
		log.logEntry(CLASSNAME, "enableRemoteAuthentication", "{" 
				+ nativeLdapAuthenticationPolicyBean.toString()
				+ "," + java.util.Arrays.toString(roleMappingBeans).toString()
				+ ",verifyUsername:'"+verifyUsername+"'"
				+ ",tsUploadFile:"+(tsUploadFile == null?"null":tsUploadFile)
				+ "}" );

		StorageComplexContainer scc = getStorageComplexContainer();

		// This overload takes a native policy bean and builds an EnableRemoteAuthenticationTask;
		// the other enableRemoteAuthentication takes an ESS bean and builds an
		// EnableRemoteAuthTask.
		EnableRemoteAuthenticationTask task = new EnableRemoteAuthenticationTask( 
				scc
				, nativeLdapAuthenticationPolicyBean, roleMappingBeans
				, tsUploadFile, tsPassword
				, verifyUsername, verifyPassword
				);

		addTask(task);

		log.logExit(CLASSNAME, "enableRemoteAuthentication");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static HashMap<String, Object> retrieveCertificates(String[] hostAddresses
			, Integer[] ports
			, boolean saveInSession
			) {
		// Fetches server certificates from each host and port pair, merges duplicates by public
		// key and optionally stores the raw certificates in the user session.
		String method = "retrieveCertificates";
		log.logEntry(CLASSNAME, method, "LDAPUrls:{" 
				+ hostAddresses[0] + ":" + ports[0]
						+ (hostAddresses.length > 1 && ports.length > 1 ?
								"," + hostAddresses[1] + ":" + ports[1]
										: ""));
		HashMap<String, Object> result = new HashMap<String, Object>();
		List<CertificateBean> certificateBeans = new ArrayList<CertificateBean>();
		List<X509Certificate> x509certificates = new ArrayList<X509Certificate>();

		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		StorageComplexContainer scc = getStorageComplexContainer();
		ESSNIAdapter_AuthenticationPolicy apAdapter=
				getAdapter(imageContainer).getAuthenticationPolicy();
		Map<String, CertificateBean> certificateBeanMap = new HashMap<String, CertificateBean>();
		Boolean success = false;

		// The host and port arrays are parallel and must be the same length; otherwise nothing is
		// fetched and success stays false.
		if (hostAddresses != null && ports != null && hostAddresses.length == ports.length) {
			int size = hostAddresses.length;
			for (int idx = 0; idx < size; idx++) {
				String currentHost = hostAddresses[idx];
				Integer currentPort = ports[idx];

				try {
					// A failure on one host is logged in the catch below and the loop moves on to
					// the next pair, so a partial result is still possible.
					List<X509Certificate> x509Certificates = apAdapter.retrieveCertificatesFromServer(scc, currentHost, currentPort);

					for (int j = 0; j < x509Certificates.size(); j++) {
						X509Certificate x509Cert = x509Certificates.get(j);
						PublicKey publicKey = x509Cert.getPublicKey();
						// Certificates are keyed by the Base64 text of their encoded public key,
						// so the same key served from two hosts counts once.
						byte[] encoded = publicKey.getEncoded();
						byte[] b64key = Base64.getEncoder().encode(encoded);
						String fingerprint = new String(b64key);
						CertificateBean certificate = new CertificateBean(x509Cert);
						// First sighting: the bean records where it came from and the raw
						// certificate is kept for the session list.
						if (certificateBeanMap.get(fingerprint) == null) {
							certificate.addRetrievedFrom(currentHost+":"+currentPort);
							certificateBeanMap.put(fingerprint, certificate);
							x509certificates.add(x509Cert);
						}else {
							// Repeat sighting: only the extra source is recorded. For example, the
							// same certificate from hostA:636 and hostB:636 yields one bean
							// listing both sources.
							certificateBeanMap.get(fingerprint).addRetrievedFrom(currentHost+":"+currentPort);
						}
					}
				} catch (NIServerException ex) {
					log.logUnexpectedError(CLASSNAME, method, "Error while retrieving certificates from: '"+currentHost+":"+currentPort+"'.", ex);
				}
			}
			// success is true only when at least one distinct certificate was collected; the beans
			// come out in HashMap key order, not fetch order.
			if (certificateBeanMap.size() > 0) {
				success = true;
				for (String key : certificateBeanMap.keySet()){
					certificateBeans.add(certificateBeanMap.get(key));
				}

				// The attribute is cleared and then reset to the new list, so the session ends up
				// holding only this call's certificates.
				if (saveInSession) {
					getUserSession().attr("x509Certificates", null);
					getUserSession().attr("x509Certificates", x509certificates);
				}
			}
		}

		result.put("certificateBeans", certificateBeans);
		result.put("success", success);

		log.logExit(CLASSNAME, method);
		return result;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableRemoteAuthentication(EssLDAPAuthenticationPolicyBean remoteAuthBean,
			String tsUploadFile, String tsPassword, String sasPassword, boolean isNewLocalAdmin,
			String localAdminPassword, String verifyUserName, String verifyPassword,
			LDAPAuthenticationMappingBean[] roleMappingBeans) {
		// Builds the task for the ESS LDAP policy type, carrying the trust store, the service
		// password, the local admin choice, the verify credentials and the role mappings.
		log.logEntry(CLASSNAME, "enableRemoteAuthentication");

		StorageComplexContainer scc = getStorageComplexContainer();
 
		EnableRemoteAuthTask task = new EnableRemoteAuthTask( 
				scc,
				remoteAuthBean,
				tsUploadFile, tsPassword,
				sasPassword, 
				isNewLocalAdmin, localAdminPassword,
				verifyUserName, verifyPassword,
				roleMappingBeans);

		addTask(task); 

		log.logExit(CLASSNAME, "enableRemoteAuthentication");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifyRemoteAuthServer(EssLDAPAuthenticationPolicyBean remoteAuthBean,
			String tsUploadFile, String tsPassword, String sasPassword) {

		log.logEntry(CLASSNAME, "modifyRemoteAuthServer");

		StorageComplexContainer scc = getStorageComplexContainer();

		// The policy bean, trust store upload and passwords are forwarded; the task applies the
		// changes to the existing policy.
		ModifyRemoteAuthServerTask task = new ModifyRemoteAuthServerTask(scc,
				remoteAuthBean,
				tsUploadFile, tsPassword,
				sasPassword);

		addTask(task);

		log.logExit(CLASSNAME, "modifyRemoteAuthServer");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask testRemoteAuthServer(String polName, String userName, String password) {

		log.logEntry(CLASSNAME, "testRemoteAuthServer");

		StorageComplexContainer scc = getStorageComplexContainer();

		// The test runs as a task against the named policy using the supplied user credentials.
		TestRemoteAuthServerTask task = new TestRemoteAuthServerTask(scc,
				polName,
				userName, password);

		addTask(task);

		log.logExit(CLASSNAME, "testRemoteAuthServer");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask removeRemoteAuthServer(String polName, String hostAddress) {

		log.logEntry(CLASSNAME, "removeRemoteAuthServer");

		StorageComplexContainer scc = getStorageComplexContainer();

		// Identifies the server to remove by policy name and host address.
		RemoveRemoteAuthServerTask task = new RemoveRemoteAuthServerTask(scc,
				polName,
				hostAddress);

		addTask(task);

		log.logExit(CLASSNAME, "removeRemoteAuthServer");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask addRemoteAuthMapping(String polName
			, LDAPAuthenticationMappingBean roleMappingBean) {

		log.logEntry(CLASSNAME, "addRemoteAuthMapping");

		StorageComplexContainer scc = getStorageComplexContainer();

		// Add, modify and remove mappings share ConfigureAuthMappingTask; the constructor overload
		// used chooses the action: a single bean adds, old plus new modifies and an array removes.
		ConfigureAuthMappingTask task = new ConfigureAuthMappingTask(scc,
				polName,
				roleMappingBean);

		addTask(task);

		log.logExit(CLASSNAME, "addRemoteAuthMapping");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifyRemoteAuthMapping(String polName
			, LDAPAuthenticationMappingBean oldRoleMappingBean
			, LDAPAuthenticationMappingBean newRoleMappingBean) {

		log.logEntry(CLASSNAME, "modifyRemoteAuthMapping");

		StorageComplexContainer scc = getStorageComplexContainer();

		// The old bean identifies the mapping to replace and the new bean gives its replacement.
		ConfigureAuthMappingTask task = new ConfigureAuthMappingTask(scc,
				polName
				, oldRoleMappingBean
				, newRoleMappingBean);

		addTask(task);

		log.logExit(CLASSNAME, "modifyRemoteAuthMapping");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask removeRemoteAuthMapping(String polName
			, LDAPAuthenticationMappingBean [] oldRoleMappingBeans) {

		log.logEntry(CLASSNAME, "removeRemoteAuthMapping");

		StorageComplexContainer scc = getStorageComplexContainer();

		// Every bean in the array is handed to the task for removal.
		ConfigureAuthMappingTask task = new ConfigureAuthMappingTask(scc,
				polName, oldRoleMappingBeans);

		addTask(task);

		log.logExit(CLASSNAME, "removeRemoteAuthMapping");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask configureLocalAdmin(String polName
			, boolean isLocalAdminEnabled
			, String localAdminUserName
			, String action) {

		log.logEntry(CLASSNAME, "configureLocalAdmin");

		ESSNIAdapter_AuthenticationPolicy.LocalAdminAction actionType;

		// "enable" and "disable" map to their actions and any other string falls through to
		// modify; action must not be null, since equals is called on it.
		if (action.equals("enable")) actionType = ESSNIAdapter_AuthenticationPolicy.LocalAdminAction.enable;
		else if (action.equals("disable")) actionType = ESSNIAdapter_AuthenticationPolicy.LocalAdminAction.disable;
		else actionType = ESSNIAdapter_AuthenticationPolicy.LocalAdminAction.modify;

		StorageComplexContainer scc = getStorageComplexContainer();

		// The policy name, the enabled flag and the local admin user name go to the task alongside
		// the chosen action.
		ConfigureLocalAdminTask task = new ConfigureLocalAdminTask(scc,
				polName,
				isLocalAdminEnabled,
				localAdminUserName,
				actionType
				);

		addTask(task);

		log.logExit(CLASSNAME, "configureLocalAdmin");
		return task;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableLocalAuthentication( String userName,
			String password) {

		log.logEntry(CLASSNAME, "enableLocalAuthentication");

		StorageComplexContainer scc = getStorageComplexContainer();

		// Switches to local authentication; the supplied credentials are passed to the task.
		EnableLocalAuthTask task = new EnableLocalAuthTask(scc
				, userName
				, password );

		addTask(task);

		log.logExit(CLASSNAME, "enableLocalAuthentication");
		return task;
	}

	@JSONSerializable @AuthRPCMethod
	public static String exportConfigurationAuthenticationPolicy(
			boolean isEncrypted
			, String filePassword
			) throws MultipleInternalExceptions {

		log.logEntry(CLASSNAME, "exportConfigurationAuthenticationPolicy");

		StorageComplexContainer scc = getStorageComplexContainer();
		ESSNIAdapter_AuthenticationPolicy authAdapter=
				getAdapter(scc).getAuthenticationPolicy();

		// Returns the adapter's export result directly; adapter failures propagate to the caller
		// as MultipleInternalExceptions instead of being logged here.
		String exportFile = authAdapter.exportAuthenticationPolicy(isEncrypted, filePassword);

		log.logExit(CLASSNAME, "exportConfigurationAuthenticationPolicy");
		return exportFile;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static ImportConfigAuthenticationTask
	importConfigurationAuthenticationPolicy(
			String fileLocation
			, boolean fileEncrypted
			, String filePassword
			, String bindUser
			, String bindPassword
			, boolean localAdminEnabled
			, boolean newLocalAdmin
			, String policyName
			, String verifyUserName
			, String verifyPassword
			) throws MultipleInternalExceptions {

		log.logEntry(CLASSNAME, "importConfigurationAuthenticationPolicy");

		StorageComplexContainer scc = getStorageComplexContainer();

		// Every import option is forwarded to the task, including bind and verify credentials and
		// the local admin flags.
		ImportConfigAuthenticationTask task = new ImportConfigAuthenticationTask( 
				scc
				, fileLocation
				, fileEncrypted, filePassword
				, bindUser, bindPassword
				, localAdminEnabled, newLocalAdmin
				, policyName
				, verifyUserName, verifyPassword
				);

		addTask(task);

		log.logExit(CLASSNAME, "importConfigurationAuthenticationPolicy");
		return task;
	}

	// General Settings
	/**
	 * Retrieves the general settings for the GUI, e.g. logout time
	 * @return a Map with the logout time, the suggestions setting, the machine type model and the serial number
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static Map<String,Object> getGeneralSettings() {
		// The response map carries logoutTime and suggestionsEnabled from SettingsLogic defaults,
		// and mtm and sn from the storage system version bean.
		log.logEntry(CLASSNAME, "getGeneralSettings");
		HashMap<String,Object> response = new HashMap<String,Object>();

		AboutBean aboutBean = UtilityRPC.getStorageSystemVersion();
		response.put("logoutTime", SettingsLogic.getDefaultLogoutTime());
		response.put("suggestionsEnabled", SettingsLogic.getDefaultSuggestionsEnabled());
		response.put("mtm", aboutBean.getMtm());
		response.put("sn", aboutBean.getSn());

		log.logExit(CLASSNAME, "getGeneralSettings");

		return response;
	}

	/**
	 * Retrieves the suggested tasks for the current user
	 * @return a List of <code>SuggestedTask</code> elements
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<SuggestedTask> getSuggestedTasksForCurrentUser() {
		log.logEntry(CLASSNAME, "getSuggestedTasksForCurrentUser");

		// Delegates to SettingsLogic, which resolves the current user itself.
		List<SuggestedTask> suggestedTasks = SettingsLogic.retrieveSuggestedTasksForCurrentUser();

		log.logExit(CLASSNAME, "getSuggestedTasksForCurrentUser");
		return suggestedTasks;
	}

	/**
	 * Modifies the suggestion task status
	 * @param active
	 * @return a boolean indicating if the task has been modified
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static boolean modifySuggestionTask(boolean active) {
		log.logEntry(CLASSNAME, "modifySuggestionTask");

		// The returned flag is SettingsLogic's answer to setting the suggested task state.
		boolean result = SettingsLogic.setSuggestedTask(active);

		log.logExit(CLASSNAME, "modifySuggestionTask");
		return result;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveGeneralSettings(String[] gSettings) {
		log.logEntry(CLASSNAME, "saveGeneralSettings");

		// gSettings is positional: index 0 is the logout time and index 1 the suggestions setting;
		// it needs at least two elements, and any extra ones are ignored.
		Map<String, Object> generalSettings = new HashMap<String, Object>();
		generalSettings.put("logoutTime", gSettings[0]);
		generalSettings.put("suggestions", gSettings[1]);

		StorageImageContainer suc = getCurrentStorageImageContainer();
		GeneralSettingsTask task = new GeneralSettingsTask(suc, generalSettings);
		// SettingsRPC.addTask resolves to the same inherited addTask used elsewhere.
		SettingsRPC.addTask(task);

		log.logExit(CLASSNAME, "saveGeneralSettings");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static LoginPreference getLoginPreference() {
		log.logEntry(CLASSNAME, "getLoginPreference");

		StorageComplexContainer scc = getStorageComplexContainer();
		// The login preference is read from the storage complex object held by the container.
		LoginPreference loginPref = scc.getStorageComplex().getLoginPref();

		log.logExit(CLASSNAME, "getLoginPreference");
		return loginPref;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static Suggestions getSuggestions() {
		log.logEntry(CLASSNAME, "getSuggestions");

		// Wraps the default suggestions flag from SettingsLogic in a new Suggestions object on
		// each call.
		Suggestions suggestions = new Suggestions(SettingsLogic.getDefaultSuggestionsEnabled());

		log.logExit(CLASSNAME, "getSuggestions");
		return suggestions;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static String getDefaultLogoutTime() {
		log.logEntry(CLASSNAME, "getDefaultLogoutTime");
		// Shares the SettingsLogic source with getGeneralSettings, so both report the same
		// default.
		String defaultLogoutTime = SettingsLogic.getDefaultLogoutTime();

		log.logExit(CLASSNAME, "getDefaultLogoutTime");
		return defaultLogoutTime;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveLoginPreference(LoginPreference loginPref) {
		log.logEntry(CLASSNAME, "saveLoginPreference");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The preference object goes to the task unchanged and is applied to the current storage
		// image.
		LoginPreferenceTask task = new LoginPreferenceTask(suc, loginPref);
		SettingsRPC.addTask(task);

		log.logExit(CLASSNAME, "saveLoginPreference");
		return task;
	}

	/**
	 * Gets the data for HMC access settings page
	 * 
	 * @return a List of <code>HMCBean</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<HMCBean> getHMCAccessSettings() { 
		log.logEntry(CLASSNAME, "getHMCAccessSettings");
		List<HMCBean> hmcBeanList = new ArrayList<HMCBean>();

		// NTP configuration is fetched once and its enabled flag is copied into every HMC bean
		// below.
		NTPBean ntpBean = ServicesRPC.getNTPConfig();

		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		ESSNIAdapter_HMC hmcAdapter=
				getAdapter(imageContainer).getHMC();
		// The adapter sets the AOS state on the image container before the HMC resources are read
		// from its hardware resource manager.
		hmcAdapter.setAOSState(imageContainer);

		HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
		Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
		
		// HMC beans are placed in the result in order of HMC id
		HMCBean[] tmp_hmc_arr = new HMCBean[hmcs.size()];
		List<HMC> sortedHmcs = new ArrayList<HMC>(hmcs);
		// Sorting a copy keeps the resource manager's collection as it was; with HMC ids 2 and 1
		// the beans come out as 1, then 2.
		Collections.sort(sortedHmcs, new Comparator<HMC>() {
			@Override
			public int compare(HMC a, HMC b) {
				return Integer.compare(a.getId(), b.getId());
			}
		});
		int idx = 0;
		for (HMC hmc:sortedHmcs){
			HMCBean hmcBean = hmc.getBean();
			// Each bean gets the same NTP flag, since the configuration is system-wide here.
			hmcBean.setNtpEnabled(ntpBean.isNTPEnabled());
			
			tmp_hmc_arr[idx++] = hmcBean;
		}
		// Arrays.asList wraps the array in a fixed-size list, so callers cannot add to or remove
		// from the result.
		hmcBeanList = Arrays.asList(tmp_hmc_arr);

		log.logExit(CLASSNAME, "getHMCAccessSettings");
		return hmcBeanList;
	}

	/**
	 * Gets the data for Easy Tier settings page
	 * 
	 * @return <code>ETBean</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static ETBean getEasyTierSettings() { 
		log.logEntry(CLASSNAME, "getEasyTierSettings");

		// Stays null when the container has no storage image, and that null is returned to the
		// caller.
		ETBean etBean = null;

		StorageImageContainer sic = getCurrentStorageImageContainer();
		StorageImage si = sic.getStorageImage();

		if (si != null) {
			etBean = new ETBean(si);
			// The data relocation flag reflects whether SettingsLogic finds the easy tier LIC
			// installed, not a field of the storage image.
			etBean.setDataRelocationEnabled(SettingsLogic.isEasyTierLICInstalled(sic));
		}

		log.logExit(CLASSNAME, "getEasyTierSettings");
		return etBean;
	}

	/**
	 * Gets the data for Function Switches settings page
	 * 
	 * @return <code>FSBean</code>
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static FSBean getFunctionSwitches() { 
		log.logEntry(CLASSNAME, "getFunctionSwitches");

		FSBean fsBean = null;

		List<Object> advancedSettings = null;
		// Power control mode, HMC access settings and customer control switches are gathered
		// first; each must be non-null for a bean to be built.
		Map<String,Object> powerControlMode = SystemHealthRPC.getPowerControlMode();
		List<HMCBean> hmcBean = SettingsRPC.getHMCAccessSettings();
		List<ControlSwitchBean> csCustomerBean = ServicesRPC.getControlSwitchesForCustomer();
		List<ControlSwitchBean> csServiceBean = null;

		try {
			advancedSettings = getAdvancedSettings();
		} catch (InternalException e1) {
			// advanced settings stay null, so no bean is built
		}

		// Service control switches are fetched after the advanced settings and are not checked for
		// null.
		csServiceBean = ServicesRPC.getControlSwitchesForService();

		// When any required input is null, including advanced settings left null by a failed read,
		// the method returns null.
		if (advancedSettings != null && powerControlMode != null && hmcBean != null && csCustomerBean != null)
			fsBean = new FSBean(advancedSettings, powerControlMode, hmcBean,
					csCustomerBean, csServiceBean);

		log.logExit(CLASSNAME, "getFunctionSwitches");
		return fsBean;
	}

	/**
	 * Unlike its neighbours it carries no JSONSerializable annotation, and it uses the default
	 * domain's adapter rather than one for the current storage image.
	 */
	@AuthRPCMethod
	public static List<ICSBean> getICSs() { 
		log.logEntry(CLASSNAME, "getFunctionSwitches");

		ESSNIAdapter adapter = getAdapter(
				CacheManager.getDomainManager().getDefaultDomain());
		ESSNIAdapter_ICS icsAdapter = adapter.getICSServices();

		List<ICSBean> icsList = new ArrayList<ICSBean>();
		try {
			// On MultipleInternalExceptions the error is logged and the list built so far,
			// possibly empty, is returned.
			List<ICS> icsResourceList = icsAdapter.retrieveICS();

			int size = icsResourceList.size();
			for (int idx = 0; idx < size; idx++) {
				ICS ics = icsResourceList.get(idx);
				ICSBean icsBean = new ICSBean();

				// Only name, state and installed date are copied into each bean.
				icsBean.setIcsName(ics.getIcsName());
				icsBean.setState(ics.getState());
				icsBean.setInstalledDate(ics.getInstalledDate());

				icsList.add(icsBean);
			}
		}
		catch(MultipleInternalExceptions mie) {
			log.logError(CLASSNAME, "getICS", "Error while trying to get ICS licenses.", mie);
		}

		log.logExit(CLASSNAME, "getICSs");
		return icsList;
	}




	/**
	 * All six easy tier values pass straight to the task without conversion.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveETSettings(int etAutoMode,int etMonitorMode, int etMirrorCoordinationMode,
			int etSpaceReservationMode, int etAllocationOrderMode, int etAutomatic) {
		log.logEntry(CLASSNAME, "saveETSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		EasyTierSettingsTask task = new EasyTierSettingsTask(suc, etAutoMode, etMonitorMode,
				etMirrorCoordinationMode, etSpaceReservationMode, etAllocationOrderMode, etAutomatic);
		SettingsRPC.addTask(task);

		log.logExit(CLASSNAME, "saveETSettings");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask saveETSettings(int etMode, 
			int etMirrorCoordinationMode, int etSpaceReservationMode, int etAllocationOrderMode, int etAutomatic) {

		log.logEntry(CLASSNAME, "saveETSettings");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The single etMode value is turned into separate auto and monitor mode values by
		// Constants.SystemEasyTierMode, then the same task as the six-argument overload is built.
		int etAutoMode = Constants.SystemEasyTierMode.getAssociatedEasyTierAutoModeValue(etMode);
		int etMonitorMode = Constants.SystemEasyTierMode.getAssociatedEasyTierMonitorModeValue(etMode);
		EasyTierSettingsTask task = new EasyTierSettingsTask(suc, etAutoMode, etMonitorMode,
				etMirrorCoordinationMode, etSpaceReservationMode, etAllocationOrderMode, etAutomatic);
		SettingsRPC.addTask(task);

		log.logExit(CLASSNAME, "saveETSettings");
		return task;
	}

	/** get the advance settings
	 * @return a List with all the advance settings values
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<Object> getAdvancedSettings() throws InternalException {
		log.logEntry(CLASSNAME, "getAdvancedSettings");

		// The result is positional: ETBean, volume group numbers, Suggestions, logout time,
		// zHyperLink status, password rule array; FSBean receives it in that order.
		List<Object> adSettings = new ArrayList<Object>();
		ETBean etBean = null;

		StorageImageContainer sic = getCurrentStorageImageContainer();
		StorageImage si = sic.getStorageImage();

		if (si != null) {
			etBean = new ETBean(si);
		}

		// The ETBean is added even when null so the later entries keep their positions.
		adSettings.add(etBean);

		// Only the volume group numbers are kept, in the container's iteration order.
		List<Integer> vgns = new ArrayList<Integer>();
		Collection<VolumeGroup> vgs = sic.getVolumeGroups();

		Iterator<VolumeGroup> vgIter = vgs.iterator();
		while (vgIter.hasNext()) {
			VolumeGroup vg = vgIter.next();
			vgns.add(vg.getVolumeGroupNumber());
		}

		adSettings.add(vgns);

		// Suggestions and logout time come from the same public calls the page uses separately.
		adSettings.add(getSuggestions());
		adSettings.add(getDefaultLogoutTime());

		// Add zHyperLink status
		try {
			// A failed zHyperLink query is logged and replaced by the unknown status, so this
			// method does not fail for that reason.
			adSettings.add(getZHyperLinkData().getStatus());
		} catch (MultipleInternalExceptions mie) {
			log.logError(CLASSNAME, "getAdvancedSettings", "Error while trying to get zHyperLink.", mie);
			// the status keeps its place in the list
			adSettings.add(ZHyperLinkBean.ZHyperLinkStatus.unknown);
		}

		// Add local password policy rules
		Map<String, Integer> lp = getLocalPasswordPolicyData();
		// The rule array order is min length, days to expire, max failed logins, min age, history;
		// the values are unboxed from the map returned by getLocalPasswordPolicyData.
		int [] passwordRules = {lp.get("passwordMinLength"),
				lp.get("daysToExpire"),
				lp.get("maxFailedLogins"),
				lp.get("passwordMinAge"),
				lp.get("passwordHistory")};
		adSettings.add(passwordRules);

		log.logExit(CLASSNAME, "getAdvancedSettings");
		return adSettings;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static Map<String,Object> getSyslogServersData() {
		Map<String,Object> output = new HashMap<String,Object>();
		// Reads the current container through CacheManager directly rather than through the
		// BaseLogic helper.
		StorageImageContainer imageContainer = CacheManager.getCurrentStorageImageContainer();

		HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
		List<HMC> hmcList = hrm.getHardwareResourceByType(HMC.class);
		
		List<HMCBean> hmcBeanList = new ArrayList<HMCBean>();
		// HMC beans are built with the HMCBean constructor in the resource manager's order, unlike
		// getHMCAccessSettings, which uses getBean and sorts by id.
		for (HMC hmc:hmcList){
			hmcBeanList.add(new HMCBean(hmc));
		}
		
		// Syslog server beans come from getSyslogServerBeans, which takes the syslog server lock.
		output.put("syslogServers", getSyslogServerBeans());
		output.put("hmcs", hmcBeanList);

		return output;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static List<SyslogServerBean> getSyslogServerBeans() {

		List<SyslogServerBean> sysBeanList = new ArrayList<SyslogServerBean>();
		StorageComplexContainer scc = getStorageComplexContainer();

		// A missing storage complex container yields an empty list.
		if (scc != null) {
			// Iteration holds the syslog server lock so the list of servers cannot change while
			// beans are built.
			synchronized(scc.getSyslogServerLock()) {
				Iterator<SyslogServer> slsIter = scc.getSyslogServers(true).iterator();
				while (slsIter.hasNext()) {
					SyslogServer sls = slsIter.next();
					SyslogServerBean slsBean = new SyslogServerBean(sls);
					sysBeanList.add(slsBean);
				}
			}
		}
		return sysBeanList;
	}

	/**
	 * Adds a new syslog server
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask addSyslogServer(SyslogServerBean syslogServerBean) {
		log.logEntry(CLASSNAME, "addSyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The single bean is wrapped in an array because ConfigureSyslogTask takes a batch; the
		// create action marks it as an addition.
		ConfigureSyslogTask task = new ConfigureSyslogTask(scc,
				new SyslogServerBean[] {syslogServerBean}, ESSNIAdapter_SysLogServer.SyslogServerAction.create);

		addTask(task);

		log.logExit(CLASSNAME, "addSyslogServer");
		return task;
	}

	/**
	 * Modifies an existing syslog server
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifySyslogServer(SyslogServerBean syslogServerBean) {
		log.logEntry(CLASSNAME, "modifySyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Same batch form as addSyslogServer, with the modify action.
		ConfigureSyslogTask task = new ConfigureSyslogTask(scc,
				new SyslogServerBean[] {syslogServerBean}, ESSNIAdapter_SysLogServer.SyslogServerAction.modify);

		addTask(task);

		log.logExit(CLASSNAME, "modifySyslogServer");
		return task;
	}

	/**
	 * Remove selected syslog servers
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask removeSyslogServer(SyslogServerBean[] syslogServerBeans) {
		log.logEntry(CLASSNAME, "removeSyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Remove, activate and deactivate pass the caller's array through and differ only in the
		// action given.
		ConfigureSyslogTask task = new ConfigureSyslogTask(scc,
				 syslogServerBeans, ESSNIAdapter_SysLogServer.SyslogServerAction.remove);

		addTask(task);

		log.logExit(CLASSNAME, "removeSyslogServer");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask testSyslogServer(SyslogServerBean[] syslogServerBeans) {
		log.logEntry(CLASSNAME, "testSyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Testing uses its own task type, not ConfigureSyslogTask.
		TestSyslogServerTask task = new TestSyslogServerTask(scc, syslogServerBeans);
		addTask(task);
		
		log.logExit(CLASSNAME, "testSyslogServer");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask activateSyslogServer(SyslogServerBean[] syslogServerBeans) {
		log.logEntry(CLASSNAME, "activateSyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The activate action applies to every server in the array.
		ConfigureSyslogTask task = new ConfigureSyslogTask(scc,
				syslogServerBeans, ESSNIAdapter_SysLogServer.SyslogServerAction.activate);

		addTask(task);

		log.logExit(CLASSNAME, "activateSyslogServer");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask deactivateSyslogServer(SyslogServerBean[] syslogServerBeans) {
		log.logEntry(CLASSNAME, "deactivateSyslogServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The deactivate action applies to every server in the array.
		ConfigureSyslogTask task = new ConfigureSyslogTask(scc,
				syslogServerBeans, ESSNIAdapter_SysLogServer.SyslogServerAction.deactivate);

		addTask(task);

		log.logExit(CLASSNAME, "deactivateSyslogServer");
		return task;
	}

	@AuthRPCMethod
	public static Map<String,Object> getEncryptionEnablementData(
			NIEncryptionGroupType groupType) {
		// Carries no JSONSerializable annotation; it returns key managers and key groups filtered
		// to the given group type.
		log.logEntry(CLASSNAME, "getEncryptionEnablementData", "groupType="+groupType);
		Map<String,Object> output = new HashMap<String,Object>();

		// Filtering is done by SettingsLogic, not by the getEncryptionKeyManagers overload below.
		List<EncryptionKeyManagerBean> keyManagers = SettingsLogic.filterEKMByGroupType(groupType);
		output.put("keyManagers", keyManagers);

		// Key groups are filtered by the same group type and stored under keyGroups.
		List<EncryptionGroupBean> keyGroups = SettingsLogic.filterEGBByGroupType(groupType);
		output.put("keyGroups", keyGroups);

		log.logExit(CLASSNAME, "getEncryptionEnablementData");
		return output;
	}

	/**
	 * Checks the connection to the key servers
	 *
	 * @param hostNames
	 * @param ports
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask checkKeyServersConnection(String[] hostNames,
			int[] ports) {
		log.logEntry(CLASSNAME, "checkKeyServersConnection");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The host and port arrays are handed to the task unchanged.
		CheckKeyServersConnectionTask task = new CheckKeyServersConnectionTask(scc, hostNames, ports);
		addTask(task);

		log.logExit(CLASSNAME, "checkKeyServersConnection");
		return task;
	}

	/**
	 * Adds a new key server, either creates or adds as target
	 *
	 * @param hostName
	 * @param port
	 */
	@AuthRPCMethod 
	@JSONSerializable
	public static BaseTask addKeyServer(String hostName,
			int port,
			String certName,
			String uploadFileName,
			boolean isKMIP,
			boolean needTest,
			NIEncryptionGroupType[] groupType,
			int encryptionGroupId
			) {
		log.logEntry(CLASSNAME, "addKeyServer");
		ConfigureKeyServerTask task = null;

		StorageComplexContainer scc = getStorageComplexContainer();

		// checkKeyServerExists returns 0 when no known key manager has this host and port, or the
		// id of the one that does.
		int keyServerId = SettingsLogic.checkKeyServerExists(
				SettingsLogic.getEncryptionKeyManagers(), hostName, port);

		// No match: a new key manager is created with every detail supplied, including
		// certificate, upload file, protocol and test flag.
		if (keyServerId == 0) {
			task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.createEKM,
					hostName, port, certName, uploadFileName, isKMIP, needTest, groupType, encryptionGroupId); 
		}  else {
			// Match: the existing manager is added as a target by id for the given group types;
			// the certificate, upload, KMIP and test arguments are not used in this branch.
			task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.addTarget, 
					new int[] { keyServerId }, groupType, encryptionGroupId);
		}
		addTask(task);

		log.logExit(CLASSNAME, "addKeyServer");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask updateKeyServerCert(int ekmId,
			String certName,
			String uploadFileName
			) {
		log.logEntry(CLASSNAME, "updateKeyServerCert");
		StorageComplexContainer scc = getStorageComplexContainer();
		 
		// The single id is wrapped in an array for the task's batch form, with the update
		// certificate action.
		ConfigureKeyServerTask task = new ConfigureKeyServerTask(scc
				, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.updateCert, new int[] { ekmId } 
				, certName, uploadFileName); 
 		addTask(task);

		log.logExit(CLASSNAME, "updateKeyServerCert");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static CertificateBean getKeyServerCertificate(int [] ekmIds) {
		
		StorageComplexContainer scc = getStorageComplexContainer();
		ESSNIAdapter_Encryption encryptionAdapter = getAdapter(scc).getEncryption();
		// Only ekmIds[0] is read; any later ids in the array are ignored.
		return encryptionAdapter.getEncryptionKeyManagerCertificate(scc, ekmIds[0]);
	}

	/**
	 * Modifies an existing key server
	 *
	 * @param hostName
	 * @param port
	 * @param ekmId
	 * @param needTest
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifyKeyServer(String hostName, int port,
			int ekmId, boolean needTest) {
		log.logEntry(CLASSNAME, "modifyKeyServer");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The new host, port and test flag apply to the one manager named by ekmId.
		ConfigureKeyServerTask task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.modify,
				new int[] { ekmId }, hostName, port, needTest);
		addTask(task);

		log.logExit(CLASSNAME, "modifyKeyServer");
		return task;
	}

	/**
	 * Tests connection with one or more key servers
	 * 
	 * @param ekmIds
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask testKeyServers(int[] ekmIds) {
		log.logEntry(CLASSNAME, "testKeyServers");

		// Unlike the other key server calls, this task is built on the storage image container
		// rather than the storage complex container.
		StorageImageContainer suc = getCurrentStorageImageContainer();

		TestKeyServersTask task = new TestKeyServersTask(suc, ekmIds);
		addTask(task);

		log.logExit(CLASSNAME, "testKeyServers");
		return task;
	}

	/**
	 * Activates one or more key servers
	 * 
	 * @param ekmIds
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask activateKeyServers(int[] ekmIds) {
		log.logEntry(CLASSNAME, "activateKeyServers");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Every id in the array is activated by one task.
		ConfigureKeyServerTask task = new ConfigureKeyServerTask(scc
				, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.activate, ekmIds);
		addTask(task);

		log.logExit(CLASSNAME, "activateKeyServers");
		return task;
	}

	/**
	 * De-activates one or more key servers
	 * 
	 * @param ekmIds
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask deactivateKeyServers(int[] ekmIds) {
		log.logEntry(CLASSNAME, "deactivateKeyServers");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Every id in the array is deactivated by one task.
		ConfigureKeyServerTask task = new ConfigureKeyServerTask(scc
				, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.deactivate, ekmIds);
		addTask(task);

		log.logExit(CLASSNAME, "deactivateKeyServers");
		return task;
	}

	/**
	 * Removes one or more key servers
	 * 
	 * @param ekmIds
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask removeKeyServers(int[] ekmIds,
			NIEncryptionGroupType[] groupType, int encryptionGroupId) {
		log.logEntry(CLASSNAME, "removeKeyServers");
		StorageComplexContainer scc = getStorageComplexContainer();
		ConfigureKeyServerTask task = null;

		// filter for removing EKM or target
		Map<String, List<Integer>> ekmId = new HashMap<String, List<Integer>>();
		// SettingsLogic splits the ids into managers to remove entirely (removeEKMFull) and
		// managers to drop only as targets (removeEKMTarget).
		ekmId = SettingsLogic.filterKeyManagersToRemove(ekmIds); 
		int[] fullEKMIds = Utils.toIntArray(ekmId.get("removeEKMFull"));
		int[] targetEKMIds = Utils.toIntArray(ekmId.get("removeEKMTarget"));

		// The action follows from which lists are non-empty: full only, target only, or both.
		if (fullEKMIds.length != 0 && targetEKMIds.length == 0) {
			task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeEKM
					, fullEKMIds);
		} else if (fullEKMIds.length == 0 && targetEKMIds.length != 0) {
			task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget
					, targetEKMIds, groupType, encryptionGroupId);
		} else if (fullEKMIds.length != 0 && targetEKMIds.length != 0) {
			// Mixed case: with ids {3, 5} where 3 is full and 5 is a target, one removeEKM task
			// carries both arrays plus the group type and group id.
			task = new ConfigureKeyServerTask(scc, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeEKM
					, fullEKMIds, targetEKMIds, groupType, encryptionGroupId);
		}
		addTask(task);

		log.logExit(CLASSNAME, "removeKeyServers");
		return task;
	}

	/**
	 * Enable distributed data at rest encryption with the selected key servers.
	 * 
	 * @param hostNames
	 *            List with the key servers to be used for data at rest
	 *            encryption.
	 * 
	 * @param ports
	 *            List with the port numbers corresponding to the hostnames of
	 *            the key servers.
	 * 
	 * @param isKMIP
	 *            Boolean to indicate if the key server uses the KMIP protocol.
	 * 
	 * @return a task to enable the encryption
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableEncryption(String[] hostNames, int[] ports, 
			boolean isKMIP, String[] certName, String[] uploadFileName,
			String[] keyLabels, NIEncryptionGroupType[] groupType) {
		log.logEntry(CLASSNAME, "enableEncryption", "{hostNames=" + java.util.Arrays.toString(hostNames) + ", ports=" + java.util.Arrays.toString(ports) + ", isKMIP=" + isKMIP  + ", certName=" + java.util.Arrays.toString(certName) + ", uploadFileName=" + java.util.Arrays.toString(uploadFileName) +", keyLabels=" + java.util.Arrays.toString(keyLabels) + ", groupType=" + groupType + "]");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// All arrays are passed through together; the task pairs host names, ports, certificate
		// names and upload files by position.
		EnableEncryptionTask task = new EnableEncryptionTask(suc, hostNames, ports, isKMIP, certName, uploadFileName, keyLabels, groupType);

		addTask(task);

		log.logExit(CLASSNAME, "enableEncryption");
		return task;
	}

	/**
	 * Disables distributed encryption of data at rest.
	 * 
	 * @param deleteOldKey Indicates if old keys should be deleted.
	 * 
	 * @param ekmIds Indicate which EKM IDs should be included.
	 *   
	 * @return a task to disable the encryption
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask disableEncryption(boolean deleteOldKey, 
			NIEncryptionGroupType groupType, int[] ekmIds, int keyGrpId, boolean force) {
		log.logEntry(CLASSNAME, "disableEncryption", "{deleteOldKey=" + deleteOldKey + ", groupType" + groupType + ", ekmIds=" + java.util.Arrays.toString(ekmIds) + ", keyGrpId=" + keyGrpId + ", force=" + force + "}");
		StorageImageContainer suc = getCurrentStorageImageContainer();
		StorageComplexContainer scc = getStorageComplexContainer();
		// The only encryption task here built with both the storage image and the storage complex
		// containers.
		DisableEncryptionTask task = new DisableEncryptionTask(suc, scc, deleteOldKey, groupType, ekmIds, keyGrpId, force);

		addTask(task); 
		log.logExit(CLASSNAME, "disableEncryption");
		return task;
	}
	
	/**
	 * Re-key distributed encryption of data at rest.
	 * 
	 * @return a task to re-key the encryption
	 */
	@AuthRPCMethod
	public static BaseTask rekeyEncryption(boolean deleteOldKey) {
		log.logEntry(CLASSNAME, "rekeyEncryption", "deleteOldKey=" + deleteOldKey);

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// deleteOldKey is the only input; the task works on the current storage image.
		RekeyEncryptionTask task = new RekeyEncryptionTask(suc, deleteOldKey);

		addTask(task);

		log.logExit(CLASSNAME, "rekeyEncryption");
		return task;
	}

	/**
	 * Updates a certificate of the given encryption group.
	 * 
	 * @return a task to update the certificate
	 */
	@AuthRPCMethod
	public static BaseTask updateEncryptionCert(int keyGroupId,
			EncryptionGroup.EncryptionGroupCertType certType, String certName,
			String uploadFileName, String password) {
		log.logEntry(CLASSNAME,	"updateEncryptionCert");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The certificate password is passed to the task and is not written to the log.
		UpdateEncryptionCertTask task = new UpdateEncryptionCertTask(suc,
				keyGroupId, certType, certName, uploadFileName, password);

		addTask(task);

		log.logExit(CLASSNAME, "updateEncryptionCert");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static CertificateBean getEncryptionCertificate(int keyGroupId) {
		
		StorageImageContainer suc = getCurrentStorageImageContainer();
		ESSNIAdapter_Encryption encryptionAdapter =
				getAdapter(suc).getEncryption();
		// Reads the group's certificate through the adapter at call time instead of from a task.
		return encryptionAdapter.getEncryptionCertificate(suc, keyGroupId);
	}
	/*
	 * Gets information about the available key servers.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<EncryptionKeyManagerBean> getEncryptionKeyManagers() {

		// Returns the SettingsLogic list unfiltered; the overload below narrows it by group type.
		List<EncryptionKeyManagerBean> ekmList = SettingsLogic
				.getEncryptionKeyManagers();

		return ekmList;
	}

	/*
	 * Gets information about the available key servers that support the given encryption group type.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<EncryptionKeyManagerBean> getEncryptionKeyManagers(NIEncryptionGroupType groupType) {

		List<EncryptionKeyManagerBean> ekmList = SettingsLogic
				.getEncryptionKeyManagers();
		// The LinkedList keeps the key managers in the same order as the source list.
		List<EncryptionKeyManagerBean> keyManagers = new LinkedList<EncryptionKeyManagerBean>();
		for (EncryptionKeyManagerBean currentKeyManagers : ekmList) {
			for (NIEncryptionGroupType currentGroupType : currentKeyManagers
					.getGroupType()) {
				if (currentGroupType.equals(groupType)) {
					keyManagers.add(currentKeyManagers);
					// The break stops after the first matching group type, so a manager listing
					// several types is added once.
					break;
				}
			}
		}

		return keyManagers;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static void refreshEncryptionGroups() {
		StorageImageContainer sic = getCurrentStorageImageContainer();
		// A null current container makes this call do nothing.
		if(sic != null){
			ESSNIAdapter_Encryption encryptionAdapter = 
					getAdapter(sic).getEncryption();
			MultipleInternalExceptions mie = new MultipleInternalExceptions();
			// Queries the encryption groups using the image's NI resource id and services; nothing
			// is returned, and getEncryptionGroups is the separate read path.
			encryptionAdapter.queryEncryptionGroups((NIESSID)sic.getNIResourceID(), sic, 
					sic.getNIServices(), mie);
		}
		
	}
	/*
	 * Gets information about the EncryptionGroups.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<EncryptionGroupBean> getEncryptionGroups() {

		// Pass-through to SettingsLogic.
		List<EncryptionGroupBean> egList = SettingsLogic.getEncryptionGroups();

		return egList;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask createRecoveryKey() {
		log.logEntry(CLASSNAME,	"createRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The recovery key calls differ only in the RecoveryKeyAction given; configure, authorize,
		// cancel, rekey, deconfigure, enable and disable carry no key string.
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.configure);

		addTask(task);

		log.logExit(CLASSNAME, "createRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask verifyRecoveryKey(String recoveryKey) {
		log.logEntry(CLASSNAME,	"verifyRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// verify, authenticate and use are the actions that carry the recovery key string to the
		// task.
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.verify, recoveryKey);

		addTask(task);

		log.logExit(CLASSNAME, "verifyRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask authorizeRecoveryKey() {
		log.logEntry(CLASSNAME,	"authorizeRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.authorize);

		addTask(task);

		log.logExit(CLASSNAME, "authorizeRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask cancelRecoveryKey() {
		log.logEntry(CLASSNAME,	"cancelRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.cancel);

		addTask(task);

		log.logExit(CLASSNAME, "cancelRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask rekeyRecoveryKey() {
		log.logEntry(CLASSNAME,	"rekeyRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.rekey);

		addTask(task);

		log.logExit(CLASSNAME, "rekeyRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask deconfigureRecoveryKey() {
		log.logEntry(CLASSNAME,	"deconfigureRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.deconfigure);

		addTask(task);

		log.logExit(CLASSNAME, "deconfigureRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableRecoveryKey() {
		log.logEntry(CLASSNAME,	"enableRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.enable);

		addTask(task);

		log.logExit(CLASSNAME, "enableRecoveryKey");
		return task;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask disableRecoveryKey() {
		log.logEntry(CLASSNAME,	"disableRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.disable);

		addTask(task);

		log.logExit(CLASSNAME, "disableRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask testRecoveryKey(String recoveryKey) {
		log.logEntry(CLASSNAME,	"testRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// testRecoveryKey maps to the authenticate action, not to verify.
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.authenticate, recoveryKey);

		addTask(task);

		log.logExit(CLASSNAME, "testRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask useRecoveryKey(String recoveryKey) {
		log.logEntry(CLASSNAME,	"useRecoveryKey");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The use action receives the recovery key as supplied by the caller.
		ConfigureRecoveryKeyTask task = new ConfigureRecoveryKeyTask(suc	
				, ESSNIAdapter_Encryption.RecoveryKeyAction.use, recoveryKey);

		addTask(task);

		log.logExit(CLASSNAME, "useRecoveryKey");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask addKeyLabel(String keyLabel) {
		log.logEntry(CLASSNAME,	"addKeyLabel");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// Labels are added, removed or modified by separate task types against the current storage
		// image.
		AddKeyLabelTask task = new AddKeyLabelTask(suc	
				, keyLabel);

		addTask(task);

		log.logExit(CLASSNAME, "addKeyLabel");
		return task;
	} 

	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask removeKeyLabels(String[] keyLabels) {
		log.logEntry(CLASSNAME,	"removeKeyLabels");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// All labels in the array are removed by one task.
		RemoveKeyLabelTask task = new RemoveKeyLabelTask(suc	
				, keyLabels);

		addTask(task);

		log.logExit(CLASSNAME, "removeKeyLabels");
		return task;
	} 

	@AuthRPCMethod
	public static BaseTask modifyKeyLabel(String oldLabel, String newLabel) {
		log.logEntry(CLASSNAME,	"modifyKeyLabel");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The old label identifies the entry and the new label replaces it.
		ModifyKeyLabelTask task = new ModifyKeyLabelTask(suc	
				, oldLabel, newLabel);

		addTask(task);

		log.logExit(CLASSNAME, "modifyKeyLabel");
		return task;
	} 


	/**
	 * Delete user's temp directory in which the certificates of key server were
	 * stored
	 */
	@AuthRPCMethod
	public static void deleteUserTempDir() {
		log.logEntry(CLASSNAME, "deleteUserTempDir");
		// The temporary directory is per session, named by the session ID under the encryption key
		// directory.
		String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + File.separator
				+ UserSession.getInstance().getSessionID();
		File dir = new File(dirLocation);
		// Nothing happens when the path is missing or is not a directory.
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				// Files are deleted first because File.delete removes a directory only when it is
				// empty.
				file.delete();
			}
			dir.delete();
		}
		log.logExit(CLASSNAME, "deleteUserTempDir");
	}
	
	@AuthRPCMethod
	public static BaseTask upgradeGUIPreCheck() {
		log.logEntry(CLASSNAME,	"upgradeGUIPreCheck");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		// The pre-check runs as a task against the current storage image.
		UpgradeGUIPreCheckTask task = new UpgradeGUIPreCheckTask(suc);

		addTask(task);

		log.logExit(CLASSNAME, "upgradeGUIPreCheck");
		return task;
	}
	
	@AuthRPCMethod
	public static CommandExecutionResultBean upgradeGUIDeploy(boolean revertGUI) {
		// Runs the GUI update script through GemApplicationUtils and returns its execution result
		// bean.
		final String GUI_UPDATE_SCRIPT = "/opt/IBM/dsgui/bin/GUIUpdate.sh";
		String command = GUI_UPDATE_SCRIPT;
		File script = new File(GUI_UPDATE_SCRIPT);
		// If the script file is absent, the error is logged and an empty result bean is returned
		// instead of throwing.
		if (!script.exists()) {
			InternalException ie = new InternalException("Script " + 
					GUI_UPDATE_SCRIPT + " does not exist.");
			log.logError(CLASSNAME, "upgradeGUIDeploy", ie);
			return new CommandExecutionResultBean();
		}
		// Without revert, the new WAR path is appended as the script's argument; with revert, the
		// script runs with no argument.
		if (!revertGUI) {
			command += " " + com.ibm.gem.constants.Constants.NEW_WAR_PATH;
		}
		
		CommandExecutionResultBean bean = GemApplicationUtils.executeCommand(command);
		
		return bean; 
	}
	
	@AuthRPCMethod
	public static boolean getUpgradeFileUploadStatus() {
		// Reports the upload handler's static uploading flag.
		return UpgradeFileUploadHandler.getIsUploading();
	}
	
	/**
	 * Static, so shared by every session; it holds the policy name from the most recent call that
	 * switched a policy, or null.
	 */
	public static String dummyActivePolName = null;
	@AuthRPCMethod
	public static void dummyUpdateActivePolicy(String policyName) {
		// Cleared first so that a call that switches nothing leaves it null.
		dummyActivePolName = null;
		StorageComplexContainer scc = getStorageComplexContainer();
		AuthenticationPolicy policy = null;
		long timestamp = System.currentTimeMillis();
		// The active flags are updated under the policy and user accounts lock; the cache update
		// call comes after the lock is released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			AuthenticationPolicy currentActivePolicy = scc.getActivePolicy();
			LocalAuthenticationPolicy localPolicy = scc.getLocalAuthenticationPolicy();
			EssLDAPAuthenticationPolicy remotePolicy = (EssLDAPAuthenticationPolicy) scc.getLDAPAuthenticationPolicy(policyName);
			
			// A name matching the local policy is checked first, before any remote lookup result
			// is used.
			if (localPolicy.getPolicyName().equals(policyName)) {
				localPolicy.updateIsActive(true, timestamp);
				currentActivePolicy.updateIsActive(false, timestamp);
				policy = localPolicy;
			} else if (remotePolicy != null) {
				remotePolicy.updateIsActive(true, timestamp);
				currentActivePolicy.updateIsActive(false, timestamp);
				policy = remotePolicy;
			} else { 
				log.logCache(CLASSNAME, "dummyUpdateActivePolicy", "Nothing happened"); 
			}
			
		}
		// The name is recorded and the cache is told about the new active policy only when one of
		// the branches above chose a policy.
		if(policy !=null){ 
			dummyActivePolName = policy.getPolicyName();
			CacheUpdater.updateActivePolicy(scc, policy, false);
		}
	}
	@JSONSerializable
	@AuthRPCMethod
	public static SyslogServer.SyslogServerProtocol getProtocolForSyslogServer(int hmcID) throws MultipleInternalExceptions  {
		
		// Derives one protocol state from the per-HMC TLS status map returned by the syslog
		// adapter for the given HMC id.
		log.logEntry(CLASSNAME, "getProtocolForSyslogServer");

		StorageComplexContainer scc = getStorageComplexContainer();
		// The syslog server list is read only to separate all-TCP from unconfigured when no HMC
		// has TLS enabled.
		List<SyslogServerBean> syslogBeans = SettingsRPC.getSyslogServerBeans();
		
		ESSNIAdapter_SysLogServer syslogServerAdapter = getAdapter(scc).getSysLogServer();
		Map<Integer, Integer> tlsStatus = syslogServerAdapter.getSyslogTLSStatus(scc, hmcID);
		List<Integer> status;
		int cmpStatus;
		boolean statusConflict = false;
		
		// A null or empty status map is reported as protocol_invalid.
		if (tlsStatus==null || tlsStatus.isEmpty()){
			log.log(CLASSNAME, "getProtocolForSyslogServer", "Fail to get TLS Status from NI side");
			return SyslogServer.SyslogServerProtocol.protocol_invalid;
		
		} else {
			// The first value is the reference; the loop sets statusConflict as soon as any value
			// differs.
			status = new ArrayList<Integer> (tlsStatus.values());
			cmpStatus = status.get(0);
			for (Integer ss : status) {
				// ss is unboxed against the int reference, so values are compared numerically
				// rather than by identity.
				if (ss != cmpStatus) {
					statusConflict = true;
					break;
				}
			}
			// Uniform case: 1 means all TLS; any other value gives all TCP when syslog servers
			// exist, or unconfigured when none do.
			if (!statusConflict) {
				if (cmpStatus==1) {
					return SyslogServer.SyslogServerProtocol.protocol_all_tls;
				} else if(!syslogBeans.isEmpty()) { 
					return SyslogServer.SyslogServerProtocol.protocol_all_tcp;
				} else {
					return SyslogServer.SyslogServerProtocol.protocol_unConfigured;
				}
				
			} else {
				// Mixed case: keys are HMC numbers. With {1:0, 2:1}, key 1 fails the test and key
				// 2 matches, returning hmc1 disabled, hmc2 enabled.
				for (Integer h : tlsStatus.keySet()) {
					if (h == 1 && tlsStatus.get(h)== 1) {
						return SyslogServer.SyslogServerProtocol.protocol_tls_hmc1_enabled_hmc2_disabled;
					} else if (h == 2 && tlsStatus.get(h)== 1) {
						return SyslogServer.SyslogServerProtocol.protocol_tls_hmc1_disabled_hmc2_enabled;
					}
				}
			}
			

			// Reached only for mixed statuses where neither HMC 1 nor HMC 2 reports 1.
			return SyslogServer.SyslogServerProtocol.protocol_invalid;
			
		}

	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask disableSyslogServerTLS(int hmcID) {
		log.logEntry(CLASSNAME, "disableSyslogServerTLS");
		StorageComplexContainer scc = getStorageComplexContainer();

		// Disabling TLS needs only the HMC id.
		DisableTLSTask task = new DisableTLSTask(scc, hmcID);
		addTask(task);
		
		log.logExit(CLASSNAME, "disableSyslogServerTLS");
		return task;
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask enableSyslogServerTLS(int hmcID
	, String certName, String hmcCertName
	, String hmcPrivateKey, String action) {
		log.logEntry(CLASSNAME, "enableSyslogServerTLS");
		StorageComplexContainer scc = getStorageComplexContainer();

		// The certificate names, the HMC private key and the action string are forwarded unchanged
		// to the task.
		EnableTLSTask task = new EnableTLSTask(scc, hmcID 
				, certName, hmcCertName , hmcPrivateKey , action);
		addTask(task);
		
		log.logExit(CLASSNAME, "enableSyslogServerTLS");
		return task;
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static ZHyperLinkBean getZHyperLinkData() throws MultipleInternalExceptions {
		// Adapter errors propagate to the caller; getAdvancedSettings catches them and substitutes
		// the unknown status.
		log.logEntry(CLASSNAME, "getZHyperLinkData");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ESSNIAdapter_ZHyperLink zHyperLinkAdapter=
				getAdapter(suc).getZHyperLinkServices();

		// The adapter builds the bean from a live status query on the current storage image.
		ZHyperLinkBean bean = zHyperLinkAdapter.queryZHyperLinkStatus(suc);

		log.logExit(CLASSNAME, "getZHyperLinkData");
		return bean;
	}

	@AuthRPCMethod
	@JSONSerializable
	public static boolean checkIsNeedQR() throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "checkIsNeedQR");

		boolean isNeedQR = false;
		StorageImageContainer suc = getCurrentStorageImageContainer();
		ESSNIAdapter_ZHyperLink zHyperLinkAdapter=
				getAdapter(suc).getZHyperLinkServices();

		// Result of a live adapter query; the initial false is returned only if that query itself
		// returns false.
		isNeedQR = zHyperLinkAdapter.queryIsNeedQR(suc);

		log.logExit(CLASSNAME, "checkIsNeedQR");
		return isNeedQR;
	}
	@AuthRPCMethod
	@JSONSerializable
	public static BaseTask modifyZHyperLinkSettings(ZHyperLinkBean zHyperLinkBean
			, boolean needQR) {

		// The bean is logged via toString, so it must not be null.
		log.logEntry(CLASSNAME, "modifyZHyperLinkSettings"
				,"needQR='"+needQR+"',zHyperLinkBean='"+zHyperLinkBean.toString()+"'.");

		StorageImageContainer suc = getCurrentStorageImageContainer();
		ModifyZHyperLinkTask task = new ModifyZHyperLinkTask(
				suc, zHyperLinkBean, needQR);

		addTask(task);

		log.logExit(CLASSNAME, "modifyZHyperLinkSettings");
		return task;
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static LoginCountsBean getEncryptionLogins(int[] ids) throws MultipleInternalExceptions {

		log.logEntry(CLASSNAME, "getEncryptionLogins");

		StorageImageContainer suc = getCurrentStorageImageContainer();

		ESSNIAdapter_Performance performanceAdapter = getAdapter(suc).getPerformance();

		// The ids are passed to the performance adapter unchanged, and its login counts bean is
		// returned as is.
		LoginCountsBean res = performanceAdapter.getEncryptionLogins(suc, ids);

		log.logExit(CLASSNAME, "getEncryptionLogins");

		return res;
	}
}
