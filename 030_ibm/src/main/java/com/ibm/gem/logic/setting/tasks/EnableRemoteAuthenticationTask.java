/*
 * Builds a native LDAP remote authentication policy from a settings bean, then creates or modifies
 * it, tests it and enables it on the storage complex. An optional local administrator account is
 * created first. The named policy is then looked up in the container or started fresh.
 * Role-mapping beans are grouped into per-role user and group arrays, and the TLS 1.2 truststore
 * is prepared. All bean settings are copied into the policy and sent through the authentication
 * adapter. Errors collect in one MultipleInternalExceptions that is thrown at two checkpoints, and
 * enabling only runs when the connection tests added no errors.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.results.NINativeLdapPolicyTestResultImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class EnableRemoteAuthenticationTask extends BaseTask 
{
    //****************************  Class Variables *******************************
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = EnableRemoteAuthenticationTask.class.toString();
    
    //****************************  Method Variables *******************************
    public static final String METHOD = "EnableRemoteAuthenticationTask.call";

	private static final long serialVersionUID = 1L;
	
	/* Class Members */
    private NativeLdapAuthenticationPolicyBean policyBean = null;
    /**
     * Each bean carries a role plus either a remote user name or a remote group; the bean's `call`
     * groups them by role.
     */
    private LDAPAuthenticationMappingBean[] roleMappingBeans = null;
    private String verifyUsername = null;
    private String verifyPassword = null;
    /**
     * Name of an uploaded truststore file inside the session's key directory, with "" meaning
     * nothing was uploaded; `call` may replace it with a generated truststore.
     */
    private String tsUploadFile = null;
    private String tsPassword = null; 

	/**
	 * Constructor.
	 * 
	 * @param scc
	 * @param policyBean
	 * @param roleMappingBeans
	 * @param tsUploadFile
	 * @param tsPassword
	 * @param verifyUsername
	 * @param verifyPassword
	 */
	public EnableRemoteAuthenticationTask(StorageComplexContainer scc, NativeLdapAuthenticationPolicyBean policyBean, LDAPAuthenticationMappingBean[] roleMappingBeans, String tsUploadFile, String tsPassword, String verifyUsername, String verifyPassword)
	{
		// Progress and status updates in `call` go through the task state kept by the BaseTask
		// constructed here.
		super(scc);
		this.policyBean = policyBean;
        this.roleMappingBeans = roleMappingBeans;
        this.verifyUsername = verifyUsername;
        this.verifyPassword = verifyPassword;
        this.tsUploadFile = tsUploadFile;
        this.tsPassword = tsPassword;
		setName(GemBundles.Settings, "settings.enableRemoteAuth_title");
	}

	/**
	 * @see java.util.concurrent.Callable#call()
	 */
	public Object call() throws Exception
	{
		log.logEntry(CLASSNAME, METHOD);

		/* Set the progress to 0% */
		this.setProgress(0);

		// Shared error collector: the truststore step and every failed test result add to it, so
		// all problems are reported together rather than stopping at the first.
		MultipleInternalExceptions mce  = new MultipleInternalExceptions();

		// Create new user (if desired).
        boolean isLocalAdminEnabled = policyBean.isLocalAdminEnabled();
        boolean isNewLocalAdmin = policyBean.isNewLocalAdmin();
		
		// The admin account is only created when the bean asks for a new, enabled local admin; it
		// is created before the policy, so it still exists if later steps throw.
		if ( isLocalAdminEnabled && isNewLocalAdmin )
		{
			String localAdminUsername = policyBean.getLocalAdminUserName();	
			String localAdminPassword = policyBean.getLocalAdminPassword();
			
			// The new account gets the NI user groups that correspond to the admin role.
			String [] niUsrGrps = UserAccount.Role.getNIUserGroupsForRole(UserAccount.Role.admin);
			
            ESSNIAdapter_UserAccounts userAdapter = getAdapter(scc).getESSNIUserAccounts();
			
			log.log(CLASSNAME, METHOD, "Creating a new user as administrator. Username:'"+localAdminUsername+"'.");
			this.setLongRunningTaskStatus(GemBundles.Tasks, "create_localAdmin.creating", new String[] {localAdminUsername});			
			userAdapter.createUser(localAdminUsername, localAdminPassword, niUsrGrps, null);
			
			this.setProgress(10);
			this.setLongRunningTaskStatus(GemBundles.Tasks, "create_localAdmin.created", new String[] {localAdminUsername});
		}
		
		AuthenticationPolicy policy = null;
		NativeLdapAuthenticationPolicy remoteAuthPol = null;
		String polName = policyBean.getPolicyName();
        boolean isNewAuthPol = false;
        if ( polName != null && polName.length() > 0 )
		{
		    // The container lookup and the create-versus-modify decision are made while holding
		    // the lock shared by policies and user accounts.
		    synchronized(scc.getPolicyAndUserAccountsLock()) {
    		    policy = scc.getLDAPAuthenticationPolicy(polName, true);
    		    if ( policy == null )
    		    {   //   Must create anew
    		        // No cached policy with this name, so a fresh object is built and later sent
    		        // with the create call instead of the modify call.
    		        remoteAuthPol = new NativeLdapAuthenticationPolicy(polName, scc);
    		        isNewAuthPol = true;
    		    }
    		    else
    		    {   //   Must modify an existing one
    		        remoteAuthPol = (NativeLdapAuthenticationPolicy)policy;
    		    }
		    }
		}
		
		/* Set the progress to 30% */
		this.setProgress(30);

		/* Role mappings. Look at the beans and ensure the settings are following convention */
		HashMap<String, ArrayList<String>> groupMappingsAL = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> userMappingsAL = new HashMap<String, ArrayList<String>>();

		/* Group the mapped user names and group names by role */
		for (int idx = 0; idx < roleMappingBeans.length; idx++)
		{
            LDAPAuthenticationMappingBean mappingBean = roleMappingBeans[idx];
			// Only the first role of each bean is used.
			String role = mappingBean.getRoles()[0]; // We always expect a single role here.
			// A non-empty user name wins; the group is only considered when the user name is "",
			// and beans with both empty are logged and skipped.
			if ( !mappingBean.getUserName().equals("") )
			{
			    ArrayList<String> mappings;
			    if (userMappingsAL.get(role) == null)
			    	mappings = new ArrayList<String>();
			    else
			    	mappings = userMappingsAL.get(role);
			    
			    mappings.add(mappingBean.getUserName());
			    userMappingsAL.put(role, mappings);
			}
			else if ( !mappingBean.getUserGroup().equals(""))
			{
			    ArrayList<String> mappings;
			    if (groupMappingsAL.get(role) == null)
			    	mappings = new ArrayList<String>();
			    else
			    	mappings = groupMappingsAL.get(role);
			    
			    mappings.add(mappingBean.getUserGroup());
			    groupMappingsAL.put(role, mappings);
			}
			else
			{
				log.log(CLASSNAME, METHOD, "Invalid mapping receined. Not a remote user not a remote group. Mapping:'"+mappingBean.toString()+"'.");
			}			
		}
		
		/* Create HashMaps from the AL's */
		HashMap<String, String[]> groupMappings  = new HashMap<String, String[]>();
		HashMap<String, String[]> userMappings   = new HashMap<String, String[]>();

		/* Fill the hashmaps */
		for (String guiRole : userMappingsAL.keySet())
		{
			// HashMap key order is unspecified, so the combined role may be visited before or
			// after the plain roles; both branches below merge with whatever is already stored to
			// get the same result either way.
			String [] users = new String[userMappingsAL.get(guiRole).size()];
			users = userMappingsAL.get(guiRole).toArray(users);
			
			// Split the combined logical/copy role into the logical configuration and copy services roles
			if ( guiRole.equals("OperatorLogicalCopyConf") )
			{
				// Example: u1 mapped to OperatorLogicalConf and u2 to OperatorLogicalCopyConf
				// gives OperatorLogicalConf holding u1 and u2, and OperatorCopyServices holding
				// u2.
				String [] previousLoCoUsers = userMappings.get("OperatorLogicalConf");
				String [] previousCoSeUsers = userMappings.get("OperatorCopyServices");

				// Set the users for LO
				if ( previousLoCoUsers != null && previousLoCoUsers.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousLoCoUsers, users);
					// `mergeArrays` returns Object[], so `copyOf` with String[].class is needed to
					// get the String[] the map holds.
					String[] mergedArray = Arrays.copyOf(objArray, objArray.length, String[].class);
					userMappings.put("OperatorLogicalConf", mergedArray);
				}
				else
					userMappings.put("OperatorLogicalConf", users);
				
				// Set the users for CO
				if ( previousCoSeUsers != null && previousCoSeUsers.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousCoSeUsers, users);
					String[] mergedArray = Arrays.copyOf(objArray, objArray.length, String[].class);
					userMappings.put("OperatorCopyServices", mergedArray);
				}
				else
					userMappings.put("OperatorCopyServices", users);
			}
			else
			{
				// A plain role keeps any users already stored for it by the combined role.
				String [] previousUsers = userMappings.get(guiRole);
				if ( previousUsers != null && previousUsers.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousUsers, users);
					users = Arrays.copyOf(objArray, objArray.length, String[].class);
				}
				userMappings.put(guiRole, users);					
			}
		}
		// Same grouping and combined-role split as for users, applied to remote group names.
		for (String guiRole : groupMappingsAL.keySet())
		{
			String [] groups = new String[groupMappingsAL.get(guiRole).size()];
			groups = groupMappingsAL.get(guiRole).toArray(groups);

			// Split the combined logical/copy role into the logical configuration and copy services roles
			if ( guiRole.equals("OperatorLogicalCopyConf") )
			{
				String [] previousLoCoGroups = groupMappings.get("OperatorLogicalConf");
				String [] previousCoSeGroups = groupMappings.get("OperatorCopyServices");

				// Set the groups for LO
				if ( previousLoCoGroups != null && previousLoCoGroups.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousLoCoGroups, groups);
					String[] mergedArray = Arrays.copyOf(objArray, objArray.length, String[].class);
					groupMappings.put("OperatorLogicalConf", mergedArray);
				}
				else
					groupMappings.put("OperatorLogicalConf", groups);
				
				// Set the groups for CO
				if ( previousCoSeGroups != null && previousCoSeGroups.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousCoSeGroups, groups);
					String[] mergedArray = Arrays.copyOf(objArray, objArray.length, String[].class);
					groupMappings.put("OperatorCopyServices", mergedArray);
				}
				else
					groupMappings.put("OperatorCopyServices", groups);
			}
			else
			{			
				// A plain role keeps any groups already stored for it by the combined role.
				String [] previousGroups = groupMappings.get(guiRole);
				if ( previousGroups != null && previousGroups.length > 0 )
				{
					Object[] objArray = Utils.mergeArrays(previousGroups, groups);
					groups = Arrays.copyOf(objArray, objArray.length, String[].class);
				}
				groupMappings.put(guiRole, groups);					
			}
		}

		// If a pregenerated certificate exists, and a trusted store isn't specified, then use the certificate to create a truststore.
		if ( policyBean.getLDAPSecurityProtocol() == NativeLdapAuthenticationPolicy.LDAPSecurityProtocol.tls12 &&
		     tsUploadFile.equals("") && tsPassword.equals("") &&
		     UserSession.getInstance().attr("x509Certificates") != null )
		{
			// The generated truststore's file name replaces the upload name so the tls12 branch
			// below copies it like an upload. Failures are added to `mce`, and the password stays
			// "" so no truststore password is set.
			tsUploadFile = GemApplicationUtils.createTrustStore(policyBean, mce);
			tsPassword = "";
		}
		
		// There was errors generating the trust store. Give up trying to enable authentication
		if ( mce.getSize() > 0 )
		{
			// Reached only when truststore generation reported errors; nothing has been sent to
			// the policy adapter yet.
			this.setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_failed", new String[] {});
			throw mce;
		}
		
		/* Set the LDAP security protocol (and trust store if applicable) */
		switch (policyBean.getLDAPSecurityProtocol())
		{
			case tls12:
				// Overwrite existing truststore or upload new truststore
				if ( !tsUploadFile.equals("") )
				{
					String separator = File.separator;
					// Uploads are read from a per-session subdirectory of the encryption key
					// directory, keyed by the current session ID.
					String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR+separator+UserSession.getInstance().getSessionID();
					String tsFileName = policyBean.getTrustStoreLocation();
					String tsLocation = dirLocation+separator+tsFileName;
					
					File tempFile = new File(dirLocation+separator+tsUploadFile);
					// Both the uploaded file and the target truststore path must resolve inside
					// the session directory, or an IOException ends the task.
					checkInsideDirectory(dirLocation, tempFile);
					
					// Create the new truststore file and move the temp file in.
					File tsFile = new File(tsLocation);
					checkInsideDirectory(dirLocation, tsFile);
					// The target file is created if missing before the copy, and the policy then
					// points at that location.
					if ( !tsFile.exists() )
						tsFile.createNewFile();
					FileUtils.copyFile(tempFile, tsFile);
					remoteAuthPol.setTrustStoreUploadFileLocation(tsLocation);
				}
				// An empty password leaves any truststore password already on the policy
				// unchanged.
				if ( !tsPassword.equals("") )
					remoteAuthPol.setTrustStorePassword(tsPassword);
				break;
			default:
				// Any protocol other than tls12 clears the truststore location and password from
				// the policy.
				remoteAuthPol.setTrustStoreUploadFileLocation(null);
				remoteAuthPol.setTrustStorePassword(null);
				break;			
		}
		
		/* Authentication Type (and due variables) */
		switch (policyBean.getAuthenticationType())
		{
			// Simple binding uses a bind user and clears both DN patterns; an empty bind password
			// in the bean keeps the policy's current password.
			case simple:
				remoteAuthPol.setDNPattern("");
				remoteAuthPol.setGroupDNPattern("");
				remoteAuthPol.setBindUser(policyBean.getBindUser());
				if ( !policyBean.getBindPassword().equals("") )
					remoteAuthPol.setBindPassword(policyBean.getBindPassword());
				break;
			// Without an initial bind, the bind credentials are cleared and users and groups are
			// located through the DN patterns.
			case noInitialBinding:
				remoteAuthPol.setBindUser("");
				remoteAuthPol.setBindPassword("");
				remoteAuthPol.setDNPattern(policyBean.getDNPattern());
				remoteAuthPol.setGroupDNPattern(policyBean.getGroupDNPattern());
				break;
			// Any other authentication type clears all binding fields.
			default:
				remoteAuthPol.setBindUser("");
				remoteAuthPol.setBindPassword("");
				remoteAuthPol.setDNPattern("");
				remoteAuthPol.setGroupDNPattern("");
				break;				
		}
		remoteAuthPol.setLocalAdminUserName(policyBean.getLocalAdminUserName());
		remoteAuthPol.setLocalAdminEnabled(policyBean.isLocalAdminEnabled());
		
		remoteAuthPol.setUserBaseDistName(policyBean.getUserBaseDistName());
		remoteAuthPol.setGroupBaseDistName(policyBean.getGroupBaseDistName());
		remoteAuthPol.setUsernameAttribute(policyBean.getUsernameAttribute());
		remoteAuthPol.setGroupnameAttribute(policyBean.getGroupnameAttribute());
		remoteAuthPol.setGroupMemberAttribute(policyBean.getGroupMemberAttribute());
		
		remoteAuthPol.setUsernameFilter(policyBean.getUsernameFilter());
		remoteAuthPol.setGroupnameFilter(policyBean.getGroupnameFilter());
		remoteAuthPol.setLdapServerURLs(policyBean.getLdapServerURLs());
		
		// The policy's mappings are replaced wholesale by the per-role arrays built above.
		remoteAuthPol.setGroupMappings(groupMappings);
		remoteAuthPol.setUserMappings(userMappings);

		log.log(CLASSNAME, METHOD, "remoteAuthenticationPolicy:" + remoteAuthPol.toString());

		// Status and adapter call both follow `isNewAuthPol`: create for a policy not found in the
		// container, modify otherwise.
		setLongRunningTaskStatus(GemBundles.Tasks, isNewAuthPol?"create_remoteAuth.creating":"modify_remoteAuth.modifying", new String[] {polName});
		/* Create or modify the Authentication Policy  */
		ESSNIAdapter_AuthenticationPolicy authAdapter = getAdapter(scc).getAuthenticationPolicy();
		if ( isNewAuthPol )
			authAdapter.createNativeLdaRemoteAuthenticationPolicy(remoteAuthPol);
    	else
    		authAdapter.modifyNativeLdaRemoteAuthenticationPolicy(remoteAuthPol);
		
		setLongRunningTaskStatus(GemBundles.Tasks, isNewAuthPol?"create_remoteAuth.created":"modify_remoteAuth.modified", new String[] {polName});
		this.setProgress(60);

		// The test uses the same policy object just sent, with the verify credentials. It passes a
		// single-element array containing "Administrator".
		setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.testing", new String[] {polName, verifyUsername});

		/* Test the authentication */
		NIPolicyTestResult[] testResults = authAdapter.testRemoteAuthentication(remoteAuthPol, verifyUsername, verifyPassword, new String[] {"Administrator"});

		/* Evaluate the test results */
		for (int i = 0; i < testResults.length; i++)
		{
			// Each result is read as a native LDAP test result so its LDAP URL and authentication
			// exception are available. Every result is checked, so failures from all servers are
			// gathered before deciding.
			NINativeLdapPolicyTestResultImpl testResult = (NINativeLdapPolicyTestResultImpl)testResults[i];
			// A result that did not complete successfully is turned into an InternalException from
			// the result itself.
			if ( !testResult.isSuccessful() )
			{
				InternalException cex = ESSNIUtils.createInternalException(testResult);
				ESSNIUtils.addException( mce, cex);
				log.logError(CLASSNAME, METHOD,"Error while testing Native LDAP authentication policy.",cex);
			}
			else
			{
				// A completed test can still carry an authentication exception, which is converted
				// to an InternalException and counted as a failure.
				NIAuthenticationFailureException authExcp = testResult.getAuthenticationException();
				String [] inserts = new String[1];
				inserts[0] = testResult.getLdapURL();

				// Code 7 reports a successful authentication
				if ( authExcp == null || authExcp.getCode() == 7 )
				{   // The policy verification was successful.
					setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_verified", inserts );
				}
				else
				{   // There was an exception result received indicating the verification failed.
					InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(authExcp);
					ESSNIUtils.addException( mce, cex);
					log.logError(CLASSNAME, METHOD, "", cex);
				}
			}
		}

		// Any test failure stops here, before enabling; the policy created or modified above stays
		// on the system.
		if ( mce.getSize() > 0 )
		{
			this.setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.test_failed", new String[] {});
			throw mce;
		}

		setLongRunningTaskStatus(GemBundles.Tasks, "test_remoteAuth.tested", new String[] {polName, verifyUsername});

		this.setProgress(80);
		// Enabling reuses the verify credentials that passed the test.
		this.setLongRunningTaskStatus(GemBundles.Tasks, "enable_remoteAuth.enabling", new String[] {polName});

		/* Enable the Authentication Policy */
		authAdapter.enableativeLdaRemoteAuthenticationPolicy(remoteAuthPol, verifyUsername, verifyPassword);

		// The session certificates are cleared only after a successful enable; an exception
		// anywhere earlier leaves them in the session.
		this.setLongRunningTaskStatus(GemBundles.Tasks, "enable_remoteAuth.enabled", new String[] {polName});

		/* Clean up the uploaded certificate if it is present (it was only used for creating a truststore) */
		UserSession.getInstance().attr("x509Certificates", null);

		// The task reports its outcome through status messages and exceptions; the returned value
		// is always null.
		log.logExit(CLASSNAME, METHOD);
		return null;
	}

	/**
	 * Throws IOException unless `file` resolves, after canonicalisation, to a path strictly below
	 * `dirLocation`.
	 */
	private static void checkInsideDirectory(String dirLocation, File file) throws IOException
	{
		// Canonical paths resolve ".." and symbolic links before comparing. Example: base /keys/s1
		// with file name ../other becomes /keys/other, which fails the prefix test.
		String basePath = new File(dirLocation).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Appending the separator rejects the directory itself, and sibling paths such as
		// /keys/s10 when the base is /keys/s1.
		if ( !filePath.startsWith(basePath + File.separator) )
			throw new IOException("Invalid file location: " + file.getPath());
	}
}
