package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogCommandInfo;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTableEntry;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyActivatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyRenamedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyStateChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyTestedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIDaysToExpireQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NILocalPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIMaxFailedLoginsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsInGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsQueryResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The implementation of the NI Security Service Agent running on the Hardware Management Console(HMC).
 * <p> The primary goals of the Security Service Agent are:
 * <br> 1.) The dissemination of the role and resourcescope of a user via User groups.
 * <br> 2.) Authentication of a user using external repositorys.
 * 
 * @see NISecurityService
 */
public class NISecurityServiceAgent implements NISecurityService{
	/**
	 * NI Logging tool
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	
	/**
	 * This helper classes provides the infrastructure needed to synchronize the security database between the two management consoles. 
	 */
	private NISecuritySynchronizer syncObject;
	
	/**
	 * helper to access the security database 
	 */
	private NISecurityDatabaseHelper databaseHelper = null;
	
	/**
	 * The user scope affects Both the security requests made by clients (used to disseminate 
	 * current user scope) and external authentication testing. 
	 */
	private NIUserScopeAuthorizer userScopeAuthorizer=new NIUserScopeAuthorizer();
	
	/**
	 * the system Event agent 
	 */
	private NISystemEventMonitor eventMonitor = null;
	
	
	/**
	 * NISecurityServiceAgent object
	 */
	public static NISecurityServiceAgent agent = null;
	
	/**
	 * constructor for the NISecurityServiceAgent
	 * set the security synchronizer, databaseHelper and system Event agent.
	 */
	private NISecurityServiceAgent() {
		// Collaborators are looked up once here and held for the agent's lifetime.
		syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
		databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
		eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
		// Needs databaseHelper, which is assigned above.
		if (isLocalRepositoryUsed()){
			logger.debug_general("running under local repository");
		}
		else{
			logger.debug_general("running under remote repository");	
		}
	}
	
	/**
	 * NISecurityServiceAgent object
	 * @return NISecurityServiceAgent
	 */
	static public NISecurityServiceAgent getInstance() {
		// Creation happens under the class lock, so concurrent first calls build only one agent.
		synchronized(NISecurityServiceAgent.class) {
			if (agent == null) {
				agent = new NISecurityServiceAgent();
			}
		}
		return agent;
	}
	/**
	 * Process the event and forword it to list of its listeners
	 * @param evt  event to be processed 
	 */
	private void processEvent(NIEventImpl evt) {
		// Sent to the event forwarder first, then to the local system event monitor.
		NIEventServerImpl.getForwarder().forwardEvent(evt);
		eventMonitor.processEvent(evt);
	}

	// Implement all the methods from the NISecurityService interface
	@Override
	public NISecurityResult addUserAccount(NIUserAccount newUserAccount) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		// The checks run in this order: repository mode, dual control, non-null name, name format,
		// password format against the current minimum length, default scope, scope format, caller
		// scope, then that at least one requested group exists.
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){
			// This and the other account methods require a command processor thread. The cast
			// throws ClassCastException on any other thread.
			NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
			//this would check if the user account is authorized for Dual control
			NIDualControlSupervisor.authorizeUserAccount(authInfo,newUserAccount);
			// make sure the username isn't null
			String accountName = null;
			if ((newUserAccount != null) && ((accountName=newUserAccount.getName()) != null))
			{
				String password = ((NIUserAccountImpl)newUserAccount).getPassword();
				// validate that the name and password are in the correct format
				if (!NISecurityUtil.isUserAccountNameFormatValid(accountName))
					result = new NISecurityResultImpl(false,-1099689680);
				else if (!NIPasswordRules.isPasswordFormatValid(password,accountName,databaseHelper.getSecurityEntry().getPasswordMinLength()))
					result = new NISecurityResultImpl(false,-1099689725);
				else
				{
					int code=0;
					// set the default scope if none passed in
					NIUserScopeRules.applyDefaultUserScope(newUserAccount);
					// validate that the scope is in the correct format for an ESS
					code=NIUserScopeRules.validateUserScopeFormat(newUserAccount.getResourceScope());
					//check that the user account being manipulated falls within the caller's user scope
					if(code==0 && !userScopeAuthorizer.isAuthorized(newUserAccount))
						code=-1099688428;
					if (code==0)
					{
						// Unknown group names are dropped, and the event uses the filtered list.
						// Example: requesting {"Foo", "Monitor"} with only Monitor defined stores
						// and reports "Monitor".
						String[] groups=verifyUserGroups(newUserAccount.getUserGroups());
						if (groups == null)
							return new NISecurityResultImpl(false,-1099689599);
						NIUserAccountImpl accountToSave=new NIUserAccountImpl(accountName,password,groups,newUserAccount.getResourceScope());
						// put the account creation in a sync object as it will need to go out to the other HMC
						NISynchronizationData syncData = new NISynchronizationData(1,1,accountToSave,null, true);
						//performRequest() locks the distributed lock and sends the object to the alternate provided a remote HMC exists
						result = syncObject.performRequest(syncData);
						
						//fire 'account created' event if lock was successful
						if(result.isSuccessful())
						{
							String userRole = connectStringArray(groups);	
							NIUserAccountCreatedEventImpl evt = new NIUserAccountCreatedEventImpl(accountName, userRole, newUserAccount.getResourceScope());
							processEvent(evt);
						}
					}
					else
						result = new NISecurityResultImpl(false,code);
				}
			}
			else
				result = new NISecurityResultImpl(false,-1099689716);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);
		return result;
	}
	
	/**
	 * Returns the names that exist in the database, in their original order, or null rather than
	 * an empty array when none exist. Duplicates are kept, and a null array throws
	 * NullPointerException. Example: {"Foo", "Administrator"} with only Administrator defined
	 * gives {"Administrator"}.
	 */
	private String[] verifyUserGroups(String[] groups)
	{
		String[] groupsThatExist=new String[groups.length];
		String[] result=null;
		boolean found=false;
		int numGroups=0;
		for(int i=0;i<groups.length;i++)
			if(databaseHelper.getUserGroup(groups[i])!=null)
			{
				groupsThatExist[numGroups++]=groups[i];
				found=true;
			}
		if(found)
		{
			result=new String[numGroups];
			for(int i=0;i<numGroups;i++)
				result[i]=groupsThatExist[i];
		}
		return(result);
	}
	
	@Override
	public NISecurityResult deleteUserAccount(String userName) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){
			// does the account exist
			NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
			// A missing account is reported as success (true, 0), so repeating a delete does not
			// fail.
			if (userAccount != null)
			{			
				// authorize the account that made the session ie from the specified user account 
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				NIDualControlSupervisor.authorizeUserAccount(authInfo,userName);
				// make sure he isn't trying to delete himself
				if (authInfo!=null && authInfo.getUserName().equals(userName))
				{
					// Self-deletion is refused only when there is a caller identity.
					result = new NISecurityResultImpl(false,-1099688424);
				}
				//check that the user account being manipulated falls within the caller's resourcescope
				else if(userScopeAuthorizer.isAuthorized(userAccount)){
					// put the account deletion in a sync object as it will need to go out to the other HMC
					NISynchronizationData syncData = new NISynchronizationData(3,1,userName,null, true);
					result = syncObject.performRequest(syncData);
					//fire 'account deleted' event if lock was successful
					if(result.isSuccessful())
					{
						//delete user account local admin mapping in remote authentication policys. 						
						if (updateLocalAdminForRemotePolicy(userName, "")){
							((NISecurityResultImpl)result).setCode(-1099688400L);
						}						
						// The deleted event fires even when local admin cleanup changed the code
						// to -1099688400. That code still comes with success true.
						NIUserAccountDeletedEventImpl evt = new NIUserAccountDeletedEventImpl(userName);
						processEvent(evt);
					}
				}
				else{
					result = new NISecurityResultImpl(false,-1099688423);
				}
			}
			else
				result = new NISecurityResultImpl(true,0);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);
		return result;
	}

	/**
	 * This API deletes the user from the security database and disconnects the user from the server.
	 */
	@Override
	public NISecurityResult deleteUserAccount(String userName, String reason) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException{
		// The disconnect runs only after a successful delete, and its result replaces the delete
		// result. A missing account also counts as success, so sessions under that name are still
		// disconnected.
		NISecurityResult result = deleteUserAccount(userName);
		if (result.isSuccessful()){
			result = disconnectUserAccount(userName, reason, false);
		}
		return result;
	}
	
	@Override
	public NISecurityResult modifyUserAccountName(String oldUserName, String newUserName) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(oldUserName);
			// does the account exist
			if (accountToModify!=null)
			{			
				// authorize the account that made the session ie from the specified user account 
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				NIDualControlSupervisor.authorizeUserAccount(authInfo,accountToModify);
				if(userScopeAuthorizer.isAuthorized(accountToModify)){
					// make sure the new username isn't null
					if (newUserName != null)
					{
						// validate that the name is in the correct format
						if (!NISecurityUtil.isUserAccountNameFormatValid(newUserName))
							result = new NISecurityResultImpl(false,-1099689680);
						else
						{
							// The name is changed on the fetched object before the sync. The
							// former name goes in the slot where the other account updates pass
							// the current name.
							accountToModify.setName(newUserName);
							// put the account change in a sync object as it will need to go out to the other HMC
							NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,oldUserName, true);
							result = syncObject.performRequest(syncData);
						}
					}
					else
						result = new NISecurityResultImpl(false,-1099689716);
				}
				else{
					result = new NISecurityResultImpl(false,-1099688423);
				}
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		
		//change user account name in remote authentication policys too. 
		if (result.isSuccessful()){
			// This runs only after the rename has been synced, so checkLocalAdmin inside the
			// remote policy update finds the account under its new name. The result stays
			// successful, but its code becomes -1099688400 when at least one remote policy was
			// changed.
			if (updateLocalAdminForRemotePolicy(oldUserName, newUserName)){
				((NISecurityResultImpl)result).setCode(-1099688400L);
			}
		}
		
		return result;
	}
	
	
	/**
	 * This API will disconnect all sessions associated with given user account.
	 * @param userName Name of the user whose sessions will be disconnected.
	 * @param reason reason passed on with the disconnect request.
	 * @param isMe not used.
	 * @throws NIUnauthorizedServerException if sessions cannot be associated with the
	 * appropriate user.
	 * @throws NIUnavailableServerException if server cannot be contacted.
	 * @throws NIServerException if some server side error has occurred.
	 */
	@Override
	public NISecurityResult disconnectUserAccount(String userName, String reason, boolean isMe) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		
		String originator = null;
		NISecurityResult result = null;
		NISynchronizationData syncData = null;
		
		// A null name throws an exception instead of returning a failure result.
		if (userName == null){
			//userName cannot be null, throw invalid parameter exception
			throw new NIParameterInvalidServerException(2, null, "the userName cannot be null");
		}
		
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){
			// authorize the account that made the session ie from the specified user account 
			if(Thread.currentThread() instanceof NICommandProcessor ){
				// Dual control applies only when called from a command processor thread. Calls
				// from other threads skip it.
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				NIDualControlSupervisor.authorizeUserAccount(authInfo,userName);
			}
		}
		else{
			//if in Remote mode, get the client authenticator and check if the user is		
			//a remote user.
			try {
				// In remote mode, dual control applies only to users the ESS authenticator returns
				// groups for. Other users and other authenticators skip it. If the communication
				// server cannot be reached, this is only logged and the disconnect still proceeds.
				NIClientAuthenticator authenticator = NICommunicationServer.getInstanceOf().getClientAuthenticator();
				if(authenticator instanceof NIEssClientAuthenticator){
					if(Thread.currentThread() instanceof NICommandProcessor)
					{
						NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo(); 
						String[] userGroups = ((NIEssClientAuthenticator)authenticator).getUserGroups(authInfo.getUserName());
						
						//if remote user
						if(userGroups != null){
							//check dual control is applied for the remote user
							NIDualControlSupervisor.authorizeUserGroups(authInfo,userGroups);
						}
					}
				}
			} catch (IOException e) {
				logger.warning("Failed to get NICommunicationServer instance.");
			}			
		}
		
		//inform the server of the userName, reason and the user name of the one who initiated it.
		if(Thread.currentThread() instanceof NICommandProcessor ){
			NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
			originator = (authInfo != null) ? authInfo.getUserName() : "SYSTEM";
		} else {
			// Calls from threads other than command processors, or without authorization info,
			// are recorded with originator SYSTEM.
			originator = "SYSTEM";
		}
		// userName, originator and reason travel together as one Object[] through the
		// synchronizer.
		syncData = new NISynchronizationData(7,1,new Object[] {userName, originator, reason},null, true);
		result = syncObject.performRequest(syncData);
		return result;
	}
	
	
	@Override
	public NISecurityResult validateNewPassword(String userName, String newPassword) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		// The checks run in this order, and the first failure decides the code: account exists,
		// dual control, caller scope, minimum age, format against the current minimum length, then
		// reuse against history. Nothing is stored.
		NISecurityResult result = null;
		if (userName == null){
			//userName cannot be null, throw invalid parameter exception
			throw new NIParameterInvalidServerException(2, null, "the userName cannot be null");
		}
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			NIUserAccountImpl userAccount = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (userAccount!=null)
			{			
				// authorize the account that made the session ie from the specified user account 
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				NIDualControlSupervisor.authorizeUserAccount(authInfo,userAccount);
				if(userScopeAuthorizer.isAuthorized(userAccount)){					
					// does the password meet the minimum age policy
					boolean passwordAbleToChange = NISecurityUtil.meetPasswordMinAgePolicy(authInfo,userAccount);
					if (passwordAbleToChange)
					{
						// is the password the correct format
						boolean passwordFormatValid = NIPasswordRules.isPasswordFormatValid(newPassword,userName,databaseHelper.getSecurityEntry().getPasswordMinLength());
						if (passwordFormatValid)
						{
							// is the password new and not on the old list
							boolean passwordNew = userAccount.isPasswordNew(newPassword);

							if (passwordNew)
							{
								result = new NISecurityResultImpl(true, 0);
							}
							else
								result = new NISecurityResultImpl(false,-1099689724);
						}
						else
							result = new NISecurityResultImpl(false,-1099689725);
					}
					else
						result = new NISecurityResultImpl(false,-1099688406);
				}
				else{
					result = new NISecurityResultImpl(false,-1099688423);
				}
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);
		return result;
	}
	@Override
	public NISecurityResult modifyUserAccountPassword(String userName, String newPassword) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		
		// This reuses every check of validateNewPassword. The account is fetched again because
		// validation returns only a result.
		result = validateNewPassword(userName,newPassword);
		if (result.isSuccessful())
		{
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (accountToModify != null)
			{
				// set the new password
				accountToModify.setPassword(newPassword);
				// A locked account is unlocked, and its failed-login counter reset, only when
				// someone other than the owner sets the password. Owners changing their own
				// password stay locked. With no authorization info, nothing is unlocked.
				boolean unlock = false;
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if(authInfo != null && !authInfo.getUserName().equals(userName)){
					if(accountToModify.isAccountLocked()){
						accountToModify.setAccountLocked(false);
						accountToModify.setNumFailedLogins(0);
						unlock = true;
					}
				}
				// put the password change in a sync object as it will need to go out to the other HMC
				NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);
				result = syncObject.performRequest(syncData);
				//fire 'user modified' event if sync was successful
				if(result.isSuccessful())
				{
					// Events fire only after a successful sync. The unlock event follows the
					// password event.
					NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserPasswordModifiedEvent(userName);
					processEvent(evt);					
					
					//fire 'user unlocked' event if it was really unlocked
					if(unlock){
						NIUserUnlockedEventImpl evt2 = new NIUserUnlockedEventImpl(userName);
						processEvent(evt2);
					}
				}
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		return result;
	}
	
	@Override
	public NISecurityResult verifyUserPassword(String userName, String password) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){
			if (userName != null)
			{
				NIUserAccountImpl account = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);
				if (account != null)
				{
					// authorize the account that made the session ie from the specified user account 
					NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
					NIDualControlSupervisor.authorizeUserAccount(authInfo,account);
					// is the account locked - can't verify a password if the account is locked
					if (!account.isAccountLocked())
					{
						// Reached only for unlocked accounts. A locked account reports -1099689713
						// without its password being compared.
						if (account.checkPassword(password))
							result = new NISecurityResultImpl(true,0);
						else
							result = new NISecurityResultImpl(false,-1099689712);
					}
					else
						result = new NISecurityResultImpl(false,-1099689713);
				}
				else
					result = new NISecurityResultImpl(false,-1099689600);
			}
			else
				result = new NISecurityResultImpl(false,-1099689716);

		}
		else
			result = new NISecurityResultImpl(false,-1100931028);
		
		return result;		
	}
	
	@Override
	public NISecurityResult lockUserAccount(String userName) throws NIUnsupportedException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){						
			// is this the last account and is it an admin account
			if (databaseHelper.isUserTheLastAdminAccount(userName))
				result = new NISecurityResultImpl(false,-1099689581);
			else
			{
				// Reached only when the account is not the last administrator account. That
				// refusal comes before any existence, identity or scope check.
				NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
				if (accountToModify!=null)
				{
					NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
					// make sure he isn't trying to lock himself
					if (authInfo!=null && authInfo.getUserName().equals(userName))
					{
						result = new NISecurityResultImpl(false,-1099688415);
					}
					//check that the user account being manipulated falls within the caller's user scope
					else if (userScopeAuthorizer.isAuthorized(accountToModify))
					{
						// The lock flag is set on the in-memory account and reaches the database
						// only through the sync below.
						accountToModify.setAccountLocked(true);
						// put the account change in a sync object as it will need to go out to the other HMC
						NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);	
						result = syncObject.performRequest(syncData);
						//fire 'user locked' event if sync was successful
						if(result.isSuccessful())
						{
							NIUserLockedEventImpl evt = new NIUserLockedEventImpl(userName);
							processEvent(evt);
						}

					}
					else
						result = new NISecurityResultImpl(false,-1099688423);
				}
				else
					result = new NISecurityResultImpl(false,-1099689600);
			}
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		return result;
	}
	
	
	/**
	 * This API locks the user account and disconnects the user from the server.
	 */
	@Override
	public NISecurityResult lockUserAccount(String userName, String reason) throws NIUnavailableServerException, NIUnauthorizedServerException, NIServerException{
		// Sessions are disconnected only after the lock succeeded. The disconnect result then
		// replaces the lock result.
		NISecurityResult result = lockUserAccount(userName);
		if (result.isSuccessful()){
			result = disconnectUserAccount(userName, reason, false);
		}
		return result;
	}
	
	@Override
	public NISecurityResult unlockUserAccount(String userName) throws NIUnsupportedException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){						
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (accountToModify != null)
			{
				//check that the user account being manipulated falls within the caller's user scope
				if (userScopeAuthorizer.isAuthorized(accountToModify))
				{
					// Unlocking also resets the failed-login counter to 0.
					accountToModify.setAccountLocked(false);
					accountToModify.setNumFailedLogins(0);
					// put the account change in a sync object as it will need to go out to the other HMC
					NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);	
					result = syncObject.performRequest(syncData);
					//fire 'user unlocked' event if sync was successful
					if(result.isSuccessful())
					{
						NIUserUnlockedEventImpl evt = new NIUserUnlockedEventImpl(userName);
						processEvent(evt);
					}
				}
				else
					result = new NISecurityResultImpl(false,-1099688423);
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);

		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		return result;
	}
	
	@Override
	public NISecurityResult assignUserAccount(String userName, String userGroup) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{			
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (accountToModify != null){
				// make sure he isn't trying to assign himself
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if (authInfo!=null && authInfo.getUserName().equals(userName))
				{
					// Self-assignment is refused before any dual-control check runs.
					return new NISecurityResultImpl(false,-1099688412);				
				}
								
				NIDualControlSupervisor.authorizeUserAccount(authInfo,accountToModify);
				// Dual control is checked for both the target account and the group being
				// assigned.
				NIDualControlSupervisor.authorizeUserGroup(authInfo,userGroup);
				//check that user is not trying to assign valid group to account outside his scope
				if (userScopeAuthorizer.isAuthorized(accountToModify))
				{
					String[] groupToTest=new String[1];
					groupToTest[0]=userGroup;
					String[] groupToKeep=verifyUserGroups(groupToTest);
					if(groupToKeep!=null&&groupToKeep.length>0)
					{											
						// Captured before the change to build the old role string for the event.
						String[] oldUserGroups=accountToModify.getUserGroups();
						if(accountToModify.addUserGroup(userGroup)){
							// put the account change in a sync object as it will need to go out to the other HMC
							NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);	
							result = syncObject.performRequest(syncData);
							//fire user modified event if sync was a-ok
							if(result.isSuccessful())
							{
								
				// Each live session of this user, matched by name ignoring case, gets the new
				// group in its connection's authorization info. An IOException turns the result
				// into failure code 2. By then the account change is already synced, and the role
				// event below still fires.
				try
				{
					//this gets the entry for the user from communication agent database					
					NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
					NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
					for(int i=0; i < clientDescriptors.length; i++)
					{
						if(clientDescriptors[i].getUserName().equalsIgnoreCase(userName)){
							String token = clientDescriptors[i].getClientConnectionToken(); //used converted string, then convert back to long from hexa-deimal.
							// The token string is hexadecimal. It is parsed as a long and cast to
							// int, which keeps the low 32 bits. Example: "1a" gives 26, and
							// "ffffffff" gives 4294967295, then -1.
							int tokenInt = (int)Long.parseLong(token, 16);
							NIUserGroup[] clientUsergroups = clientDescriptors[i].getUserGroups();
							boolean proceed = true;
							NIUserGroup group = databaseHelper.getUserGroup(userGroup);
						
							// Default is not pushed to a live session that already holds any
							// group. The group lookup is non-null here because verifyUserGroups
							// confirmed it above.
							if(group.getName().equals("Default") && clientUsergroups.length > 0)
								proceed = false;
							if(proceed){
								//get the Client connection Agent
								NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
			
								//get the authorization information of the current connection
								NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
			
								//add the user group to the user in connection agent
								authorizationInfo.addUserGroup(userGroup);
			
								//remove Default usergroup if exist
								if(authorizationInfo.getUserGroups().length>1 && authorizationInfo.isDEFAULTgroupContained())
									authorizationInfo.removeUserGroup("Default");
								// These groups already include the added group, with Default
								// removed if another group is now present.
								NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
								clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(), 
			 			 clientDescriptors[i].getUserName(), newUserGroups,clientDescriptors[i].getPolicyAuthenticatedThrough()
			 				,clientDescriptors[i].getToken(),clientDescriptors[i].getUserScope(),clientDescriptors[i].getClientType()
			 				,clientDescriptors[i].getClientVersion(),clientDescriptors[i].getConnectionProtocolInfo(),clientDescriptors[i].getUserAddress());
								}					
							}						
					}
			}
			catch (IOException e) 
				{
						//failed to communicate with Connection agent
						logger.throwable(e);
						result = new NISecurityResultImpl(false, 2);
			
					}
				
								String oldRole = connectStringArray(oldUserGroups);						
								//Get current groups.						
								String[] newUserGroups = accountToModify.getUserGroups();
								String newRole = connectStringArray(newUserGroups);
								NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify.getName(), oldRole, newRole);
								processEvent(evt);
							}		
						}
						else
							result = new NISecurityResultImpl(true, 0);
					}
					else
						result = new NISecurityResultImpl(false,-1099689599);
				}
				else
					result = new NISecurityResultImpl(false,-1099688423);
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		return result;
	}
	
	/**
	 * Joins with ", "; for example, {"Administrator", "Monitor"} gives "Administrator, Monitor".
	 * It expects at least one element, because the last one is appended after the loop; an empty
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	private String connectStringArray(String[] arr){
		int i = 0;
		String result = new String("");
		for (; i < arr.length-1 ; i++){
			result += arr[i] + ", ";
		}
		result += arr[i];
		return result;
	}
		
	@Override
	public NISecurityResult unassignUserAccount(String userName, String userGroup) throws NIUnsupportedException, NIUnauthorizedServerException
	{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{			
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (accountToModify != null){
				// make sure he isn't trying to assign himself
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if (authInfo!=null && authInfo.getUserName().equals(userName))
				{
					return new NISecurityResultImpl(false,-1099688412);				
				}
				NIDualControlSupervisor.authorizeUserAccount(authInfo,accountToModify);
				//check that user is not trying to assign valid group to account outside his scope
				if (userScopeAuthorizer.isAuthorized(accountToModify))
				{
					String[] groupToTest=new String[1];
					groupToTest[0]=userGroup;
					String[] groupToKeep=verifyUserGroups(groupToTest);
					if(groupToKeep!=null&&groupToKeep.length>0)
					{
						// This is captured before the removal. Losing global-scope administrator
						// rights then clears this user as local admin in remote policies.
						boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();							
						String[] oldUserGroups=accountToModify.getUserGroups();
						if(accountToModify.removeUserGroup(userGroup)){
							// put the account change in a sync object as it will need to go out to the other HMC
							NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);	
							result = syncObject.performRequest(syncData);
							//fire 'user modified' event
							if(result.isSuccessful())
							{			
								boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
								
								//if local admin capability is lost, and local admin mapping is enabled on any remote authentication policies, disable local admin mapping on the corresponding remote policys.
								if(canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify){
									if (updateLocalAdminForRemotePolicy(userName, "")){
										((NISecurityResultImpl)result).setCode(-1099688400L);
									}									
								}
								String oldRole = connectStringArray(oldUserGroups);						
								//Get current groups.						
								String[] newUserGroups = accountToModify.getUserGroups();
								String newRole = connectStringArray(newUserGroups);
								NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify.getName(), oldRole, newRole);
								processEvent(evt);
							}								
						}
						else
							result = new NISecurityResultImpl(true, 0);
						// Live sessions are updated when the removal succeeded. For the group
						// Default they are updated whatever the result, so a session can lose
						// Default even when the stored account did not change.
						if (result.isSuccessful() || userGroup.equals("Default"))
						{
										try
										{
											//this gets the entry for the user from communication agent database					
											NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
											NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
											for(int i=0; i < clientDescriptors.length; i++)
											{
												if(clientDescriptors[i].getUserName().equalsIgnoreCase(userName)){
													String token = clientDescriptors[i].getClientConnectionToken(); //used converted string, then convert back to long from hexa-deimal.
													// The token is parsed as hexadecimal and truncated
													// to int; for example, "ff" gives 255.
													int tokenInt = (int)Long.parseLong(token, 16);
			 					 
													//get the Client connection Agent
													NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
								
													//get the authorization information of the current connection
													NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
								
													//remove the usergroup from the user in connection agent
													authorizationInfo.removeUserGroup(userGroup);							
													
													//if removing the usergroup left no usergroups for the user,
													//then give him default usergroup
													if(authorizationInfo.getUserGroups().length == 0){
														authorizationInfo.addUserGroup("Default");
													}
													NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
													clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(), 
								 			 clientDescriptors[i].getUserName(), newUserGroups,clientDescriptors[i].getPolicyAuthenticatedThrough()
								 				,clientDescriptors[i].getToken(),clientDescriptors[i].getUserScope(),clientDescriptors[i].getClientType()
								 				,clientDescriptors[i].getClientVersion(),clientDescriptors[i].getConnectionProtocolInfo(),clientDescriptors[i].getUserAddress());
												}					
											}
									}
									catch (IOException e) 
										{
											//failed to communicate with Connection agent
											logger.throwable(e);
											result = new NISecurityResultImpl(false, 2);
								
										}
									}		
					}
					else
						result = new NISecurityResultImpl(false,-1099689599);

				}
				else
					result = new NISecurityResultImpl(false,-1099688423);
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		return result;
	}
	@Override
	public NISecurityResult modifyUserAccountAssignment(String userName, String[] userGroups) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{			
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			if (accountToModify != null){
				// make sure he isn't trying to assign himself
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if (authInfo!=null && authInfo.getUserName().equals(userName))
				{
					return new NISecurityResultImpl(false,-1099688412);				
				}
				NIDualControlSupervisor.authorizeUserAccount(authInfo,accountToModify);
				//check that user is not trying to assign valid group to account outside his scope
				if (userScopeAuthorizer.isAuthorized(accountToModify))
				{
					// At least one requested group must exist in the database, otherwise
					// -1099689599.
					String[] groupToKeep=verifyUserGroups(userGroups);
					if(groupToKeep!=null&&groupToKeep.length>0)
					{
						NIDualControlSupervisor.authorizeUserGroups(authInfo,userGroups);
						// This is captured before the groups change, so a loss of global-scope
						// administrator rights can be detected after the sync.
						boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();							
						String[] oldUserGroups=accountToModify.getUserGroups();						
						boolean gpResult = false;
						// Removing previous user groups
						for(int i=0; i < oldUserGroups.length; i++)
						{
							// Every current group is removed from the in-memory account before the
							// requested ones are added.
							accountToModify.removeUserGroup(oldUserGroups[i]);
						}				
						//assign new user groups
						for(int i=0; i < userGroups.length; i++)
						{
							gpResult = accountToModify.addUserGroup(userGroups[i]) || gpResult;
						}
						// gpResult is true when any addUserGroup call changed the account. When
						// it is false, nothing is synced, no event fires and success (true, 0) is
						// returned.
						if(gpResult)
						{
							// put the modification in a sync object as it will need to go out to the other HMC
							NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);	
							result = syncObject.performRequest(syncData);
							//fire 'user modified' event
							if(result.isSuccessful()){
								boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
								
								//if local admin capability is lost, and local admin mapping is enabled on any remote authentication policys, disable local admin mapping on the corresponding remote policys.
								if(canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify){
									if (updateLocalAdminForRemotePolicy(userName, "")){
										((NISecurityResultImpl)result).setCode(-1099688400L);
									}
								}
								
								String oldRole = connectStringArray(oldUserGroups);						
								//Get current groups.						
								String[] newUserGroups = accountToModify.getUserGroups();
								String newRole = connectStringArray(newUserGroups);
								NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify.getName(), oldRole, newRole);
								processEvent(evt);
							}
						}
						else
							result = new NISecurityResultImpl(true, 0);
					}
					else
						result = new NISecurityResultImpl(false,-1099689599);

				}
				else
					result = new NISecurityResultImpl(false,-1099688423);
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		return result;
	}
	
	@Override
	public NISecurityResult setMaxFailedLogins(int maxFailedLogins) throws NIUnsupportedException, NIServerException
	{
		NISecurityResult result = null;
		// Each password setter changes the shared security entry in memory and syncs it as a
		// whole. On success it fires one event carrying all five current settings, not only the
		// changed one.
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{								
			if (securityEntry != null)
			{
				// Range checking is left to the entry. An invalid value returns the setter's own
				// code and leaves the entry unchanged.
				if (securityEntry.isValidMaxFailedLogins(maxFailedLogins))
				{
					securityEntry.setMaxFailedLogins(maxFailedLogins);
					// Now modify the values in the synchronized object
					NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
					result = syncObject.performRequest(syncData);
				}
				else
					result = new NISecurityResultImpl(false,-1099688411);
			}
			else
				result = new NISecurityResultImpl(false,-1099689592);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		if (result.isSuccessful())
			generateEventFromSecurityEntry();
		return result;
	}
		
	@Override
	public NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnsupportedException, NIServerException
	{
		NISecurityResult result = null;
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{								
			if (securityEntry != null)
			{
				if (securityEntry.isValidDaysToExpire(daysToExpire))
				{
					securityEntry.setDaysToExpire(daysToExpire);
					// Now modify the values in the synchronized object
					NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
					result = syncObject.performRequest(syncData);
				}
				else
					result = new NISecurityResultImpl(false,-1099688410);
			}
			else
				result = new NISecurityResultImpl(false,-1099689592);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		if (result.isSuccessful())
			generateEventFromSecurityEntry();
		return result;
	}
	
	@Override
	public NISecurityResult setPasswordHistory(int passwordHistory) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{								
			if (securityEntry != null)
			{
				if (securityEntry.isValidPasswordHistory(passwordHistory))
				{
					securityEntry.setPasswordHistory(passwordHistory);
					// Now modify the values in the synchronized object
					NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
					result = syncObject.performRequest(syncData);
				}
				else
					result = new NISecurityResultImpl(false,-1099688407);
			}
			else
				result = new NISecurityResultImpl(false,-1099689592);
			}
		else
			result = new NISecurityResultImpl(false,-1100931028);	
		if (result.isSuccessful())
			generateEventFromSecurityEntry();
		return result;		
	}
		
	@Override
	public NISecurityResult setPasswordMinAge(int passwordMinAge) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{								
			if (securityEntry != null)
			{
				if (securityEntry.isValidPasswordMinAge(passwordMinAge))
				{
					securityEntry.setPasswordMinAge(passwordMinAge);
					// Now modify the values in the synchronized object
					NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
					result = syncObject.performRequest(syncData);
				}
				else
					result = new NISecurityResultImpl(false,-1099688409);
			}
			else
				result = new NISecurityResultImpl(false,-1099689592);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		if (result.isSuccessful())
			generateEventFromSecurityEntry();
		return result;	
	}
	
	@Override
	public NISecurityResult setPasswordMinLength(int passwordMinLength) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{								
			if (securityEntry != null)
			{
				if (securityEntry.isValidPasswordMinLength(passwordMinLength))
				{
					securityEntry.setPasswordMinLength(passwordMinLength);
					// Now modify the values in the synchronized object
					NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
					result = syncObject.performRequest(syncData);
				}
				else
					result = new NISecurityResultImpl(false,-1099688408);
			}
			else
				result = new NISecurityResultImpl(false,-1099689592);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
		if (result.isSuccessful())
			generateEventFromSecurityEntry();
		return result;		
	}
	
	/**
	 * reset all the password settings in SecurityEntry to their defaults
	 */
	@Override
	public NISecurityResult resetPasswordSettings() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed() && securityEntry == null)
			result = new NISecurityResultImpl(false,-1099689592);
		else if (isLocalRepositoryUsed())
		{									
			// The audit entry is written after the sync returns, with the code the sync
			// reported as exit code. Non-null authorization info from a command processor thread
			// is required.
			securityEntry.resetPasswordSettings();
			NISynchronizationData syncData = new NISynchronizationData(2,3,securityEntry, null, true);
			result = syncObject.performRequest(syncData);
			
			// audit logging for this password reset action.
			// create entry
			NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
			logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
			logEntry.setStaticFields(NIAuditLogTable.getInstance().getEntry("1127"));
			// Get authorization info of client for UserName
			NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread
					.currentThread()).getAuthorizationInfo();

			logEntry.setUserName(authInfo.getUserName());

			logEntry.setExitCode(Integer.toHexString((int) result.getCode()));
			NIAuditLogFileHandler.getInstance().output(logEntry);
			
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);		
			
		return result;				
	}
	
	@Override
	public NIUserAccountsQueryResult queryUserAccounts() throws NIUnsupportedException
	{
		NIUserAccountsQueryResult result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){					
			// Get the list of accont names from the db and set in the result
			Vector accounts = databaseHelper.getAllUserAccountNames();
			result = new NIUserAccountsQueryResultImpl(true, 0, accounts);
		}
		else
			result = new NIUserAccountsQueryResultImpl(false,-1100931028,null);
		return result;
	}
	
	@Override
	public NIUserAccountQueryResult queryUserAccount(String userName) throws NIUnsupportedException
	{
		NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
		NIUserAccountQueryResultImpl result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (userAccount != null)
			{
				result=new NIUserAccountQueryResultImpl(true,0,userAccount);
			}
			else
			{
				result=new NIUserAccountQueryResultImpl(false,-1099689600,null);
			}
		}
		else
			result=new NIUserAccountQueryResultImpl(false,-1100931028,null);
		return result;
	}
	
	/*
	 *  The allows us to query the local account to get authorized.
	 *  This method does not depend on repository type.
	 */
	private NIUserAccount queryLocalUserAccount(String userName){
		return databaseHelper.getUserAccount(userName);
	}
	
	@Override
	public NIUserGroupsQueryResult queryUserGroups()
	{
		NIUserGroupsQueryResult result = null;
		// This is available under every repository mode; there is no local-repository check.
		Vector groups =  databaseHelper.getAllUserGroupNames();
		result = new NIUserGroupsQueryResultImpl(true, 0, groups);		
		return result;
	}
	
	@Override
	public NIUserGroupQueryResult queryUserGroup(String groupName)
	{
		NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
		NIUserGroupQueryResultImpl result;
		if (userGroup != null)
		{
			result = new NIUserGroupQueryResultImpl(true,0,userGroup);
		}
		else
			result = new NIUserGroupQueryResultImpl(false,-1099689599,null);
		return result;
	}

	
	@Override
	public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName) throws NIUnsupportedException
	{
		NIGroupsInUserAccountQueryResultImpl result = null;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed()){					
			NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
			if (userAccount != null)
			{
				String[] groups = userAccount.getUserGroups();
				Vector listOfGroups = new Vector(groups.length);
				for (int i=0;i<groups.length;i++)
					listOfGroups.add(groups[i]);
				result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
			}
			else
				result = new NIGroupsInUserAccountQueryResultImpl(false,-1099689600,null);
		}
		else
			result = new NIGroupsInUserAccountQueryResultImpl(false,-1100931028,null);
		return result;
	}

	
	@Override
	public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup) throws NIUnsupportedException
	{
		NIUserAccountsInGroupQueryResultImpl result;
		NIUserGroup groupObject = databaseHelper.getUserGroup(userGroup);
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (groupObject != null)
			{
				Vector allAccounts = databaseHelper.getAllUserAccounts();
				Vector resultVector=new Vector(allAccounts.size());
				// Accounts are walked from last to first, so names come out in reverse database
				// order. found ends the inner loop, so each account is listed once. Group names
				// are compared case-sensitively.
				for (int i=allAccounts.size()-1;i>=0;i--)
				{
					boolean found=false;
					String[] groups=((NIUserAccount)allAccounts.elementAt(i)).getUserGroups();
					for(int j=0;!found&&j<groups.length;j++)
					{
						found=groups[j].equals(userGroup);
						if(found)
							resultVector.add(((NIUserAccount)allAccounts.elementAt(i)).getName());
					}
				}
				result = new NIUserAccountsInGroupQueryResultImpl(true,0,resultVector);
			}
			else
				result = new NIUserAccountsInGroupQueryResultImpl(false,-1099689599,null);
		}
		else
			result = new NIUserAccountsInGroupQueryResultImpl(false,-1100931028,null);	
		return result;
	}
	
	@Override
	public NIMaxFailedLoginsQueryResult queryMaxFailedLogins() throws NIUnsupportedException
	{
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NIMaxFailedLoginsQueryResultImpl result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (securityEntry != null)
			{
				result=new NIMaxFailedLoginsQueryResultImpl(true, 0,securityEntry.getMaxFailedLogins());
			}
			else
				result=new NIMaxFailedLoginsQueryResultImpl(false, -1099689592,0);
		}
		else
			result=new NIMaxFailedLoginsQueryResultImpl(false, -1100931028,0);
		return result;
	}
	
	@Override
	public NIDaysToExpireQueryResult queryDaysToExpire() throws NIUnsupportedException
	{
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NIDaysToExpireQueryResultImpl result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (securityEntry != null)
			{
				result = new NIDaysToExpireQueryResultImpl(true,0,securityEntry.getDaysToExpire());
			}
			else
				result = new NIDaysToExpireQueryResultImpl(false,-1099689592,0);
		}
		else
			result = new NIDaysToExpireQueryResultImpl(false,-1100931028,0);
		return result;
	}
	
	@Override
	public NIPasswordHistoryQueryResult queryPasswordHistory() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NIPasswordHistoryQueryResult result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (securityEntry != null)
			{
				result=new NIPasswordHistoryQueryResultImpl(true, 0,securityEntry.getPasswordHistory());
			}
			else
				result=new NIPasswordHistoryQueryResultImpl(false, -1099689592,0);
		}
		else
			result=new NIPasswordHistoryQueryResultImpl(false, -1100931028,0);
		return result;				
	}
	
	@Override
	public NIPasswordMinAgeQueryResult queryPasswordMinAge() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NIPasswordMinAgeQueryResult result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (securityEntry != null)
			{
				result=new NIPasswordMinAgeQueryResultImpl(true, 0,securityEntry.getPasswordMinAge());
			}
			else
				result=new NIPasswordMinAgeQueryResultImpl(false, -1099689592,0);
		}
		else
			result=new NIPasswordMinAgeQueryResultImpl(false, -1100931028,0);
		return result;				
	}
	
	@Override
	public NIPasswordMinLengthQueryResult queryPasswordMinLength() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NIPasswordMinLengthQueryResult result;
		// if in ESS mode (ie. not using local account management)
		if (isLocalRepositoryUsed())
		{
			if (securityEntry != null)
			{
				result=new NIPasswordMinLengthQueryResultImpl(true, 0,securityEntry.getPasswordMinLength());
			}
			else
				result=new NIPasswordMinLengthQueryResultImpl(false, -1099689592,0);
		}
		else
			result=new NIPasswordMinLengthQueryResultImpl(false, -1100931028,0);
		return result;				
	}
	
	@Override
	public NIAuditLogResult exportAuditLogFile(String logLocation, File exportFile) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		// When the Auditor group is supported, every caller passes this check. Otherwise only
		// Administrator or SecurityAdministrator passes, and only that branch reads authInfo.
		if (!NISecurityUtil.isAuditorSupported() && !authInfo.authorizedAs("Administrator") && !authInfo.authorizedAs("SecurityAdministrator"))			
			throw new NIUnauthorizedServerException(2, "Auditor group is not supported, and client is not authorized as admin/secadmin");
		NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
		int port = exportServer.getPort();
		// the random part keeps the export key from being guessed
		String key = new Long(Calendar.getInstance().getTimeInMillis()).toString() + "@_wow_thisisauditlogfilekey!_@"
				+ Long.toHexString(new SecureRandom().nextLong());
		// The key is registered before it is returned, and the result carries it together with the
		// server's port. Example: a random value of -1 contributes "ffffffffffffffff".
		exportServer.addKey(key,new Boolean(true));
		NIAuditLogResult result = new NIAuditLogResultImpl(true,0L,key,port);
		return result;
	}
	
	@Override
	public void logToAuditLogFile(String entryID, String userName, NIESSID essImage, NIResourceID objID, String inputParam, String exitCode)
	    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// entryID and inputParam must be non-null, and essImage too except for entry 1204. They
		// are dereferenced without checks.
		String toLog = "";
		NIAuditLogFileHandler fileHandler=NIAuditLogFileHandler.getInstance();
		// trim the input param to max 160 characters
		if (inputParam.length()>160)
			inputParam = inputParam.substring(0, 160);
		// Entry 1204 bypasses the audit table and writes a raw line:
		// U,<time>,<user>,1204,"<param>". The pattern prints milliseconds unpadded, so 5 ms
		// appears as ":5".
		if (entryID.equals("1204")) {
			SimpleDateFormat	sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S z");
			String time = sdf.format(Calendar.getInstance().getTime());
			toLog = "U," + time + "," + userName + "," + entryID + ",\"" + inputParam + "\"";
		}
		else {
			//log all the other entries
			NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl(); 
			NIAuditLogTableEntry tableEntry=NIAuditLogTable.getInstance().getEntry(entryID);
			String logLocation = NIAuditLogUtil.getLogLocation();
			String SFIID = essImage.toString();
			String objIDString = "";
			// Only LSS and volume ids are logged, keeping the part after the first '/'. Example:
			// "X/1234" gives "1234"; with no '/', indexOf returns -1 and the whole string is kept.
			// Other ids log an empty string.
			if (objID instanceof NILSSID || objID instanceof NIVolumeID) {
				objIDString = objID.toString();
				objIDString = objIDString.substring(objIDString.indexOf('/')+1);
			}
			NIAuditLogCommandInfo commandInfo = new NIAuditLogCommandInfo(SFIID, objIDString, inputParam, "", exitCode);
			logEntry.setUserName(userName);
			logEntry.setStaticFields(tableEntry);
			logEntry.setLogLocation(logLocation);
			logEntry.setTime();
			logEntry.setCommandInfo(commandInfo);
			toLog=logEntry.toString();
		}
		fileHandler.output(toLog);
	}
	
	@Override
	public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo) throws NIServerException
	{
		// No expectations are passed, so the group and scope check always matches.
		return testPolicy(policyID, adminAuthInfo, null, null);
	}
	
	/**
	 * Test the policy
	 * @param policyID ID of the policy to be tested
	 * @param adminAuthInfo Authorization information
	 * @return results of Test
	 * @throws NIServerException
	 */
	@Override
	public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, String[] expectedUserGroups, String expectedUserScope) throws NIServerException
	{
		NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) databaseHelper.getPolicy(policyID);
	
		// In case using local policy and dual hmc configured, it needs to 
		// also test the local policy on alternate HMC. Otherwise, login server will keep failover between servers not knowing the 
		// policy only exists on this HMC.
		
		int hmcNumber = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
		// An unknown policy is reported as a single failed result instead of an exception, and no
		// events are fired for it.
		if (!isPolicyIDValid(policy))
			return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false,-1099689577L,null,null,null,2,policyID,hmcNumber,false)};
		
		NIClientAuthenticator authenticator = policy.getAuthenticator();
		
		NIPolicyTestResult[] results = authenticator.test(policy,adminAuthInfo);
		if (policy instanceof NILocalAuthenticationPolicy){
			if (NIManagementCommandAgent.dualHMCsConfigured()){
				NISynchronizationData syncData = new NISynchronizationData(5, 4, adminAuthInfo, null, policyID, true);
				NISecurityResult testResultFromAlternate = syncObject.performRequest(syncData);
									
				// The alternate may answer with a plain security result. That result is wrapped as
				// a local test result so callers always get NIPolicyTestResult entries, labelled
				// with the other HMC's number.
				if(!(testResultFromAlternate instanceof NIPolicyTestResult)){
					testResultFromAlternate = new NILocalPolicyTestResultImpl(testResultFromAlternate.isSuccessful(),testResultFromAlternate.getCode(),adminAuthInfo.getUsername(),
							null,null,0,(NIAuthenticationPolicyID)policy.getID(),(hmcNumber == 1) ? 2 : 1,false);
				}
				
				Vector testResults = new Vector();				
				for (int i = 0; i < results.length; i ++){
					testResults.add(results[i]);
				}
				testResults.add(testResultFromAlternate);
				
				results = (NIPolicyTestResult[])testResults.toArray(new NIPolicyTestResult[testResults.size()]);
			}
		}
		
		// Check if groups are matching expected groups, if given
		NIAuthorizationInfo authInfo = authenticator.getAuthorizationInfo(adminAuthInfo);
		// Every expected group must be authorized, and a given scope must match exactly. Null
		// expectations always match, and a null authorization info skips the check. On a mismatch,
		// all earlier results, the alternate's included, are replaced by one failure with code
		// -1099688413.
		if (authInfo != null)
		{
			boolean matched=true;
			for (int i = 0; expectedUserGroups!=null && i <  expectedUserGroups.length; i ++)
			{
				if (!authInfo.authorizedAs(expectedUserGroups[i]))
				{
					matched=false;
					break;
				}
			}
			if (matched && expectedUserScope!=null)
				matched=expectedUserScope.equals(authInfo.getUserScope());
			
			if (!matched){
				if(policy instanceof NILocalAuthenticationPolicy){
					results = new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false,-1099688413L,adminAuthInfo.getUsername(),
							null,null,7,(NIAuthenticationPolicyID)policy.getID(),hmcNumber,false)};
				} else {
					results = new NIPolicyTestResult[] {new NIEssPolicyTestResultImpl(false,-1099688413L,adminAuthInfo.getUsername(),
							null,null,7,(NIAuthenticationPolicyID)policy.getID(),null, null, null, null)};
				}
			}
		}
		
		long errorBECode = 0;
		boolean isTestSuccessful = true, isTestResultSuccessful = true;
		int exceptionCode = 7;
		// This summarises every result, including the alternate HMC's. errorBECode ends up as the
		// code of the last failing result. exceptionCode ends up as the last authentication result
		// other than 7. Example: authentication results 7, 4, 7 give exceptionCode 4; if all are 7
		// it stays 7.
		for (int i = 0; i < results.length; i ++){
			if (!results[i].isSuccessful()){
				isTestSuccessful = false;
				isTestResultSuccessful = false;
				errorBECode = results[i].getCode();
			}
			if (results[i].getAuthenticationResult() != 7){ 
				isTestResultSuccessful = false;
				exceptionCode = results[i].getAuthenticationResult();
			}	
		}
		
		//generate NIAuthenticationPolicyTestedEvent.
		generatePolicyTestedEvent(policyID, adminAuthInfo,errorBECode);
		
		//generate NIAuthenticationPolicyStateChangedEvent when external authentication policy tested.
		if(policy instanceof NIEssAuthenticationPolicy){
			generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
		}

		return results;
	}
		
	private  void generatePolicyTestedEvent(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, long errorCode){
		String errorDescription = (errorCode==0) ? "success" : String.valueOf(errorCode);
		NIAuthenticationPolicyTestedEventImpl evt = new NIAuthenticationPolicyTestedEventImpl(policyID.getPolicyName(),adminAuthInfo.getUsername(),errorDescription);
		processEvent(evt);
	}
	
	private void generatePolicyStateChangedEvent(NIAuthenticationPolicyID policyID, boolean isTestSuccessful, int exceptionCode){
	
		NIEssAuthenticationPolicyImpl policy = (NIEssAuthenticationPolicyImpl)databaseHelper.getPolicy(policyID);
		
		// The test outcome maps to a state. A failed test keeps the current state. Authentication
		// result 7 gives 0; 4, 10, 13 and 15 to 19 give 1; 0 gives -1; any other value keeps the
		// state. Example: state 0 with a successful test reporting 16 moves to state 1 with an
		// event of severity 2.
		int oldState = policy.getState();
		int newState = oldState;
		
		if(!isTestSuccessful){//keep the current state when the test failed
			newState = oldState;	
		}else if(exceptionCode == 7){
			newState = 0;
		}else if((exceptionCode==4)
						||(exceptionCode==10)
						||(exceptionCode==15)
						||(exceptionCode==16)
						||(exceptionCode==17)
						||(exceptionCode==18)
						||(exceptionCode==19)
						||(exceptionCode==13)){
			newState = 1;
		}else if(exceptionCode==0){
			newState = -1;
		}	
	
		// The database write and the event happen only on a real change. A failed write is only
		// logged, and no event is fired for it.
		if(oldState!=newState){
			policy.setState(newState);
			int modifyDatabaseResult = databaseHelper.modifyPolicy(policyID, policy);
			if (modifyDatabaseResult != 0){
				logger.debug_general("Error modifying policy " + policyID);
			} else	{
				int severity = 1;
				if(newState == 1){
					severity = 2;
				}
				NIAuthenticationPolicyStateChangedEventImpl evt = 
					new NIAuthenticationPolicyStateChangedEventImpl(
							policyID.getPolicyName(),oldState,newState,severity);
				processEvent(evt);
			}	
		}
	}
	
	@Override
	public NIPolicyQueryResult getPolicys() throws NIServerException
	{
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		List policies;
		// A null authorization info, Administrator or SecurityAdministrator sees every policy;
		// everyone else sees only the active one.
		if (authInfo == null || authInfo.authorizedAs("Administrator") || authInfo.authorizedAs("SecurityAdministrator")) {	
			policies = databaseHelper.getPolicys();
		} else {
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				return activePolicyQuery;
			}
			policies = getActivePolicy().getPolicys();
		}
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true,0L,policies);
	}
	
	private void setAuthInfo(List policies, NIAuthorizationInfo authInfo) {
		// Tells each local policy whether the querying user is Administrator or
		// SecurityAdministrator; other policy types are left alone. A query without authorization
		// info counts as one.
		Iterator policyIterator = policies.iterator();
		while (policyIterator.hasNext()) {
			NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIterator.next();
			if (policy instanceof NILocalAuthenticationPolicyImpl) {
				((NILocalAuthenticationPolicyImpl) policy).setQueryingAuthInfo(authInfo == null || authInfo.authorizedAs("Administrator") || authInfo.authorizedAs("SecurityAdministrator"));
			}
		}
	}
	
	@Override
	public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs) throws NIServerException
	{
		return getPolicys(policyIDs, false);
	}

	@Override
	public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy) throws NIServerException
	{
		// If the authorization info is null or admin authorized then return everything.
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		List policies;
		// SecurityAdministrator may read any policy, but not for copy. forCopy requires
		// Administrator or no authorization info.
		if (authInfo == null || authInfo.authorizedAs("Administrator") || (authInfo.authorizedAs("SecurityAdministrator") && !forCopy)) {	
			policies = databaseHelper.getPolicys(policyIDs, forCopy);
			Iterator it = policies.iterator();
			// A single unknown id fails the whole query with -1099689577.
			while(it.hasNext()) {
				if (it.next() == null)
					return new NIPolicyQueryResultImpl(false, -1099689577L, null);
			}
		} else {
			if (forCopy) {
				throw new NIUnauthorizedServerException(2, "Non-admin / expired user query with forCopy true.");
			}
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				return activePolicyQuery;
			}
			// Only the active policy may be queried by non-admin users; any other id is rejected as unauthorized.
			NIResourceID activePolicyId = ((NIAuthenticationPolicy)activePolicyQuery.getPolicys().get(0)).getID();
			for (int i = 0; i < policyIDs.length; ++i) {
				if (!policyIDs[i].equals(activePolicyId))
					throw new NIUnauthorizedServerException(2, "Non-admin / expired user tried to query the non-active policy.");
			}
			policies = databaseHelper.getPolicys(policyIDs, false);
		}
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true,0L,policies);
	}

	@Override
	public NIPolicyQueryResult getActivePolicy() throws NIServerException
	{
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		// Always a one-element list; the non-admin path of getPolicys reads its element 0 as the
		// active policy.
		List policies = Collections.singletonList(databaseHelper.getActivePolicy());
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true,0L,policies);
	}
	
	@Override
	public NIPolicyResult createPolicy(NIAuthenticationPolicy policy) throws NIServerException
	{
		if (!isPolicyIDValid(policy))
			throw new NIParameterInvalidServerException(2,policy, "the policy/policyID/policyName cannot be null");
		
		// Names of up to 50 characters are accepted; 51 characters give -1099689699.
		if(((NIAuthenticationPolicyID)policy.getID()).getPolicyName().length() > 50){
			return new NIPolicyResultImpl(false,-1099689699,(NIAuthenticationPolicyID)policy.getID());
		}
		
		// Local policies cannot be created through this call.
		if (policy instanceof NILocalAuthenticationPolicy)
			return new NIPolicyResultImpl(false,-1099689702,(NIAuthenticationPolicyID)policy.getID());
		
		// Only Administrator or SecurityAdministrator, either with scope "*", may create a policy.
		if(userScopeAuthorizer.isAuthorizedAs("Administrator", "*") == false &&
				userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*") == false){
			return new NIPolicyResultImpl(false,-1099688425,(NIAuthenticationPolicyID)policy.getID());						
		}
		
		NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl)policy;
		NIAuthenticationPolicyAgent authAgent=policyImpl.getPolicyAgent();
		try {
			// Security actions are applied before anything is synced. Any non-zero code aborts the
			// call, and the agent's updated policy is the one stored.
			int applyResult = authAgent.applySecurityActions(policy);
			if (applyResult != 0)
				return new NIPolicyResultImpl(false,applyResult,(NIAuthenticationPolicyID)policy.getID());
			policyImpl = (NIAuthenticationPolicyImpl) authAgent.getUpdatedPolicy();
		} catch (NIServerException e) {
			logger.error("Hit NIServerException when applying user security actions.");
			throw e;
		}
		// When policies are created they are never auto-activated, even if it's the first policy
		policyImpl.setActive(false);
		
		NISynchronizationData syncData = new NISynchronizationData(1, 4, policyImpl, null, (NIAuthenticationPolicyID)policyImpl.getID(), true);
		NISecurityResult securityResult = syncObject.performRequest(syncData);
		if (securityResult.isSuccessful()){
			// The event is built from the policy passed in, not from the stored updated copy.
			NIRemoteAuthenticationPolicyCreatedEventImpl evt =
				new NIRemoteAuthenticationPolicyCreatedEventImpl(policy);
			processEvent(evt);
		}		
		return new NIPolicyResultImpl(securityResult.isSuccessful(),securityResult.getCode(),(NIAuthenticationPolicyID)policyImpl.getID());
	}
	
	@Override
	public NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) throws NIServerException
	{
		NIPolicyResult result;
		if (policyID == null || policyID.getPolicyName()==null)
			throw new NIParameterInvalidServerException(2,policyID, "the policy ID given cannot be null");
		NIAuthenticationPolicy policyToDelete=databaseHelper.getPolicy(policyID);
		// The checks run in this order: local type refused, not found, active refused, then
		// Administrator with "*". A null policy is not a local policy, so it reaches the not-found
		// branch. SecurityAdministrator alone cannot delete.
		if (policyToDelete instanceof NILocalAuthenticationPolicy)
			result = new NIPolicyResultImpl(false,-1099689702,policyID);
		else if (policyToDelete == null)
			result = new NIPolicyResultImpl(false,-1099689577,policyID);
		else if (policyToDelete.isActive())
			result = new NIPolicyResultImpl(false,-1099689701,policyID);
		else if (userScopeAuthorizer.isAuthorizedAs("Administrator", "*") == false)
			result = new NIPolicyResultImpl(false,-1099688425,policyID);
		else
		{
			NISynchronizationData syncData = new NISynchronizationData(3, 4, null, null, policyID, true);
			NISecurityResult securityResult = syncObject.performRequest(syncData);
			result=new NIPolicyResultImpl(securityResult.isSuccessful(),securityResult.getCode(),policyID);
			if (securityResult.isSuccessful()){
				NIRemoteAuthenticationPolicyDeletedEventImpl evt =
						new NIRemoteAuthenticationPolicyDeletedEventImpl(policyID.getPolicyName());
				processEvent(evt);
			}
		}
		return result;
	}
	
	@Override
	public NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID, String newName) throws NIServerException
	{
		NIAuthenticationPolicy policy = databaseHelper.getPolicy(policyID);
		NIPolicyResult result;
		// Read before validation, so policyID itself must be non-null.
		String oldPolicyName = policyID.getPolicyName(); 
		if (!isPolicyIDValid(policy))
			result=new NIPolicyResultImpl(false,-1099689577,null);
		else
		{
			if (newName == null)
				throw new NIParameterInvalidServerException(2,newName, "the new policy name cannot be null");
			else if(newName.length() > 50) {
				// The same 50-character limit as createPolicy applies.
				result = new NIPolicyResultImpl(false, -1099689699, (NIAuthenticationPolicyID) policy.getID());			
			} else {
				if(userScopeAuthorizer.isAuthorizedAs("Administrator", "*") == false &&
						userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*") == false){
					return new NIPolicyResultImpl(false,-1099688425,(NIAuthenticationPolicyID)policyID);	
				}
				// The ID is replaced on the fetched object, and the old policyID goes along with
				// the sync request.
				policy.setID(new NIAuthenticationPolicyID(newName));
				NISynchronizationData syncData = new NISynchronizationData(2, 4, policy, null, policyID, true);
				NISecurityResult securityResult = syncObject.performRequest(syncData);
				result = new NIPolicyResultImpl(securityResult.isSuccessful(),securityResult.getCode(),(NIAuthenticationPolicyID)policy.getID());
				if (securityResult.isSuccessful()){
					NIAuthenticationPolicyRenamedEventImpl evt =
						new NIAuthenticationPolicyRenamedEventImpl(oldPolicyName, newName);
					processEvent(evt);
				}
			}
		}
		return result;
	}
	
	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) throws NIServerException
	{
		// No admin account authentication is required on this path.
		return modifyPolicy(policy,null,false);
	}
	
	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo) throws NIServerException{
		
		//ensure that the admin user is the one we think it is.
		//no dual-control here.
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		// With a session, only Administrator or SecurityAdministrator may take this path; without
		// one the check is skipped. The admin account is then authenticated by the policy agent
		// before anything is stored.
		if (authInfo != null && !authInfo.authorizedAs("Administrator") && !authInfo.authorizedAs("SecurityAdministrator")) {
			throw new NIUnauthorizedServerException(2, "Non-admin / expired user attempted to modify with admin acount.");
		}
		return modifyPolicy(policy,adminAuthInfo,true);
	}

	//we know that we have local admin.
	private int checkLocalAdmin(NIEssAuthenticationPolicy policyImpl) throws NIUnavailableServerException, NIServerException{
		// Returns 0 only when the name is non-blank, names an existing local account, and that
		// account is an administrator with global scope. Each earlier failure has its own code.
		// The lookup does not depend on the repository mode.
		String localUserName = policyImpl.getLocalAdminUseName();
		if(localUserName == null || localUserName.trim().equals("")){
			return -1099688401;
		}
		NIUserAccount account = queryLocalUserAccount(localUserName);
		if(account == null){
			return -1099689600;
		}
		if(!((NIUserAccountImpl)account).isAdministratorWithGlobalScope()){
			return -1099688402;
		}		
		return 0;
	}
	
	private NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo, boolean adminRequired) throws NIServerException
	{
		NIPolicyResult result=null;

		if (!isPolicyIDValid(policy))
			throw new NIParameterInvalidServerException(2, policy, "the policy/policyID/policyName cannot be null");
		
		if(((NIAuthenticationPolicyID)policy.getID()).getPolicyName().length() > 50){
			return new NIPolicyResultImpl(false,-1099689699,(NIAuthenticationPolicyID)policy.getID());			
		}
	
		
		NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl)policy;
		NIAuthenticationPolicyAgent authAgent=policyImpl.getPolicyAgent();
		
		//Checking only Admin can modify a active policy
		//only apply to Remote policy since local policy Admin and SecAdmin are all allowed to modify active local policy.
		if((policyImpl instanceof NIEssAuthenticationPolicy) && policyImpl.isActive()){
			if(userScopeAuthorizer.isAuthorizedAs("Administrator", "*") == false){
				return new NIPolicyResultImpl(false,	-1099688414,(NIAuthenticationPolicyID)policyImpl.getID());
			}
		}
		
		if(policyImpl instanceof NIEssAuthenticationPolicy && 
			((NIEssAuthenticationPolicy)policyImpl).isLocalAdminEnabled() == true){
			// Checked before any security action is applied, so an invalid local admin stops the
			// call before the agent is used.
			int retCode = checkLocalAdmin((NIEssAuthenticationPolicy)policyImpl);
			if(retCode != 0){
				return new NIPolicyResultImpl(false,retCode,(NIAuthenticationPolicyID)policy.getID());
			}
		}
		
		int applyResult = authAgent.applySecurityActions(policy);
		// -1099688403 from the agent is reported as success, with no admin authentication, sync or
		// events.
		if (applyResult==-1099688403)
			return new NIPolicyResultImpl(true,0,(NIAuthenticationPolicyID)policy.getID());
		else if (applyResult==0)
		{
			if (adminRequired)
			{
				try
				{
					// Admin credentials are checked after the actions are applied but before
					// anything is synced. A failure returns the exception's code.
					authAgent.authenticateAdminAccount(adminAuthInfo);
				}
				catch (NIUnauthorizedServerException e)
				{
					return new NIPolicyResultImpl(false,e.getCode(),(NIAuthenticationPolicyID)policy.getID());					
				}
			}
			
			NISynchronizationData syncData = new NISynchronizationData(2, 4, authAgent.getUpdatedPolicy(), null, (NIAuthenticationPolicyID)policy.getID(), true);
			NISecurityResult securityResult = syncObject.performRequest(syncData);
			result = new NIPolicyResultImpl(securityResult.isSuccessful(),securityResult.getCode(),(NIAuthenticationPolicyID)policy.getID());
			((NIPolicyResultImpl)result).setUserSecurityActions(authAgent.getUserSecurityActions(policy));
			if (securityResult.isSuccessful()){
				if(policyImpl instanceof NILocalAuthenticationPolicy){
										
					// Local account renames reported by the local policy agent, as old name to new
					// name pairs, are carried into the local admin name of remote policies.
					Map updateMap = ((NILocalAuthenticationPolicyAgent)authAgent).getLocalUserNameNeedToBeUpdated();
					if(updateMap != null && updateMap.size() > 0){
						Set keys = updateMap.keySet();
						Iterator iter = keys.iterator();
						while(iter.hasNext()){
							String oldUserName = (String)iter.next();
							String newUserName = (String)updateMap.get(oldUserName);
							//update local admin configured in remote authentication policy
							if (updateLocalAdminForRemotePolicy(oldUserName, newUserName)) {
								((NIPolicyResultImpl)result).setCode(-1099688400L);
							}																
						}
					}
				}
				// Events are generated from the policy passed in, only after a successful sync.
				generateModifyPolicyEvents(policy);
			}
		}
		else
			result = new NIPolicyResultImpl(false,applyResult,(NIAuthenticationPolicyID)policy.getID());

		return result;		
	}
	
	private void generateModifyPolicyEvents(NIAuthenticationPolicy policy) throws NIServerException
	{
		if (policy instanceof NIEssAuthenticationPolicy){
			generateModifyRemotePolicyEvents((NIEssAuthenticationPolicy) policy);
		}else{
			generateModifyLocalPolicyEvents((NILocalAuthenticationPolicy) policy);
		}
	}
		
	private void generateModifyRemotePolicyEvents(NIEssAuthenticationPolicy policy) 
	{
		NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl)policy;
		NIEssAuthenticationPolicyAgent authAgent=(NIEssAuthenticationPolicyAgent)policyImpl.getPolicyAgent();
		// initiate policy
		authAgent.initiate(policyImpl);
		Vector securityActions = authAgent.getUserSecurityActions(policy);
		Iterator actionsIterator = securityActions.iterator();
		while (actionsIterator.hasNext()) {		
			NIUserSecurityAction action = (NIUserSecurityAction)actionsIterator.next();
			String methodNameCalled = action.getMethodNameCalled();
			String policyName =  ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
			String role = "";
			String resourceScope = "";
			String remoteUserName = "";
			String remoteGroupName = "";	
			// Parameter layout per action: name and group mappings hold the role at [0] and the
			// remote name at [1]. Scope removals hold the scope at [0] and the name at [1]. The
			// set*ScopeMappings actions hold a Map from scope to String[] at [0].
			if(methodNameCalled.equals("addUserNameMapping") || methodNameCalled.equals("removeUserNameMapping") ){
				role = (String)action.getParameters()[0];
				remoteUserName = (String)action.getParameters()[1];				
			}else if(methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("removeUserGroupMapping")){
				role = (String)action.getParameters()[0];
				remoteGroupName = (String)action.getParameters()[1];				
			}else if(methodNameCalled.equals("removeUserNameScopeMapping")){
				resourceScope = (String)action.getParameters()[0];
				remoteUserName = (String)action.getParameters()[1];
			}else if(methodNameCalled.equals("setUserNameScopeMappings")){
				if(action.getParameters()[0] != null){
					Map map = (Map)action.getParameters()[0];
					if(map != null && map.keySet() != null){
						Iterator userScopeIterator = map.keySet().iterator();
						while(userScopeIterator.hasNext()){				
							resourceScope = (String)userScopeIterator.next();
							Object tmpUserNames = map.get(resourceScope);
							if(tmpUserNames instanceof String[]){
								for(int i = 0; i < ((String[])tmpUserNames).length; i ++){
									remoteUserName = ((String[])tmpUserNames)[i];
									// An added event fires for each name that the policy's current
									// mapping for that scope does not already contain.
									if(isAddedMapping((NIEssAuthenticationPolicy)policy,resourceScope, remoteUserName, methodNameCalled)){
										//fire NIRemoteAuthenticationPolicyMappingAddedEvent
										NIRemoteAuthenticationPolicyMappingAddedEventImpl evt =
											new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, role, resourceScope, remoteGroupName, remoteUserName);
										processEvent(evt);
									}								
								}							
							}
						}
					}
				}
			}else if(methodNameCalled.equals("removeUserGroupScopeMapping")){
					resourceScope = (String)action.getParameters()[0];
					remoteGroupName = (String)action.getParameters()[1];
			}else if(methodNameCalled.equals("setUserGroupScopeMappings")){
				if(action.getParameters()[0] != null){
					Map map = (Map)action.getParameters()[0];
					if(map != null && map.keySet() != null){
						Iterator groupIterator = map.keySet().iterator();
						while(groupIterator.hasNext()){				
							resourceScope = (String)groupIterator.next();
							Object tmpGourpNames = map.get(resourceScope);
							if(tmpGourpNames instanceof String[]){
								for(int i = 0; i < ((String[])tmpGourpNames).length; i ++){
									remoteGroupName = ((String[])tmpGourpNames)[i];
									if(isAddedMapping((NIEssAuthenticationPolicy)policy,resourceScope,remoteGroupName, methodNameCalled)){
										//fire NIRemoteAuthenticationPolicyMappingAddedEvent
										NIRemoteAuthenticationPolicyMappingAddedEventImpl evt =
											new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, role, resourceScope, remoteGroupName, remoteUserName);
										processEvent(evt);
									}								
								}
							}
						}
					}
				}
			}
			
			// This is the second dispatch on the action. Adds fire a mapping-added event and
			// removals a mapping-removed event. The local admin setters fire a local-admin event.
			// Every other action, including both set*ScopeMappings, fires one settings-modified
			// event. Fields not set by the first dispatch stay empty strings.
			if(methodNameCalled.equals("addUserGroupMapping") ||methodNameCalled.equals("addUserNameMapping")){
				//fire NIRemoteAuthenticationPolicyMappingAddedEvent
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt =
					new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, role, resourceScope, remoteGroupName, remoteUserName);
				processEvent(evt);
			}
			else if(methodNameCalled.equals("removeUserNameMapping") ||methodNameCalled.equals("removeUserGroupMapping")
					|| methodNameCalled.equals("removeUserNameScopeMapping") || methodNameCalled.equals("removeUserGroupScopeMapping")){
				//fire NIRemoteAuthenticationPolicyMappingRemovedEvent
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt =
					new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, role, resourceScope, remoteGroupName, remoteUserName);
				processEvent(evt);
			}else if(methodNameCalled.equals("setLocalAdminEnable") || methodNameCalled.equals("setLocalAdminUseName") ){
				//fire RemotePolicyLocalAdminSettingsChangedEvent
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName,
						policyImpl.isLocalAdminEnabled(), policyImpl.getLocalAdminUseName());
				processEvent(evt);
			}
			else
			{	
				// fire NIRemoteAuthenticationPolicySettingsModifiedEvent
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt =
					new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				processEvent(evt);
			}
		}
	}
	
	private boolean isAddedMapping(NIEssAuthenticationPolicy policy, String resourceScope, String userORgrpName, String methodNameCalled){
		// Returns false only when the name is already in the policy's array for that scope. A
		// missing map, an unknown scope or any other method name all give true. Null array entries
		// are skipped. Example: with mappings {"S": ["u1"]}, "u1" under S gives false, "u2" under
		// S gives true, and any name under "T" gives true.
		boolean isAdded = true;
		if(methodNameCalled.equals("setUserNameScopeMappings")){
			if(policy.getUserNameScopeMappings() == null){
				isAdded = true;
				return isAdded;
			}
			if(policy.getUserNameScopeMappings() != null){
				if(!policy.getUserNameScopeMappings().containsKey(resourceScope)){
					isAdded = true;
					return isAdded;
				}
			}
			//from previous names
			String[] userNames = (String[])policy.getUserNameScopeMappings().get(resourceScope);						
			for(int i = 0; i < userNames.length; i ++){
				if(userNames[i] != null && userNames[i].equals(userORgrpName)){
					isAdded = false;
					return isAdded;
				}
			}
		}else if(methodNameCalled.equals("setUserGroupScopeMappings")){
			if(policy.getUserGroupScopeMappings() == null){
				isAdded = true;
				return isAdded;
			}
			if(policy.getUserGroupScopeMappings() != null){
				if(!policy.getUserGroupScopeMappings().containsKey(resourceScope)){
					isAdded = true;
					return isAdded;
				}
			}	
			String[] groupNames = (String[])policy.getUserGroupScopeMappings().get(resourceScope);
			for(int i = 0; i < groupNames.length; i ++){
				if(groupNames[i] != null && groupNames[i].equals(userORgrpName)){
					isAdded = false;
					return isAdded;
				}
			}
		}								
		return isAdded;
	}
	
	/***
	 * Joins an array of string with separator token.
	 * E.g.: 
	 * String[] array = new String[2]
	 * array[0] = "a";
	 * array[1] = "b";
	 * String returnedString = joinStringArray(array, ',');
	 * Then returnedString = "a,b"
	 * 
	 * @param strArray
	 * @param token
	 * @return
	 */
	private String joinStringArray(String[] strArray, char token) {
		// Null or empty input gives "". Otherwise the trailing token is cut by dropping the last
		// character; for example, {"a"} builds "a," and returns "a".
		String ret = "";
		if (strArray == null || strArray.length == 0)
			return ret;
		for (int index = 0; index < strArray.length; index++) {
			ret += strArray[index];
			ret += token;
		}
		ret = ret.substring(0, ret.length() - 1);
		return ret;
	}

	private void generateModifyLocalPolicyEvents(NILocalAuthenticationPolicy policy) throws NIServerException
	{
		NILocalAuthenticationPolicyImpl policyImpl = (NILocalAuthenticationPolicyImpl)policy;
		List methodList = policyImpl.getSetMethods();
		// One event fires if any password setter was called, carrying all five current values from
		// the policy.
		if( methodList.contains("setSecuritySettings") || methodList.contains("setDaysToExpire") ||
			methodList.contains("setMaxFailedLogins") || methodList.contains("setPasswordMinAge") ||
			methodList.contains("setPasswordMinLength") || methodList.contains("setPasswordHistory")){ 
			String policyName =  ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
			int daysToExpire = policy.getDaysToExpire();  
			int maxFailedLoginsAllowed =  policy.getMaxFailedLogins();
			int minAge = policy.getPasswordMinAge();
			int minLength = policy.getPasswordMinLength();
			int historyLength = policy.getPasswordHistory();
			generateLocalPolicyPasswdSettingModifiedEvent(policyName,
					daysToExpire,maxFailedLoginsAllowed,minAge,minLength,historyLength);	
		}
	}
	
	private void generateLocalPolicyPasswdSettingModifiedEvent(String policyName, int daysToExpire,
			int maxFailedLoginsAllowed, int minAge, int minLength, int historyLength){
		
		NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl evt =
			new NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl(
					policyName,daysToExpire,maxFailedLoginsAllowed,minAge,minLength,historyLength);		
		processEvent(evt);
		
	}
	
	/**
	 * Fires a password settings modified event built from the current security entry.
	 * @throws NIUnauthorizedServerException
	 */
	private void generateEventFromSecurityEntry() throws NIUnauthorizedServerException
	{
		// The entry is read again after the caller's sync and must be non-null.
		NISecurityTableEntry tableEntry = databaseHelper.getSecurityEntry();
		NILocalAuthenticationPolicy localPolicy = databaseHelper.getLocalPolicy();
		// Without a local policy, the event carries an empty policy name.
		String policyName = "";
		if(localPolicy != null){
			policyName = ((NIAuthenticationPolicyID)localPolicy.getID()).getPolicyName();
		}
		generateLocalPolicyPasswdSettingModifiedEvent(policyName,
				tableEntry.getDaysToExpire(),tableEntry.getMaxFailedLogins(),tableEntry.getPasswordMinAge(),
				tableEntry.getPasswordMinLength(),tableEntry.getPasswordHistory());

	}
	
	@Override
	public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo) throws NIServerException
	{
		NIPolicyResult result=null;
		NIAuthenticationPolicy oldActivePolicy = databaseHelper.getActivePolicy();
		// An active policy is assumed to exist. Its ID is read before the switch, and the policy
		// itself goes into the activated event.
		NIAuthenticationPolicyID oldActivePolicyID = (NIAuthenticationPolicyID)oldActivePolicy.getID(); 
		NIAuthenticationPolicy policyToActivate=databaseHelper.getPolicy(policyID);

		if (isPolicyIDValid(policyToActivate))
		{	//check to see if user is admin before testing the policy
			// This is checked before testing, so a caller without global Administrator never
			// causes an authentication attempt against the new policy.
			if(userScopeAuthorizer.isAuthorizedAs("Administrator", "*") == false){
				return new NIPolicyResultImpl(false,-1099688425,(NIAuthenticationPolicyID)policyToActivate.getID());						
			}
			
			NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl)policyToActivate;
			NIClientAuthenticator authenticator = policyImpl.getAuthenticator();
			NIPolicyTestResult[] testResults=authenticator.test(policyToActivate,adminAuthInfo);
			NIAuthenticationFailureException authFailureException=null;
			// Activation may continue as soon as any non-null result has no authentication
			// exception. Only when every non-null result carries one is the last such exception
			// thrown. Example: exceptions on results 0 and 1 but none on 2 lets activation
			// proceed. Null results are skipped.
			for(int i=0;i<testResults.length;i++)
			{
				if (testResults[i]!=null)
				{
					if (testResults[i].getAuthenticationException()==null)
					{
						authFailureException=null;
						break;
					}
					else
						authFailureException=testResults[i].getAuthenticationException();
				}
			}
			if (authFailureException != null)
			{
				throw authFailureException;
			}
			// The supplied admin credentials must be authorized as Administrator with scope "*"
			// through the policy being activated, not only through the current one.
			if(!userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo),"Administrator","*"))
				result = new NIPolicyResultImpl(false,-1099688426,(NIAuthenticationPolicyID)policyToActivate.getID());
			else
			{
				NISynchronizationData syncData = new NISynchronizationData(4, 4, null, null, policyID, true);
				NISecurityResult securityResult = syncObject.performRequest(syncData);
				result=new NIPolicyResultImpl(securityResult.isSuccessful(),securityResult.getCode(),policyID);
				if (securityResult.isSuccessful()){
					NIAuthenticationPolicyActivatedEventImpl evt =
						new NIAuthenticationPolicyActivatedEventImpl((NIAuthenticationPolicy)policyToActivate, (NIAuthenticationPolicy)oldActivePolicy);
					processEvent(evt);
				}
			}
		}
		else
			result=new NIPolicyResultImpl(false,-1099689577,null);
		return result;		
	}
	
	/**
	 * Determines if the active repository is local or not
	 * @return boolean if local
	 */
	private boolean isLocalRepositoryUsed(){
		// The mode follows the currently active policy on every call, so activating a policy
		// switches all account methods at once. When this is false, the account and
		// password-setting methods return -1100931028.
		return databaseHelper.getActivePolicy() instanceof NILocalAuthenticationPolicy;
	}

	/**
	 * Checks if the policy id is valid
	 * @param policy The policy to check
	 * @return boolean true if policy ID is valid.
	 */
	private boolean isPolicyIDValid(NIAuthenticationPolicy policy){
		return (policy!=null && policy.getID()!=null && ((NIAuthenticationPolicyID)policy.getID()).getPolicyName()!=null);
	}

	@Override
	public NISecurityResult modifyUserResourceScope(String userName,String newResourceScope) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		NISecurityResult result = null;
		// The scope is normalised and validated, and the caller must be authorized for the new
		// scope itself, before the repository mode is checked. These failures are therefore
		// reported even under a remote policy.
		newResourceScope=NIUserScopeRules.convertNullUserScope(newResourceScope);
		int code=NIUserScopeRules.validateUserScopeFormat(newResourceScope);
		if(code==0&&!userScopeAuthorizer.isAuthorized(newResourceScope))
			code=-1099688423;
		if(code!=0)
			result = new NISecurityResultImpl(false,code);
		else if (isLocalRepositoryUsed())
		{
			NIUserAccountImpl accountToModify=(NIUserAccountImpl)databaseHelper.getUserAccount(userName);
			// does the account exist
			if (accountToModify != null)
			{			
				// Captured before the scope change so a loss of global administrator rights can be
				// detected after the sync.
				boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
								
				String oldUserScope = accountToModify.getResourceScope();
				
				// authorize the account that made the session ie from the specified user account 
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				// make sure he isn't trying to modify himself
				if (authInfo!=null && authInfo.getUserName().equals(userName))
					result = new NISecurityResultImpl(false,-1099688415);
				else{
					NIDualControlSupervisor.authorizeUserAccount(authInfo,accountToModify);
					//make sure user can still modify account in current scope
					if(userScopeAuthorizer.isAuthorized(accountToModify)){
						accountToModify.setResourceScope(newResourceScope);
						// put the account change in a sync object as it will need to go out to the other HMC
						NISynchronizationData syncData = new NISynchronizationData(2,1,accountToModify,userName, true);
						result = syncObject.performRequest(syncData);
						//fire user modified event
						if(result.isSuccessful())
						{
							boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();							
							
							//if local admin capability is lost, and local admin mapping is enabled 
							//on any remote authentication policys, disable local admin mapping on the corresponding remote policys.
							if(canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify){
								if (updateLocalAdminForRemotePolicy(userName, "")){
									((NISecurityResultImpl)result).setCode(-1099688400L);
								}
							}
							
							//check if active sessions with moddified account need to be updated
							try
							{
								// this gets the associated sessions for the user from communication agent database					
								NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
								// Each live session of this user, matched by name ignoring case,
								// gets the new scope in its connection's authorization info.
								NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
								for(int i=0; i < clientDescriptors.length; i++)
								{
									if(clientDescriptors[i].getUserName().equalsIgnoreCase(userName))
									{
										String token = clientDescriptors[i].getClientConnectionToken(); //used converted string, then convert back to long from hexa-deimal.
										// The token is parsed as hexadecimal and truncated to int;
										// for example, "ff" gives 255.
										int tokenInt = (int)Long.parseLong(token, 16);
										clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(), 
										 			 clientDescriptors[i].getUserName(), clientDescriptors[i].getUserGroups(),clientDescriptors[i].getPolicyAuthenticatedThrough()
										 			 ,clientDescriptors[i].getToken(),newResourceScope,clientDescriptors[i].getClientType()
										 			 ,clientDescriptors[i].getClientVersion(),clientDescriptors[i].getConnectionProtocolInfo(),clientDescriptors[i].getUserAddress());
										//get the Client connection Agent
										NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
					
										//get the authorization information of the current connection
										NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
					
										//modify the authinfo of this user in the connectionAgent
										authorizationInfo.setUserResourceScope(newResourceScope);
									}					
								}
								// The scope-modified event fires only when no IOException
								// occurred. On IOException the result becomes failure code 2,
								// although the scope change is already synced.
								if(result.isSuccessful())
								{
									NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserScopeModifiedEvent(userName, oldUserScope, newResourceScope);
									processEvent(evt);
								}								
							}
							catch (IOException e) 
							{
								//failed to communicate with Connection agent
								logger.throwable(e);
								result = new NISecurityResultImpl(false, 2);					
							}
						}
					}
					else
						result = new NISecurityResultImpl(false,-1099688423);
				}
			}
			else
				result = new NISecurityResultImpl(false,-1099689600);
		}
		else
			result = new NISecurityResultImpl(false,-1100931028);
		
		return result;
	}
	
	/**
	 * On user account deletion, it will disable any local admin configuration pointing to the deleted user account.
	 * On user account name change, it will update any local admin configuration to the new user name.
	 * 
	 * @param oldUserName
	 * @param newUserName
	 * @return true if at least one policy was modified
	 */
	private boolean updateLocalAdminForRemotePolicy(String oldUserName, String newUserName){
		
		// The local admin name is matched exactly and case-sensitively against oldUserName. An
		// empty or blank newUserName also disables local admin on the policy, so checkLocalAdmin
		// is skipped when that policy is saved again.
		boolean updated = false;
		
		List policies = databaseHelper.getPolicys();
		if(policies != null && policies.size() > 0){
			for(int i = 0; i < policies.size(); i ++){				
				if(policies.get(i) != null){
					if(policies.get(i) instanceof NIEssAuthenticationPolicy){
						NIEssAuthenticationPolicy essPoilcy = (NIEssAuthenticationPolicy)policies.get(i);
						if(essPoilcy.getLocalAdminUseName() != null){
							if(essPoilcy.getLocalAdminUseName().equals(oldUserName)){
								String policyName = ((NIAuthenticationPolicyID)essPoilcy.getID()).getPolicyName();
								logger.debug_general("Policy " +  policyName + " is using " + oldUserName + " as local administrator. ");
								essPoilcy.setLocalAdminUseName(newUserName);
								if(newUserName == null ||newUserName.trim().equals("")){
									essPoilcy.setLocalAdminEnable(false);
								}
								try {
									// This re-enters the private modifyPolicy with adminRequired
									// false, so the same checks apply. An active remote policy
									// still needs Administrator with scope "*". A non-blank new
									// name must already exist locally as a global-scope
									// administrator. updated becomes true only when the
									// modification succeeds.
									if (modifyPolicy(essPoilcy, null,false).isSuccessful())
										updated = true;
								} catch (NIServerException e) {
									logger.warning("Tried to modify local administrator " + oldUserName + " for Policy " + policyName + ". But failed.");
								}
								logger.debug_general("Modified local administrator " + oldUserName + " for Policy " + policyName);
							}
						}
					}
				}
			}
		}		
		return updated;
	}
		

	@Override
	public NIGroupsInUserAccountQueryResult queryUserGroups(String userName,NIAuthenticationInfo authInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
		logger.debug_general("Querying User Group(s) for " + userName + ".");
		NIGroupsInUserAccountQueryResultImpl result = null;
		
		// Use the local userdb. Fail if user is non-existent
		if(isLocalRepositoryUsed()){
			logger.debug_general("Getting user account.");
			NIUserAccount userAccount=databaseHelper.getUserAccount(userName);
			if (userAccount != null)
			{	
				String[] groups = userAccount.getUserGroups();
				Vector listOfGroups = new Vector(groups.length);
				for (int i=0;i<groups.length;i++)
					listOfGroups.add(groups[i]);
				logger.debug_general("Local. User Group(s) found: " + Arrays.toString(groups) + ".");
				result=new NIGroupsInUserAccountQueryResultImpl(true,0, listOfGroups);
			}else{				
				result=new NIGroupsInUserAccountQueryResultImpl(false,-1099689600,null);
			}
		} else { 				
			logger.debug_general("Getting remote policy.");
			//get authentication policy			
			NIAuthenticationPolicy policyToAuth = databaseHelper.getActivePolicy();
			if(policyToAuth instanceof NIEssAuthenticationPolicy){
				NIEssAuthenticationPolicyImpl policyImpl =(NIEssAuthenticationPolicyImpl)policyToAuth;			
				logger.debug_general("Testing remote policy.");
				// The given credentials are authenticated against the active remote policy to
				// learn their groups. The first successful result with at least one group wins.
				NIPolicyTestResult[] results=policyImpl.getAuthenticator().test(policyToAuth,authInfo);
				// The results list should have groups. Otherwise it has to be local		
				if(results != null && results.length > 0){
					boolean groupsObtained = false;
					for(NIPolicyTestResult pR:results){
						NIUserGroup[] groups = pR.getUsergroups();
						if(pR.isSuccessful() && groups != null && groups.length > 0){
							Vector listOfGroups = new Vector(groups.length);
							for(int i = 0; i < groups.length; i++){								
								listOfGroups.add(groups[i].getName());
							}
							groupsObtained = true;
							logger.debug_general("Remote. User Group(s) found: " + Arrays.toString(groups) + ".");
							result=new NIGroupsInUserAccountQueryResultImpl(true,0, listOfGroups);
							break;
						}
					}
					if(!groupsObtained)	{
						// Falls back to a local account of the same name, accepted only if it
						// holds the group "Administrator" (exact match). Other local accounts give
						// -1099694075.
						NIUserAccount userAccount=databaseHelper.getUserAccount(userName);
						if (userAccount != null){
							String[] groups = userAccount.getUserGroups();
							Vector listOfGroups = new Vector(groups.length);
							boolean isLocalAdmin = false;
							for (int i=0;i<groups.length;i++){
								if(groups[i].equals("Administrator"))
									isLocalAdmin = true;
								listOfGroups.add(groups[i]);
							}
							if(isLocalAdmin){
								logger.debug_general("Remote. Local Admin Enabled and User Group(s) found: " + Arrays.toString(groups) + ".");
								result=new NIGroupsInUserAccountQueryResultImpl(true,0, listOfGroups);
							}else{
								logger.error("User groups not found for " + userName + ". ");
								result=new NIGroupsInUserAccountQueryResultImpl(false,-1099694075,null);
							}
						}else{
							logger.error("User groups not found for " + userName + ". ");
							result=new NIGroupsInUserAccountQueryResultImpl(false,-1099694075,null);
						}
					}
				}else{							
					// A null or empty result array gives -1099688413.
					logger.error("User groups not found for " + userName + ". Remote policy test failed.");
					result=new NIGroupsInUserAccountQueryResultImpl(false,-1099688413,null);
				}
			}else{				
				logger.error("Remote policy is not enabled.");
				result=new NIGroupsInUserAccountQueryResultImpl(false,-1099694075,null);
			}
		}	
		return result;
	}
}
