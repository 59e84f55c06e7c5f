/*
 * Bridges cached authentication-policy resources and the NI security service of a storage complex.
 * Each public method gets a NISecurityService from the container's session or from the adapter's
 * own services, and issues a query, create, modify, activate, delete, test, import or export call.
 * Unsuccessful results and NIServerException are turned into InternalExceptions gathered in a
 * MultipleInternalExceptions. After a successful change, most methods call
 * queryAuthenticationPolicies with only the affected policy name; it re-reads that policy and
 * writes it into the cache through CacheUpdater, dropping cached LDAP entries the server no longer
 * returns. Native LDAP and ESS LDAP policies each go through a generic dispatcher keyed by
 * RemoteAuthAction, and the native path also keeps a per-policy server-type value in persistent
 * data.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.compress.utils.IOUtils;

/**
 * Uses getServices, handleNIResult and handleNIException from the parent component. Every method
 * here works against the NI security service and reports failures through
 * MultipleInternalExceptions.
 */
public class ESSNIAdapter_AuthenticationPolicy extends ESSNIAdapter_Component {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() prefixes the qualified name with "class ", and that string is the source
	 * tag in every log call below.
	 */
	private final static String CLASSNAME = ESSNIAdapter_AuthenticationPolicy.class.toString();


	/**
	 * Chooses the server call in genericLdaRemoteAuthenticationPolicy and
	 * genericRemoteAuthenticationConfig, and is passed to the converters that build NI policy
	 * objects.
	 */
	public enum RemoteAuthAction {
		create, modify, enable, remove
	};

	public enum RemoteAuthMappingAction {
		create, modify, remove
	};
	public enum RemoteAuthMappingType {
		user, usergroup
	}

	public enum LocalAdminAction {
		enable, disable, modify 
	};

	public ESSNIAdapter_AuthenticationPolicy(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * Re-reads policies from the server and brings the cache in line with them. Failures are added
	 * to the caller's mce rather than thrown, so callers can run this after a change and still
	 * throw one combined error.
	 */
	public void queryAuthenticationPolicies(StorageComplexContainer scc, Set<String> policyNames, MultipleInternalExceptions mce) {
		final String methodName = "queryAuthenticationPolicies";
		log.logEntry(CLASSNAME, "queryAuthenticationPolicies");
		try {
			// Taken before the server call, so every cache update and removal in this pass carries
			// the time the query started.
			long queryTimeStamp = System.currentTimeMillis();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();

			NIPolicyQueryResult result =null;
			// A null set means query every policy on the server; a non-null set limits both the
			// query and the later pruning to those names.
			if(policyNames ==null) {
				log.logCache(CLASSNAME, "queryAuthenticationPolicies", "Querying NI for authentication policies....");
				result = securityService.getPolicys();
				log.logCache(CLASSNAME, "queryAuthenticationPolicies", result.toString());
			

			} else {
				// The array length equals the set size, and its order follows the set's iteration
				// order, which the server call does not depend on.
				NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[policyNames.size()];
				int idIndex =0;
				for (Iterator<String> polNameIter = policyNames.iterator(); polNameIter
						.hasNext();) {
					String policyName = polNameIter.next();
					policyIDs[idIndex] = new NIAuthenticationPolicyID(policyName);
					idIndex++;
				}	

				result = securityService.getPolicys(policyIDs);

			}


			ESSNIUtils.checkForNull(result);
			log.logCache(CLASSNAME, "queryAuthenticationPolicies", "Queried Authentication Policy: " + result.toString());
			// On failure the cache is left untouched and only the converted exception is added to
			// mce.
			if (!result.isSuccessful()) {
				log.log(CLASSNAME, "queryAuthenticationPolicies", "Failed to query authenication policies, return code = " + Integer.toHexString(result.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(result);
				log.logError(CLASSNAME, "queryAuthenticationPolicies", cex);
				ESSNIUtils.addException(mce, cex);
			} else {
				// Holds the names of every remote policy, ESS LDAP or native LDAP, in the
				// response. The pruning step below compares against it, and the local policy is
				// never added to it.
				Set<String> existingLDAPPolicyName = new HashSet<String>();
				for(Object niPolicy: result.getPolicys()) {
					// The concrete NI implementation class decides which CacheUpdater path a
					// policy takes; local policies go to updateLocalAuthenticationPolicy and both
					// LDAP kinds to updateLDAPAuthenticationPolicy.
					if(niPolicy instanceof NILocalAuthenticationPolicyImpl) {
						log.log(CLASSNAME, "queryAuthenticationPolicies", "Local Authentication Policy received: '"+ ((NILocalAuthenticationPolicyImpl)niPolicy).toString());
						CacheUpdater.updateLocalAuthenticationPolicy(scc,(NILocalAuthenticationPolicyImpl) niPolicy, queryTimeStamp);
					} else if(niPolicy instanceof NIEssAuthenticationPolicyImpl) {
						NIEssAuthenticationPolicyImpl niLDAPAuthPol = (NIEssAuthenticationPolicyImpl) niPolicy;
						
						existingLDAPPolicyName.add(((NIAuthenticationPolicyID) niLDAPAuthPol.getID()).getPolicyName());
						
						log.log(CLASSNAME, "queryAuthenticationPolicies", "ESS Remotoe Authentication Policy received: '"+ niLDAPAuthPol.toString());
						
						CacheUpdater.updateLDAPAuthenticationPolicy(scc,niLDAPAuthPol, queryTimeStamp);
					} else if(niPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {

						NINativeLdapAuthenticationPolicyImpl niNativeLdapPol = (NINativeLdapAuthenticationPolicyImpl) niPolicy;
						
						existingLDAPPolicyName.add(((NIAuthenticationPolicyID) niNativeLdapPol.getID()).getPolicyName());
						
						log.log(CLASSNAME, "queryAuthenticationPolicies", "Native LDAP Remotoe Authentication Policy received: '"+ niNativeLdapPol.toString());
						
						CacheUpdater.updateLDAPAuthenticationPolicy(scc, niNativeLdapPol, queryTimeStamp);
					} else {
						log.logError(CLASSNAME, "queryAuthenticationPolicies",
								new InternalException("The niPolicy isn't NINativeLdapAuthenticationPolicyImpl or NILocalAuthenticationPolicy."));
					}
				}
				
				// After a full query, each cached LDAP policy missing from the response is
				// removed. For example, if the cache holds P1 and P2 and the server returns only
				// P1, P2 is removed with this query's timestamp.
				if(policyNames ==null) {
					for(AuthenticationPolicy ldapAuthPol : scc.getLDAPAuthenticationPolicies(true)) {
						String policyName = ldapAuthPol.getPolicyName();
						
						if(!existingLDAPPolicyName.contains(policyName)) {
							CacheUpdater.removeLDAPAuthenticationPolicy(scc, policyName, queryTimeStamp);
						}
						
					}
				} else {
					// After a named query, a requested name that came back with no LDAP policy is
					// removed, unless it is the local policy's name. For example, asking for {P1,
					// P2} and getting only P1 removes P2.
					String localPolName=scc.getLocalAuthenticationPolicy(true).getPolicyName();
					for(Iterator<String> iter = policyNames.iterator(); iter.hasNext();) {
						String policyName = iter.next();
						
						if(!policyName.equals(localPolName) && !existingLDAPPolicyName.contains(policyName)) {
							CacheUpdater.removeLDAPAuthenticationPolicy(scc, policyName, queryTimeStamp);
						}
						
					}
					
				}
			}
		} catch (NIUnsupportedException niue) {
			// Unsupported operations are only logged; nothing is added to mce, so the caller sees
			// no error.
			log.logUnexpectedError(CLASSNAME, "queryAuthenticationPolicies",	niue);
		} catch (NIServerException exc) {
			// Server exceptions are converted and added to the caller's mce, tagged in the log
			// with the container's NI resource ID.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "queryAuthenticationPolicies",	scc.getNIResourceID().toString(), cex);
			ESSNIUtils.addException(mce, cex);
		}	
	}

	/**
	 * polParams must hold at least five values in this order: minimum length, days to expire, max
	 * failed logins, minimum age, history. Only the values that differ from the server's current
	 * policy are sent, and task progress advances once per value sent.
	 */
	public void modifyLocalPasswordPolicy(BaseTask task, StorageComplexContainer scc, int[] polParams)  throws MultipleInternalExceptions {
		String _METHOD = "modifyLocalPasswordPolicy";
		log.logEntry(CLASSNAME, _METHOD);
		NISecurityService securityService = getServices().getSecurityService();
		NISecurityResult result = null;
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		boolean isSuccessful = true;
		try {
			// The local policy's name comes from the cache. The server copy is then queried by
			// that name so each requested value is compared with live settings.
			String policyName = scc.getLocalAuthenticationPolicy(true).getPolicyName();
			NIPolicyQueryResult policyResult = securityService.getPolicys(new NIAuthenticationPolicyID[] {new NIAuthenticationPolicyID(policyName)}); 

			if(policyResult.isSuccessful()) {
				// Takes the first returned policy and casts it to the local type, since the query
				// named exactly one policy.
				NILocalAuthenticationPolicy localPolicy = (NILocalAuthenticationPolicy)policyResult.getPolicys().get(0);
				// The changed values are counted before any call is made, so the progress fraction
				// below has a fixed denominator.
				int paramsToModify = 0;
				if(localPolicy.getPasswordMinLength() != polParams[0]) {
					paramsToModify++;
				}

				if(localPolicy.getDaysToExpire() != polParams[1]) {
					paramsToModify++;
				}

				if(localPolicy.getMaxFailedLogins() != polParams[2]) {
					paramsToModify++;
				}

				if(localPolicy.getPasswordMinAge() != polParams[3]) {
					paramsToModify++;
				}

				if(localPolicy.getPasswordHistory() != polParams[4]) {
					paramsToModify++;
				}

				if(paramsToModify>0) {
					
					// Values are sent in the order length, age, failed logins, expiry, history,
					// which differs from their order in polParams.
					int currentOrder = 0;
					if(localPolicy.getPasswordMinLength() != polParams[0]) {
						result = securityService.setPasswordMinLength(polParams[0]);
						handleNIResult(result, mce, "Failed to set password minimum length.");
						// This is the first possible call, so its outcome is assigned directly;
						// each later call can only turn isSuccessful from true to false.
						isSuccessful = result.isSuccessful();
						currentOrder++;
						// Progress is currentOrder / paramsToModify. With two changed values it
						// goes 0.5 and then 1.0, so the last call sent always reaches 1.0.
						task.setProgress((double) currentOrder / (double)paramsToModify);
						
					}
					
					if(localPolicy.getPasswordMinAge() != polParams[3]) {
						result = securityService.setPasswordMinAge(polParams[3]);
						handleNIResult(result, mce, "Failed to set password minimum age.");
						if(isSuccessful) isSuccessful = result.isSuccessful();
						currentOrder++;
						task.setProgress((double) currentOrder / (double)paramsToModify);
					}

					if(localPolicy.getMaxFailedLogins() != polParams[2]) {
						result = securityService.setMaxFailedLogins(polParams[2]);
						handleNIResult(result, mce, "Failed to set max failed logins.");
						if(isSuccessful) isSuccessful = result.isSuccessful();
						currentOrder++;
						task.setProgress((double) currentOrder / (double)paramsToModify);
					}

					if(localPolicy.getDaysToExpire() != polParams[1]) {
						result = securityService.setDaysToExpire(polParams[1]);
						handleNIResult(result, mce, "Failed to set days to expire.");
						if(isSuccessful) isSuccessful = result.isSuccessful();
						currentOrder++;
						task.setProgress((double) currentOrder / (double)paramsToModify);
					}

					if(localPolicy.getPasswordHistory() != polParams[4]) {
						result = securityService.setPasswordHistory(polParams[4]); 
						handleNIResult(result, mce, "Failed to set password history.");
						if(isSuccessful) isSuccessful = result.isSuccessful();
						currentOrder++;
						task.setProgress((double) currentOrder / (double)paramsToModify);
					}
				}
			} else {
				// A failed query skips every setter and marks the task as failed.
				isSuccessful = false;
				handleNIResult(policyResult, mce, "Failed to query policy.");
			}

			// The task status reflects whether every call sent succeeded; when no value differed,
			// nothing is sent and the status is "modified".
			if(isSuccessful) {
				task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_local_password_policy.modified");
			} else {
				task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_local_password_policy.modify_failed");
			}

			// Errors recorded by handleNIResult during the run are reported together through
			// log.throwError after the status has been set.
			if(mce.getSize() >0) {
				log.throwError(CLASSNAME, _METHOD, "", mce);
			}
		} catch (NIServerException e) {
			// A server exception from any call sets the failed status before the converted
			// exception is reported.
			task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_local_password_policy.modify_failed");
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, _METHOD, "", mce);
		}
	}
	/**
	 * Returns true as soon as any test result is successful and either carries no authentication
	 * exception or one whose code is 7. Server exceptions go into a local mce that is not thrown,
	 * so the method then returns false.
	 */
	public boolean testRemoteUser(AuthenticationPolicy remoteAuth, String userName, String password) {
		final String methodName = "testRemoteUser(AuthenticationPolicy, String, String)";
		log.logEntry(CLASSNAME, "testRemoteUser(AuthenticationPolicy, String, String)");
		boolean isRemoteUser = false;
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIAuthenticationPolicyID policyId = new NIAuthenticationPolicyID(remoteAuth.getPolicyName());
			NIAuthenticationInfo authInfo = new NIAuthenticationInfo(userName, password);
			NIPolicyTestResult[] testResults = securityService.testRemoteUser(policyId, authInfo);
			for(NIPolicyTestResult testResult : testResults) {
				if(testResult.isSuccessful()) {
					NIAuthenticationFailureException authExcp = testResult.getAuthenticationException();
					if(authExcp == null || authExcp.getCode()==7) {
						isRemoteUser = true;
						break;
					} 
				}
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		
		log.logExit(CLASSNAME, "testRemoteUser(AuthenticationPolicy, String, String)", null);
		return isRemoteUser;
	}

	/**
	 * Runs the server's policy test for a user against the given remote policy and returns the raw
	 * per-result array. When dsGroups is given, the group list is passed to the four-argument
	 * testPolicy with null as its last argument.
	 */
	public NIPolicyTestResult[] testRemoteAuthentication(AuthenticationPolicy remoteAuth, String userName, String password, String[] dsGroups)
			throws MultipleInternalExceptions {
		final String methodName = "testRemoteAuthentication";
		log.logEntry(CLASSNAME, "testRemoteAuthentication");
		NIPolicyTestResult[] testResult = null;
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIAuthenticationPolicyID policyId = new NIAuthenticationPolicyID(remoteAuth.getPolicyName());
			NIAuthenticationInfo authInfo = new NIAuthenticationInfo(userName, password);
			if (dsGroups != null) {
				testResult = securityService.testPolicy(policyId, authInfo, dsGroups, null);
			}
			else {
				testResult = securityService.testPolicy(policyId, authInfo);
			}
		} catch (NIServerException e) {
			log.logException(CLASSNAME, "testRemoteAuthentication", e);
			handleNIException(e, mce);
		}
		// A server exception recorded by handleNIException is reported here, after the try block,
		// so the return below is reached only without recorded errors.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "testRemoteAuthentication", "test remote authentication exception: ", mce);
		}
		log.logExit(CLASSNAME, "testRemoteAuthentication");
		return testResult;
	}

	/**
	 * The public native LDAP entry points below each pass one RemoteAuthAction to
	 * genericLdaRemoteAuthenticationPolicy; only enable supplies credentials.
	 */
	public void createNativeLdaRemoteAuthenticationPolicy(NativeLdapAuthenticationPolicy remotePolicy) throws MultipleInternalExceptions, IOException {
		genericLdaRemoteAuthenticationPolicy(remotePolicy, null, RemoteAuthAction.create);
	}
	
	public void modifyNativeLdaRemoteAuthenticationPolicy(NativeLdapAuthenticationPolicy remotePolicy) throws MultipleInternalExceptions, IOException {
		genericLdaRemoteAuthenticationPolicy(remotePolicy, null, RemoteAuthAction.modify);
	}
	
	public void removeNativeLdaRemoteAuthenticationPolicy(NativeLdapAuthenticationPolicy remotePolicy) throws MultipleInternalExceptions, IOException {
		genericLdaRemoteAuthenticationPolicy(remotePolicy, null, RemoteAuthAction.remove);
	} 
	
	/**
	 * The user name and password are wrapped in NIAuthenticationInfo, which activatePolicy uses
	 * for the enable action.
	 */
	public void enableativeLdaRemoteAuthenticationPolicy(NativeLdapAuthenticationPolicy remotePolicy, String userName, String password) throws MultipleInternalExceptions, IOException {
		NIAuthenticationInfo authInfo = new NIAuthenticationInfo(userName, password);
		genericLdaRemoteAuthenticationPolicy(remotePolicy, authInfo, RemoteAuthAction.enable);
	}
	/**
	 * Performs create, modify, enable or remove for a native LDAP policy, updates the stored
	 * server type after a successful call, then refreshes or drops the cache entry. All errors are
	 * gathered in mce and reported once at the end.
	 */
	private void genericLdaRemoteAuthenticationPolicy(NativeLdapAuthenticationPolicy remotePolicy, NIAuthenticationInfo authInfo, RemoteAuthAction action) throws MultipleInternalExceptions {
		final String method = "genericLdaRemoteAuthenticationPolicy"; 
		log.logEntry(CLASSNAME, method, "action:'"+ action+"'.");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			StorageComplexContainer scc = remotePolicy.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
			policyIDs[0] = new NIAuthenticationPolicyID(remotePolicy.getPolicyName());

			// Stays null for create, and also when the query failed, which is why the enable case
			// checks it.
			NIAuthenticationPolicyID niAuthPolicyID = null;
			NINativeLdapAuthenticationPolicy niNativeLdapPolicy =null;
			
			// Every action except create needs the server's ID for the policy, so the policy is
			// queried first. A failed query is recorded in mce; enable then throws it, and other
			// actions still run the switch.
			if(action != RemoteAuthAction.create) {
				NIPolicyQueryResult policyResult =securityService.getPolicys(policyIDs);
				if(policyResult.isSuccessful()) {
					NINativeLdapAuthenticationPolicy niAuthenticationPolicy = (NINativeLdapAuthenticationPolicy)policyResult.getPolicys().get(0);
					niAuthPolicyID = (NIAuthenticationPolicyID) niAuthenticationPolicy.getID();
				} else {
					log.log(CLASSNAME, method, action+". Error while querying for remote policies "+ policyResult.toString());
					handleNIResult(policyResult, mce, "Error while querying for remote policies.");
				}
			}
			
			NIPolicyResult result;
			switch (action) {
			case create:
				// create and modify both build the NI object from the cached resource with the
				// converter, passing the action so it can shape the result.
				niNativeLdapPolicy = ESSNIResourceConverter.fromNativeLdapAuthPolicyToNINativeLdapAuthPolicy(remotePolicy, RemoteAuthAction.create );
				
				log.log(CLASSNAME, method, "Creating NINativeLdapAuthenticationPolicy:{"+niNativeLdapPolicy.toString()+"}");
				result = securityService.createPolicy(niNativeLdapPolicy);
				break;
			case enable:
				// Enable cannot proceed without the server ID, so the errors gathered from the
				// failed query are reported here before activatePolicy would be reached.
				if (niAuthPolicyID == null) {
					log.throwError(CLASSNAME, method, action + " remote authentication exception: ", mce);
				}
				log.log(CLASSNAME, method, "Activating niAuthPolicyID:{"+niAuthPolicyID.toString()+"}");
				result = securityService.activatePolicy(niAuthPolicyID, authInfo);
				break;
			case modify:
				niNativeLdapPolicy = ESSNIResourceConverter.fromNativeLdapAuthPolicyToNINativeLdapAuthPolicy(remotePolicy, RemoteAuthAction.modify);
				
				log.log(CLASSNAME, method, "Modifying NINativeLdapAuthenticationPolicy:{"+niNativeLdapPolicy.toString()+"}");
				
				result = securityService.modifyPolicy(niNativeLdapPolicy);
				break;
			case remove:
				// Remove rebuilds the NI policy from the container by name and deletes it by that
				// object's ID, not by the ID queried above.
				niNativeLdapPolicy = ESSNIResourceConverter.NINativeLdapAuthenticationPolicy(scc, remotePolicy.getPolicyName());
				result = securityService.deletePolicy((NIAuthenticationPolicyID) niNativeLdapPolicy.getID());
				break;
			default:
				InternalException ex = new InternalException(
						"Unsupported call for genericRemoteAuthenticationConfig()");
				log.logError(CLASSNAME, method, action+".Error. Unsupported action.", ex);
				return;
			}

			// Only create, enable, modify and remove reach this point; other actions return early
			// from the default case.
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				
				// The server type is stored as bytes under the policy name in persistent data,
				// separate from the NI policy itself.
				byte[] serverType =null;
				
				ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();				
				try {
					log.logEntry(CLASSNAME, method, "retrieve persisent data for: "+ remotePolicy.getPolicyName());
					serverType = adapter.retrievePersistentData(remotePolicy.getPolicyName());
					
					// With nothing stored yet, otherLdap is saved and used, whatever server type
					// the resource reports.
					if(serverType == null) {
						serverType = NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString().getBytes();
						adapter.savePersistentData(remotePolicy.getPolicyName(), 
								NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString().getBytes(), true);
					} else if(!remotePolicy.getServerType().toString().equalsIgnoreCase(new String( serverType, "utf-8"))){
						adapter.savePersistentData(remotePolicy.getPolicyName(), remotePolicy.getServerType().toString().getBytes(), true);
					    serverType = adapter.retrievePersistentData(remotePolicy.getPolicyName());
					}
					
					log.log(CLASSNAME, method, "serverType obtained: "+ new String(serverType, "utf-8"));
				} catch (MultipleInternalExceptions e) {
					// A failure to read or save persistent data is reported at once, ending the
					// method before the cache refresh.
					log.throwError(CLASSNAME, method, "Error on retrieve persistent data for serverType", e);
				} catch (UnsupportedEncodingException e) {
					// The UTF-8 charset is always present in Java, so this branch is only logged.
					log.logUnexpectedError(CLASSNAME, method, e);
				}
				log.log(CLASSNAME, method, action + " remote authentication success " + remotePolicy.toString());

				Set<String> policyNames = new HashSet<String>();
				// After create, modify or enable, the policy is re-queried so the cache gets
				// server-side values; after remove there is nothing left to query, so the cache
				// entry is dropped directly.
				if (action != RemoteAuthAction.remove) {
					
					policyNames.add(remotePolicy.getPolicyName());
					queryAuthenticationPolicies(scc, policyNames, mce);	
				} else {
					CacheUpdater.removeLDAPAuthenticationPolicy(scc, remotePolicy.getPolicyName(), System.currentTimeMillis());
				}
			} else {
				log.log(CLASSNAME, method, action + " remote authentication failure "	+ remotePolicy.toString());
				// A failed server call leaves the cache untouched and records the result with the
				// action name in the message.
				handleNIResult(result, mce, action+ "Error. NativeLDAPAuthenticationPolicy");
			}
		} catch (NIServerException e) {	
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, method, action + " remote authentication exception: ", mce);
		}
		
		log.logExit(CLASSNAME, method, "action:'"+ action+"'.");
	}
	
	
	/**
	 * The ESS LDAP entry points below each pass one action to genericRemoteAuthenticationConfig;
	 * only enable carries credentials.
	 */
	public void createRemoteAuthentication(EssLDAPAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions, IOException {
		genericRemoteAuthenticationConfig(remoteAuth, null, RemoteAuthAction.create);
	}

	
	public void modifyRemoteAuthentication(EssLDAPAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions, IOException {
		genericRemoteAuthenticationConfig(remoteAuth, null, RemoteAuthAction.modify);
	}
	
	
	public void enableRemoteAuthentication(EssLDAPAuthenticationPolicy remoteAuth, String userName, String password) throws MultipleInternalExceptions, IOException {
		NIAuthenticationInfo authInfo = new NIAuthenticationInfo(userName, password);
		genericRemoteAuthenticationConfig(remoteAuth, authInfo, RemoteAuthAction.enable);
	}
	
	/**
	 * Sends create, enable or modify for an ESS LDAP policy built by the converter, re-queries the
	 * policy into the cache on success, and reports all gathered errors together at the end.
	 */
	private void genericRemoteAuthenticationConfig(EssLDAPAuthenticationPolicy remoteAuth, NIAuthenticationInfo authInfo, RemoteAuthAction action) throws MultipleInternalExceptions {
		final String methodName = "genericRemoteAuthenticationConfig(EssLDAPAuthenticationPolicy, RemoteAuthAction)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			// The converter builds the NI policy from the resource for every action, including
			// enable, whose policy ID is taken from it. A MalformedURLException raised while
			// building it is caught below.
			NIEssAuthenticationPolicy niPolicy = ESSNIResourceConverter.NIAuthenticationPolicy(remoteAuth, action);
			NIResult result = null;
			// Only create, enable and modify reach the server; any other action is logged and the
			// method returns early.
			switch (action) {
			case create:
				result = securityService.createPolicy(niPolicy);
				break;
			case enable:
				result = securityService.activatePolicy((NIAuthenticationPolicyID) niPolicy.getID(), authInfo);
				break;
			case modify:
				result = securityService.modifyPolicy(niPolicy);
				break;
			default:
				InternalException ex = new InternalException(
						"Unsupported call for genericRemoteAuthenticationConfig()");
				log.logError(CLASSNAME, methodName, "", ex);
				return;
			}

			// On success the single policy is re-queried so the cache reflects what the server
			// stored; queryAuthenticationPolicies adds its own errors to the same mce.
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, methodName, action + " remote authentication success " + remoteAuth);
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(remoteAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);	
			} else {
				log.log(CLASSNAME, methodName, action + " remote authentication failure " + remoteAuth);
				handleNIResult(result, mce, "");
			}
		} catch (MalformedURLException urlException) {
			// A malformed URL becomes the localized "URL without protocol" task message instead of
			// a raw exception.
			InternalException cex = new InternalException(GemBundles.Tasks, "config_remoteAuth.urlNoProtocol");
			mce.addException(cex); 
			} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, action + " remote authentication exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
	}
	/**
	 * Activates the local policy with the given credentials, then refreshes it in the cache.
	 * Server failures are gathered and reported together at the end.
	 */
	public void enableLocalAuthentication(LocalAuthenticationPolicy localAuth, String userName, String password)
			throws MultipleInternalExceptions {
		final String methodName = "enableLocalAuthentication(String, String, String)";
		log.logEntry(CLASSNAME, "enableLocalAuthentication(String, String, String)");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			StorageComplexContainer scc = localAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIAuthenticationPolicyID policyId = new NIAuthenticationPolicyID(localAuth.getPolicyName());
			NIAuthenticationInfo authInfo = new NIAuthenticationInfo(userName, password);
			// The policy ID is built from the name alone, so no prior query is needed.
			NIResult result = securityService.activatePolicy(policyId, authInfo);
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, "enableLocalAuthentication(String, String, String)",
						"enable local authentication success " + policyId);

				Set<String> policyNames = new HashSet<String>();
				policyNames.add(localAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);
			} else {
				log.log(CLASSNAME, "enableLocalAuthentication(String, String, String)",
						"enable local authentication failure " + policyId);
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "enableLocalAuthentication(String, String, String)",
					"enable local authentication exception: ", mce);
		}
		log.logExit(CLASSNAME, "enableLocalAuthentication(String, String, String)", null);
	}

	
	/**
	 * Builds a fresh NI copy of the ESS LDAP policy from the container, replaces its user and
	 * group mappings with inverted copies of the resource's holders, and sends it as a modify. On
	 * success the policy is re-queried into the cache.
	 */
	public void configAuthenticationMappings(EssLDAPAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions {
		final String methodName = "configAuthenticationMappings(EssLDAPAuthenticationPolicy)";
		log.logEntry(CLASSNAME, "configAuthenticationMappings(EssLDAPAuthenticationPolicy)");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			String polName = remoteAuth.getPolicyName(); 
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			// Fetching the current policy first keeps its other settings, so the modify changes
			// only the two mapping tables.
			NIEssAuthenticationPolicy niPolicy = ESSNIResourceConverter.NIAuthenticationPolicy(scc, polName);
			//Copy the user mapping data from remoteAuth to niEssAuthPolicy.
			niPolicy.setUserNameMappings(convertAuthRoleMapping(remoteAuth.getNiUserNameMappingsHolder()));
			// convertAuthRoleMapping turns the holder's name-to-roles layout into the
			// role-to-names layout the NI policy is given.
			niPolicy.setUserGroupMappings(convertAuthRoleMapping(remoteAuth.getNiUserGroupMappingsHolder()));
			NIResult result = securityService.modifyPolicy(niPolicy);
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, "configAuthenticationMappings(EssLDAPAuthenticationPolicy)", "config remote authentication mappings success " + remoteAuth);
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(remoteAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);
			} else {
				log.log(CLASSNAME, "configAuthenticationMappings(EssLDAPAuthenticationPolicy)", "config remote authentication mappings failure " + remoteAuth);
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "configAuthenticationMappings(EssLDAPAuthenticationPolicy)", "config remote authentication mappings exception: ", mce);
		}
		log.logExit(CLASSNAME, "configAuthenticationMappings(EssLDAPAuthenticationPolicy)", null);   
	}
	
	/**
	 * Same flow as the ESS overload, for native LDAP, using the resource's reversed mapping
	 * holders.
	 */
	public void configAuthenticationMappings(NativeLdapAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions
	{
		final String methodName = "configAuthenticationMappings(NativeLdapAuthenticationPolicy)";
		log.logEntry(CLASSNAME, "configAuthenticationMappings(NativeLdapAuthenticationPolicy)");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			String polName = remoteAuth.getPolicyName(); 
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NINativeLdapAuthenticationPolicy niPolicy = ESSNIResourceConverter.NINativeAuthenticationPolicy(scc, polName);
			
			// The raw HashMap cast holds because convertAuthRoleMapping always builds a HashMap.
			niPolicy.setUserMappings((HashMap)convertAuthRoleMapping(remoteAuth.getReversedUserMappingsHolder()));
			niPolicy.setGroupMappings((HashMap)convertAuthRoleMapping(remoteAuth.getReversedGroupMappingsHolder()));
			NIResult result = securityService.modifyPolicy(niPolicy);
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, "configAuthenticationMappings(NativeLdapAuthenticationPolicy)", "config remote authentication mappings success " + remoteAuth);
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(remoteAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);
			} else {
				log.log(CLASSNAME, "configAuthenticationMappings(NativeLdapAuthenticationPolicy)", "config remote authentication mappings failure " + remoteAuth);
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "configAuthenticationMappings(NativeLdapAuthenticationPolicy)", "config remote authentication mappings exception: ", mce);
		}
		log.logExit(CLASSNAME, "configAuthenticationMappings(NativeLdapAuthenticationPolicy)", null);
		
		
	}
	

	/**
	 * Asks the server to fetch the certificates presented at hostAddress:port and returns them in
	 * a new list. A null certificate list gives an empty list; a failed result is logged and
	 * raised as NIServerException with code -1.
	 */
	public List<X509Certificate> retrieveCertificatesFromServer(StorageComplexContainer scc, String hostAddress, int port) throws NIServerException {
		final String method = "retrieveCertificatesFromServer";
		log.logEntry(CLASSNAME, method);
		List<X509Certificate> certificateList = new ArrayList<X509Certificate>();
		NIServices niServices = scc.getNIServicesForSession();
		NISecurityService securityService = niServices.getSecurityService();
		NIRetrieveCertificatesResult retrieveCertsResult = securityService.retrieveServerCertificates(hostAddress, port);

		if (retrieveCertsResult.isSuccessful()) {
			List<X509Certificate> certificates = retrieveCertsResult.getCertificates();
			// Copying into the method's own list means the returned list is never null on success.
			if (certificates != null) {
				for (int idx = 0; idx < certificates.size(); idx++) {
					X509Certificate certificate = certificates.get(idx);
					certificateList.add(certificate);
				}
			}
			log.logExit(CLASSNAME, method);
			return certificateList;
		} else {
			InternalException cex  = ESSNIUtils.createInternalException(retrieveCertsResult);
			log.logError(CLASSNAME, method, "EXIT. Unable to retrieve certificates from " + hostAddress + ":" + port, cex);
			throw new NIServerException(-1);
		}
	}

	/**
	 * Change the map from user name -> array of roles, into a map from role -> array of user names.
	*/
	private static Map<String, String[]> convertAuthRoleMapping(Map<String,String[]> inMap) {
		//use an temporary map to accumulate the intermediate roles -> list_of_user_names mapping 
		Map<String, String[]> outMap = new HashMap<String, String[]>(); 
		// An empty input map yields an empty output map.
		if(inMap.size()>0){
			Map<String, List<String>> tempMap = new HashMap<String, List<String>>();
			for (Map.Entry<String, String[]> entry : inMap.entrySet()) {
				String name = entry.getKey();
				// Every role listed for a name adds that name under the role. For example
				// {u1:[admin, op], u2:[op]} becomes {admin:[u1], op:[u1, u2]}; the order of names
				// under a role follows the input map's iteration order.
				for(int idx=0; idx<entry.getValue().length; idx++) {
					String role = entry.getValue()[idx];
					// The first time a role appears its list is created and stored, so later names
					// for that role append to the same list.
					List<String> nameList = tempMap.get(role);
					if(nameList == null) {
						nameList = new ArrayList<String>();
						tempMap.put(role, nameList);
					}
					nameList.add(name);
				}
			}
			
			//Now generate the return map
			for(Map.Entry<String, List<String>> entry : tempMap.entrySet()) {
				String role = entry.getKey();
				List<String> names = entry.getValue();
				// Each accumulated list is turned into an exactly sized array for the output map.
				outMap.put(role, names.toArray(new String[names.size()]));
			}
		}
		return outMap;
	}

	/**
	 * Copies the resource's local-admin enabled flag and user name onto a fresh NI copy of the
	 * native LDAP policy, sends it as a modify, and on success re-queries it into the cache.
	 */
	public void configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions {
		final String methodName = "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)";
		log.logEntry(CLASSNAME, "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			String polName = remoteAuth.getPolicyName(); 
			String localAdminUserName = remoteAuth.getLocalAdminUserName();
			boolean isLocalAdminEnabled = remoteAuth.isLocalAdminEnabled();
			
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NINativeLdapAuthenticationPolicy niPolicy = ESSNIResourceConverter.NINativeLdapAuthenticationPolicy(scc, polName);

			// Each field is set only when it differs from the server copy, but the modify below is
			// sent in every case.
			if (isLocalAdminEnabled != niPolicy.isLocalAdminEnabled()){
				//if the isLocalAdminEnabled flag has changed.
				niPolicy.setLocalAdminEnable(isLocalAdminEnabled);
			}
			if (!localAdminUserName.equals(niPolicy.getLocalAdminUseName())) {
				//if the allow local admin user name has changed.
				niPolicy.setLocalAdminUseName(localAdminUserName);
			}
			NIResult result = securityService.modifyPolicy(niPolicy);
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)", "config local admin success " + remoteAuth);
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(remoteAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);
			} else {
				log.log(CLASSNAME, "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)", "config local admin failure " + remoteAuth);
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)", "config local admin exception: ", mce);
		}
		log.logExit(CLASSNAME, "configLocalAdminForRemoteAuth(NativeLdapAuthenticationPolicy)", null);
	}
	
	/**
	 * The ESS LDAP counterpart of the overload above, with the same compare, modify and refresh
	 * steps.
	 */
	public void configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy remoteAuth) throws MultipleInternalExceptions {
		final String methodName = "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)";
		log.logEntry(CLASSNAME, "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			String polName = remoteAuth.getPolicyName(); 
			String localAdminUserName = remoteAuth.getLocalAdminUserName();
			boolean isLocalAdminEnabled = remoteAuth.isLocalAdminEnabled();
			
			StorageComplexContainer scc = remoteAuth.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIEssAuthenticationPolicy niPolicy = ESSNIResourceConverter.NIAuthenticationPolicy(scc, polName);

			if (isLocalAdminEnabled != niPolicy.isLocalAdminEnabled()){
				//if the isLocalAdminEnabled flag has changed.
				niPolicy.setLocalAdminEnable(isLocalAdminEnabled);
			}
			if (!localAdminUserName.equals(niPolicy.getLocalAdminUseName())) {
				//if the allow local admin user name has changed.
				niPolicy.setLocalAdminUseName(localAdminUserName);
			}
			
			NIResult result = securityService.modifyPolicy(niPolicy);
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful()) {
				log.log(CLASSNAME, "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)", "config local admin success " + remoteAuth);
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(remoteAuth.getPolicyName());
				queryAuthenticationPolicies(scc, policyNames, mce);
			} else {
				log.log(CLASSNAME, "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)", "config local admin failure " + remoteAuth);
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)", "config local admin exception: ", mce);
		}
		log.logExit(CLASSNAME, "configLocalAdminForRemoteAuth(EssLDAPAuthenticationPolicy)", null);
	}

	/**
	 * action must be "create" or "remove" and type "user" or "group". Each dsUsers entry is added
	 * to or removed from the ESS policy's mappings for userInRepository, and the whole policy is
	 * then sent back with modifyPolicy. The cache is not refreshed here.
	 */
	public void createOrRemoveAuthenticationMappings(String policyName, String[] dsUsers,
			String userInRepository, String type, String action) throws MultipleInternalExceptions {
		String _METHOD = "createOrRemoveLocalPasswordPolicy";
		log.logEntry(CLASSNAME, _METHOD);
		NISecurityService securityService = getServices().getSecurityService();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try{
			// The policy is queried by name so the mapping change is applied to the server's
			// current copy rather than a cached one.
			NIPolicyQueryResult policyResult = securityService.getPolicys(new NIAuthenticationPolicyID[] {new NIAuthenticationPolicyID(policyName)});

			if(policyResult.isSuccessful()){
				// The first returned policy is cast to the ESS type, since the query named one
				// policy.
				NIEssAuthenticationPolicy essAuthPolicy = (NIEssAuthenticationPolicy)policyResult.getPolicys().get(0);
				// Any other action or type value leaves the mappings unchanged, but the policy is
				// still sent as a modify.
				if("create".equals(action)){
					if("user".equals(type)){
						for(int i=0; i<dsUsers.length; i++){
							essAuthPolicy.addUserNameMapping(dsUsers[i], userInRepository);
						}
					}else if("group".equals(type)){
						for(int i=0; i<dsUsers.length; i++){
							essAuthPolicy.addUserGroupMapping(dsUsers[i], userInRepository);
						}
					}
				}else if("remove".equals(action)){
					if("user".equals(type)){
						for(int i=0; i<dsUsers.length; i++){
							essAuthPolicy.removeUserNameMapping(dsUsers[i], userInRepository);
						}
					}else if("group".equals(type)){
						for(int i=0; i<dsUsers.length; i++){
							essAuthPolicy.removeUserGroupMapping(dsUsers[i], userInRepository);
						}
					}
				}
				handleNIResult(securityService.modifyPolicy(essAuthPolicy), mce, "Failed to modify policy.");
			}
			// The query result is passed to handleNIResult on both outcomes; errors from the
			// modify and the query end up in the same mce.
			handleNIResult(policyResult, mce, "Failed to query policy.");
			if(mce.getSize() >0) {
				log.throwError(CLASSNAME, _METHOD, "", mce);
			}
		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, _METHOD, "", mce);
		}
	}
	
	/**
	 * Replaces one set of ESS mappings with another on the server's current copy of the policy in
	 * one modify call. The cache is not refreshed here.
	 */
	public void modifyAuthenticationMappings(String policyName, String[] oldDsUsers,
			String oldUserInRepository, String oldType, String[] dsUsers,
			String userInRepository, String type) throws MultipleInternalExceptions {
		
		String _METHOD = "modify authentication mappings";
		log.logEntry(CLASSNAME, _METHOD);
		NISecurityService securityService = getServices().getSecurityService();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try{
			NIPolicyQueryResult policyResult = securityService.getPolicys(new NIAuthenticationPolicyID[] {new NIAuthenticationPolicyID(policyName)});

			if(policyResult.isSuccessful()){
				NIEssAuthenticationPolicy essAuthPolicy = (NIEssAuthenticationPolicy)policyResult.getPolicys().get(0);
				//1.delete the old ones
				if("user".equals(oldType)){
					for(int i=0; i<oldDsUsers.length; i++){
						essAuthPolicy.removeUserNameMapping(oldDsUsers[i], oldUserInRepository);
					}
				}else if("group".equals(oldType)){
					for(int i=0; i<oldDsUsers.length; i++){
						essAuthPolicy.removeUserGroupMapping(oldDsUsers[i], oldUserInRepository);
					}
				}
				//2.create the new ones
				if("user".equals(type)){
					for(int i=0; i<dsUsers.length; i++){
						essAuthPolicy.addUserNameMapping(dsUsers[i], userInRepository);
					}
				}else if("group".equals(type)){
					for(int i=0; i<dsUsers.length; i++){
						essAuthPolicy.addUserGroupMapping(dsUsers[i], userInRepository);
					}
				}
				
				// Both changes travel in this single modify, so the server sees either both or
				// neither.
				handleNIResult(securityService.modifyPolicy(essAuthPolicy), mce, "Failed to modify policy.");
			}
			handleNIResult(policyResult, mce, "Failed to query policy.");
			if(mce.getSize() >0) {
				log.throwError(CLASSNAME, _METHOD, "", mce);
			}
		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, _METHOD, "", mce);
		}
		
	}
	
	/**
	 * Exports the security settings into the configured export directory, encrypted with
	 * filePassword when isEncrypted is set, and returns the exported file's name. An empty string
	 * is returned when the directory does not exist.
	 */
	public String exportAuthenticationPolicy(boolean isEncrypted, String filePassword) throws MultipleInternalExceptions {
		final String method = "exportAuthenticationPolicy";
		log.logEntry(CLASSNAME, method);
		NISecurityService securityService = getServices().getSecurityService();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		String fileName = "";
		try {
			NIExportSettingsResult policyResult = null;
			String exportLocation = ESSNIAdapter_StorageComplex.getExportFilesLocation();
			File exportAuthPolFile = new File(exportLocation);

			// export only into an existing directory
			if (exportAuthPolFile.isDirectory()) {
				if (isEncrypted == true) {
					policyResult = securityService.exportSettings(exportAuthPolFile, true, filePassword);
				} else {
					// Without encryption an empty password is passed and filePassword is ignored.
					policyResult = securityService.exportSettings(exportAuthPolFile, false, "");
				}

				ESSNIUtils.checkForNull(policyResult);
				if(policyResult.isSuccessful()){
					NIExportFileResultImpl exportFileRes = (NIExportFileResultImpl) policyResult;
					String uniqueFileName = exportFileRes.getUniqueFileName();
					String[] name = uniqueFileName.split("@");
					fileName = name[name.length-1];
					log.log(CLASSNAME, method, "Exported authentication policy file: "+ fileName);
				} else {
					log.log(CLASSNAME, method, "Error exporting authentication policy file "+ policyResult.toString());
					handleNIResult(policyResult, mce, "Error exporting authentication policy file.");
					if (mce.getSize() > 0) {
						log.throwError(CLASSNAME, method, "", mce);
					}
				}
			} else {
				// A missing export directory is only logged, and the method returns the initial
				// empty name.
				log.log(CLASSNAME, method, "Invalid directory");
			}

		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, method, "", mce);
		}
		log.logExit(CLASSNAME, method, "Filename= "+ fileName);
		return fileName;
	}
	
	
	
	/**
	 * Reads the file fully into memory and imports it on the server under policyName, decrypting
	 * with password when encrypted is set. On success it stores otherLdap as the policy's server
	 * type and re-queries the policy into the cache.
	 */
	public void importAuthenticationPolicy(StorageComplexContainer scc, String fileLocation, boolean encrypted, String password, String policyName) throws MultipleInternalExceptions {
		final String method = "importAuthenticationPolicy";
		log.logEntry(CLASSNAME, method, "fileLocation=" + fileLocation+" encrypted="+encrypted+" policyName="+policyName);
		NISecurityService securityService = getServices().getSecurityService();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try {
			
			byte [] byteArray = null;
			// try-with-resources closes the stream even when reading fails, and the whole file is
			// held in one byte array.
			try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileLocation))) {
				byteArray = IOUtils.toByteArray(bis);
			}

			NIImportSettingsResult result;
			if (encrypted) {
				result  = securityService.importSettings(byteArray, encrypted, password, policyName);
			} else {
				// An unencrypted import passes an empty password, so the given password is
				// ignored.
				result  = securityService.importSettings(byteArray, encrypted, "", policyName);
			}
			
			ESSNIUtils.checkForNull(result);
			if(result.isSuccessful()) {
				log.log(CLASSNAME, method, "Exported authentication policy file: "+ fileLocation);
				
				ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
				// Imported policies start with otherLdap as their stored server type, overwriting
				// any earlier value for that name.
				adapter.savePersistentData(policyName, NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString().getBytes(), true);
				
				Set<String> policyNames = new HashSet<String>();
				policyNames.add(policyName);
				queryAuthenticationPolicies(scc, policyNames,mce);
			} else {
				log.log(CLASSNAME, method, "Error importing authentication policy file "+ result.toString());
				handleNIResult(result, mce, "Error importing authentication policy file.");
			}
			// This also reports errors that queryAuthenticationPolicies added during the refresh.
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, method, "", mce);
			}
		}catch (NIServerException exception) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(exception));
			log.throwError(CLASSNAME, method, "An unknown error occurred while trying to import the LDAP policy.", mce);
		} catch (FileNotFoundException exception) {
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception);		 
			mce.addException(cex);
			log.throwError(CLASSNAME, method, "An unknown error occurred while trying to import the LDAP policy.", mce);
		} catch (IOException exception) {
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception);		 
			mce.addException(cex);
			log.throwError(CLASSNAME, method, "An unknown error occurred while trying to import the LDAP policy.", mce);
		}
		
		log.logExit(CLASSNAME, method);
	}

}
