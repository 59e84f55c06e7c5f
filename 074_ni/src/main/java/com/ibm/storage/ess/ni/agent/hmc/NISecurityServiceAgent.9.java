package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIExportSettingsResultImpl;
import com.ibm.storage.ess.ni.security.NIExportImportSettingsUtil;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Turns the queued security actions of remote authentication policies into mapping, local-admin
 * and settings events, and exports native LDAP settings for download.
 */
public class NISecurityServiceAgent implements NISecurityService
{
	private static final Logger	logger			= NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	/**
	 * Must be set before exportSettings is called, since the active policy is read through it.
	 */
	private NISecurityDatabaseHelper	databaseHelper	= null;

	/**
	 * Turns the pending security actions of the RSA SecurID policy into
	 * events.
	 * 
	 * @param policy
	 *            the modified policy
	 */
	private void generateModifyRemotePolicyEvents(NIRSASecurIDAuthenticationPolicy policy)
	{
		NIRSASecurIDAuthenticationPolicyImpl rsaPolicyImpl = (NIRSASecurIDAuthenticationPolicyImpl) policy;
		NIRSASecurIDAuthenticationPolicyAgent rsaPolicyAgent = (NIRSASecurIDAuthenticationPolicyAgent) rsaPolicyImpl.getPolicyAgent();
		// The agent is initiated with this policy before its pending actions are read.
		rsaPolicyAgent.initiate(rsaPolicyImpl);

		// loop through security actions
		Vector securityActions = rsaPolicyAgent.getUserSecurityActions(policy);
		for (Iterator iter = securityActions.iterator(); iter.hasNext();)
		{
			NIUserSecurityAction action = (NIUserSecurityAction) iter.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String scope = "";
			// Mapping actions carry the ESSNI group in params[0] and the external user or group in
			// params[1]. Fields that an action does not set stay "" in the event.
			if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled)
			                || "addGroupMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled))
			{
				essniGroup = (String) params[0];
				if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String) params[1];
				}
				else
				{
					extGroup = (String) params[1];
				}
			}
			else if ("removeScopeUserMapping".equals(methodNameCalled))
			{
				// Scope actions carry the scope in params[0] and the external value in params[1].
				// essniGroup stays "".
				scope = (String) params[0];
				extUser = (String) params[1];
			}
			else if ("removeScopeGroupMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extGroup = (String) params[1];
			}
			// bulk scope mappings produce no event for this policy type
			else if ("setScopeUserMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
				// Skips the dispatch chain below, so this action yields no event at all, not even
				// settings-modified.
				continue;
			}
			else if ("setScopeGroupMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
				continue;
			}

			// Any method name not matched below, for example a plain setting change, ends in a
			// settings-modified event. setUserMappings and setGroupMappings are matched, so they
			// never reach that fallback.
			if ("addUserMapping".equals(methodNameCalled) || "addGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("removeUserMapping".equals(methodNameCalled)
			                || "removeGroupMapping".equals(methodNameCalled)
			                || "removeScopeUserMapping".equals(methodNameCalled)
			                || "removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("setLocalAdminEnable".equals(methodNameCalled)
			                || "setLocalAdminUseName".equals(methodNameCalled))
			{
				// The event carries the policy's current local-admin values rather than the
				// action's parameters. If both setters are queued, each produces an event with the
				// same final pair.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName, rsaPolicyImpl.isLocalAdminEnabled(),
				                rsaPolicyImpl.getLocalAdminUseName());
				this.processEvent(evt);
			}
			// bulk user/group mappings produce no event for this policy type
			else if ("setUserMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
			}
			else if ("setGroupMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = action.getParameters()[0] != null ? (HashMap<String, String[]>) params[0] : null;
			}
			else
			{
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				this.processEvent(evt);
			}
		}
	}

	/**
	 * Turns the pending security actions of the native LDAP policy into
	 * events.
	 * 
	 * @param policy
	 *            the modified policy
	 */
	private void generateModifyRemotePolicyEvents(NINativeLdapAuthenticationPolicy policy)
	{
		NINativeLdapAuthenticationPolicyImpl nLdapPolicyImpl = (NINativeLdapAuthenticationPolicyImpl) policy;
		NINativeLdapAuthenticationPolicyAgent nLdapPolicyAgent = (NINativeLdapAuthenticationPolicyAgent) nLdapPolicyImpl.getPolicyAgent();
		nLdapPolicyAgent.initiate(nLdapPolicyImpl);
		// loop through security actions
		Vector securityActions = nLdapPolicyAgent.getUserSecurityActions(policy);
		for (Iterator iter = securityActions.iterator(); iter.hasNext();)
		{
			NIUserSecurityAction action = (NIUserSecurityAction) iter.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String scope = "";
			// The parameter layout is the same as for the RSA SecurID policy: params[0] is the
			// ESSNI group and params[1] is the external user or group.
			if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled)
			                || "addGroupMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled))
			{
				essniGroup = (String) params[0];
				if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String) params[1];
				}
				else
				{
					extGroup = (String) params[1];
				}
			}
			else if ("removeScopeUserMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extUser = (String) params[1];
			}
			else if ("removeScopeGroupMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extGroup = (String) params[1];
			}
			// for bulk user/group mappings, generate the user/group
			// mappings-changed event
			else if ("setScopeUserMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					// The diff is built by comparing with the policy's current scope/user
					// mappings. A null map produces no event for this action.
					generateSetScopeUserMappingsEvents(policy, map);
				}
				// Skips the dispatch chain below, so this action never falls through to the
				// settings-modified event.
				continue;
			}
			else if ("setScopeGroupMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					generateSetScopeGroupMappingsEvents(policy, map);
				}
				continue;
			}

			if ("addUserMapping".equals(methodNameCalled) || "addGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("removeUserMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled)
			                || "removeScopeUserMapping".equals(methodNameCalled)
			                || "removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("setLocalAdminEnable".equals(methodNameCalled) || "setLocalAdminUseName".equals(methodNameCalled))
			{
				// Values come from the policy object, not the action parameters, so every
				// local-admin action reports the current enable flag and name together.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName, nLdapPolicyImpl.isLocalAdminEnabled(),
				                nLdapPolicyImpl.getLocalAdminUseName());
				this.processEvent(evt);
			}
			// for bulk user/group mappings, generate the user/group
			// mappings-changed event
			else if ("setUserMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					generateSetUserMappingsEvents(policy, map);
				}
			}
			else if ("setGroupMappings".equals(methodNameCalled))
			{
				if (action.getParameters()[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					generateSetGroupMappingsEvents(policy, map);
				}
			}
			else
			{
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				this.processEvent(evt);
			}
		}
	}

	/**
	 * Called internally. Generates the mapping-removed and mapping-added
	 * events for the difference between the policy's current and the new
	 * scope/user mappings.
	 * 
	 * @param newMapping
	 *            the new scope/user mappings
	 */
	private void generateSetScopeUserMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		HashMap<String, String[]> oldMapping = policy.getScopeUserMappings();

		// fire the event for remove first
		if (oldMapping != null && !oldMapping.isEmpty())
		{
			// Removes are fired before adds. Example: old {s1:[a,b]}, new {s1:[b,c]} gives removed
			// (s1,a) and then added (s1,c); a scope dropped from the new map removes every user it
			// had.
			for (String scope : oldMapping.keySet())
			{
				String[] oldExtUsers = oldMapping.get(scope);
				// A scope missing from the new map, a new map that is null, or a scope mapped to
				// null all count as "no users", so every old user under that scope gets a removed
				// event.
				String[] newExtUsers = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;
				// Each array in the old mapping must be non-null, or the loop throws
				// NullPointerException. A user listed twice in the old array yields two removed
				// events.
				for (String oldExtUser : oldExtUsers)
				{
					if (newExtUsers == null)
					{
						// fire removed event
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldExtUser);
						this.processEvent(evt);
					}
					else
					{
						List<String> newExtUsersList = Arrays.asList(newExtUsers);
						if (!newExtUsersList.contains(oldExtUser))
						{
							// fire removed event
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "",
							                oldExtUser);
							this.processEvent(evt);
						}
					}
				}
			}
		}

		if (newMapping != null && !newMapping.isEmpty())
		{
			for (String scope : newMapping.keySet())
			{
				String[] newExtUsers = newMapping.get(scope);
				// Each array in the new mapping must be non-null. A duplicate entry yields two
				// added events, because the check is made against the policy, not against the
				// users already handled here.
				for (String newExtUser : newExtUsers)
				{
					// This compares against the policy's current getters, as the removal pass
					// does, so the events reflect the change only while the policy still holds the
					// mappings from before this action.
					if (isAddedKeyMapping(policy, scope, newExtUser, "setScopeUserMappings"))
					{
						// fire added event
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, "", newExtUser);
						this.processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * Called internally. Generates the mapping-removed and mapping-added
	 * events for the difference between the policy's current and the new
	 * scope/group mappings.
	 * 
	 * @param newMapping
	 *            the new scope/group mappings
	 */
	private void generateSetScopeGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		HashMap<String, String[]> oldMapping = policy.getScopeGroupMappings();

		// fire the event for remove first
		if (oldMapping != null && !oldMapping.isEmpty())
		{
			for (String scope : oldMapping.keySet())
			{
				String[] oldExtGroups = oldMapping.get(scope);
				String[] newExtGroups = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;
				for (String oldExtGroup : oldExtGroups)
				{
					if (newExtGroups == null)
					{
						// fire removed event
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
						this.processEvent(evt);
					}
					else
					{
						List<String> newExtGroupsList = Arrays.asList(newExtGroups);
						if (!newExtGroupsList.contains(oldExtGroup))
						{
							// fire removed event
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
							this.processEvent(evt);
						}
					}
				}
			}
		}

		if (newMapping != null && !newMapping.isEmpty())
		{
			for (String scope : newMapping.keySet())
			{
				String[] newExtGroups = newMapping.get(scope);
				for (String newExtGroup : newExtGroups)
				{
					if (isAddedKeyMapping(policy, scope, newExtGroup, "setScopeGroupMappings"))
					{
						// fire added event
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, newExtGroup, "");
						this.processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * Called internally. Tells whether the external value is not yet mapped
	 * to the key in the policy's current mappings of the kind named by
	 * methodNameCalled.
	 * 
	 * @param policy
	 * @param key
	 * @param newExtValue
	 * @param methodNameCalled
	 * @return false if the value is already mapped to the key, true otherwise
	 */
	private boolean isAddedKeyMapping(NINativeLdapAuthenticationPolicy policy, String key, String newExtValue, String methodNameCalled)
	{
		// Defaults to true, so a null mapping, a missing key or an unrecognised method name all
		// count as a new mapping. A key whose array is null makes Arrays.asList throw.
		boolean isAdded = true;

		if ("setUserMappings".equals(methodNameCalled))
		{
			if (policy.getUserMappings() == null || (policy.getUserMappings() != null && !policy.getUserMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extUsers = (String[]) policy.getUserMappings().get(key);
				List<String> extUsersList = Arrays.asList(extUsers);
				if (extUsersList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setGroupMappings".equals(methodNameCalled))
		{
			if (policy.getGroupMappings() == null || (policy.getGroupMappings() != null && !policy.getGroupMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extGroups = (String[]) policy.getGroupMappings().get(key);
				List<String> extGroupsList = Arrays.asList(extGroups);
				if (extGroupsList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setScopeUserMappings".equals(methodNameCalled))
		{
			if (policy.getScopeUserMappings() == null || (policy.getScopeUserMappings() != null && !policy.getScopeUserMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extUsers = (String[]) policy.getScopeUserMappings().get(key);
				List<String> extUsersList = Arrays.asList(extUsers);
				if (extUsersList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setScopeGroupMappings".equals(methodNameCalled))
		{
			if (policy.getScopeGroupMappings() == null || (policy.getScopeGroupMappings() != null && !policy.getScopeGroupMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extGroups = (String[]) policy.getScopeGroupMappings().get(key);
				List<String> extGroupsList = Arrays.asList(extGroups);
				if (extGroupsList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}

		return isAdded;
	}

	/**
	 * Generates a zip file which includes a JSON file with the settings of the
	 * active native LDAP policy and its truststore, and registers it with the
	 * export server.
	 * 
	 * @param encrypted
	 *            if true, the file will be encrypted with specified password.
	 * @param password
	 *            The password that will be used for encrypting the zip file.
	 *            This parameter is only used when the file is generated in
	 *            encrypted format.
	 * @return {@link NIExportSettingsResult} containing the name of the
	 *         exported file, or the error code on failure.
	 * @throws NIServerException
	 */
	@Override
	public NIExportSettingsResult exportSettings(File exportDir, boolean encrypted, String password) throws NIServerException
	{
		NIExportSettingsResult result = null;
		NIAuthenticationPolicy policyToExport = databaseHelper.getActivePolicy();

		// The policy type is checked first, so an unexportable policy reports that error even when
		// the password is also missing or short.
		if ((policyToExport instanceof NILocalAuthenticationPolicy) || policyToExport instanceof NIEssAuthenticationPolicy)
		{
			result = new NIExportSettingsResultImpl(false, -1099688958, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		// First check if the password is null or empty
		if (encrypted && (null == password || password.isEmpty()))
		{
			result = new NIExportSettingsResultImpl(false, -1099688957, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		// Check if the password is shorter than 16 characters
		if (encrypted && password.length() < 16)
		{
			result = new NIExportSettingsResultImpl(false, -1099688955, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		if (policyToExport instanceof NINativeLdapAuthenticationPolicy)
		{
			NINativeLdapAuthenticationPolicy nLdapPolicy = (NINativeLdapAuthenticationPolicy) policyToExport;
			logger.debug_general("Exporting policy: " + nLdapPolicy);

			// generate JSON file containing the policy settings
			logger.debug_general("Generating JSON file...");
			File jsonFile = NIExportImportSettingsUtil.getSettingsJSONFile(nLdapPolicy);

			if (!jsonFile.exists())
			{
				result = new NIExportSettingsResultImpl(false, -1099688951, (NIAuthenticationPolicyID) policyToExport.getID());
				return result;
			}
			logger.debug_general("JSON file generated");

			String trustStoreLocationHMC = ((NINativeLdapAuthenticationPolicyImpl) nLdapPolicy).getTrustStoreLocationOnHMC();

			// A missing truststore location only logs a warning. The export continues and passes
			// the value on unchanged.
			if (null == trustStoreLocationHMC || trustStoreLocationHMC.isEmpty())
			{
				logger.warning("Truststore file does not exist");
			}

			// generate zip file containing the JSON file and the truststore
			logger.debug_general("Generating zip file...");
			File zipFile = NIExportImportSettingsUtil.getSettingsZipFile(jsonFile.getAbsolutePath(), trustStoreLocationHMC);

			// On failure the JSON file is deleted before returning, so no intermediate file is
			// left behind.
			if (!zipFile.exists())
			{
				result = new NIExportSettingsResultImpl(false, -1099688952, (NIAuthenticationPolicyID) policyToExport.getID());
				jsonFile.delete();
				return result;
			}
			logger.debug_general("Zip file generated");

			if (encrypted)
			{
				logger.debug_general("Encrypting zip file...");
				File encryptedFile = NIExportImportSettingsUtil.encryptFile(zipFile, password);
				if (encryptedFile.exists())
				{
					logger.debug_general("Zip file encrypted");

					// register the file with the export server under a unique name
					String encryptedFileName = encryptedFile.getName();

					// The key registered with the export server is a fixed prefix followed by the
					// file name. The result carries both the key and the plain file name, together
					// with the port and the HMC index.
					String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + encryptedFileName;
					NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
					int port = exportServer.getPort();
					exportServer.addKey(uniqueFileName, Boolean.TRUE);
					logger.debug_general("Encrypted file put in export server");

					result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, encryptedFileName, port, getHMC(), (NIAuthenticationPolicyID) nLdapPolicy.getID());
				}
				else
				{
					result = new NIExportSettingsResultImpl(false, -1099688953, (NIAuthenticationPolicyID) policyToExport.getID());
				}
				// delete the zip file
				zipFile.delete();
			}
			else
			{
				// register the file with the export server under a unique name
				String zipFileName = zipFile.getName();

				String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + zipFileName;
				NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
				int port = exportServer.getPort();
				// Unlike the encrypted path, the zip is kept, because it is the file registered
				// with the export server.
				exportServer.addKey(uniqueFileName, Boolean.TRUE);
				logger.debug_general("Zip file put in export server");

				result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, zipFileName, port, getHMC(), (NIAuthenticationPolicyID) nLdapPolicy.getID());
			}

			// delete the JSON file
			jsonFile.delete();

		}
		else
		{
			// other remote policy types are not supported for export
			result = new NIExportSettingsResultImpl(false, 1, (NIAuthenticationPolicyID) policyToExport.getID());
		}
		return result;
	}

	private int getHMC()
	{
		// The comparison is exact and case-sensitive: only "HMC1" gives 0, and every other name
		// gives 1.
		return NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 0 : 1;
	}

}
