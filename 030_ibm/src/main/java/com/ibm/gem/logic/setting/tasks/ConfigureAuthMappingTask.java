/*
 * Creates, edits or removes the mappings from LDAP users and groups to roles in a named remote
 * authentication policy of a storage complex. Each public bean constructor fixes the action and
 * fills only the beans that action needs: create sets only the new bean, remove only the old ones,
 * and modify sets both. call fetches the policy under the complex's policy lock, copies its user
 * and group mapping tables from a clone, drops the entries named by the old beans, and adds the
 * entry from the new bean. It then hands the updated policy to the authentication-policy adapter,
 * using the same steps for two policy types whose maps sit behind different accessors.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.HashMap;
import java.util.Map;

public class ConfigureAuthMappingTask extends BaseTask {

	public static final String METHOD = "ConfigureKeyServerTask" + ".call";
	private static final long serialVersionUID = 1L;

	private static final GemLogger log 			= GemLogUtilities.getGemLogger();
	private static final String CLASSNAME 			= ConfigureAuthMappingTask.class.toString();
	
	/**
	 * The action chosen by the constructor; its string form is also concatenated into the title
	 * and status message keys.
	 */
	private 	ESSNIAdapter_AuthenticationPolicy.RemoteAuthMappingAction 	action	= null;
	private 	String 											polName					= null;
	/**
	 * The mappings to remove: null for create, and a single element for modify.
	 */
	private		LDAPAuthenticationMappingBean[]		oldAuthMappingBeans	= null;
	/**
	 * The mapping to add; it stays null for remove.
	 */
	private 	LDAPAuthenticationMappingBean 			newAuthMappingBean 		= null;

	public ConfigureAuthMappingTask(StorageComplexContainer scc, String polName, ESSNIAdapter_AuthenticationPolicy.RemoteAuthMappingAction action) {
		super(scc);

		this.action = action;
		this.polName = polName;
		// The title key is built from the action's string form, so each action needs a matching
		// settings key; the status keys in call are built the same way.
		setName(GemBundles.Settings, "settings." + action + "AuthMapping_title");
	}

	/**
	 * Create new authentication mapping
	 */
	public ConfigureAuthMappingTask(StorageComplexContainer scc, String polName, LDAPAuthenticationMappingBean newAuthMappingBean) {
		this(scc, polName, ESSNIAdapter_AuthenticationPolicy.RemoteAuthMappingAction.create);
		this.newAuthMappingBean = newAuthMappingBean;
	}
	
	/**
	 * Edit an existing authentication mapping
	 */
	public ConfigureAuthMappingTask(StorageComplexContainer scc, String polName, LDAPAuthenticationMappingBean oldAuthMappingBean, LDAPAuthenticationMappingBean newAuthMappingBean) {
		this(scc, polName, ESSNIAdapter_AuthenticationPolicy.RemoteAuthMappingAction.modify);
		oldAuthMappingBeans = new LDAPAuthenticationMappingBean[] {oldAuthMappingBean};
		this.newAuthMappingBean = newAuthMappingBean;
	}
	
	/**
	 * Remove existing authentication mappings
	 */
	public ConfigureAuthMappingTask(StorageComplexContainer scc, String polName, LDAPAuthenticationMappingBean[] oldAuthMappingBeans) {
		this(scc, polName, ESSNIAdapter_AuthenticationPolicy.RemoteAuthMappingAction.remove);
		this.oldAuthMappingBeans = oldAuthMappingBeans;
	}
	
	/** {@inheritDoc} */
	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);

		// Progress starts at 30 and jumps to 100 at the end; no intermediate steps are reported.
		setProgress(30);
		setLongRunningTaskStatus(GemBundles.Tasks, action + "_remoteAuthMapping.starting", new String[] {});

		AuthenticationPolicy policy = null;
		// The policy lookup by name runs under the complex's policy and user-account lock, so it
		// is serialized with other code that holds the same lock.
		synchronized(scc.getPolicyAndUserAccountsLock()){
			policy = scc.getLDAPAuthenticationPolicy(polName, true);
		}
		ESSNIAdapter_AuthenticationPolicy authAdapter = BaseTask.getAdapter(scc).getAuthenticationPolicy();
				
		if(policy instanceof EssLDAPAuthenticationPolicy){
			EssLDAPAuthenticationPolicy remoteAuthPol = (EssLDAPAuthenticationPolicy)policy;
			// The maps are read from a clone and edited, then set back on the fetched policy
			// before that policy goes to the adapter.
			EssLDAPAuthenticationPolicy oldRemotePolicy = (EssLDAPAuthenticationPolicy)remoteAuthPol.clone();			
			Map<String, String[]> userNameMappings = oldRemotePolicy.getNiUserNameMappings();
			Map<String, String[]> userGroupMappings = oldRemotePolicy.getNiUserGroupMappings();
			
			// Removal runs before insertion, so a modify whose old and new beans name the same
			// user or group ends up holding the new roles rather than losing the entry.
			if(oldAuthMappingBeans != null){
				for(LDAPAuthenticationMappingBean oldAuthMappingBean : oldAuthMappingBeans){
					String oldUserName = oldAuthMappingBean.getUserName();
					String oldUserGroup = oldAuthMappingBean.getUserGroup();
					// An empty user name or group means the bean has no mapping of that kind, so
					// only the non-empty keys are removed.
					if(!oldUserName.equals("")){
						userNameMappings.remove(oldUserName);
					}
					if(!oldUserGroup.equals("")){
						userGroupMappings.remove(oldUserGroup);
					}
				}
			}
			
			if(newAuthMappingBean != null){
				String newUserName = newAuthMappingBean.getUserName();
				String newUserGroup = newAuthMappingBean.getUserGroup();
				String newRole[] = newAuthMappingBean.getRoles();

				if(!newUserName.equals("")){
					// A role list made only of OperatorLogicalCopyConf is stored as the two roles
					// OperatorLogicalConf and OperatorCopyServices; any other list is stored as
					// given.
					if((newRole.length == 1) && newRole[0].equals("OperatorLogicalCopyConf")){
						String newRoles[] = {"OperatorLogicalConf", "OperatorCopyServices"};
						userNameMappings.put(newUserName, newRoles);
					} else {
						userNameMappings.put(newUserName, newRole);
					}
				}
				
				// The same role list also applies to the group when the bean names one, so a bean
				// with both a user and a group adds two entries.
				if(!newUserGroup.equals("")){
					if((newRole.length == 1) && newRole[0].equals("OperatorLogicalCopyConf")){
						String newRoles[] = {"OperatorLogicalConf", "OperatorCopyServices"};
						userGroupMappings.put(newUserGroup, newRoles);
					} else {
						userGroupMappings.put(newUserGroup, newRole);
					}
				}
			}
			
			remoteAuthPol.setNiUserNameMappingsHolder(userNameMappings);
			remoteAuthPol.setNiUserGroupMappingsHolder(userGroupMappings);
			authAdapter.configAuthenticationMappings(remoteAuthPol);			
		}else{
			NativeLdapAuthenticationPolicy remoteAuthPol = (NativeLdapAuthenticationPolicy)policy;
			NativeLdapAuthenticationPolicy oldRemotePolicy = (NativeLdapAuthenticationPolicy)remoteAuthPol.clone();			
			HashMap<String, String[]> userNameMappings = oldRemotePolicy.getReversedUserMappings();
			HashMap<String, String[]> userGroupMappings = oldRemotePolicy.getReversedGroupMappings();
			
			if(oldAuthMappingBeans != null){
				for(LDAPAuthenticationMappingBean oldAuthMappingBean : oldAuthMappingBeans){
					String oldUserName = oldAuthMappingBean.getUserName();
					String oldUserGroup = oldAuthMappingBean.getUserGroup();
					if(!oldUserName.equals("")){
						userNameMappings.remove(oldUserName);
					}
					if(!oldUserGroup.equals("")){
						userGroupMappings.remove(oldUserGroup);
					}
				}
			}
			
			if(newAuthMappingBean != null){
				String newUserName = newAuthMappingBean.getUserName();
				String newUserGroup = newAuthMappingBean.getUserGroup();
				String newRole[] = newAuthMappingBean.getRoles();

				if(!newUserName.equals("")){
					if((newRole.length == 1) && newRole[0].equals("OperatorLogicalCopyConf")){
						String newRoles[] = {"OperatorLogicalConf", "OperatorCopyServices"};
						userNameMappings.put(newUserName, newRoles);
					} else {
						userNameMappings.put(newUserName, newRole);
					}
				}
				
				if(!newUserGroup.equals("")){
					if((newRole.length == 1) && newRole[0].equals("OperatorLogicalCopyConf")){
						String newRoles[] = {"OperatorLogicalConf", "OperatorCopyServices"};
						userGroupMappings.put(newUserGroup, newRoles);
					} else {
						userGroupMappings.put(newUserGroup, newRole);
					}
				}
			}
			
			remoteAuthPol.setReversedUserMappingsHolder(userNameMappings);
			remoteAuthPol.setReversedGroupMappingsHolder(userGroupMappings);
			// The adapter call is the step that applies the change to the device; the success
			// status is set only if it returns without throwing.
			authAdapter.configAuthenticationMappings(remoteAuthPol);			
		}
		
		setLongRunningTaskStatus(GemBundles.Tasks, action + "_remoteAuthMapping.success", new String[] {});
		setProgress(100);
		log.logExit(CLASSNAME, METHOD);
		return null;
	}

}
