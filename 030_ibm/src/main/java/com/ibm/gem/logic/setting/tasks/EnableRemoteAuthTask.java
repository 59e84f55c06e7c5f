/*
 * Configures LDAP remote authentication on a storage complex and enables it, all as one
 * long-running task. call optionally creates a local admin account, then finds the named policy or
 * builds a new one while holding the container's policy lock. It copies the UI bean values, an
 * uploaded truststore and the role mappings into that policy and sends it through the
 * authentication-policy adapter. It tests the policy with the verify credentials and enables it
 * only when no test result fails. Progress moves through 0, 10, 30, 60 and 80.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor stores all UI input in fields that call reads. An empty sasPassword,
 * tsUploadFile or tsPassword means the matching policy setting is left as it is.
 */
public class EnableRemoteAuthTask extends BaseTask {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = EnableRemoteAuthTask.class.toString();
	public static final String METHOD = "EnableRemoteAuthTask" + ".call";
	private EssLDAPAuthenticationPolicyBean remoteAuthBean = null;
	private String tsUploadFile = null;
	private String tsPassword = null;
	private String sasPassword  = null; 
	private boolean isNewLocalAdmin = false;
	private String localAdminPassword = null;
	private String verifyUserName = null;
	private String verifyPassword = null;
	/**
	 * An entry with a non-empty user name maps that single user; any other entry maps its user
	 * group instead.
	 */
	LDAPAuthenticationMappingBean[] roleMappingBeans = null;

	public EnableRemoteAuthTask(StorageComplexContainer storageComplexContainer,
			EssLDAPAuthenticationPolicyBean remoteAuthBean, String tsUploadFile, String tsPassword, String sasPassword,
			boolean isNewLocalAdmin, String localAdminPassword, String verifyUserName, String verifyPassword, 
			LDAPAuthenticationMappingBean[] roleMappingBeans) {
		super(storageComplexContainer);
		this.remoteAuthBean = remoteAuthBean;
		this.tsUploadFile = tsUploadFile;
		this.tsPassword = tsPassword;
		this.sasPassword = sasPassword;
		this.isNewLocalAdmin = isNewLocalAdmin;
		this.localAdminPassword = localAdminPassword;
		this.verifyUserName = verifyUserName;
		this.verifyPassword = verifyPassword;
		this.roleMappingBeans = roleMappingBeans;
		setName(GemBundles.Settings, "settings.enableRemoteAuth_title"); //$NON-NLS-1$
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);
		setProgress(0);
		// The account is created only when the bean enables a local admin and isNewLocalAdmin is
		// true. An enabled admin that already exists is only referenced by name on the policy.
		boolean isLocalAdminEnabled = this.remoteAuthBean.isLocalAdminEnabled();
		String localAdminUserName = this.remoteAuthBean.getLocalAdminUserName();

		//create local admin user account 
		if(isLocalAdminEnabled && isNewLocalAdmin){
			// The new account gets the NI user groups of the admin role.
			String[] niUsrGrps = UserAccount.Role.getNIUserGroupsForRole(UserAccount.Role.admin);
			ESSNIAdapter_UserAccounts userAdapter = getAdapter(scc).getESSNIUserAccounts();
			setLongRunningTaskStatus(GemBundles.Tasks, "create_localAdmin.creating", new String[]{localAdminUserName});
			userAdapter.createUser(localAdminUserName, localAdminPassword, niUsrGrps, null);
			setProgress(10);
			setLongRunningTaskStatus(GemBundles.Tasks, "create_localAdmin.created", new String[]{localAdminUserName});
		}
		
		AuthenticationPolicy policy = null;
		EssLDAPAuthenticationPolicy remoteAuthPol = null;
		String polName = this.remoteAuthBean.getPolicyName();
		boolean isNewAuthPol = false;
		// The lock covers only the lookup and the choice between the existing policy and a new
		// one. It does not cover the later edits or the adapter calls.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			policy = scc.getLDAPAuthenticationPolicy(polName, true);
			if(policy == null){
				remoteAuthPol = new EssLDAPAuthenticationPolicy(polName, scc);
				isNewAuthPol = true;
			}else{
				remoteAuthPol = (EssLDAPAuthenticationPolicy)policy;
			}
		}
		setProgress(30);
		// isNewAuthPol selects either the creating message key or the modifying one.
		setLongRunningTaskStatus(GemBundles.Tasks, isNewAuthPol?"create_remoteAuth.creating":"modify_remoteAuth.modifying", new String[]{polName});
		//set the information from the bean(from the UI) to the policy object
		remoteAuthPol.setPrimaryAuthService(this.remoteAuthBean.getPrimaryAuthService());
		remoteAuthPol.setSecondaryAuthService(this.remoteAuthBean.getSecondaryAuthService());
		remoteAuthPol.setLocalAdminEnabled(isLocalAdminEnabled);
		remoteAuthPol.setLocalAdminUserName(localAdminUserName);
		// The backend user ID and its password are replaced together, and only when a new password
		// was entered.
		if(!this.sasPassword.equals("")){ //set the backend user and user passowrd
			remoteAuthPol.setWasApplicationUserID(this.remoteAuthBean.getWasApplicationUserID());
			remoteAuthPol.setWasApplicationPassword(this.sasPassword);
		}
		if(!this.tsUploadFile.equals("")){ //if user upload a trustore file, need to perform following operations
			String separator  = File.separator;
			// Uploads are staged in a directory for each session. For example, session abc with
			// upload tmp1 and bean location ts.jks copies KEYDIR/abc/tmp1 to KEYDIR/abc/ts.jks.
			String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR
								+ separator
								+ UserSession.getInstance().getSessionID();
			String tsFileName = this.remoteAuthBean.getTrustStoreLocation();
			String tsLocation = dirLocation+separator+tsFileName; //the new location of the file inside the session directory
			File tempFile = new File(dirLocation+separator+this.tsUploadFile);
			File tsFile = new File(tsLocation);
			// Both paths are checked before any file is touched. A name whose canonical form
			// leaves the session directory throws IOException, so the policy is never sent.
			checkInsideDir(dirLocation, tempFile);
			checkInsideDir(dirLocation, tsFile);
			if(!tsFile.exists()){
				tsFile.createNewFile();
			}
			FileUtils.copyFile(tempFile, tsFile);
			remoteAuthPol.setTrustStoreUploadFileLocation(tsLocation); //set the trustStore location for the policy object
		}
		// The truststore password is applied on its own, whether or not a new file was uploaded.
		if(!this.tsPassword.equals("")){//set the trustore password
			remoteAuthPol.setTrustStorePassword(this.tsPassword);
		}

		//set the ni user name and group attibute mapping from the bean to the policy object
		Map<String, String[]> userNameMappings = new HashMap<>();
		Map<String, String[]> userGroupMappings = new HashMap<>();
		// A single OperatorLogicalCopyConf role expands into two roles. For example, user jdoe
		// with {OperatorLogicalCopyConf} becomes jdoe→{OperatorLogicalConf, OperatorCopyServices}.
		// A role list with more entries is stored unchanged. A repeated user or group key
		// overwrites the earlier entry.
		for(int i=0; i<roleMappingBeans.length; i++){
			LDAPAuthenticationMappingBean roleMap = roleMappingBeans[i];
			if(!roleMap.getUserName().equals("")){
				//the combined operator role maps to the logical config and the copy services operator roles
				if(roleMap.getRoles().length == 1 && roleMap.getRoles()[0].equals("OperatorLogicalCopyConf")){
					userNameMappings.put(roleMap.getUserName(), new String[]{"OperatorLogicalConf", "OperatorCopyServices"});
				}else{
					userNameMappings.put(roleMap.getUserName(), roleMap.getRoles());
				}
			}else{
				//the combined operator role maps to the logical config and the copy services operator roles
				if(roleMap.getRoles().length == 1 && roleMap.getRoles()[0].equals("OperatorLogicalCopyConf")){
					userGroupMappings.put(roleMap.getUserGroup(), new String[]{"OperatorLogicalConf", "OperatorCopyServices"});
				}else{
					userGroupMappings.put(roleMap.getUserGroup(), roleMap.getRoles());
				}
			}
		}
		remoteAuthPol.setNiUserNameMappingsHolder(userNameMappings);
		remoteAuthPol.setNiUserGroupMappingsHolder(userGroupMappings);

		// Order of calls: create or modify the policy, then push the mappings, then the local
		// admin setting. All of these happen before the test, so the test sees the full
		// configuration.
		ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
		if(isNewAuthPol){
			authAdapter.createRemoteAuthentication(remoteAuthPol);
		}else{
			authAdapter.modifyRemoteAuthentication(remoteAuthPol);
		}
		authAdapter.configAuthenticationMappings(remoteAuthPol);
		authAdapter.configLocalAdminForRemoteAuth(remoteAuthPol);
		setLongRunningTaskStatus(GemBundles.Tasks, isNewAuthPol?"create_remoteAuth.created":"modify_remoteAuth.modified", new String[]{polName});
		//test remote authentication
		setProgress(60);
		setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.testing", new String[]{polName, verifyUserName});
		
		// The test checks the verify user against the Administrator role only.
		NIPolicyTestResult[] testResults = authAdapter.testRemoteAuthentication(remoteAuthPol, verifyUserName, verifyPassword,
				new String[]{"Administrator"});
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// Every result is examined before anything is thrown, so each failure gets logged and
		// collected. A result that is not successful becomes an exception. A successful result
		// that carries an authentication exception is also treated as a failure, unless its code
		// is 7.
		for(int i=0;i<testResults.length;i++){
			NIEssPolicyTestResultImpl testResult = (NIEssPolicyTestResultImpl)testResults[i];
			if(!testResult.isSuccessful()){
				InternalException cex = ESSNIUtils.createInternalException(testResult);
				ESSNIUtils.addException(mce, cex);
				log.logError(CLASSNAME, METHOD, "", cex);
			}else{
				NIAuthenticationFailureException authExcp = testResult.getAuthenticationException();
				// For a verified result, the status message shows the remote policy address.
				String[] inserts = new String[] {testResult.getRemotePolicyAddress().toString()};
				//an authentication exception with code 7 still counts as verified
			    if ((authExcp != null) && (authExcp.getCode() != 7)) {
			        InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(authExcp);
			        ESSNIUtils.addException(mce, cex);
			        log.logError(CLASSNAME, METHOD, "", cex);
			    }else{
			    	setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_verified", inserts);
			    }
			}
		}
		// Any collected failure stops the task here. The policy has already been created or
		// modified and mapped, but it stays disabled.
		if(mce.getSize()>0){
			setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_failed", new String[]{});
			throw mce;
		}
		setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.tested", new String[]{polName, verifyUserName});

		//enable the policy
		setProgress(80);
		setLongRunningTaskStatus(GemBundles.Tasks, "enable_remoteAuth.enabling", new String[]{polName});
		// Enabling uses the same credentials that passed the test.
		authAdapter.enableRemoteAuthentication(remoteAuthPol, verifyUserName, verifyPassword);
		setLongRunningTaskStatus(GemBundles.Tasks, "enable_remoteAuth.enabled", new String[]{polName});
		log.logExit(CLASSNAME, METHOD);
		// Results reach the caller through status messages and exceptions, not through the return
		// value.
		return null;
	}

	/**
	 * Canonical paths resolve segments such as .. before the comparison. Adding the separator to
	 * the base stops a sibling with the same prefix from passing: /keys/abcd/x does not start with
	 * /keys/abc/.
	 */
	private static void checkInsideDir(String dirLocation, File file) throws IOException {
		String base = new File(dirLocation).getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + file.getName());
		}
	}

}
