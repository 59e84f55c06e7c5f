/*
 * Converts the GUI cache's resource objects (encryption groups, key managers, authentication
 * policies and syslog servers) into the NI resource types sent to the storage system. Some
 * conversions build fresh objects through NIResourceFactory or the NI impl classes. Others look a
 * policy up by name through the security service of the container's current NI session, then
 * return it or overwrite its fields. Policy lookups query one name, take the first result and
 * yield null when the query is unsuccessful. The class keeps no state; the key-manager conversion
 * also reads the current UserSession's ID to build a certificate path.
 */
package com.ibm.gem.essni;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.util.GemDirectories;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NISyslogServerImpl;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields, so the conversions can be called in any order and do not
 * affect each other.
 */
public class ESSNIResourceConverter {

	/**
	 * The group's container must be a StorageImageContainer whose NI resource ID is an NIESSID, or
	 * the casts throw ClassCastException; both labels must be non-null because equals is called on
	 * them.
	 */
	public static NIEncryptionGroup NIEncryptionGroup(EncryptionGroup group) {
		
		StorageImageContainer unitContainer = (StorageImageContainer) group.getContainer();
		NIESSID essId = (NIESSID) unitContainer.getNIResourceID();
		NIEncryptionGroup niGroup = null;
		int groupId = group.getId();
		String label = group.getLabel();
		String secondLabel = group.getSecondaryLabel();
		// A non-empty secondary label picks the two-label factory call. Otherwise an empty primary
		// label is passed as null, so label "A" with secondary "" builds a group labelled "A", and
		// "" with "" builds one with a null label.
		if (!secondLabel.equals("")) {
			niGroup = NIResourceFactory.newEncryptionGroup(essId, label, secondLabel, groupId);
		} else {
			if (!label.equals(""))
				niGroup = NIResourceFactory.newEncryptionGroup(essId, label, groupId);
			else
				niGroup = NIResourceFactory.newEncryptionGroup(essId, null, groupId);
		}
		niGroup.setEncryptionGroupType(group.getGroupType());
		
		// The protocol is only applied when the group has one; otherwise niGroup keeps whatever
		// protocol the factory gave it.
		NIKeyServerProtocol protocol = group.getNiGroupProtocol();
		if (protocol != null) {
			niGroup.setGroupProtocol(protocol);
		}
		return niGroup;
	}
	
	/**
	 * Builds a new EKM server from the key manager's address, port, activity and ID. The protocol
	 * must be non-null, since equals is called on it, and only KMIP is set on the result
	 * explicitly.
	 */
	public static NIEKMServer NIEKMServer(EncryptionKeyManager ekm) throws IOException {
		
		NIKeyServerProtocol protocol = ekm.getProtocol();
		String certName = ekm.getCertName();
		String uploadFileName = ekm.getUploadFileName();
		String ip = ekm.getIp();
		int port = ekm.getPort();
		// An active key manager maps to condition 2 and an inactive one to 1.
		int condition = (ekm.isActive()) ? 2 : 1;
		int ekmId = ekm.getId();

		NIEKMServer niEKMServer = NIResourceFactory.newEKMServer(ip, port, condition, ekmId);
		niEKMServer.setEncryptionGroupTypes(ekm.getGroupType());
		niEKMServer.setEncryptionGroupIDs(ekm.getEncGroupIds());
		
		if (protocol.equals(NIKeyServerProtocol.KMIP)) niEKMServer.setKeyProtocol(protocol);
		
		// A certificate path is only set when a file was uploaded. The path uses certName rather
		// than uploadFileName and sits under a per-session folder, so session "s1" with cert
		// "k.pem" gives ENCRYPTION_KEY_DIR/s1/k.pem with the platform separator.
		if (uploadFileName != null && !uploadFileName.equals("")) {
			String separator = File.separator;
			String certLocation = GemDirectories.ENCRYPTION_KEY_DIR + 
					separator + UserSession.getInstance().getSessionID() + 
					separator + certName;
			niEKMServer.setCertificate(certLocation);
		}
		
		return niEKMServer;
	}
	
	/**
	 * Fetches the named policy from the session's security service and returns null if the query
	 * fails. If the stored policy is of another type, the cast throws ClassCastException.
	 */
	public static NINativeLdapAuthenticationPolicy NINativeLdapAuthenticationPolicy(
			StorageComplexContainer scc, String polName) throws NIServerException {
		NINativeLdapAuthenticationPolicy niAuthenticationPolicy = null;
		NIServices niServices = scc.getNIServicesForSession();
		NISecurityService securityService = niServices.getSecurityService();
		NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
		policyIDs[0] = new NIAuthenticationPolicyID(polName);
		NIPolicyQueryResult policyResult = securityService.getPolicys(policyIDs);
		if (policyResult.isSuccessful()) {
			niAuthenticationPolicy = (NINativeLdapAuthenticationPolicy)policyResult.getPolicys().get(0);
		}
		return niAuthenticationPolicy;
	}
	
	/**
	 * Same lookup as the native LDAP variant, but the first result is cast to
	 * NIEssAuthenticationPolicy.
	 */
	public static NIEssAuthenticationPolicy NIAuthenticationPolicy(
			StorageComplexContainer scc, String polName) throws NIServerException{
		NIEssAuthenticationPolicy niAuthenticationPolicy = null;
		NIServices niServices = scc.getNIServicesForSession();
		NISecurityService securityService = niServices.getSecurityService();
		NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
		policyIDs[0] = new NIAuthenticationPolicyID(polName);
		NIPolicyQueryResult policyResult = securityService.getPolicys(policyIDs);
		if (policyResult.isSuccessful()) {
			niAuthenticationPolicy = (NIEssAuthenticationPolicy)policyResult.getPolicys().get(0);
		}
		return niAuthenticationPolicy;
		
	}
	
	/**
	 * Performs the same query and cast as
	 * NINativeLdapAuthenticationPolicy(StorageComplexContainer, String) and returns the same kind
	 * of result.
	 */
	public static NINativeLdapAuthenticationPolicy NINativeAuthenticationPolicy(
			StorageComplexContainer scc, String polName) throws NIServerException{
		NINativeLdapAuthenticationPolicy niAuthenticationPolicy = null;
		NIServices niServices = scc.getNIServicesForSession();
		NISecurityService securityService = niServices.getSecurityService();
		NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
		policyIDs[0] = new NIAuthenticationPolicyID(polName);
		NIPolicyQueryResult policyResult = securityService.getPolicys(policyIDs);
		if (policyResult.isSuccessful()) {
			niAuthenticationPolicy = (NINativeLdapAuthenticationPolicy)policyResult.getPolicys().get(0);
		}
		return niAuthenticationPolicy;
		
	}
	
	/**
	 * For modify, fetches the existing policy by name and copies every GUI field onto it. Any
	 * other action builds a new policy through the factory with all fields in constructor order
	 * and two trailing nulls.
	 */
	public static NINativeLdapAuthenticationPolicy fromNativeLdapAuthPolicyToNINativeLdapAuthPolicy(NativeLdapAuthenticationPolicy remotePolicy,
			ESSNIAdapter_AuthenticationPolicy.RemoteAuthAction action) throws NIServerException{
		
		NINativeLdapAuthenticationPolicy niNativeLdapPolicy = null;
		if (action == ESSNIAdapter_AuthenticationPolicy.RemoteAuthAction.modify){
			StorageComplexContainer scc = remotePolicy.getStorageComplexContainer();
			NIServices niServices = scc.getNIServicesForSession();
			NISecurityService securityService = niServices.getSecurityService();
			NIPolicyQueryResult result = null;

			NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
			policyIDs[0] = new NIAuthenticationPolicyID(remotePolicy.getPolicyName());
			result = securityService.getPolicys(policyIDs);
			
			// The instanceof check turns a policy of the wrong type into a null result instead of
			// a ClassCastException, unlike the plain lookup methods above.
			if (result.isSuccessful() && result.getPolicys().get(0) instanceof NINativeLdapAuthenticationPolicy) {
				niNativeLdapPolicy = (NINativeLdapAuthenticationPolicy)result.getPolicys().get(0);
				niNativeLdapPolicy.setLocalAdminEnable(remotePolicy.isLocalAdminEnabled());
				niNativeLdapPolicy.setLocalAdminUseName(remotePolicy.getLocalAdminUserName());
				niNativeLdapPolicy.setUserBaseDistinguishedName(remotePolicy.getUserBaseDistName());
				niNativeLdapPolicy.setGroupBaseDistinguishedName(remotePolicy.getGroupBaseDistName());
				niNativeLdapPolicy.setUsernameAttribute(remotePolicy.getUsernameAttribute());
				niNativeLdapPolicy.setGroupnameAttribute(remotePolicy.getGroupnameAttribute());
				niNativeLdapPolicy.setGroupMemberAttribute(remotePolicy.getGroupMemberAttribute());
				niNativeLdapPolicy.setBindDNPlaceholder(remotePolicy.getDNPattern());
				niNativeLdapPolicy.setGroupDNPlaceholder(remotePolicy.getGroupDNPattern());
				niNativeLdapPolicy.setBindUser(remotePolicy.getBindUser());
				niNativeLdapPolicy.setBindPassword(remotePolicy.getBindPassword());
				niNativeLdapPolicy.setUsernameFilter(remotePolicy.getUsernameFilter());
				niNativeLdapPolicy.setGroupnameFilter(remotePolicy.getGroupnameFilter());
				niNativeLdapPolicy.setLdapServerURLs(remotePolicy.getLdapServerURLs());
				niNativeLdapPolicy.setGroupMappings(remotePolicy.getGroupMappings());
				niNativeLdapPolicy.setUserMappings(remotePolicy.getUserMappings());
				// Trust store settings are copied only for TLS 1.2, and only when non-empty, so an
				// empty password or location leaves the fetched policy's existing value untouched.
				if (remotePolicy.getLDAPSecurityProtocol() == NativeLdapAuthenticationPolicy.LDAPSecurityProtocol.tls12){
					if (remotePolicy.getTrustStorePassword() != null && !remotePolicy.getTrustStorePassword().equals("")){
						niNativeLdapPolicy.setTrustStorePassword(remotePolicy.getTrustStorePassword());
					}
					if (remotePolicy.getTrustStoreUploadFileLocation() != null && !remotePolicy.getTrustStoreUploadFileLocation().equals("")){
						niNativeLdapPolicy.setTrustStoreLocation(remotePolicy.getTrustStoreUploadFileLocation());
					}
				}
			}
		// The modify branch always returns here, even with null, so the factory call below runs
		// only for actions other than modify.
		return niNativeLdapPolicy;
			
		}
		//create case
		niNativeLdapPolicy = NIResourceFactory.createNLdapPolicy(remotePolicy.getPolicyName(), //name
				remotePolicy.isLocalAdminEnabled(), //islocalenabled
				remotePolicy.getLocalAdminUserName(), //localAdminUserName
				remotePolicy.getUserBaseDistName(), //User DName
				remotePolicy.getGroupBaseDistName(), //GroupDName
				remotePolicy.getUsernameAttribute(), //User Attribute
				remotePolicy.getGroupnameAttribute(), //Group Attribute
				remotePolicy.getGroupMemberAttribute(), //Group Member
				remotePolicy.getDNPattern(), //DN Pattern
				remotePolicy.getGroupDNPattern(), //Group DN Pattern
				remotePolicy.getBindUser(), //Bind User
				remotePolicy.getBindPassword(), //bind password
				remotePolicy.getUsernameFilter(), //username filter
				remotePolicy.getGroupnameFilter(), //group name filter
				remotePolicy.getLdapServerURLs(), //LDAP url List of URI
				remotePolicy.getTrustStoreUploadFileLocation(), //trust store location
				remotePolicy.getTrustStorePassword(), //trust store password
				remotePolicy.getGroupMappings(),//groupMapping
				remotePolicy.getUserMappings(), //user mapping
				null, null);
		return niNativeLdapPolicy;
	}
	
	/**
	 * Create starts from a new NIEssAuthenticationPolicyImpl holding only the name. Any other
	 * action fetches the stored policy. Fields are copied only when a policy was obtained, so a
	 * failed lookup returns null.
	 */
	public static NIEssAuthenticationPolicy NIAuthenticationPolicy(EssLDAPAuthenticationPolicy policy, 
			ESSNIAdapter_AuthenticationPolicy.RemoteAuthAction action) throws MalformedURLException, NIServerException {
		NIEssAuthenticationPolicy authenticationPolicy = null;
		StorageComplexContainer scc = policy.getStorageComplexContainer();
		NIServices niServices = scc.getNIServicesForSession();
		NISecurityService securityService = niServices.getSecurityService();
		NIAuthenticationPolicyID[] policyIDs = new NIAuthenticationPolicyID[1];
		policyIDs[0] = new NIAuthenticationPolicyID(policy.getPolicyName());
		
		if (action == ESSNIAdapter_AuthenticationPolicy.RemoteAuthAction.create){
			authenticationPolicy = new NIEssAuthenticationPolicyImpl(policy.getPolicyName());
		}else{
			NIPolicyQueryResult policyResult = securityService.getPolicys(policyIDs);
			if (policyResult.isSuccessful()) {
				authenticationPolicy = (NIEssAuthenticationPolicy)policyResult.getPolicys().get(0);
			}
		}
		
		if (authenticationPolicy != null) {
			String primaryAuthService = policy.getPrimaryAuthService();
			String secondaryAuthService = policy.getSecondaryAuthService();
			List<URL> authServicesURLs = new ArrayList<URL>();
			// The primary service URL is always added, and an unparsable value throws
			// MalformedURLException before any field is set. The secondary is added only when
			// non-empty, giving a list of one or two URLs.
			authServicesURLs.add(new URL(primaryAuthService));
			if (!secondaryAuthService.equals("")) {
				authServicesURLs.add(new URL(secondaryAuthService));
			}
			authenticationPolicy.setAuthenticationServiceURL(authServicesURLs);
			
			String tsUploadFileLocation = policy.getTrustStoreUploadFileLocation();
			// Trust store location and password are set only when non-null; an empty string is
			// still passed on.
			if (tsUploadFileLocation != null) {
				authenticationPolicy.setTrustStoreLocation(tsUploadFileLocation);
			}
			
			String tsPassword = policy.getTrustStorePassword();
			if (tsPassword != null) {
				authenticationPolicy.setTrustStorePassword(tsPassword);
			}
			
			String sasUserName = policy.getWasApplicationUserID();
			String sasPassword = policy.getWasApplicationPassword();
			// The application user name is only written together with the password, and only when
			// the password is non-null, so a null password leaves both unchanged.
			if (sasPassword != null) {
				authenticationPolicy.setWebsphereApplicationUsername(sasUserName);
				authenticationPolicy.setWebsphereApplicationPassword(sasPassword);
			}
			
		}
		
		return authenticationPolicy;
	}
	
	/**
	 * Expands one GUI syslog server into one NI entry per HMC. A redundancy state yields two
	 * entries, while any other state yields one entry for the server's own HMC. List order follows
	 * HashMap iteration, so callers should not rely on it.
	 */
	public static List<NISyslogServer> NISyslogServer(SyslogServer syslogServer) { 
		
		List<NISyslogServer> niSyslogServers = new ArrayList<NISyslogServer>();
		Map<Integer, Integer> niStateByHmcId = new HashMap<Integer, Integer>();
		SyslogServer.SyslogServerState guiState = syslogServer.getState();
		// Redundancy on HMC 1 maps HMC 1 to state 0 and HMC 2 to state 1; the hmc2 case swaps
		// them.
		if (guiState == SyslogServer.SyslogServerState.inactive_with_redundancy_hmc1) {
			niStateByHmcId.put(1, 0);
			niStateByHmcId.put(2, 1);
		} else if (guiState == SyslogServer.SyslogServerState.inactive_with_redundancy_hmc2) {
			niStateByHmcId.put(1, 1);
			niStateByHmcId.put(2, 0);
		} else {
			// Non-redundant states are translated with SyslogServerState.getNIValue and keyed by
			// the server's own HMC ID.
			niStateByHmcId.put(syslogServer.getHmcId(), SyslogServer.SyslogServerState.getNIValue(guiState));
		}
		
		String serverName = syslogServer.getServerName();
		String ipAddress = syslogServer.getIpAddress();
		int port = syslogServer.getPort();
		int type = syslogServer.getType();
		int protocol = SyslogServer.SyslogServerProtocol.getNIValue(syslogServer.getProtocol());
		
		for (Map.Entry<Integer, Integer> entry : niStateByHmcId.entrySet()) {
			int hmcId = entry.getKey();
			int state = entry.getValue();
			
			// Each entry gets its own ID and impl object built from the same server name; only the
			// HMC and state differ between entries.
			NISyslogServerID niSyslogServerId = new NISyslogServerID(serverName);
			NISyslogServerImpl niSyslogServer = new NISyslogServerImpl(niSyslogServerId);
			niSyslogServer.setIp(ipAddress);
			niSyslogServer.setPort(port);
			niSyslogServer.setType(type);
			niSyslogServer.setHMC(hmcId);
			niSyslogServer.setState(state);
			niSyslogServer.setProtocol(protocol);
			
			niSyslogServers.add(niSyslogServer);
		}
		
		return niSyslogServers;
	}
	
}
