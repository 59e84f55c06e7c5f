package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.IOException;

/**
 * Service agent for local user accounts and security policy settings. Each change is validated,
 * applied to the stored object, passed to the synchronizer, and on success reported as an event.
 * Group changes are also pushed to the sessions of connected clients.
 */
public class NISecurityServiceAgent implements NISecurityService {
    private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
    /**
     * Every change to accounts and to the security entry goes through this synchronizer. Events
     * are sent only after it reports success.
     */
    private NISecuritySynchronizer syncObject;
    /**
     * Every public method in this class dereferences this helper, so it must be set before any
     * method is called.
     */
    private NISecurityDatabaseHelper databaseHelper = null;
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

    @Override
    public NISecurityResult lockUserAccount(String userName, String reason) throws NIUnavailableServerException, NIUnauthorizedServerException, NIServerException {
    	// Disconnecting runs only after the lock succeeds. The disconnect result replaces the lock
    	// result, so a successful lock followed by a failed disconnect is returned as a failure
    	// even though the account stays locked.
    	NISecurityResult result = this.lockUserAccount(userName);
        if (result.isSuccessful()) {
            result = this.disconnectUserAccount(userName, reason, false);
        }
        return result;
    }

    @Override
    public NISecurityResult unlockUserAccount(String userName) throws NIUnsupportedException {
        NISecurityResult result;

        // Account changes are made only when the local repository is in use. Otherwise -1100931028
        // is returned and nothing is read or changed.
        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
                // An account outside the caller's user scope is not unlocked and its failed-login
                // count is kept.
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                	// Unlock the user and reset its failed login number
                    accountToModify.setAccountLocked(false);
                    accountToModify.setNumFailedLogins(0);
                    // These are the same synchronization arguments used by every account update in
                    // this class. The security-policy setters below pass 3 in the second position
                    // and no user name.
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               1, accountToModify, userName, true);
                    // The unlocked event is sent only when synchronization succeeds. Otherwise the
                    // synchronizer's result is returned without an event.
                    result = this.syncObject.performRequest(syncData);
                    if (result.isSuccessful()) {
                    	NIUserUnlockedEventImpl evt = new NIUserUnlockedEventImpl(userName);
                    	processEvent(evt);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    @Override
    public NISecurityResult assignUserAccount(String userName, String userGroup) throws NIUnsupportedException,
                                                                                                     NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	// The current thread is cast to NICommandProcessor, so these methods must run on a
            	// command-processor thread; on any other thread the cast throws
            	// ClassCastException. A null authorization info is passed on to the dual-control
            	// checks unchanged.
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                // A caller may not change the group assignment of their own account. This
                // comparison is case-sensitive, while the connected-client loop below matches user
                // names with equalsIgnoreCase.
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                // The dual-control checks run before the scope check and before any change to the
                // account. Anything they throw goes straight to the caller.
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroup);

                // Scope authorization is checked after dual control. When it fails the account is
                // left unmodified and -1099688423 is returned.
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    String[] groupToTest = {userGroup};
                    // A group that verifyUserGroups does not keep, meaning it returns null or an
                    // empty array, ends the request with -1099689599 before the account is
                    // touched.
                    String[] groupToKeep = this.verifyUserGroups(groupToTest);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                    	// Read before addUserGroup so the event can report the groups held before
                    	// the change.
                    	String[] oldUserGroups = accountToModify.getUserGroups();
                        // Add the new user group
                        boolean gpResult = accountToModify.addUserGroup(userGroup);
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                       1, accountToModify, userName, true);
                            // Live sessions and the event are updated only after synchronization
                            // reports success. On failure the synchronizer's result is returned as
                            // it is.
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // Iterate through current connected client list to update the use group assigned to the user.
                                try {
                                	NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
	                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
	                                for (int i = 0; i < clientDescriptors.length; i++) {
	                                    // Every open connection of this user is updated, with
	                                    // names compared case-insensitively, so a user logged in
	                                    // from several clients gets the new group in all sessions.
	                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
	                                        String token = clientDescriptors[i].getClientConnectionToken();
	                                        NIUserGroup[] clientUsergroups = clientDescriptors[i].getUserGroups();
	                                        NIUserGroup group = this.databaseHelper.getUserGroup(userGroup);
	                                        // If current user role is 'Default' and already a user has logged in
	                                        // no need to add new user group in clientdescriptor object.
	                                        if (!group.getName().equals("Default") || clientUsergroups.length <= 0) {
	                                            NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(token));
	                                            // Add the user group to the authorization info of the connected client.
	                                            NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
	                                            authorizationInfo.addUserGroup(userGroup);
	                                            // If User Group List has more than one User Group and also contains
	                                            // the Default group then this should be removed from the User Group
	                                            // List.
	                                            if (authorizationInfo.getUserGroups().length > 1 &&
	                                                authorizationInfo.isDEFAULTgroupContained()) {
	                                                authorizationInfo.removeUserGroup("Default");
	                                            }
	                                            // Create new NIUserGroup[] with the newly added user groups.
	                                            NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
	                                            // Create a new client descriptor with the new user group.
	                                            clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
	                                                                                          clientDescriptors[i].getUserName(),
	                                                                                          newUserGroups,
	                                                                                          clientDescriptors[i].getPolicyAuthenticatedThrough(),
	                                                                                          clientDescriptors[i].getToken(),
	                                                                                          clientDescriptors[i].getUserScope(),
	                                                                                          clientDescriptors[i].getClientType(),
	                                                                                          clientDescriptors[i].getClientVersion(),
	                                                                                          clientDescriptors[i].getConnectionProtocolInfo(),
	                                                                                          clientDescriptors[i].getUserAddress());
	                                        }
	                                    }
	                                }
                                } catch (IOException e) {
                                	logger.throwable(e);
                		            // The account has already been synchronized at this point.
                		            // Only the live-session update failed, and the caller sees a
                		            // failure result.
                		            result = new NISecurityResultImpl(false, 2);
                		        }
                                // These lines are outside the try block, so the role-modified
                                // event is still sent after an IOException in the session update.
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // The new user group was already assigned to the user account: simply return success
                            result = new NISecurityResultImpl(true, 0);
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    /**
     * Joins the names with ", " between them, e.g. {"A", "B", "C"} gives "A, B, C" and {"A"} gives
     * "A". It needs at least one element: for an empty array the loop does not run, i stays 0 and
     * arr[0] throws ArrayIndexOutOfBoundsException.
     */
    private String connectStringArray(String[] arr) {
    	int i = 0;
    	String result = new String("");
    	for (; i < arr.length-1; i++) {
    		result += arr[i] + ", ";
    	}
    	result += arr[i];
    	return result;
    }

    @Override
    public NISecurityResult unassignUserAccount(String userName, String userGroup) throws NIUnsupportedException,
                                                                                                       NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    String[] groupToTest = {userGroup};
                    String[] groupToKeep = this.verifyUserGroups(groupToTest);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                        // Captured before the removal so it can be compared with the state after
                        // synchronization.
                        boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                        String[] oldUserGroups = accountToModify.getUserGroups();
                        // Remove the user group
                        boolean gpResult = accountToModify.removeUserGroup(userGroup);
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                       1, accountToModify, userName, true);
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // If the user account could be local admin before but it can no more be now, a specific
                                // message must be returned
                                boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                                // The -1099688400 code is set only when the account had global
                                // administrator scope before the change, lost it, and
                                // updateLocalAdminForRemotePolicy returns true. The result object
                                // is the one returned by performRequest.
                                if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                    if (this.updateLocalAdminForRemotePolicy(userName, "")) {
                                        ((NISecurityResultImpl)result).setCode(-1099688400L);
                                    }
                                }
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // The user group was not assigned to the user account: simply return success
                            result = new NISecurityResultImpl(true, 0);
                        }
                        // Sessions are updated when the change succeeded, and also when the group
                        // being removed is "Default", even if synchronization failed. Here the
                        // session update runs after the event is sent, which is the reverse of
                        // assignUserAccount.
                        if (result.isSuccessful() || (userGroup.equals("Default"))) {
                            // Iterate through current connected client list to update the use group assigned to the user.
                            try {
                            	NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
                                for (int i = 0; i < clientDescriptors.length; i++) {
                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
                                        String token = clientDescriptors[i].getClientConnectionToken();
                                        NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(token));
                                        // Remove the user group from the authorization info of the connected client.
                                        NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
                                        // Removing a group the session does not hold still leads
                                        // to the empty check and the rebuilt descriptor below.
                                        authorizationInfo.removeUserGroup(userGroup);
                                        // Check if User Group List empty .Then add the Default group.
                                        if (authorizationInfo.getUserGroups().length == 0) {
                                            authorizationInfo.addUserGroup("Default");
                                        }
                                        // Create new NIUserGroup[] with the newly removed user groups.
                                        NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
                                        clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
                                                                                      clientDescriptors[i].getUserName(),
                                                                                      newUserGroups,
                                                                                      clientDescriptors[i].getPolicyAuthenticatedThrough(),
                                                                                      clientDescriptors[i].getToken(),
                                                                                      clientDescriptors[i].getUserScope(),
                                                                                      clientDescriptors[i].getClientType(),
                                                                                      clientDescriptors[i].getClientVersion(),
                                                                                      clientDescriptors[i].getConnectionProtocolInfo(),
                                                                                      clientDescriptors[i].getUserAddress());
                                    }
                                }
                            } catch (IOException e) {
                            	logger.throwable(e);
                		        // This replaces any earlier result, including a -1099688400 code
                		        // set above, even though the stored account and the event already
                		        // reflect the removal.
                		        result = new NISecurityResultImpl(false, 2);
                		    }
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    @Override
    public NISecurityResult modifyUserAccountAssignment(String userName, String[] userGroups) throws NIUnavailableServerException,
                                                                                                                  NIServerException,
                                                                                                                  NIUnsupportedException,
                                                                                                                  NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                // Every requested group is passed to the dual-control check before any filtering,
                // including groups that verifyUserGroups later drops.
                for (int i = 0; i < userGroups.length; i++) {
                    NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroups[i]);
                }
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    String[] groupToKeep = this.verifyUserGroups(userGroups);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                        boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                        // Read before the removal loop so the event can report the previous
                        // assignment.
                        String[] oldUserGroups = accountToModify.getUserGroups();
                        // Remove the user group
                        boolean gpResult = false;
                        // The assignment is replaced rather than merged: every current group is
                        // removed, then each kept group is added in order. gpResult ends up
                        // holding only the result of the final addUserGroup call, so that single
                        // call decides whether anything is synchronized.
                        for (int i = 0; i < oldUserGroups.length; i++) {
                        	accountToModify.removeUserGroup(oldUserGroups[i]);
                        }
                        // Add the user group
                        for (int i = 0; i < groupToKeep.length; i++) {
                        	gpResult = accountToModify.addUserGroup(groupToKeep[i]);
                        }
                        // Unlike assign and unassign, this method does not update the sessions of
                        // connected clients.
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                   1, accountToModify, userName, true);
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // If the user account could be local admin before but it can no more be now, a specific
                                // message must be returned
                                boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                                // Same rule as in unassignUserAccount: the code is changed only
                                // when global administrator scope was lost and
                                // updateLocalAdminForRemotePolicy returns true.
                                if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                    if (this.updateLocalAdminForRemotePolicy(userName, "")) {
                                        ((NISecurityResultImpl)result).setCode(-1099688400L);
                                    }
                                }
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // The last user group could not be added: return success without synchronizing
                            result = new NISecurityResultImpl(true, 0);
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    @Override
    public NISecurityResult setMaxFailedLogins(int maxFailedLogins) throws NIUnsupportedException,
                                                                                       NIServerException {
        NISecurityResult result;
        // The security entry is read before the repository check, so the database helper is used
        // even when the request is then rejected with -1100931028.
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the maximum failed logins is between the limits
                if (securityEntry.isValidMaxFailedLogins(maxFailedLogins)) {
                    securityEntry.setMaxFailedLogins(maxFailedLogins);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688411);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    @Override
    public NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnsupportedException,
                                                                             NIServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the days to expire is valid
                if (securityEntry.isValidDaysToExpire(daysToExpire)) {
                    securityEntry.setDaysToExpire(daysToExpire);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688410);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    @Override
    public NISecurityResult setPasswordHistory(int passwordHistory) throws NIUnavailableServerException,
                                                                           NIServerException,
                                                                           NIUnsupportedException,
                                                                           NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the password history value is valid
                if (securityEntry.isValidPasswordHistory(passwordHistory)) {
                    securityEntry.setPasswordHistory(passwordHistory);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688407);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    @Override
    public NISecurityResult setPasswordMinAge(int passwordMinAge) throws NIUnavailableServerException,
                                                                         NIServerException,
                                                                         NIUnsupportedException,
                                                                         NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the password min age is valid
                if (securityEntry.isValidPasswordMinAge(passwordMinAge)) {
                    securityEntry.setPasswordMinAge(passwordMinAge);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688409);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    @Override
    public NISecurityResult setPasswordMinLength(int passwordMinLength) throws NIUnavailableServerException,
                                                                               NIServerException,
                                                                               NIUnsupportedException,
                                                                               NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();

        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify that the password min length is valid
                if (securityEntry.isValidPasswordMinLength(passwordMinLength)) {
                    securityEntry.setPasswordMinLength(passwordMinLength);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688408);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

}
