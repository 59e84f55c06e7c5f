/*
 * Sets whether local admin login is enabled, and which local admin user name is used, on the
 * remote authentication policy named polName. call() fetches the policy from the complex's cache
 * under the policy and user accounts lock. It changes only the two values that differ from the
 * task's own, then passes the policy to the adapter's configLocalAdminForRemoteAuth. Both policy
 * kinds follow the same steps; any policy that is not an EssLDAPAuthenticationPolicy is handled as
 * a NativeLdapAuthenticationPolicy.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy.LocalAdminAction;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ConfigureLocalAdminTask extends BaseTask{
	
	
	
	/** The Constant METHOD. */
	public static final String METHOD = "ConfigureLocalAdminTask.call";
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant log. */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The Constant CLASSNAME. */
	private static final String CLASSNAME = ConfigureLocalAdminTask.class.toString();

	/** Policy name for the policy to be reconfigured. */
	private String polName = null;
	
	private LocalAdminAction action = null;
	
	private boolean isLocalAdminEnabled = false;
	
	private String localAdminUserName = null;

	
	/**
	 * The title key is built from the action name, for example "settings." + action +
	 * "LocalAdmin_title".
	 */
	public ConfigureLocalAdminTask(StorageComplexContainer scc,String polName,boolean isLocalAdminEnabled,String localAdminUserName,LocalAdminAction action) {
		super(scc);
		this.polName = polName;
		this.action = action;
		this.isLocalAdminEnabled = isLocalAdminEnabled;
		this.localAdminUserName = localAdminUserName;
		this.setName(GemBundles.Settings,"settings."+action+"LocalAdmin_title");
		
	}
	
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	public Object call() throws Exception {
		log.logEntry(CLASSNAME,"ConfigureLocalAdminTask.call");
		// Progress starts at 30 because the whole change is one adapter call.
		setProgress(30);
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_localAdmin.starting", new String[]{localAdminUserName});
	    com.ibm.gem.cache.resource.AuthenticationPolicy policy = null;
		// The policy is read under the lock, but it is changed and sent after the lock is
		// released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			policy = scc
					.getLDAPAuthenticationPolicy(polName, true);				
		}
		ESSNIAdapter_AuthenticationPolicy authAdapter =  this.getAdapter(scc).getAuthenticationPolicy();
		// The two branches differ only in the cast; each calls the same adapter method with the
		// updated policy.
		if(policy  instanceof EssLDAPAuthenticationPolicy){
			EssLDAPAuthenticationPolicy	remoteAuthPol = (EssLDAPAuthenticationPolicy) policy;
			if(remoteAuthPol.isLocalAdminEnabled()!=isLocalAdminEnabled)
				remoteAuthPol.setLocalAdminEnabled(isLocalAdminEnabled);
			// The stored user name is the object that equals is called on, so it is expected to be
			// non-null.
			if(!remoteAuthPol.getLocalAdminUserName().equals(localAdminUserName))
				remoteAuthPol.setLocalAdminUserName(localAdminUserName);
			authAdapter.configLocalAdminForRemoteAuth(remoteAuthPol);
		}else{
			NativeLdapAuthenticationPolicy	remoteAuthPol = (NativeLdapAuthenticationPolicy) policy;
			if(remoteAuthPol.isLocalAdminEnabled()!=isLocalAdminEnabled)
				remoteAuthPol.setLocalAdminEnabled(isLocalAdminEnabled);
			if(!remoteAuthPol.getLocalAdminUserName().equals(localAdminUserName))
				remoteAuthPol.setLocalAdminUserName(localAdminUserName);
			authAdapter.configLocalAdminForRemoteAuth(remoteAuthPol);
		}
		// The user name is the only insert in both the starting and success messages.
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_localAdmin.success", new String[]{localAdminUserName});
		setProgress(100);
		log.logExit(CLASSNAME,"ConfigureLocalAdminTask.call");
		return null;
	}


}
