/*
 * Implements the security service operations for the management console side. When a native LDAP
 * policy's scope-to-user or scope-to-group mappings change, it compares the policy's current maps
 * with the new ones and passes a removed or added event to processEvent for each differing entry.
 * Export takes the active policy from databaseHelper, writes it as JSON, zips it with the
 * truststore, optionally encrypts it, and registers it with the audit-log export server. Import
 * reverses that chain and creates the policy with createPolicy. Certificate retrieval opens a
 * TLSv1.2 context, and the endpoint-identification toggle is forwarded to syncObject.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.crypto.data.UnencryptedBytes;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIExportSettingsResultImpl;
import com.ibm.storage.ess.ni.results.NIImportSettingsResultImpl;
import com.ibm.storage.ess.ni.results.NIRetrieveCertificatesResultImpl;
import com.ibm.storage.ess.ni.security.NIExportImportSettingsUtil;
import com.ibm.storage.ess.ni.security.NILdapPolicyImportModel;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ldap.certificate.PKICertificateManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class NISecurityServiceAgent implements NISecurityService
{
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

	/**
	 * Receives the synchronization request built in disableEndpointIdentification; that method
	 * returns its result unchanged.
	 */
	private NISecuritySynchronizer syncObject;

	/**
	 * Supplies the active policy to exportSettings. It starts as null, so it must be assigned
	 * before an export is requested.
	 */
	private NISecurityDatabaseHelper databaseHelper = null;

	/**
	 * This method allows to generate NIRemoteAuthenticationPolicyMappingRemovedEvent and
	 * NIRemoteAuthenticationPolicyMappingAddedEvent based on scopeUserMappings property changes.
	 *
	 * @param policy NINativeLdapAuthenticationPolicy object with the old values
	 * @param newMapping the new values for the property scopeUserMappings
	 */
	private void generateSetScopeUserMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		// Every event this method raises names the policy only by this string, read from the
		// policy's ID.
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		// Read from the policy before the new mapping is stored. If the policy already held
		// newMapping, both passes would find no difference and raise no events.
		HashMap<String, String[]> oldMapping = policy.getScopeUserMappings();

		//Check if some user mapping was removed from policy
		if(oldMapping != null && !oldMapping.isEmpty())
		{
			// Removal pass. For example, old {s1:[a,b]} and new {s1:[b]} raise one removed event,
			// for a.
			for(String scope : oldMapping.keySet())
			{
				String[] oldExtUsers = oldMapping.get(scope);
				// A scope absent from the new map, or a null new map, gives null here, so every
				// old user under that scope is reported as removed.
				String[] newExtUsers = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;

				for(String oldExtUser : oldExtUsers)
				{
					if(newExtUsers == null)
					{
						// User mapping events put the external user in the last argument and leave
						// the group argument empty.
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldExtUser);
						processEvent(evt);
					}
					else
					{
						// The array is wrapped only so contains can be used. The check relies on
						// equals, so a user kept under the same scope raises no event.
						List<String> newExtUsersList = Arrays.asList(newExtUsers);
						if(!newExtUsersList.contains(oldExtUser))
						{
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldExtUser);
							processEvent(evt);
						}
					}
				}
			}
		}

		//Check if some user mapping was added to policy
		if(newMapping != null && !newMapping.isEmpty())
		{
			// Addition pass. For each new user, isAddedKeyMapping checks the policy's
			// still-unchanged scope user map. With old {s1:[b]} and new {s1:[b,c]}, only c raises
			// an added event.
			for(String scope : newMapping.keySet())
			{
				String[] newExtUsers = newMapping.get(scope);

				for(String newExtUser : newExtUsers)
				{
					boolean isAdded = isAddedKeyMapping(policy, scope, newExtUser, "setScopeUserMappings");

					if(isAdded)
					{
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, "", newExtUser);
						processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * This method allows to generate NIRemoteAuthenticationPolicyMappingRemovedEvent and
	 * NIRemoteAuthenticationPolicyMappingAddedEvent based on scopeGroupMappings property changes.
	 *
	 * @param policy NINativeLdapAuthenticationPolicy object with the old values
	 * @param newMapping the new values for the property scopeGroupMappings
	 */
	private void generateSetScopeGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		// Same two-pass comparison as the user version, but on the scope group map of the same
		// policy.
		HashMap<String, String[]> oldMapping = policy.getScopeGroupMappings();

		//Check if some group mapping was removed from policy
		if(oldMapping != null && !oldMapping.isEmpty())
		{
			for(String scope : oldMapping.keySet())
			{
				String[] oldExtGroups = oldMapping.get(scope);
				// A scope missing from the new map means every old group under it is reported as
				// removed.
				String[] newExtGroups = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;

				for(String oldExtGroup : oldExtGroups)
				{
					if(newExtGroups == null)
					{
						// Group mapping events put the external group in the fourth argument and
						// leave the user argument empty.
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
						processEvent(evt);
					}
					else
					{
						List<String> newExtGroupsList = Arrays.asList(newExtGroups);
						if(!newExtGroupsList.contains(oldExtGroup))
						{
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
							processEvent(evt);
						}
					}
				}
			}
		}

		//Check if some group mapping was added to policy
		if(newMapping != null && !newMapping.isEmpty())
		{
			for(String scope : newMapping.keySet())
			{
				String[] newExtGroups = newMapping.get(scope);

				for(String newExtGroup : newExtGroups)
				{
					// Checked against the policy's current group map, so a group already listed
					// under this scope does not raise a second added event.
					boolean isAdded = isAddedKeyMapping(policy, scope, newExtGroup, "setScopeGroupMappings");

					if(isAdded)
					{
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, newExtGroup, "");
						processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * This method check if the insertion to a map (setUserMappings, setGroupMappings, setScopeUserMappings or setScopeGroupMappings
	 * is actual an addition or it is only to updated de value.
	 *
	 * @param policy NINativeLdapAuthenticationPolicy where to search
	 * @param key
	 * 				- for setUserMappings and setScopeUserMappings it is the user id of the NI user
	 * 				- for setGroupMappings and setScopeGroupMappings it is the group id of the security group
	 * @param newExtValue
	 * 				- for setUserMappings and setScopeUserMappings it is the user id in the external server
	 * 				- for setGroupMappings and setScopeGroupMappings it is the group id in the external server
	 * @param methodNameCalled method in which this method is called
	 * @return true if an addition occurs. Otherwise, it returns false.
	 */
	private boolean isAddedKeyMapping(NINativeLdapAuthenticationPolicy policy, String key,
			String newExtValue, String methodNameCalled)
	{
		// Starts as true, so a methodNameCalled matching none of the four names also reports an
		// addition.
		boolean isAdded = true;

		// The selector string picks which of the policy's four maps is searched. Each branch
		// follows the same steps: a missing map or key means addition, and a value already listed
		// means update.
		if("setUserMappings".equals(methodNameCalled))
		{
			// A null map or an unknown key means nothing is mapped yet, so any value counts as new
			// and the method returns at once.
			if(policy.getUserMappings() == null || (policy.getUserMappings() != null && !policy.getUserMappings().containsKey(key)))
			{
				isAdded = true;
				return isAdded;
			}

			String[] extUsers = (String[]) policy.getUserMappings().get(key);
			List<String> extUsersList = Arrays.asList(extUsers);
			// Uses equals. For example, key u1 mapped to [x] gives false for x and true for y.
			if(extUsersList.contains(newExtValue))
			{
				isAdded = false;
			}
		}
		else if("setGroupMappings".equals(methodNameCalled))
		{
			if(policy.getGroupMappings() == null || (policy.getGroupMappings() != null && !policy.getGroupMappings().containsKey(key)))
			{
				isAdded = true;
				return isAdded;
			}

			String[] extGroups = (String[]) policy.getGroupMappings().get(key);
			List<String> extGroupsList = Arrays.asList(extGroups);
			if(extGroupsList.contains(newExtValue))
			{
				isAdded = false;
			}
		}
		else if("setScopeUserMappings".equals(methodNameCalled))
		{
			if(policy.getScopeUserMappings() == null || (policy.getScopeUserMappings() != null && !policy.getScopeUserMappings().containsKey(key)))
			{
				isAdded = true;
				return isAdded;
			}

			// The scope user map is read as String[] values directly, without the cast the user
			// and group branches use.
			String[] extUsers = policy.getScopeUserMappings().get(key);
			List<String> extUsersList = Arrays.asList(extUsers);
			if(extUsersList.contains(newExtValue))
			{
				isAdded = false;
			}
		}
		else if("setScopeGroupMappings".equals(methodNameCalled))
		{
			if(policy.getScopeGroupMappings() == null || (policy.getScopeGroupMappings() != null && !policy.getScopeGroupMappings().containsKey(key)))
			{
				isAdded = true;
				return isAdded;
			}

			String[] extGroups = policy.getScopeGroupMappings().get(key);
			List<String> extGroupsList = Arrays.asList(extGroups);
			if(extGroupsList.contains(newExtValue))
			{
				isAdded = false;
			}
		}

		return isAdded;
	}

	@Override
	public NIExportSettingsResult exportSettings(File exportDir, boolean encrypted, String password) throws NIServerException
	{
		NIExportSettingsResult result = null;
		// The currently active policy is the only policy this method exports.
		NIAuthenticationPolicy policyToExport = this.databaseHelper.getActivePolicy();

		// Local and ESS policies are rejected before any password check, so they fail even without
		// a password.
		if(policyToExport instanceof NILocalAuthenticationPolicy || policyToExport instanceof NIEssAuthenticationPolicy)
		{
			result = new NIExportSettingsResultImpl(false, -1099688958, (NIAuthenticationPolicyID)policyToExport.getID());
		}
		else if(encrypted && (password == null || password.isEmpty()))
		{
			result = new NIExportSettingsResultImpl(false, -1099688957, (NIAuthenticationPolicyID)policyToExport.getID());
		}
		else if(encrypted && (password.length() < 16))
		{
			result = new NIExportSettingsResultImpl(false, -1099688955, (NIAuthenticationPolicyID)policyToExport.getID());
		}
		else if(policyToExport instanceof NINativeLdapAuthenticationPolicy)
		{
			NINativeLdapAuthenticationPolicy nLdapPolicy = (NINativeLdapAuthenticationPolicy) policyToExport;
			logger.debug_general("Exporting policy: " + nLdapPolicy);

			logger.debug_general("Generating JSON file...");
			// The JSON file's existence is the success test for this step. On failure no zip is
			// attempted and the JSON-failure code is returned.
			File jsonFile = NIExportImportSettingsUtil.getSettingsJSONFile(nLdapPolicy);
			if(jsonFile.exists())
			{
				logger.debug_general("JSON file generated");
				// The cast assumes the LDAP policy is the Impl class. A missing truststore
				// location only logs a warning, and the zip is still built with the null or empty
				// location.
				String trustStoreLocationHMC = ((NINativeLdapAuthenticationPolicyImpl)nLdapPolicy).getTrustStoreLocationOnHMC();

				if(trustStoreLocationHMC == null || trustStoreLocationHMC.isEmpty())
				{
					logger.warning("Truststore file does not exist");
				}

				logger.debug_general("Generating zip file...");
				// The zip is built from the JSON file's absolute path. The JSON file is deleted at
				// the end of this branch whether or not zipping worked.
				File zipFile = NIExportImportSettingsUtil.getSettingsZipFile(jsonFile.getAbsolutePath(), trustStoreLocationHMC);
				if(zipFile.exists())
				{
					logger.debug_general("Zip file generated");
					if(encrypted)
					{
						logger.debug_general("Encrypting zip file...");
						// Encrypted with the caller's password. Only the encrypted file is offered
						// for download.
						File encryptedFile = NIExportImportSettingsUtil.encryptFile(zipFile, password);
						if(encryptedFile.exists())
						{
							logger.debug_general("Zip file encrypted");
							String encryptedFileName = encryptedFile.getName();
							// The download key is a fixed prefix plus the file name. addKey
							// registers it with the export server, and the client receives the
							// key, file name, server port and the HMC index from getHMC.
							String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + encryptedFileName;

							NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
							int port = exportServer.getPort();
							exportServer.addKey(uniqueFileName, true);
							logger.debug_general("Encrypted file put in export server");
							result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, encryptedFileName, port, getHMC(), (NIAuthenticationPolicyID)nLdapPolicy.getID());
						}
						else
						{
							result = new NIExportSettingsResultImpl(false, -1099688953, (NIAuthenticationPolicyID)policyToExport.getID());
						}

						// The plaintext zip is removed once encryption has been tried, whether or
						// not it produced a file.
						zipFile.delete();
					}
					else
					{
						String zipFileName = zipFile.getName();
						// Without encryption the zip itself is registered and served, so it is not
						// deleted here.
						String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + zipFileName;

						NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
						int port = exportServer.getPort();
						exportServer.addKey(uniqueFileName, true);
						logger.debug_general("Zip file put in export server");
						result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, zipFileName, port, getHMC(), (NIAuthenticationPolicyID)nLdapPolicy.getID());
					}
				}
				else
				{
					result = new NIExportSettingsResultImpl(false, -1099688952, (NIAuthenticationPolicyID)policyToExport.getID());
				}

				// The JSON has been copied into the zip, or the zip failed, so the temporary JSON
				// file is no longer needed.
				jsonFile.delete();
			}
			else
			{
				result = new NIExportSettingsResultImpl(false, -1099688951, (NIAuthenticationPolicyID)policyToExport.getID());
			}
		}
		else
		{
			result = new NIExportSettingsResultImpl(false, 1,  (NIAuthenticationPolicyID)policyToExport.getID());
		}

		return result;
	}

	private int getHMC()
	{
		// Returns 0 when the server name is exactly "HMC1" and 1 for any other name.
		return (NIMessageRouterMetaData.getEssServerName().equals("HMC1")) ? 0 : 1;
	}

	@Override
	public NIImportSettingsResult importSettings(byte[] fileBytes, boolean encrypted, String password, String policyName) throws NIServerException
	{
		NIImportSettingsResult result = null;
		// Same password rules as export: non-empty and at least 16 characters. Import reports its
		// own result codes for these failures.
		if(encrypted && (password == null || password.isEmpty()))
		{
			result = new NIImportSettingsResultImpl(false, -1099688956L);
		}
		else if(encrypted && password.length() < 16)
		{
			result = new NIImportSettingsResultImpl(false, -1099688954L);
		}
		else if(policyName != null && !policyName.isEmpty() && policyName.length() > 50)
		{
			result = new NIImportSettingsResultImpl(false, -1099689699L);
		}
		else
		{
			logger.debug_general("Importing policy from file");
			if(encrypted)
			{
				logger.debug_general("Decrypting file provided...");
				// A null or empty decryption result fails the import at once. Otherwise fileBytes
				// is replaced by the plaintext, so the zip extraction below is the same for
				// encrypted and plain input.
				UnencryptedBytes ueb = NIExportImportSettingsUtil.uncryptFile(fileBytes, password);
				if(ueb == null || ueb.getBytes().length <= 0)
				{
					return new NIImportSettingsResultImpl(false, -1099688950L);
				}

				fileBytes = ueb.getBytes();
				logger.debug_general("File decrypted");
			}

			logger.debug_general("Extracting entries from zip file...");
			// Maps each zip entry to its bytes. A null or empty map means the input was not a
			// usable zip and gives a failure code.
			Map<String, ByteArrayOutputStream> extractedFiles = NIExportImportSettingsUtil.extractZipFiles(fileBytes);
			if(extractedFiles != null && !extractedFiles.isEmpty())
			{
				logger.debug_general("Entries extracted from zip file. Parsing the data...");
				NILdapPolicyImportModel importResult = NIExportImportSettingsUtil.parseExtractedFiles(extractedFiles);
				// A null parse result gets a fixed failure code. An unsuccessful parse passes its
				// own error code through to the caller.
				if(importResult == null)
				{
					result = new NIImportSettingsResultImpl(false, -1099688948L);
				}
				else if(importResult != null && !importResult.isSuccessful())
				{
					result = new NIImportSettingsResultImpl(false, importResult.getErroCode());
				}
				else
				{
					NINativeLdapAuthenticationPolicy nLdapPolicy = importResult.getNLdapPolicy();
					if(policyName != null && !policyName.isEmpty())
					{
						// Replacing the ID here renames the policy before createPolicy stores it.
						nLdapPolicy.setID(new NIAuthenticationPolicyID(policyName));
					}

					logger.debug_general("Data parsed. Creating the new policy: " + nLdapPolicy);
					// A creation failure returns createPolicy's code and policy ID unchanged, so
					// the caller sees why creation failed.
					NIPolicyResult pResult = this.createPolicy(nLdapPolicy);
					if(!pResult.isSuccessful())
					{
						int createPolicyRC = pResult.getCode();
						result = new NIImportSettingsResultImpl(false, createPolicyRC, pResult.getPolicyID());
					}
					else
					{
						logger.debug_general("Policy imported. Report [PolicyID:" + pResult.getPolicyID() + ", Import Status:" + importResult.getStatus() + ", Invalid Values found:" + importResult.getInvalidValues() + ", Unknown Properties found:" + importResult.getUnknownProperties() + "]");
						// On success, the parser's status, invalid values and unknown properties
						// are reported alongside the new policy ID.
						result = new NIImportSettingsResultImpl(true, 0L, importResult.getStatus(), importResult.getInvalidValues(), importResult.getUnknownProperties(), pResult.getPolicyID());
					}
				}
			}
			else
			{
				result = new NIImportSettingsResultImpl(false, -1099688949L);
			}
		}

		return result;
	}

	@Override
	public NIRetrieveCertificatesResult retrieveServerCertificates(String host, int port)
	{
		// A null or empty host is rejected before any TLS context is created.
		if(host == null || host.isEmpty())
		{
			return new NIRetrieveCertificatesResultImpl(false, -1099688946L);
		}

		SSLContext sslContext = null;

		try
		{
			// Asks for a TLSv1.2 context. If the runtime does not support it, the method logs the
			// error and returns a failure code instead of throwing.
			sslContext = SSLContext.getInstance("TLSv1.2");
		}
		catch (NoSuchAlgorithmException e)
		{
			logger.error("Error while trying to retrieve certificates from ldap server");
			e.printStackTrace();
			return new NIRetrieveCertificatesResultImpl(false, -1099688945L);
		}

		PKICertificateManager pkicm = new PKICertificateManager();
		// Whatever chain the manager returns is reported as a success with code 0.
		List<X509Certificate> chain = pkicm.retrieveCertificate(host, port, sslContext);

		return new NIRetrieveCertificatesResultImpl(true, 0L, chain);
	}

	@Override
	public NISecurityResult disableEndpointIdentification(boolean propertyValue) throws NIServerException
	{
		NISecurityResult result = null;
		// The requested value is packaged with fixed arguments into a synchronization request,
		// which syncObject performs.
		NISynchronizationData syncData = new NISynchronizationData(2, 11, propertyValue, null, true);
		result = this.syncObject.performRequest(syncData);
		return result;
	}
}
