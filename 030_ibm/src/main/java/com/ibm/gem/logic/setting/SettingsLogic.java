package com.ibm.gem.logic.setting;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.SuggestedTask;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_LicenseKey;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.beans.EncryptionGroupBean;
import com.ibm.gem.logic.setting.beans.EncryptionKeyManagerBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for the settings pages: license feature checks, encryption key manager and key
 * group lookups, id allocation, and values kept in the default domain adapter's persistent data.
 */
public class SettingsLogic extends BaseLogic {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = SettingsLogic.class.toString();
	
	/**
	 * Key manager ids run from 1 to MAX_EKMS, and id n uses slot n - 1 in
	 * findNextAvailableKeyManagerId.
	 */
	private static final int MAX_EKMS = 64;
	/**
	 * findNextAvailableKeyGroupId probes key group ids from 1 to MAX_KEYGROUPS.
	 */
	private static final int MAX_KEYGROUPS = 16;
	
	/** The default logout time */
	public static final String DEFAULT_LOGOUT_TIME_KEY = "DEFAULT_LOGOUT_TIME_KEY";
	/** The default logout timeout */
	public static final String DEFAULT_LOGOUT_TIME = "120";
	
	/** The default suggetions status*/
	public static final boolean DEFAULT_SUGGESTIONS_ENABLED = false;
	/** The encryption key label */
	private static final String ENCRYPTION_KEY_LABEL_KEY = "ENCRYPTION_KEY_LABEL_KEY";
	/** The encryption second key label */
	private static final String ENCRYPTION_KEY_LABEL2_KEY = "ENCRYPTION_KEY_LABEL2_KEY";
	/** The empty key label */
	private static final String EMPTY_VALUE = "";
	
	
	/** The saved Bundle Version */
	public static final String BUNDLE_VERSION_KEY = "BUNDLE_VERSION_KEY";
	

	/** The saved GUI Version */
	public static final String GUI_VERSION_KEY = "GUI_VERSION_KEY";

	/**
	 * Copies the container's collection into a new list, so callers iterate a snapshot in the
	 * collection's iteration order.
	 */
	public static List<LicenseKey> getLicenseKeys(StorageImageContainer suc) {

		Collection<LicenseKey> licenseKeys = suc.getLicenseKeys();

		return new ArrayList<LicenseKey>(licenseKeys);
	}
	
	/**
	 * With no license keys on the image, the feature counts as enabled. Otherwise the first key
	 * for SE_FLC_CAPACITY decides, and with no such key the result is false. Both reads run under
	 * the license key lock, so the flag and the key list are seen together.
	 */
	public static boolean isTSERepoLICInstalled(StorageImageContainer suc) {
		boolean noLicExisted = false, enabled = false;
		synchronized (suc.getLicenseKeyLock()) {
			noLicExisted = suc.isNoLicExisted();
			if (!noLicExisted) {
				List<LicenseKey> licKeys = getLicenseKeys(suc);
				for (LicenseKey licKey : licKeys) {
					if (LicenseKey.LicensedFeature.SE_FLC_CAPACITY.equals(licKey
							.getFeature())) {
						enabled = licKey.isEnabled();
						break;
					}
				}
			} else {
				enabled = true;
			}
		}
		return enabled;
		
	}	
	
	/**
	 * Same rule as isTSERepoLICInstalled, for THIN_PROVISIONING_CAPACITY.
	 */
	public static boolean isESERepoLICInstalled(StorageImageContainer suc) {
		boolean noLicExisted = false, enabled = false;
		synchronized (suc.getLicenseKeyLock()) {
			noLicExisted = suc.isNoLicExisted();
			if (!noLicExisted) {
				List<LicenseKey> licKeys = getLicenseKeys(suc);
				for (LicenseKey licKey : licKeys) {
					if (LicenseKey.LicensedFeature.THIN_PROVISIONING_CAPACITY
							.equals(licKey.getFeature())) {
						enabled = licKey.isEnabled();
						break;
					}
				}
			} else {
				enabled = true;
			}
		}
		return enabled;
	}
	
	/**
	 * Same rule as isTSERepoLICInstalled, for DATA_RELOCATION.
	 */
	public static boolean isEasyTierLICInstalled(StorageImageContainer suc) {
		boolean noLicExisted = false, enabled = false;
		synchronized (suc.getLicenseKeyLock()) {
			noLicExisted = suc.isNoLicExisted();
			if (!noLicExisted) {
				List<LicenseKey> licKeys = getLicenseKeys(suc);
				for (LicenseKey licKey : licKeys) {
					if (LicenseKey.LicensedFeature.DATA_RELOCATION.equals(licKey
							.getFeature())) {
						enabled = licKey.isEnabled();

						break;
					}
				}
			} else {
				enabled = true;
			}
		}
		return enabled;
	}
	
	/**
	 * Same rule as isTSERepoLICInstalled, for ETCC.
	 */
	public static boolean isEasyTierLICInstalledForETCC(StorageImageContainer suc) {
		boolean noLicExisted = false, enabled = false;
		synchronized (suc.getLicenseKeyLock()) {
			noLicExisted = suc.isNoLicExisted();
			if (!noLicExisted) {
				List<LicenseKey> licKeys = getLicenseKeys(suc);
				for (LicenseKey licKey : licKeys) {
					if (LicenseKey.LicensedFeature.ETCC.equals(licKey.getFeature())) {
						enabled = licKey.isEnabled();

						break;
					}
				}
			} else {
				enabled = true;
			}

		}
		return enabled;
	}

	/**
	 * Same rule as isTSERepoLICInstalled, for ENCRYPTION_AUTHORIZATION.
	 */
	public static boolean isEncryptionSupported(StorageImageContainer suc) {
		boolean noLicExisted = false, enabled = false;
		synchronized (suc.getLicenseKeyLock()) {
			noLicExisted = suc.isNoLicExisted();
			if (!noLicExisted) {
				List<LicenseKey> licKeys = getLicenseKeys(suc);
				for (LicenseKey licKey : licKeys) {
					if (LicenseKey.LicensedFeature.ENCRYPTION_AUTHORIZATION
							.equals(licKey.getFeature())) {
						enabled = licKey.isEnabled();
						break;
					}
				}
			} else {
				enabled = true;
			}
		}
		return enabled;
	}
	
	/**
	 * True only when key group 1 is present and its recovery key state is configured or disabled,
	 * or when both the group and its recovery key are not_configured. Any other state, or no group
	 * 1, gives false.
	 */
	public static boolean checkEnableDAREncryption(StorageImageContainer suc) {
		log.logEntry(CLASSNAME, "checkEnableDAREncryption");
		boolean isEnabled = false;

		synchronized (suc.getEncryptionGroupLock()) {
			Collection<EncryptionGroup> encGrps = suc.getEncryptionGroups(true);
			for(EncryptionGroup eg: encGrps) {
				if (eg.getId()==1 && ((eg.getRecoveryKeyState() == EncryptionGroup.DRKState.configured) || (eg.getRecoveryKeyState() == EncryptionGroup.DRKState.disabled) 
						|| (eg.getState() == EncryptionGroup.EncryptionGroupState.not_configured && eg.getRecoveryKeyState() == EncryptionGroup.DRKState.not_configured))) {
					isEnabled = true;
				} 
			}
		}
		log.logExit(CLASSNAME, "checkEnableDAREncryption", "enabled='"+isEnabled+"'.");
		return isEnabled;
	}

	/**
	 * Returns 1 only when group 1 is configured_accessible, and 0 otherwise. No other id is ever
	 * returned.
	 */
	public static int getConfiguredEncryptionGroupID(
			StorageImageContainer suc) {
		int encryptionGroup = 0;
		synchronized (suc.getEncryptionGroupLock()) {
			Collection<EncryptionGroup> encGrps = suc.getEncryptionGroups(true);
			for(EncryptionGroup encgrp: encGrps) {
				if(encgrp.getId()==1 && encgrp.getState() == EncryptionGroup.EncryptionGroupState.configured_accessible) {
					encryptionGroup = encgrp.getId();
				}
			}
		}
		return encryptionGroup;
	}

	/**
	 * Returns the lowest free id from 1 to MAX_EKMS, or -1 when all 64 are taken. Example: ids 1,
	 * 2 and 4 in use gives 3.
	 */
	public static int findNextAvailableKeyManagerId(StorageComplexContainer scc) {
		log.logEntry(CLASSNAME, "findNextAvailableKeyManagerId");

		// Get an array of existing EKMs...
		Collection<EncryptionKeyManager> ekms;
		// Only the fetch is locked. The scan below works on the fetched collection, so a manager
		// added meanwhile is not seen.
		synchronized (scc.getEncryptionKeyManagerLock()) {
			ekms = scc.getEncryptionKeyManagers(true);
		}
		// Get an array of empty EKM slots...
		boolean[] ekmIdOccupied = new boolean[MAX_EKMS];
		for (EncryptionKeyManager ekm : ekms) {
			int ekmId = ekm.getId();
			// Relies on every existing id being from 1 to MAX_EKMS. An id of 0 or above 64 throws
			// ArrayIndexOutOfBoundsException here.
			ekmIdOccupied[ekmId - 1] = true;
		}
		
		// Get the first unoccupied (not used) EKM Id...
		int cursor = -1;
		// The pre-increment starts the scan at slot 0. If every slot is taken, cursor ends at
		// MAX_EKMS.
		while (++cursor < MAX_EKMS) {
			if (!ekmIdOccupied[cursor]) {
				// Allow for loop to exit if we find an unoccupied
				// (not used) EKM Id...
				break;
			}
		}
		// Check to see if we were able to find an EKM Id... return it...
		int availId = 0;
		if (cursor >= MAX_EKMS) {
			availId = -1;
		} else {
			// Slots are zero-based and ids one-based, so slot 2 becomes id 3.
			availId = cursor + 1;
		}

		log.logExit(CLASSNAME, "findNextAvailableKeyManagerId", "availId="+availId);

		return availId;

	}
	
	/**
	 * Chooses a key group id for a new key manager of groupType, in this order: a group already
	 * listed by a manager of that type; else a group above 1 in state not_configured or
	 * condigured_inaccessible that no manager lists; else the lowest id from 1 to MAX_KEYGROUPS
	 * with no group in suc and not listed by any manager; else 16. The first two steps read beans
	 * from getEncryptionGroups and getEncryptionKeyManagers, not from suc. The result is never 0.
	 */
	public static int findNextAvailableKeyGroupId(StorageImageContainer suc, NIEncryptionGroupType groupType) {
		log.logEntry(CLASSNAME, "findNextAvailableKeyGroupId");

		//Check for the next available key group id using a keyGroup with the groupType
		List <EncryptionGroupBean> ekgps = getEncryptionGroups();
		List <EncryptionKeyManagerBean> ekmgrs = getEncryptionKeyManagers();
		int ekGroupId = 0;
		
		//First check for EKs that have the correct key group type.
		for (EncryptionKeyManagerBean ekmg : ekmgrs) {
			// c is the position in the group type array, and the id at the same position in
			// getEncGroupIds is taken, so the two arrays are read as parallel. Example: types [A,
			// B] with ids [1, 3], asking for B, gives 3.
			int c=0;
			log.log(CLASSNAME,"findNextAvailableKeyGroupId","Current encryption key manager: '"+ekmg.toString()+"'.");
			for (NIEncryptionGroupType currentGroupType : ekmg.getGroupType()) {
				// More than one key group type handled by a single Key Manager is a possibility.
				// So we need to identify the one matching our criteria.
				if (currentGroupType.equals(groupType) && ekmg.getGroupType() != null && ekmg.getEncGroupIds().length >= c + 1) {
					ekGroupId = ekmg.getEncGroupIds()[c];
					log.log(CLASSNAME,"findNextAvailableKeyGroupId","KeyManager '"+ekmg.toString()+"' contains key group type "+groupType.toString()+"'.");
					// This break leaves only the inner loop. A later key manager with a matching
					// type overwrites ekGroupId, so the last matching manager wins.
					break;
				}
				c++;
			}
		}
		//If no relevant encryptionKey is found find an arbitrary key group.
		if (ekGroupId == 0) {
			for(EncryptionGroupBean ekgp : ekgps) {
				if ((ekgp.getEncryptionGroupState() == EncryptionGroup.EncryptionGroupState.not_configured || ekgp.getEncryptionGroupState() == EncryptionGroup.EncryptionGroupState.condigured_inaccessible)
						&& ekgp.getId()>1) {
					ekGroupId = ekgp.getId();
					//Check if a key manager is using this key group id...
					for (EncryptionKeyManagerBean ekmg : ekmgrs) {
						if(Arrays.asList(Arrays.stream(ekmg.getEncGroupIds()).boxed().toArray(Integer[]::new)).contains(ekgp.getId())){
							log.log(CLASSNAME,"findNextAvailableKeyGroupId","Key group id '"+ekGroupId+"' cannot be used because Key manager id '"+ekmg.getId()+"' is using the key group.");
							// Reset so the outer loop goes on to the next group. A non-zero id
							// after the inner loop means no manager lists it.
							ekGroupId = 0;
							break;
						}
					}
					if (ekGroupId != 0) {
						break;
					}
				}
			}
		}
		
		if (ekGroupId == 0) {
			for (int i = 0; i < MAX_KEYGROUPS; i++) {
				// An id with no group in the image is a free slot, but it is still passed over if
				// a manager already lists it.
				EncryptionGroup egp = suc.getEncryptionGroup(i + 1, true);
				if (egp == null) {
					ekGroupId = i + 1;
					// Check if a key manager is using this key group id...
					for (EncryptionKeyManagerBean ekmg : ekmgrs) {
						if (Arrays.asList(
								Arrays.stream(ekmg.getEncGroupIds()).boxed().toArray(Integer[]::new))
								.contains(ekGroupId)) {
							log.log(CLASSNAME,
									"findNextAvailableKeyGroupId",
									"Key group id '" + ekGroupId
									+ "' cannot be used because Key manager id '"
									+ ekmg.getId()
									+ "' is using the key group.");
							ekGroupId = 0;
							break;
						}
					}
					if (ekGroupId != 0) {
						break;
					}
				}
			}
		}
		
		if (ekGroupId == 0) {
			ekGroupId = 16; //Always reuse last keyGroup id
		}
		
		log.logExit(CLASSNAME, "findNextAvailableKeyGroupId", "ekGroupId="+ekGroupId);
		return ekGroupId;
	}

	/**
	 * Get the default logout time
	 * 
	 * @return the saved default logout time, or the default value if none is saved
	 */
	public static String getDefaultLogoutTime() {
		log.logEntry(CLASSNAME, "getDefaultLogoutTime");
		// Falls back to DEFAULT_LOGOUT_TIME when nothing is stored or the read fails. The failure
		// is logged.
		String defaultLogoutTime = DEFAULT_LOGOUT_TIME;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager
				.getDomainManager().getDefaultDomain());
		try {
			byte[] defaultLogOutTime = adapter.getPersistentData()
					.retrievePersistentData(DEFAULT_LOGOUT_TIME_KEY);

			if (null != defaultLogOutTime) {
				// Decoded with the platform default charset, matching getBytes() in
				// saveDefaultLogoutTime.
				defaultLogoutTime = new String(defaultLogOutTime);
			}
		} catch (MultipleInternalExceptions e) {
			log.logUnexpectedError(CLASSNAME, "getDefaultLogoutTime",
					"Unable to retrieve " + DEFAULT_LOGOUT_TIME_KEY
							+ " fron NI", e);
		}
		log.logExit(CLASSNAME, "getDefaultLogoutTime" + " LogoutTime="
				+ defaultLogoutTime);

		return defaultLogoutTime;
	}
	
	public static boolean getDefaultSuggestionsEnabled() {
		log.logEntry(CLASSNAME, "getDefaultSuggestionsEnabled");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager
				.getDomainManager().getDefaultDomain());
		
		boolean defaultSuggestions=adapter.getPersistentData().areSuggestionsActive();
		
		log.logExit(CLASSNAME, "getDefaultSuggestionsEnabled");

		return defaultSuggestions;
	}

	/**
	 * Save the new default logout time
	 * 
	 * @param defaultLogoutTime
	 *            the new preference timeout
	 */
	public static void saveDefaultLogoutTime(String defaultLogoutTime) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "saveDefaultLogoutTime");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager
				.getDomainManager().getDefaultDomain());

		try {
			adapter.getPersistentData().savePersistentData(
					DEFAULT_LOGOUT_TIME_KEY, defaultLogoutTime.getBytes(), true);
		} catch (MultipleInternalExceptions exceptions) {
			log.logUnexpectedError(CLASSNAME, "saveDefaultLogoutTime",
					"Unable to save " + DEFAULT_LOGOUT_TIME_KEY + " to NI", exceptions);
			throw exceptions;
		}

		log.logExit(CLASSNAME, "saveDefaultLogoutTime");
	}

	/**
	 * Save the new default suggestions
	 * 
	 * @param suggestions
	 *            
	 */
	public static void saveSuggestions(String suggestions) {
		log.logEntry(CLASSNAME, "saveSuggestions");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager
				.getDomainManager().getDefaultDomain());

		// Any string other than "true" in any case, including null, saves false.
		adapter.getPersistentData().saveSuggestionsActive(Boolean.parseBoolean(suggestions));

		log.logExit(CLASSNAME, "saveSuggestions");
	}
	
	/**
	 * Get the suggested tasks that are visible to the current user.
	 * 
	 * @return the list of suggested tasks.
	 */
	
	public static List<SuggestedTask> retrieveSuggestedTasksForCurrentUser() {
		log.logEntry(CLASSNAME, "retrieveSuggestedTasksForCurrentUser");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager
				.getDomainManager().getDefaultDomain());
		
		List<SuggestedTask> suggestedTasks = adapter.getPersistentData().retrieveTasksForCurrentUser();
		
		log.logExit(CLASSNAME, "retrieveSuggestedTasksForCurrentUser");
		return suggestedTasks;
	}

	public static boolean setSuggestedTask(boolean active) {
		log.logEntry(CLASSNAME, "setSuggestedTask");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		ESSNIAdapter_UserAccounts userAdapter = adapter.getUserAccounts();	
		log.logExit(CLASSNAME, "setSuggestedTask");
		return userAdapter.modifySuggestedTasks(active);
	}

	
	/**
	 * Returns a LicenseKey built here rather than read from the image, and only when the adapter
	 * reports a local encryption key. Otherwise it returns null.
	 */
	public static LicenseKey getLocalEncryption(StorageImageContainer suc) {
		log.logEntry(CLASSNAME, "getLocalEncryption");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		ESSNIAdapter_LicenseKey licAdapter = adapter.getLicenseKey();
		LicenseKey local = null;
		if (licAdapter.queryLocalEncryptionKey(suc)) {
			local = new LicenseKey(153, 2, 0.0,
					3, "localEncryption", 0L);
		}
		log.logExit(CLASSNAME, "getLocalEncryption");
		return local;
	}

	/**
	 * Get the Encryption Key label
	 * @param keyId Key Id
	 * @return The Encryption Key label
	 */
	public static String getEncryptionKeyLabel(String keyId) {
		// Labels are stored under ENCRYPTION_KEY_LABEL_KEY followed by keyId. Example: keyId "3"
		// uses key "ENCRYPTION_KEY_LABEL_KEY3". Returns EMPTY_VALUE when nothing is stored or the
		// read fails.
		log.logEntry(CLASSNAME, "getEncryptionKeyLabel");
		String savedKeyLabel = EMPTY_VALUE;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			byte[] keyLabel = adapter.getPersistentData().retrievePersistentData(ENCRYPTION_KEY_LABEL_KEY + keyId);
			if (null != keyLabel) {
				// UTF-8 here matches saveEncryptionKeyLabel, so non-ASCII labels survive the round
				// trip.
				savedKeyLabel = new String(keyLabel , "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME,"getEncryptionKeyLabel","UnsupportedEncodingException");
		}catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "getEncryptionKeyLabel");


		return savedKeyLabel;
	}

	/**
	 * Save the Encryption Key label
	 * @param keyId Key Id
	 * @param keyLabel The Encryption Key label
	 */
	public static void saveEncryptionKeyLabel(String keyId, String keyLabel) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "saveEncryptionKeyLabel");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			// Uses the same key scheme and charset as getEncryptionKeyLabel.
			adapter.getPersistentData().savePersistentData(ENCRYPTION_KEY_LABEL_KEY + keyId, keyLabel.getBytes("utf-8"), true);
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME,"getEncryptionKeyLabel","UnsupportedEncodingException");
		} catch (MultipleInternalExceptions exceptions) {
			log.logUnexpectedError(CLASSNAME, "saveEncryptionKeyLabel",
					"Unable to save " + ENCRYPTION_KEY_LABEL_KEY + keyId + " to NI", exceptions);
			throw exceptions;
		}

		log.logExit(CLASSNAME, "saveEncryptionKeyLabel");
	}

	/**
	 * Remove the Encryption Key Label
	 * @param keyId 
	 */
	public static void removeEncryptionKeyLabel(String keyId) {
		log.logEntry(CLASSNAME, "removeEncryptionKeyLabel");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			if (getEncryptionKeyLabel(keyId) != EMPTY_VALUE) {
				adapter.getPersistentData().removePersistentData(ENCRYPTION_KEY_LABEL_KEY + keyId);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "removeEncryptionKeyLabel");
	}

	/**
	 * Get the Encryption Second Key label
	 * @param keyId 
	 * @return The Encryption Second Key label
	 */
	public static String getEncryptionSecondKeyLabel(String keyId) {
		// Like getEncryptionKeyLabel but stored under ENCRYPTION_KEY_LABEL2_KEY, so each key id
		// keeps two independent labels.
		log.logEntry(CLASSNAME, "getEncryptionSecondKeyLabel");
		String savedKeyLabel = EMPTY_VALUE;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			byte[] keyLabel = adapter.getPersistentData().retrievePersistentData(ENCRYPTION_KEY_LABEL2_KEY + keyId);
			if (null != keyLabel) {
				savedKeyLabel = new String(keyLabel , "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME,"getEncryptionSecondKeyLabel","UnsupportedEncodingException");
		}catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "getEncryptionSecondKeyLabel");

		return savedKeyLabel;
	}

	/**
	 * Save the Encryption Second Key label
	 * @param keyId
	 * @param keyLabel The Encryption Second Key label
	 */
	public static void saveEncryptionSecondKeyLabel(String keyId, String keyLabel) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "saveEncryptionSecondKeyLabel");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			adapter.getPersistentData().savePersistentData(ENCRYPTION_KEY_LABEL2_KEY + keyId, keyLabel.getBytes("utf-8"), true);
		} catch (UnsupportedEncodingException e) {
			log.log(CLASSNAME,"saveEncryptionSecondKeyLabel","UnsupportedEncodingException");
		} catch (MultipleInternalExceptions exceptions) {
			log.logUnexpectedError(CLASSNAME, "saveEncryptionSecondKeyLabel",
					"Unable to save " + ENCRYPTION_KEY_LABEL2_KEY + keyId + " to NI", exceptions);
			throw exceptions;
		}

		log.logExit(CLASSNAME, "saveEncryptionSecondKeyLabel");
	}

	/**
	 * Remove the Encryption Second Key label
	 * @param keyId
	 */
	public static void removeEncryptionSecondKeyLabel(String keyId) {
		log.logEntry(CLASSNAME, "removeEncryptionSecondKeyLabel");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			if (getEncryptionSecondKeyLabel(keyId) != EMPTY_VALUE) {
				adapter.getPersistentData().removePersistentData(ENCRYPTION_KEY_LABEL2_KEY + keyId);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "removeEncryptionSecondKeyLabel");
	}

	/**
	 * Get the saved Bundle Version
	 * @return savedBundleVersion
	 */
	public static String getSavedBundleVersion() {
		log.logEntry(CLASSNAME, "getSavedBundleVersion");
		String savedBundleVersion = EMPTY_VALUE;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// The key is per user: BUNDLE_VERSION_KEY, an underscore, then the user name. Example:
			// user "u1" gives "BUNDLE_VERSION_KEY_u1". Each user sees only the value saved under
			// their own name.
			String key = BUNDLE_VERSION_KEY + "_" + adapter.getServices().getUserName();
			byte[] bundleVersion = adapter.getPersistentData().retrievePersistentData(key);

			if (null != bundleVersion) {
				// Decoded with the platform default charset, matching getBytes() in
				// setSavedBundleVersion.
				savedBundleVersion = new String(bundleVersion);
			}
		} catch (MultipleInternalExceptions exceptions) {

		}
		log.logExit(CLASSNAME, "getSavedBundleVersion");

		return savedBundleVersion;
	}

	/**
	 * Save the Bundle Version number
	 * @param bundleVersion The Bundle Version number
	 */
	public static void setSavedBundleVersion(String bundleVersion) {
		log.logEntry(CLASSNAME, "setSavedBundleVersion");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			String key = BUNDLE_VERSION_KEY + "_" + adapter.getServices().getUserName();
			adapter.getPersistentData().savePersistentData(key, bundleVersion.getBytes(), true);
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "setSavedBundleVersion");
	}

	/**
	 * Remove the Bundle Version number
	 */
	public static void removeSavedBundleVersion() {
		log.logEntry(CLASSNAME, "removeSavedBundleVersion");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// Reads first, so removal is only requested when a value is stored. A stored empty
			// value counts as absent.
			if (!getSavedBundleVersion().equals(EMPTY_VALUE)) {
				String key = BUNDLE_VERSION_KEY + "_" + adapter.getServices().getUserName();
				adapter.getPersistentData().removePersistentData(key);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "removeSavedBundleVersion");
	}

	/**
	 * Get the saved GUI Version
	 * @return savedGUIVersion
	 */
	public static String getSavedGUIVersion() {
		log.logEntry(CLASSNAME, "getSavedGUIVersion");
		String savedGUIVersion = EMPTY_VALUE;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// Per-user key, built like the one in getSavedBundleVersion but with GUI_VERSION_KEY.
			String key = GUI_VERSION_KEY + "_" + adapter.getServices().getUserName();
			byte[] GUIVersion = adapter.getPersistentData().retrievePersistentData(key);

			if (null != GUIVersion) {
				savedGUIVersion = new String(GUIVersion);
			}
		} catch (MultipleInternalExceptions exceptions) {

		}
		log.logExit(CLASSNAME, "getSavedGUIVersion");

		return savedGUIVersion;
	}

	/**
	 * Save the GUI Version number
	 * @param GUIVersion The GUI Version number
	 */
	public static void setSavedGUIVersion(String GUIVersion) {
		log.logEntry(CLASSNAME, "setSavedGUIVersion");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());


		try {
			String key = GUI_VERSION_KEY + "_" + adapter.getServices().getUserName();
			adapter.getPersistentData().savePersistentData(key, GUIVersion.getBytes(), true);
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "setSavedGUIVersion");
	}

	/**
	 * Remove the GUI Version number
	 */
	public static void removeSavedGUIVersion() {
		log.logEntry(CLASSNAME, "removeSavedGUIVersion");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// Reads first, so removal is only requested when a value is stored. A stored empty
			// value counts as absent.
			if (!getSavedGUIVersion().equals(EMPTY_VALUE)) {
				String key = GUI_VERSION_KEY + "_" + adapter.getServices().getUserName();
				adapter.getPersistentData().removePersistentData(key);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "removeSavedGUIVersion");
	}

	/**
	 * Get the DS CLI Command HitFile HitData
	 * @param key the HitFile key
	 * @return data saved for the key
	 */
	public static byte[] getSavedDSCLICommandHitData(String key) {
		log.logEntry(CLASSNAME, "getSavedDSCLICommandHitData");
		byte[] data = null;
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// The caller's key is used as given, with no prefix. Returns null when the key is
			// absent or the read fails.
			data = adapter.getPersistentData().retrievePersistentData(key);
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "getSavedDSCLICommandHitData");

		return data;
	}

	/**
	 * Save the DS CLI Command HitFile HitData
	 * @param key the HitFile key
	 * @param data data to save
	 */
	public static void setSavedDSCLICommandHitData(String key, byte[] data) {
		log.logEntry(CLASSNAME, "setSavedDSCLICommandHitData");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// An empty key or null data saves nothing. A null key throws NullPointerException at
			// isEmpty.
			if(!key.isEmpty() && data != null) {
				adapter.getPersistentData().savePersistentData(key, data, true);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "setSavedDSCLICommandHitData");
	}

	/**
	 * Remove the DS CLI Command HitFile HitData
	 * @param key the HitFile key
	 */
	public static void removeSavedDSCLICommandHitData(String key) {
		log.logEntry(CLASSNAME, "removeSavedDSCLICommandHitData");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());

		try {
			// A null read, from an absent key or a failed read, skips the removal.
			if (getSavedDSCLICommandHitData(key) != null) {
				adapter.getPersistentData().removePersistentData(key);
			}
		} catch (MultipleInternalExceptions exceptions) {
		}
		log.logExit(CLASSNAME, "removeSavedDSCLICommandHitData");
	}
	
	/**
	 * Get the list of all configured encryption key managers
	 * 
	 * @return list of encryption key manager beans
	 */
	public static List<EncryptionKeyManagerBean> getEncryptionKeyManagers() {
		log.logEntry(CLASSNAME, "getEncryptionKeyManagers");
		List<EncryptionKeyManagerBean> ekmList = getEncryptionKeyManagersByKeyGroup(null);
		log.logExit(CLASSNAME, "getEncryptionKeyManagers");
		return ekmList;
	}
	
	/**
	 * Get the list of configured encryption key managers that use the given key group
	 * 
	 * @param keyGroupId
	 *            An Integer key group id, or null for all key managers.
	 * 
	 * @return list of encryption key manager beans
	 */
	public static List<EncryptionKeyManagerBean> getEncryptionKeyManagersByKeyGroup(Integer keyGroupId) {
		// A null keyGroupId returns every manager. Otherwise a manager is kept when its group id
		// array contains keyGroupId. Returns an empty list when there is no storage complex
		// container.
		log.logEntry(CLASSNAME, "getEncryptionKeyManagersByKeyGroup", "keyGroupId='"+keyGroupId+"'.");
		List<EncryptionKeyManagerBean> ekmList = new ArrayList<EncryptionKeyManagerBean>();
		StorageComplexContainer scc = getStorageComplexContainer();
		StringBuffer sb = new StringBuffer();
		sb.append("EncryptionKeyManagers:[");
		if (scc != null) {
			synchronized (scc.getEncryptionKeyManagerLock()) {
				Iterator<EncryptionKeyManager> ekmIter = scc.getEncryptionKeyManagers().iterator();
				while (ekmIter.hasNext()) {
					EncryptionKeyManager ekm = ekmIter.next();

					int[] encKeyGrps = ekm.getEncGroupIds();
					// Boxed so that Arrays.asList yields a List<Integer>. Arrays.asList on the
					// int[] itself gives a one-element List<int[]>, and contains would never match
					// an Integer.
					Integer[] encGroupIds = Arrays.stream(encKeyGrps).boxed().toArray(Integer[]::new);

					if (keyGroupId == null || Arrays.asList(encGroupIds).contains(keyGroupId)) {
						sb.append("{");
						sb.append(ekm.toString());
						sb.append("}");
						
						EncryptionKeyManagerBean ekmBean = new EncryptionKeyManagerBean(ekm);
						ekmList.add(ekmBean);
					}
				}
			}
			sb.append("]");
		}
		log.logExit(CLASSNAME, "getEncryptionKeyManagersByKeyGroup", "EncryptionKeyManagers='"+sb.toString()+"' by keyGroup='"+keyGroupId+"'.");
		return ekmList;
	}
	
	/**
	 * Get the list of all encryption groups
	 * 
	 * @return list of encryption group beans
	 */
	public static List<EncryptionGroupBean> getEncryptionGroups() {
		return getEncryptionGroups(null);
	}
	
	/**
	 * Get the list of encryption groups of the given group type
	 * 
	 * @param groupType
	 *            NIEncryptionGroupType, or null for all groups
	 * 
	 * @return list of encryption group beans
	 */
	public static List<EncryptionGroupBean> getEncryptionGroups(NIEncryptionGroupType groupType) {
		// Returns groups of the given type, or all groups when groupType is null. Returns an empty
		// list when there is no current storage image container.
		log.logEntry(CLASSNAME, "getEncryptionGroups(NIEncryptionGroupType)");
		List<EncryptionGroupBean> egList = new ArrayList<EncryptionGroupBean>();
		StorageImageContainer sic = getCurrentStorageImageContainer();
		StringBuffer sb = new StringBuffer();
		if(sic != null) {
			Collection<EncryptionGroup> encGrps;
			// Only the fetch is locked. The label lookups below reach the persistent store and run
			// outside the lock.
			synchronized (sic.getEncryptionGroupLock()) {
				encGrps = sic.getEncryptionGroups(true);
			}
			sb.append("EncryptionGroupBeans:[");
			for(EncryptionGroup eg: encGrps) {
				// Only not_configured groups get labels from the persistent store. The labels are
				// set on the EncryptionGroup object returned by the container, not just on the
				// bean.
				if(eg.getState() == EncryptionGroup.EncryptionGroupState.not_configured) {
					String label = getEncryptionKeyLabel(String.valueOf(eg.getId()));
					String label2 = getEncryptionSecondKeyLabel(String.valueOf(eg.getId()));
					eg.setLabel(label);
					eg.setSecondaryLabel(label2);
				}
				// The instanceof test also excludes a null group type.
				if(groupType == null || (eg.getGroupType() instanceof NIEncryptionGroupType && eg.getGroupType().equals(groupType)) ) {
					EncryptionGroupBean egBean = new EncryptionGroupBean(eg); 
					sb.append("{");
					sb.append(egBean.toString());
					sb.append("}");
					egList.add(egBean);
				}
			}
			sb.append("]");
		}
		log.log(CLASSNAME, "getEncryptionGroups(NIEncryptionGroupType)", sb.toString());
		log.logExit(CLASSNAME, "getEncryptionGroups(NIEncryptionGroupType)");
		return egList;
	}

	/**
	 * Checks whether a given key server hostname and port combination already
	 * exist in the system.
	 * 
	 * @param keyManagerBean
	 *            A list of Encryption key manager configured in the system
	 * @param hostName
	 *            A string value of the key server host name
	 * @param port
	 *            An integer value of the key server port
	 * 
	 * @return the id associated with the keyServer if found. 0 if not found.
	 */
	public static int checkKeyServerExists(
			List<EncryptionKeyManagerBean> keyManagerBean, String hostName,
			int port) {
		log.logEntry(CLASSNAME, "checkKeyServerExists", "hostName='"+hostName+"',por='"+port+"'");
		for (EncryptionKeyManagerBean currentKeyManagers : keyManagerBean) {
			// String equals is case-sensitive, so host names that differ only in case count as
			// different servers.
			if (currentKeyManagers.getHostAddress().equals(hostName)
					&& Integer.valueOf(currentKeyManagers.getPort()).equals(
							port)) {
				log.logExit(CLASSNAME, "checkKeyServerExists", "Key server id found '"+currentKeyManagers.getId()+"'");
				return Integer.valueOf(currentKeyManagers.getId());
			}
		}
		log.logExit(CLASSNAME, "checkKeyServerExists", "No key server id found");
		return 0;
	}

	/**
	 * Check encryption key managers to be removed. This function will check for
	 * and filter key manager ids of key server host, port pairs that serve
	 * more than one group type.
	 * 
	 * @param ekmIds
	 *            An array list of key manager ids
	 * 
	 * @return A map of key manager ids classified as either removeEKMFull 
	 * or removeEKMTarget depending on the number of group types
	 */
	public static Map<String, List<Integer>> filterKeyManagersToRemove(
			int[] ekmIds) {
		StorageComplexContainer scc = getStorageComplexContainer();
		// Both keys are always present in the map, even with empty lists. An empty ekmIds gives
		// two empty lists.
		Map<String, List<Integer>> output = new HashMap<String, List<Integer>>();
		List<Integer> removeEKMFull = new ArrayList<Integer>();
		List<Integer> removeEKMTarget = new ArrayList<Integer>();
		// Key managers serving several group types are only removed for the target
		for (int currentEkm : ekmIds) {
			EncryptionKeyManager currentKeyManager = scc
					.getEncryptionKeyManager(currentEkm, true);
			if (currentKeyManager.getGroupType().length > 1) {
				removeEKMTarget.add(currentEkm);
				
			}
			else {
				removeEKMFull.add(currentEkm);
				
			}
		}
		output.put("removeEKMFull", removeEKMFull);
		
		output.put("removeEKMTarget", removeEKMTarget);

		
		return output;
	}

	/**
	 * Filter by group type to return encryption keyManagers of a particular
	 * group type
	 * 
	 * @param groupType
	 *            Encryption group type
	 * @return list of key manager beans by group type
	 */
	public static List<EncryptionKeyManagerBean> filterEKMByGroupType(
			NIEncryptionGroupType groupType) {
		log.logEntry(CLASSNAME, "filterEKMByGroupType", "groupType=" + groupType);
		List<EncryptionKeyManagerBean> keyManagers = new LinkedList<EncryptionKeyManagerBean>();
		List<EncryptionKeyManagerBean> ekmList = getEncryptionKeyManagers();
		StringBuffer sb = new StringBuffer();
		// A manager that lists the type more than once is added only once, because of the break.
		for (EncryptionKeyManagerBean currentKeyManagers : ekmList) {
			for (NIEncryptionGroupType currentGroupType : currentKeyManagers.getGroupType()){
				if (currentGroupType.equals(groupType)){
					keyManagers.add(currentKeyManagers);
					sb.append("{");
					sb.append(currentKeyManagers.toString());
					sb.append("}");
					break;
				}
			}
		}
		log.log(CLASSNAME, "filterEKMByGroupType", "EncryptionKeyManagers by group type: ["+sb.toString()+"]");
		log.logExit(CLASSNAME, "filterEKMByGroupType", "groupType=" + groupType);
		return keyManagers;
	}

	/**
	 * Filter by group type to return encryption key groups of a particular
	 * group type
	 * 
	 * @param groupType
	 *            Encryption group type
	 * @return list of key groups by group type
	 */
	public static List<EncryptionGroupBean> filterEGBByGroupType(
			NIEncryptionGroupType groupType) {
		log.logEntry(CLASSNAME, "filterEGBByGroupType", "groupType=" + groupType);
		List<EncryptionGroupBean> keyGroupsList = new LinkedList<EncryptionGroupBean>();
		List<EncryptionGroupBean> keyGroups = getEncryptionGroups();
		for (EncryptionGroupBean currentKeyGroup : keyGroups) {
			// For DAR, group 1 is added and the scan stops there. DAR groups after it in the list
			// are not added; those before it are kept.
			if (currentKeyGroup.getId() == 1 && groupType == NIEncryptionGroupType.DAR) {
				// Key Group 1 is always exists and needs to be explicitly configurable as part of the DAR configuration.
				log.log(CLASSNAME, "filterEGBByGroupType", "Encryption key group for group type '"+groupType+"' found. '"
						+ currentKeyGroup.toString());
				keyGroupsList.add(currentKeyGroup);
				break;
			}
			if ((currentKeyGroup.getGroupType() != null) && (currentKeyGroup.getGroupType().equals(groupType))) {
				log.log(CLASSNAME, "filterEGBByGroupType", "Encryption key group for group type '"+groupType+"' found. '"
						+ currentKeyGroup.toString());

				keyGroupsList.add(currentKeyGroup);
			}
		}
		log.logExit(CLASSNAME, "filterEGBByGroupType", "groupType=" + groupType);

		return keyGroupsList;
	}
}
