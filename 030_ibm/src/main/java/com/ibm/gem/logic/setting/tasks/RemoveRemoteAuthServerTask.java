/*
 * Removes one server address from a remote-authentication policy on the storage complex. call()
 * loads the named policy under the shared policy lock, drops the address by promoting the second
 * entry when the first one matches, and sends the modified policy back through the adapter method
 * for its type, ESS LDAP or native LDAP.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.List;

public class RemoveRemoteAuthServerTask extends BaseTask {
	
	private static final long serialVersionUID = 1L;
	public static final String METHOD = "TestRemoteAuthServerTask.call";
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RemoveRemoteAuthServerTask.class.toString();
	
	private String polName = null;
	private String hostAddress = null;
	
	public RemoveRemoteAuthServerTask(StorageComplexContainer scc, String polName, String hostAddress ) {
		super(scc);
		this.polName = polName;
		this.hostAddress = hostAddress;
		setName(GemBundles.Settings, "settings.removeRemoteAuth_title");
	}
	
	/**
	 * @see com.ibm.gem.logic.BaseTask#call()
	 */
	@Override
	public Object call() throws Exception {
	 	
		log.logEntry(CLASSNAME, METHOD);
		
		setProgress(30);
		setLongRunningTaskStatus(GemBundles.Tasks, "remove_remoteAuthServer.removing", polName, hostAddress);
		
		AuthenticationPolicy policy = null;
		synchronized(scc.getPolicyAndUserAccountsLock()){
			policy = scc.getLDAPAuthenticationPolicy(polName, true);
		}
		ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
	
		// The secondary is always cleared: with primary "A" and secondary "B", removing "A" leaves
		// primary "B", and removing "B" leaves primary "A".
		if(policy instanceof EssLDAPAuthenticationPolicy){
			EssLDAPAuthenticationPolicy remoteAuthPol = (EssLDAPAuthenticationPolicy)policy;
			if(remoteAuthPol.getPrimaryAuthService().equals(hostAddress)){
				remoteAuthPol.setPrimaryAuthService(remoteAuthPol.getSecondaryAuthService());
			}
			remoteAuthPol.setSecondaryAuthService("");

			authAdapter.modifyRemoteAuthentication(remoteAuthPol);
		}else{
			// Any policy that is not an EssLDAPAuthenticationPolicy is cast to the native type;
			// the URL list must hold at least two entries, since index 1 is read and removed.
			NativeLdapAuthenticationPolicy remoteAuthPol = (NativeLdapAuthenticationPolicy)policy;
			List<String> ldapServerUrls = remoteAuthPol.getLdapServerURLs();
			// With URLs [A, B], removing A gives [B, B] and then [B]; removing B leaves [A].
			// Entries past index 1 are kept.
			if(ldapServerUrls.get(0).equals(hostAddress)){
				ldapServerUrls.set(0, ldapServerUrls.get(1));
			}
			ldapServerUrls.remove(1);

			remoteAuthPol.setLdapServerURLs(ldapServerUrls);
	
			authAdapter.modifyNativeLdaRemoteAuthenticationPolicy(remoteAuthPol);

		}
		setLongRunningTaskStatus(GemBundles.Tasks, "remove_remoteAuthServer.removed",polName, hostAddress);
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD);
		return null;
		
	}
	
}
