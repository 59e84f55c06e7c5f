/*
 * Runs user-to-group assignment changes and password-policy changes against the local user
 * repository, and refuses every request with one shared failure code when isLocalRepositoryUsed()
 * is false. The three assignment methods follow one path: load the account through databaseHelper,
 * reject callers editing their own account, run the dual-control and user-scope checks, validate
 * the groups with verifyUserGroups, change the account, and push it through
 * syncObject.performRequest. On success they build an NIUserAccountModifiedEventImpl from the old
 * and new group lists and hand it to processEvent. The single-group assign and unassign methods
 * also rewrite the group lists of that user's live sessions on the communication server. The
 * password setters validate one value on the shared security table entry, synchronize that entry
 * the same way, and call generateEventFromSecurityEntry when the result is successful.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsQueryResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Keeps no per-request state; each public method builds and returns its own NISecurityResult,
 * using (true, 0) when the account already matched the request and a distinct negative code for
 * each refusal.
 */
public class NISecurityServiceAgent implements NISecurityService {

	/**
	 * Logger
	 */
	private static final Logger  logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	
	/**
	 * Receives every synchronization request built here, for both account changes and
	 * security-entry changes; its returned result becomes the caller's result.
	 */
	private NISecuritySynchronizer syncObject;
	/**
	 * Starts as null, and the password-policy methods call getSecurityEntry() on it before they
	 * check isLocalRepositoryUsed(), so it has to be set before any of those methods runs.
	 */
	private NISecurityDatabaseHelper databaseHelper = null;
	/**
	 * One instance serves every call; isAuthorized(account) gates all three assignment methods
	 * after the dual-control checks.
	 */
	private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
	
	/**
	 * The checks run in a fixed order: account exists, caller is not the target, dual control for
	 * the account and then for the group, user scope, and group validity. Each refusal maps to its
	 * own code, so the order decides which code a caller sees when several checks would fail.
	 */
	@Override
	public NISecurityResult assignUserAccount(String userName, String userGroup) throws NIUnsupportedException, NIUnauthorizedServerException  {
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			// A null account ends the method with the account-not-found code before any
			// authorization check runs.
			NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
			if (accountToModify != null) {
				// The current thread must be an NICommandProcessor; any other thread type makes
				// this cast throw ClassCastException.
				NICommandProcessor processor = (NICommandProcessor)Thread.currentThread();
				NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
				
				// The name match is case-sensitive here, while session matching further down uses
				// equalsIgnoreCase. When authInfo is null this check is skipped and the null is
				// passed on to the supervisor.
				if ((authInfo != null) && (authInfo.getUserName().equals(userName))  ) {
					// a user may not change the group assignment of their own account
					return new NISecurityResultImpl(false, -1099688412);
				}
				
				// Nothing these two calls return is read here; they only have to complete before
				// the scope check runs.
				NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
				NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroup);
				
				if (userScopeAuthorizer.isAuthorized(accountToModify)) {
					final String[] groupToTest = {userGroup};
					// The single group is wrapped in an array so it can use the multi-group
					// validator; a null or empty result means the group was rejected.
					String[] groupToKeep = verifyUserGroups(groupToTest);
					if (groupToKeep != null && groupToKeep.length > 0) {
						// The groups are captured before addUserGroup so the event can report the
						// old role next to the new one.
						final String[] oldUserGroups = accountToModify.getUserGroups();
						// A false return is treated as no change and yields (true, 0) without
						// synchronizing, patching sessions or sending an event.
						if (accountToModify.addUserGroup(userGroup)) {
							// The second argument is 1 for account changes, whereas the
							// security-entry methods pass 3; the target user's name travels with
							// the account.
							NISynchronizationData syncData = new NISynchronizationData(2,
									                                                   1,
									                                                   accountToModify,
									                                                   userName,
									                                                   true);
							result = syncObject.performRequest(syncData);
							
							// if operation successful, modify the account's current sessions to reflect its assignment to the user group
							if (result.isSuccessful()) {
								try {
									// Session patching runs only after synchronization succeeded,
									// so a failed sync leaves live sessions unchanged.
									final NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
									final NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
									for (int i = 0; i < clientDescriptors.length; i++) {
										// Every connection of the user is patched, so a user
										// logged in twice gets both sessions updated.
										if ( clientDescriptors[i].getUserName().equalsIgnoreCase(userName) ) {
											final String token = clientDescriptors[i].getClientConnectionToken();
											// The hex token is parsed as a long and then cast to
											// int, keeping the low 32 bits: "1A" becomes 26, and
											// "FFFFFFFF" becomes 4294967295 and then -1.
											final int tokenInt = (int)Long.parseLong(token, 16);
											final NIUserGroup[] clientUsergroups = clientDescriptors[i].getUserGroups();
											NIUserGroup group = databaseHelper.getUserGroup(userGroup);
											// A session that already holds groups does not receive
											// Default. Example: a session with {Monitor} gets no
											// change when Default is assigned, but a session with
											// no groups does.
											if ( group.getName().equals("Default") && clientUsergroups.length > 0) {
												continue;
											}
											final NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
											final NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
											// The group is added to the live connection's
											// authorization info, which is what later permission
											// checks on that session read.
											authorizationInfo.addUserGroup(userGroup);
												
											// if now there is 2 or more groups and one of them is Default, remove the Default
											if (authorizationInfo.getUserGroups().length > 1 && authorizationInfo.isDEFAULTgroupContained()) {
												authorizationInfo.removeUserGroup("Default");
											}
											
											final NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
											// Rebuilds the descriptor so it carries the new group
											// list, passing every other field through from the old
											// descriptor.
											clientDescriptors[i] = new NIClientDescriptor(
													                     clientDescriptors[i].getAddress(),
													                     clientDescriptors[i].getUserName(),
													                     newUserGroups ,
													                     clientDescriptors[i].getPolicyAuthenticatedThrough(),
													                     clientDescriptors[i].getToken(),
													                     clientDescriptors[i].getUserScope() ,
													                     clientDescriptors[i].getClientType(),
													                     clientDescriptors[i].getClientVersion(),
													                     clientDescriptors[i].getConnectionProtocolInfo(),
													                     clientDescriptors[i].getUserAddress());
										}
									}
								} catch (IOException e) {
									logger.throwable(e);
									// An I/O failure while patching sessions replaces the
									// successful sync result with failure code 2. The event below
									// is still sent, because it sits outside the try block.
									result = new NISecurityResultImpl(false, 2);
								}
					            // Example: old groups {Monitor}, new groups {Monitor, Operator}
					            // give the old role "Monitor" and the new role "Monitor,
					            // Operator".
					            String oldRole = connectStringArray(oldUserGroups);
					            String[] newUserGroups = accountToModify.getUserGroups();
					            String newRole = connectStringArray(newUserGroups);
					            
					            // Scope and access mode are passed as both the old and the new
					            // value because only the groups change here.
					            NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(
					            		                                   accountToModify.getName(), 
					            		                                   oldRole, 
					            		                                   newRole,
					            		                                   accountToModify.getResourceScope(),
					            		                                   accountToModify.getResourceScope(),
					            		                                   accountToModify.getAccessMode(),
					            		                                   accountToModify.getAccessMode() );
					            
					            processEvent(evt);
							}
						} else {
						    result = new NISecurityResultImpl(true, 0);
						}
					} else {
						result = new NISecurityResultImpl(false, -1099689599);
					}
				} else {
					result = new NISecurityResultImpl(false, -1099688423);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689600);
			}
		}
		else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		
		return result;
		
	}
	
	/**
	 * Joins the entries with ", " between them: {"a","b","c"} gives "a, b, c" and {"a"} gives "a".
	 * An empty array makes arr[0] throw ArrayIndexOutOfBoundsException.
	 */
	private String connectStringArray(String[] arr){
		String result = new String("");
		int i = 0;
		// The loop stops one short of the end so that the last element is appended without a
		// trailing separator.
		for(; i < arr.length - 1; i++){
			result = result + arr[i] + ", ";
		}
		result = result + arr[i];
		
		return result;
	}
	
	
	/**
	 * Mirrors assignUserAccount, but it only runs the dual-control check on the account, not on
	 * the group. It also lets the session update run when the group is Default, even if
	 * synchronization failed.
	 */
	@Override
	public NISecurityResult unassignUserAccount(String userName, String userGroup) throws NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
			if (accountToModify != null) {
				NICommandProcessor processor = (NICommandProcessor)Thread.currentThread();
				NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
				
				if ((authInfo != null) && (authInfo.getUserName().equals(userName))  ) {
					// a user may not change the group assignment of their own account
					return new NISecurityResultImpl(false, -1099688412);
				}
				
				NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
				if (userScopeAuthorizer.isAuthorized(accountToModify)) {
					final String[] groupToTest = {userGroup};
					String[] groupToKeep = verifyUserGroups(groupToTest);
					if (groupToKeep != null && groupToKeep.length > 0) {
						// The global-administrator status is recorded before the removal so the
						// code can detect an account that loses it.
						boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
	                    String[] oldUserGroups = accountToModify.getUserGroups();
						// When the account did not hold the group, this returns false, and the
						// result becomes (true, 0) without synchronizing.
						if (accountToModify.removeUserGroup(userGroup)) {
							NISynchronizationData syncData = new NISynchronizationData(2,
									                                                   1,
									                                                   accountToModify,
									                                                   userName,
									                                                   true);
							result = syncObject.performRequest(syncData);
							
							if (result.isSuccessful()) {
								// Only a drop from true to false triggers
								// updateLocalAdminForRemotePolicy; an account that never had
								// global administrator rights skips it.
								boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
								if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
									if (updateLocalAdminForRemotePolicy(userName, "")) {
										// the account lost its global administrator rights and the local administrator was updated
										((NISecurityResultImpl)result).setCode(-1099688400L);
									}
								}
								
					            // The event is built and sent before the sessions are patched, so
					            // it goes out even if patching later fails with an IOException.
					            String oldRole = connectStringArray(oldUserGroups);
					            String[] newUserGroups = accountToModify.getUserGroups();
					            String newRole = connectStringArray(newUserGroups);
					            
					            NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(
                                                                         accountToModify.getName(), 
                                                                         oldRole,
                                                                         newRole, 
                                                                         accountToModify.getResourceScope(),
                                                                         accountToModify.getResourceScope(),
                                                                         accountToModify.getAccessMode(),
                                                                         accountToModify.getAccessMode() );
					            
					            processEvent(evt);
							}
						} else {
							// This success result with code 0 also lets the session update below
							// run, so sessions drop the group even when the stored account did not
							// hold it.
							result = new NISecurityResultImpl(true, 0);
						}
					
					
						// if successful, or the Default group is removed, update the current sessions of the account as well
						if(result.isSuccessful() || userGroup.equals("Default")) {
							// Runs when synchronization or the no-change path succeeded, and also
							// whenever the group is Default, whatever the sync result was.
							try {
								final NICommunicationServer commServer	 = NICommunicationServer.getInstanceOf();
								final NIClientDescriptor[]  clientDescriptors = commServer.getConnectedClients();
								for (int i = 0; i < clientDescriptors.length; i++) {
									if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
										final String  token      = clientDescriptors[i].getClientConnectionToken();
										// Same low-32-bit conversion as in assignUserAccount:
										// "FFFFFFFF" becomes -1.
										final int     tokenInt  = (int)Long.parseLong(token, 16);
										final NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
										final NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
										authorizationInfo.removeUserGroup(userGroup);
										// Example: a session holding only {Monitor} loses Monitor,
										// ends up with no groups, and falls back to {Default}, so
										// no session is left without a group.
										if (authorizationInfo.getUserGroups().length == 0) 
										{
											authorizationInfo.addUserGroup("Default");
										}
										
										final NIUserGroup[] newUserGroups =  authorizationInfo.getUserGroups();
										// Republishes the descriptor with the updated groups and
										// every other field carried over.
										clientDescriptors[i] = new NIClientDescriptor(
												                      clientDescriptors[i].getAddress(),
												                      clientDescriptors[i].getUserName(),
												                      newUserGroups ,
												                      clientDescriptors[i].getPolicyAuthenticatedThrough(),
												                      clientDescriptors[i].getToken(),
												                      clientDescriptors[i].getUserScope() ,
												                      clientDescriptors[i].getClientType(),
												                      clientDescriptors[i].getClientVersion(),
												                      clientDescriptors[i].getConnectionProtocolInfo(),
												                      clientDescriptors[i].getUserAddress());
									}
								}
							} catch (IOException e) {
								logger.throwable(e);
								// An I/O failure here overrides any earlier successful result with
								// failure code 2, after the account change and the event have
								// already happened.
								result = new NISecurityResultImpl(false, 2);
							}
						}
					} else {
						result = new NISecurityResultImpl(false, -1099689599);
					}
				} else {
					result = new NISecurityResultImpl(false, -1099688423);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689600);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		return result;
	}

	/**
	 * Replaces the whole group set in one step instead of adding or removing a single group. It
	 * does not patch live sessions.
	 */
	@Override
	public NISecurityResult modifyUserAccountAssignment(String userName, String[] userGroups) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
			if (accountToModify != null) {
				NICommandProcessor processor = (NICommandProcessor)Thread.currentThread();
				NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
				
				if ((authInfo != null) && (authInfo.getUserName().equals(userName))  ) {
					// a user may not change the group assignment of their own account
					return new NISecurityResultImpl(false, -1099688412);
				}
				
				NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
				if (userScopeAuthorizer.isAuthorized(accountToModify)) {
					// Validation covers the array as a whole; any non-empty result lets the
					// request proceed, even if only some of the groups survived.
					String[] groupToKeep = verifyUserGroups(userGroups);
					if (groupToKeep != null && groupToKeep.length > 0) {
						// The dual-control check runs for every requested group, not only for
						// those returned by verifyUserGroups.
						for (int i = 0; i < userGroups.length; i++) {
							NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroups[i]);
						}
						boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
						// The old groups are captured before the removals below clear them, for
						// the event and the join in connectStringArray.
						final String[] oldUserGroups = accountToModify.getUserGroups(); 
						boolean gpResult = false;
						// The account is emptied first, so after the adds it holds exactly the
						// requested groups. Example: {A, B} with the request {B, C} ends as {B,
						// C}.
						for (int i = 0; i < oldUserGroups.length; i++) {
							accountToModify.removeUserGroup(oldUserGroups[i]);
						}
						for (int i = 0; i < userGroups.length; i++) {
							// gpResult is true when any addUserGroup call changed the account, and
							// that value alone decides whether the change is synchronized and the
							// event is sent. When it is false the call returns success with code
							// 0.
							gpResult = accountToModify.addUserGroup(userGroups[i]) || gpResult;
						}
						
						if (gpResult) {
							NISynchronizationData syncData = new NISynchronizationData(2,
									                                                   1,
									                                                   accountToModify,
									                                                   userName,
									                                                   true);
							result = syncObject.performRequest(syncData);
							
							if (result.isSuccessful()) {
								// Same rule as in unassignUserAccount: losing global administrator
								// status through this replacement triggers the local administrator
								// update.
								boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
								if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
									if (updateLocalAdminForRemotePolicy(userName, "")) {
										// the account lost its global administrator rights and the local administrator was updated
										((NISecurityResultImpl)result).setCode(-1099688400L);
									}
								}
								
					            // Example: {A, B} replaced by {C} gives the old role "A, B" and
					            // the new role "C".
					            String oldRole = connectStringArray(oldUserGroups);
					            String[] newUserGroups = accountToModify.getUserGroups();
					            String newRole = connectStringArray(newUserGroups);
					            
					            NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(
                                                                         accountToModify.getName(), 
                                                                         oldRole, 
                                                                         newRole, 
                                                                         accountToModify.getResourceScope(),
                                                                         accountToModify.getResourceScope(),
                                                                         accountToModify.getAccessMode(),
                                                                         accountToModify.getAccessMode() );
					            
					            processEvent(evt);
							}
						} else {
							result = new NISecurityResultImpl(true, 0);
						}
					} else {
						result = new NISecurityResultImpl(false, -1099689599);
					}
				} else {
					result = new NISecurityResultImpl(false, -1099688423);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689600);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		return result;
	}

	/**
	 * The entry is fetched before the repository check, so databaseHelper must be non-null even
	 * when the local repository is not used.
	 */
	@Override
	public NISecurityResult setMaxFailedLogins(int maxFailedLogins) throws NIUnsupportedException, NIServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			if (securityEntry != null) {
				// Validation is delegated to the entry; an out-of-range value returns a code
				// specific to this setting, and the entry is left unchanged.
				if (securityEntry.isValidMaxFailedLogins(maxFailedLogins)) {
					securityEntry.setMaxFailedLogins(maxFailedLogins);
				
					// The second argument 3 marks a security-entry change; no user name is
					// attached.
					NISynchronizationData syncData = new NISynchronizationData(2,
	                    3,
	                    securityEntry,
	                    null,
	                    true);
					result = syncObject.performRequest(syncData);
				} else {
					result = new NISecurityResultImpl(false, -1099688411);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689592);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		// The event is generated only after a successful synchronization; every failure path,
		// including the not-local one, has isSuccessful() false.
		if (result.isSuccessful()){
			generateEventFromSecurityEntry();
		}
		return result;
	}
	
	/**
	 * Same validate, set, synchronize and event sequence as setMaxFailedLogins, with its own
	 * invalid-value code.
	 */
	@Override
	public NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnsupportedException, NIServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			if (securityEntry != null) {
				if (securityEntry.isValidDaysToExpire(daysToExpire)) {
					securityEntry.setDaysToExpire(daysToExpire);
				
					NISynchronizationData syncData = new NISynchronizationData(2,
	                                                                       3,
	                                                                       securityEntry,
	                                                                       null,
	                                                                       true);
					result = syncObject.performRequest(syncData);
				} else {
					result = new NISecurityResultImpl(false, -1099688410);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689592);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		if (result.isSuccessful()){
			generateEventFromSecurityEntry();
		}
		return result;
	}

	/**
	 * Same sequence as the other password setters; an invalid history value returns its own code.
	 */
	@Override
	public NISecurityResult setPasswordHistory(int passwordHistory) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			if (securityEntry != null) {
				if (securityEntry.isValidPasswordHistory(passwordHistory)) {
					securityEntry.setPasswordHistory(passwordHistory);
				
					NISynchronizationData syncData = new NISynchronizationData(2,
                                                                       3,
                                                                       securityEntry,
                                                                       null,
	                                                                   true);
					result = syncObject.performRequest(syncData);
				} else {
					result = new NISecurityResultImpl(false, -1099688407);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689592);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		if (result.isSuccessful()){
			generateEventFromSecurityEntry();
		}
		return result;
	}

	/**
	 * Same sequence as the other password setters, applied to the minimum password age.
	 */
	@Override
	public NISecurityResult setPasswordMinAge(int passwordMinAge) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			if (securityEntry != null) {
				if (securityEntry.isValidPasswordMinAge(passwordMinAge)) {
					securityEntry.setPasswordMinAge(passwordMinAge);
				
					NISynchronizationData syncData = new NISynchronizationData(2,
		                                                               3,
		                                                               securityEntry,
		                                                               null,
		                                                               true);
					result = syncObject.performRequest(syncData);
				} else {
					result = new NISecurityResultImpl(false, -1099688409);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689592);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		if (result.isSuccessful()){
			generateEventFromSecurityEntry();
		}
		return result;
	}

	/**
	 * Same sequence as the other password setters, applied to the minimum password length.
	 */
	@Override
	public NISecurityResult setPasswordMinLength(int passwordMinLength) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		if (isLocalRepositoryUsed()) {
			if (securityEntry != null) {
				if (securityEntry.isValidPasswordMinLength(passwordMinLength)) {
					securityEntry.setPasswordMinLength(passwordMinLength);
				
					NISynchronizationData syncData = new NISynchronizationData(2,
                                                                       3,
                                                                       securityEntry,
                                                                       null,
                                                                       true);
					result = syncObject.performRequest(syncData);
				} else {
					result = new NISecurityResultImpl(false, -1099688408);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689592);
			}
		} else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		if (result.isSuccessful()){
			generateEventFromSecurityEntry();
		}
		return result;
	}

	/**
	 * Unlike the single-value setters, this takes no input to validate, sends no policy event, and
	 * writes an audit log entry instead.
	 */
	@Override
	public NISecurityResult resetPasswordSettings() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result = null;
		// A missing entry is checked first so that the reset below never runs against null.
		if (isLocalRepositoryUsed() && securityEntry == null) {
			result = new NISecurityResultImpl(false, -1099689592);
		} else if (isLocalRepositoryUsed()) {
			securityEntry.resetPasswordSettings();
			NISynchronizationData syncData = new NISynchronizationData(2,
                                                                       3,
																	   securityEntry,
																	   null,
																	   true);
			// The audit entry below is written whatever performRequest returns, including a failed
			// result.
			result = syncObject.performRequest(syncData);

            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            logEntry.setLogLocation( NIAuditLogUtil.getLogLocation() );
            // The static fields come from the audit table entry keyed by "1127".
            logEntry.setStaticFields( NIAuditLogTable.getInstance().getEntry("1127") );
            NICommandProcessor processor = (NICommandProcessor)Thread.currentThread();
            // authInfo is read without a null check, so this path needs the command thread to
            // carry authorization info.
            NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
            logEntry.setClientType( getClientType ( (NICommandProcessor)Thread.currentThread() ) );
            logEntry.setUserName( authInfo.getUserName() );
            // The exit code is always written as Integer.toHexString(0), which is "0", not the
            // synchronization result's code.
            logEntry.setExitCode( Integer.toHexString( 0 ) );

            NIAuditLogFileHandler.getInstance().output(logEntry);
        } else {
			result = new NISecurityResultImpl(false, -1100931028);
		}
		return result;
	}

	/**
	 * Walks processor, command, ID and client ID in turn and returns "" as soon as any of them is
	 * null; otherwise it returns the client type string.
	 */
	private String getClientType (NICommandProcessor processor) {
		String clientType = "";
		if(processor!=null){
            if(processor.getCommand()!=null){
                if(processor.getCommand().getID()!=null){
                    if(processor.getCommand().getID().getClientID()!=null){
                        clientType = processor.getCommand().getID().getClientID().getClientType();
                    }
                }
            }
		}
        return clientType;
        }
    

	/**
	 * Returns the account names from the local repository with the hscroot entry removed; outside
	 * the local repository it fails with a null list.
	 */
	@Override
	public NIUserAccountsQueryResult queryUserAccounts() throws NIUnsupportedException {
		NIUserAccountsQueryResult result;
		Vector accounts;
		if (isLocalRepositoryUsed()) {
			// A null vector is passed through unchanged, so the caller can get a successful result
			// carrying null.
			accounts = databaseHelper.getAllUserAccountNames();
			if (accounts != null) {
				// The explicit iterator lets entries be removed while looping; removing through
				// the Vector itself would make the iterator throw ConcurrentModificationException.
				Iterator iterator = accounts.iterator();
				while (iterator.hasNext()) {
					String userName = (String)iterator.next();
					// The comparison is case-sensitive, and every matching entry is removed, not
					// just the first one.
					if ("hscroot".equals(userName)) {
						//system root account, filtered from the results
						iterator.remove();
					}
				}
			}
			// Success with code 0 is returned even when no account names remain after filtering.
			result = new NIUserAccountsQueryResultImpl(true, 0 , accounts);
		} else {
			result = new NIUserAccountsQueryResultImpl(false, -1100931028 , null);
		}
		return result;
	}
}
