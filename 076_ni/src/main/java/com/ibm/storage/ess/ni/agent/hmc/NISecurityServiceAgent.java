/*
 * Implements the security service's user-account operations as a single shared agent: add, delete,
 * rename, password check and change, lock, unlock and disconnect. Most operations work only when
 * isLocalRepositoryUsed() is true and otherwise return a failed result with one fixed code;
 * disconnectUserAccount runs in both modes. A typical call looks the account up through the
 * database helper, runs dual-control authorization with the caller's NIAuthorizationInfo taken
 * from the current NICommandProcessor thread, then checks user scope. It then sends an
 * NISynchronizationData request to the shared synchronizer and, on success, publishes an event
 * through processEvent. Failures are usually returned as an NISecurityResultImpl with false and a
 * negative code rather than thrown.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NINativeLdapClientAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import java.io.IOException;
import java.util.Arrays;

/**
 * Singleton whose collaborators are all fetched once in the private constructor; the instance
 * fields are then read by every operation without further synchronization in this class.
 */
public class NISecurityServiceAgent implements NISecurityService {
    /**
     * Shared by all instances and used for the group-combination and disconnect diagnostics below.
     */
    private static final Logger logger = NILoggerFactory
                                                        .getLogger(NISecurityServiceAgent.class);
    
    /**
     * Shared synchronizer; every change in this class is applied only through its performRequest,
     * and its result becomes the operation's result.
     */
    private NISecuritySynchronizer syncObject;
    /**
     * Source of account, group and security-entry lookups, including the minimum password length
     * and the last-admin check; assigned in the constructor.
     */
    private NISecurityDatabaseHelper databaseHelper=null;
    /**
     * Decides whether the calling user may act on a given account; consulted before every change
     * and by password validation.
     */
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

    private static final boolean CUSTOM_ROLE = true;
    private static final boolean ADD_MANDATORY = true;
    private static final int MAX_LIMIT_CUSTOM_ROLE = 128;
    private static final String[] INTERNAL_GROUPS = {"Administrator", "SecurityAdministrator", "OperatorPhysicalConf",
            "OperatorLogicalConf", "OperatorCopyServices", "OperatorServiceFunctions", "Monitor", "Auditor", "Default",
            "esshmcserv", "esshmcpe"};
    /**
     * Public and initially null; getInstance is the only shown code that assigns it, so reading it
     * directly before the first getInstance call yields null.
     */
    public static  NISecurityServiceAgent agent = null;
   
    
    /**
     * Private so instances come only from getInstance; the helpers and the event monitor must be
     * in place before any operation runs.
     */
    private NISecurityServiceAgent(){
        syncObject = NISecuritySynchronizer.getSecuritySynchronizer();        
        databaseHelper=NISecurityDatabaseManager.getDatabaseHelper();
        // Field initializers run before this constructor body, so the null initializer on
        // eventMonitor further down does not overwrite this assignment.
        eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
        // Only logs the mode; each operation checks isLocalRepositoryUsed() again on every call,
        // so a mode change after construction is still seen.
        if (isLocalRepositoryUsed()) {
            logger.debug_general("running under local repository");
        } else {
            logger.debug_general("running under remote repository");
        }      
    }
    
    /**
     * Lazily creates the one agent on first use.
     */
    public static NISecurityServiceAgent getInstance() {
        // Locking on the class object makes the null check and creation atomic, so two threads
        // calling at once cannot build two agents.
        synchronized(NISecurityServiceAgent.class)
        {
           if (agent == null )
               agent = new NISecurityServiceAgent();
        }
          // The caller that created the agent reads its own write here; later callers see the
          // instance published inside the synchronized block.
          return agent;
      }
      
      
      
      /**
       * Set by the constructor to the system event agent's monitor; processEvent depends on it
       * being non-null.
       */
      private NISystemEventMonitor eventMonitor = null;

      // Forwards the event to clients and hands it to the system event monitor
      private void processEvent(NIEventImpl evt) {
          // Clients are notified first, then the monitor; an exception from forwarding would stop
          // the monitor call for that event.
          NIEventServerImpl.getForwarder().forwardEvent(evt);
          eventMonitor.processEvent(evt); 
      }

    /**
     * Validation runs in a fixed order and the first failure decides the code: account and name
     * present, name format, group combination, password format, user-scope format, scope
     * authorization, and finally at least one known group.
     */
    @Override
    public NISecurityResult addUserAccount(NIUserAccount newUserAccount)
        throws NIUnsupportedException, NIUnauthorizedServerException {
        
        // Set on every branch except the unknown-groups case, which returns early.
        NISecurityResult result;
        if (isLocalRepositoryUsed()) {
            
            // check dual control
            NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
            // Runs before the null check below, with whatever account object the caller passed;
            // the cast above requires the current thread to be an NICommandProcessor or a
            // ClassCastException is thrown.
            NIDualControlSupervisor.authorizeUserAccount(authInfo, newUserAccount);
            
            String accountName;
            // The assignment inside the condition captures the name, so the checks below use the
            // same value; a null account or a null name falls to the failure branch at the end.
            if((newUserAccount!=null) && ((accountName=newUserAccount.getName())!=null)){
                String newPassword = ((NIUserAccountImpl)newUserAccount).getPassword();  // Cast ok.

                // If none of the requested groups exist, the combination check below returns true,
                // so such a request passes here and is rejected later when verifyUserGroups
                // returns null.
                if(!NISecurityUtil.isUserAccountNameFormatValid(accountName)){
                    result = new NISecurityResultImpl(false, -1099689680);
                    
                } else if(!isUserGroupsCombinationValid(newUserAccount.getUserGroups())){
                    result = new NISecurityResultImpl(false, -1099688959);
                    
                }else if(!NIPasswordRules.isPasswordFormatValid(newPassword,accountName,
                        databaseHelper.getSecurityEntry().getPasswordMinLength())){
                    result = new NISecurityResultImpl(false, -1099689725);
                    
                }else{
                    
                    // Defaults are applied to the caller's account before validation, so the scope
                    // that is validated and saved is the one after defaults.
                    NIUserScopeRules.applyDefaultUserScope(newUserAccount);
                    
                    // A code of 0 means the scope format is acceptable; any other value is
                    // returned unchanged as the failure code.
                    int code = NIUserScopeRules.validateUserScopeFormat(newUserAccount.getResourceScope());
                    // Authorization is checked only when the format passed, so a malformed scope
                    // reports the format code, not the authorization code.
                    if (code == 0 && !userScopeAuthorizer.isAuthorized(newUserAccount)) {
                    	code = -1099688428;
                    }
                    if (code == 0) {
                        // check value exists
                        String[] groups = verifyUserGroups(newUserAccount.getUserGroups());
                        // For example, groups ["nosuch"] with no such group in the database yields
                        // null here and this fixed code.
                        if (groups == null) {
                            // Returns directly instead of assigning result, so no event is
                            // published on this path.
                            return new NISecurityResultImpl(false, -1099689599);
                        }
    
                        // A new account object is saved with the filtered group list, so unknown
                        // group names the caller supplied are dropped rather than stored.
                        NIUserAccountImpl accountToSave = new NIUserAccountImpl(accountName,newPassword,
                                                      groups, newUserAccount.getResourceScope());
                                                     
                        // Delete, rename and disconnect build this same structure with other first
                        // values; the second argument 1 and the final true are the same in every
                        // request in this class.
                        NISynchronizationData syncData= 
                          new NISynchronizationData(1,
                                       1, accountToSave, null ,
                                       true );
                
                        // The synchronizer's result is returned as is; only a successful add
                        // publishes the created event.
                        result=syncObject.performRequest(syncData);
                        if (result.isSuccessful()) {
                            // The role text in the event comes from the filtered groups, matching
                            // what was saved.
                            String userRole = connectStringArray(groups);
                            NIUserAccountCreatedEventImpl evt = new NIUserAccountCreatedEventImpl(accountName, userRole, newUserAccount.getResourceScope());
                            processEvent(evt);
                        }   
                    }else {
                    	result = new NISecurityResultImpl(false, code);
                    }
                } 
                
            }else{//account is wrong
                 result= new NISecurityResultImpl(false, -1099689716);
            }
            
        }else{//remote repository
            result= new NISecurityResultImpl(false, -1100931028);
        }
        
        return result;
    }
    
    /**
     * Returns true when no requested group exists or exactly one does; otherwise any custom group,
     * or esshmcserv or esshmcpe, in the list makes it false.
     */
    private boolean isUserGroupsCombinationValid(String[] userGroups) {
        // Works on the groups that exist in the database, so unknown names neither count toward
        // nor block a combination.
        String[] verifyGroups = verifyUserGroups(userGroups);
        boolean valid = true;

        if (verifyGroups != null) {
            // One role - no need to check for restrictions
            if (verifyGroups.length == 1) {
                // After this return the list holds at least two names, so the length tests inside
                // the loop always hold and the first matching group ends the loop.
                return valid;
            }

            int numCustomRoles = 0;
            boolean serviceFound = false;
            boolean engineeringFound = false; 
            logger.debug_general("Validating groups combination: " + Arrays.toString(verifyGroups));

            // Example: ["Monitor", "esshmcpe"] with Monitor not custom passes the first iteration,
            // then sets engineeringFound, logs that esshmcpe cannot be combined, and returns
            // false.
            for (String grp : verifyGroups) {
                // Each group is looked up again; one that is no longer found is skipped without
                // affecting the outcome.
                NIUserGroup userGrp = databaseHelper.getUserGroup(grp);
                if(userGrp!=null) {
                    if (userGrp.isCustomGroup()) {
                        numCustomRoles++;
                    }
                    if ((userGrp.getName().equals("esshmcpe")) && (!engineeringFound)) {
                        // Flipping a false flag sets it to true; the guard stops a second flip
                        // from clearing it.
                        engineeringFound = !engineeringFound;
                    } else if ((userGrp.getName().equals("esshmcserv")) && (!serviceFound)) {
                        serviceFound = !serviceFound;
                    }
                    // Any custom group in a list of two or more rejects the combination, including
                    // a list with one custom group plus built-in ones.
                    if(numCustomRoles > 0 && verifyGroups.length > 1) {                      
                        logger.error("Only one custom role is allowed."); 
                        valid = false;
                        break;
                    }
                    if(((serviceFound || engineeringFound) && verifyGroups.length > 1)) {
                        // Only one of the two flags can be set when the loop breaks, so the logged
                        // name is the group just found.
                        String roleName = (serviceFound) ? "esshmcserv" : "esshmcpe";
                        logger.error(roleName + " cannot be combined with other existing roles.");  
                        valid = false;
                        break;
                    }
                    
                } 
            }
        }
        return valid;
    }

    // Finds existing user groups
    private String[] verifyUserGroups(String[] groups){
            // Returns the names found in the database in input order, duplicates kept, or null
            // when none are found; it never returns an empty array, and a null input array throws
            // NullPointerException at groups.length. The scratch array is sized to the input as an
            // upper bound; for example ["A","x","B"] with A and B known fills [A,B,null],
            // numGroups is 2, and the trimmed copy [A,B] is returned.
            String[] groupsThatExist=new String[groups.length];
            int numGroups=0;
            boolean found=false;
            for(int i=0;i<groups.length;i++){
                if(databaseHelper.getUserGroup(groups[i])!=null){
                    groupsThatExist[numGroups++]=groups[i];
                    found=true;
                }
            }
            String[] result;
            // found is true exactly when numGroups is above 0, so the trimmed copy is never empty.
            if(found){
                result=new String[numGroups];
                for(int i=0;i<numGroups;i++)
                    result[i]=groupsThatExist[i];
            } else
                result=null;
            return result;
        
    }
    
    /**
     * Refuses hscroot outright, treats a missing account as already deleted, refuses
     * self-deletion, then checks scope before sending the delete request.
     */
    @Override
    public NISecurityResult deleteUserAccount(String userName) 
        throws NIUnsupportedException, NIUnauthorizedServerException{
        NISecurityResult result = null;

        // The hscroot refusal below applies only in local mode; in remote mode the remote code is
        // returned instead.
        if (isLocalRepositoryUsed()) {
            //Disallow hscroot user
            if ("hscroot".equals(userName)) {
                NISecurityResult result1 = 
                            new NISecurityResultImpl(false, -1099688399);

                return result1;
            }
            
            // The existence check comes before dual control, so deleting an unknown user succeeds
            // without any authorization call.
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);

            if(userAccount!=null){
                
                // check dual control
                NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
                
                // When authInfo is null the self-deletion check is skipped; otherwise the caller's
                // own name is refused.
                if(authInfo!=null && (authInfo.getUserName()).equals(userName)){
                    result = new NISecurityResultImpl(false,-1099688424);
                    
                } else if(userScopeAuthorizer.isAuthorized(userAccount)){
                    
                   
                    // Unlike add and modify, the payload is just the user name and the second
                    // value is null.
                    NISynchronizationData syncData 
                            = new NISynchronizationData(3,
                                                1, userName,null,
                                                true );
                    result = syncObject.performRequest(syncData);
                    
                    // When updateLocalAdminForRemotePolicy reports a change, only the code is
                    // replaced; the result stays successful and the deleted event is still
                    // published below.
                    if (result.isSuccessful()) {
                        // update the local admin setting of the remote policy for the deleted user
                        if (updateLocalAdminForRemotePolicy(userName, "")) {
                            ((NISecurityResultImpl) result).setCode(-1099688400L);
                        }
                        NIUserAccountDeletedEventImpl evt = new NIUserAccountDeletedEventImpl(userName);
                        processEvent(evt);
                        }
                    
                }else{                    
                    result= new NISecurityResultImpl(false, -1099688423);
                }
            }else{//user does not exist.
                // Success, since desired state is achieved.
                return new NISecurityResultImpl(true, 0);            
            }
        } else { //remote repository
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }    

    /**
     * The disconnect runs only when the delete succeeds, including the case where the user did not
     * exist, which deleteUserAccount reports as success.
     */
    @Override
    public NISecurityResult deleteUserAccount(String userName, String reason) 
    throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        // Any dual-control or scope refusal inside the delete stops here with its code, and no
        // disconnect is attempted.
        NISecurityResult result = deleteUserAccount(userName);       
        // On success the returned result is the disconnect's, so a code set by the delete is not
        // passed back to the caller.
        if (result.isSuccessful()) { 
            result = disconnectUserAccount(userName, reason, false);
        }   
        return result;
    } 
    
    /**
     * Renames in place: the stored account is fetched, authorized, given the new name and sent
     * with the old name; on success the remote policy's local admin setting is also updated for
     * the new name.
     */
    @Override
    public NISecurityResult modifyUserAccountName(String oldUserName, String newUserName)
            throws NIUnsupportedException, NIUnauthorizedServerException {
        
        NISecurityResult result;
        if (isLocalRepositoryUsed()) {                       
            // Check if old user name exists 

            NIUserAccountImpl accountToModify =(NIUserAccountImpl)databaseHelper.getUserAccount(oldUserName);
            // An unknown old name returns a distinct code before any authorization is attempted.
            if(accountToModify!=null){

                // check dual control
                NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                
                if(userScopeAuthorizer.isAuthorized(accountToModify)){
                    
                    // A null new name gets the same code that addUserAccount uses for a missing
                    // account or name.
                    if(newUserName!=null){
                        if(NISecurityUtil.isUserAccountNameFormatValid(newUserName)){
                                                       
                            // The fetched object is renamed before the request is sent; the old
                            // name goes with it as the second payload.
                            accountToModify.setName(newUserName);
                                                       
                            NISynchronizationData syncData 
                                = new NISynchronizationData(2,
                                                            1,
                                                            accountToModify, oldUserName, 
                                                            true);
                                                       
                            // No event is published for a rename on any path here.
                            result = syncObject.performRequest(syncData);                                
                                                       
                                                  
                        }else{
                            result= new NISecurityResultImpl(false, -1099689680);
                            
                        }
                    }else{
                        result= new NISecurityResultImpl(false, -1099689716);    
                    }
                }else{
                    result= new NISecurityResultImpl(false, -1099688423);
                }

            }else{//account is wrong
                result= new NISecurityResultImpl(false, -1099689600);
            }

        }else{//remote repository
            result= new NISecurityResultImpl(false, -1100931028);
        }
        
        // update the local admin setting of the remote policy for the renamed user
        if (result.isSuccessful() && updateLocalAdminForRemotePolicy(oldUserName, newUserName)) {
            ((NISecurityResultImpl) result)
                            .setCode(-1099688400L);
        }        
        
        // By this point a successful rename has already been passed to
        // updateLocalAdminForRemotePolicy; failed results, including the remote-repository one,
        // skip that step.
        return result;
    }
    
    /**
     * A null user name throws instead of returning a code; every other input leads to a disconnect
     * request with the caller name and the reason.
     */
    @Override
    public  NISecurityResult disconnectUserAccount(String userName , String reason, boolean isMe)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        if(userName==null) 
            throw new NIParameterInvalidServerException(2,null,"the userName cannot be null");
        
        // In local mode dual control applies only on NICommandProcessor threads, so calls from
        // other threads, such as the chained lock and delete paths when not on such a thread, skip
        // it.
        if (isLocalRepositoryUsed()) {
            if (Thread.currentThread() instanceof NICommandProcessor) {
                NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
            }
        } else {
            // In remote mode the caller's groups come from the active authenticator, and dual
            // control is done by group rather than by account.
            try {
                NIClientAuthenticator authenticator = NICommunicationServer.getInstanceOf().getClientAuthenticator();
                               
                // Other authenticator types, or a caller not on an NICommandProcessor thread, skip
                // group-based dual control and go straight to the disconnect.
                if (((authenticator instanceof NIEssClientAuthenticator) || (authenticator instanceof NINativeLdapClientAuthenticator)) && (Thread.currentThread() instanceof NICommandProcessor)) {
                    NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                    String[] userGroups = null;
                    if (authenticator instanceof NIEssClientAuthenticator) {
                        userGroups = ((NIEssClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                    } else {
                        userGroups = ((NINativeLdapClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                    }
                    
                    // When the authenticator returns no groups, no dual-control check is made.
                    if (userGroups != null) {
                        NIDualControlSupervisor.authorizeUserGroups(authInfo, userGroups);
                    }
                }
            } catch (IOException e) {
                // The IOException is only logged; the disconnect request below is still sent.
                logger.warning("Failed to get NICommunicationServer instance.");
            }
        }
        
        // The originator is the caller's user name, or "SYSTEM" when there is no authorization
        // info or the thread is not an NICommandProcessor.
        String originator = null;
        if(Thread.currentThread() instanceof NICommandProcessor ){
            NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
            originator = (authInfo != null) ? authInfo.getUserName() : "SYSTEM";
        }else{
            originator = "SYSTEM";
        }
        
        // The payload carries user name, originator and reason in that order, with no second
        // value; this request is sent in both repository modes.
        NISynchronizationData syncData 
        = new NISynchronizationData(7,
                                    1,
                                    new Object[]{userName,originator,reason}, null, 
                                    true);  
        
        // The synchronizer's result is returned directly; no event is published here.
        return syncObject.performRequest(syncData);
    }

    /**
     * Checks a proposed password without changing anything; modifyUserAccountPassword relies on
     * its success before saving.
     */
    @Override
    public NISecurityResult validateNewPassword(String userName, String newPassword)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        // A null user name throws; a null password is handed to the format check as is.
        if (userName == null) 
            throw new NIParameterInvalidServerException(2, null,
                        "the userName cannot be null");

        NISecurityResult result = null;
        // In remote mode this returns the remote-repository code, which also stops
        // modifyUserAccountPassword.
        if (isLocalRepositoryUsed()) {

            NIUserAccountImpl userAccount = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);

            // A missing account returns its code before dual control or any password rule is
            // applied.
            if (userAccount != null) {

                // check dual control
                NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread())
                                .getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserAccount(authInfo, userAccount);

                if (userScopeAuthorizer.isAuthorized(userAccount)) {                        
                
                // check passwordMinAge access restriction
                    boolean passwordAbleToChange = NISecurityUtil.meetPasswordMinAgePolicy(authInfo, userAccount);
                    // The minimum-age check, then format, then history run in that order, so a
                    // password that is both too soon and malformed reports the minimum-age code.
                    if (passwordAbleToChange) {
                        // The format rules receive the user name and the minimum length from the
                        // current security entry, so a change to that setting takes effect on the
                        // next call.
                        boolean passwordFormatValid = NIPasswordRules.isPasswordFormatValid(newPassword, userName,
                                        databaseHelper.getSecurityEntry().getPasswordMinLength());
                        if (passwordFormatValid) {
                          //Password history check 
                            boolean passwordNew = userAccount.isPasswordNew(newPassword);
                            // Only a password that passes every check returns success with code 0.
                            if (passwordNew) {
                                result = new NISecurityResultImpl(true, 0);
                            } else {
                                result = new NISecurityResultImpl(false, -1099689724);
                            }
                        } else {
                            result = new NISecurityResultImpl(false,
                                            -1099689725);
                        }
                    } else {
                        result = new NISecurityResultImpl(false, -1099688406);
                    }
                }else {                
                    result = new NISecurityResultImpl(false, -1099688423);
                }
                
            } else {//account is wrong
                result = new NISecurityResultImpl(false, -1099689600);
            }
        } else {//remote repository
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }
    
    /**
     * Validates via validateNewPassword, then stores the password; when another user changes the
     * password of a locked account, the account is also unlocked.
     */
    @Override
    public NISecurityResult modifyUserAccountPassword(String userName, String newPassword)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        
        // hscroot is refused before validation and before the repository check, so this code is
        // returned even in remote mode.
        if ("hscroot".equals(userName)) {
            return new NISecurityResultImpl(false, -1099688398);
        }

        // All existence, dual-control, scope and password-rule checks happen inside this call; any
        // failure result is returned unchanged.
        NISecurityResult result = validateNewPassword(userName, newPassword);

        if (result.isSuccessful()) {

            // The account is fetched again after validation; if it has disappeared in between, the
            // not-found code is returned.
            NIUserAccountImpl accountToModify = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);                                
            if(accountToModify!=null){
                
                // The new password is set on the fetched object and takes effect only through the
                // request below.
                accountToModify.setPassword(newPassword);
                boolean unlock=false;
                // unlock the account if this is a non-self password change and the account is locked
                NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                // A self-change never unlocks; for example a locked user resetting their own
                // password stays locked, while another caller's change clears the lock and sets
                // the failed-login count to 0.
                if(authInfo != null && !authInfo.getUserName().equals(userName) && accountToModify.isAccountLocked()) {
                    accountToModify.setAccountLocked(false);
                    accountToModify.setNumFailedLogins(0);
                    unlock=true;
                }
                
                // Sent with the user name as the second payload, the same shape used by rename,
                // lock and unlock.
                NISynchronizationData syncData =
                                new NISynchronizationData(2,
                                                1,
                                                accountToModify, userName,
                                                true);
                result = syncObject.performRequest(syncData);
                 
                // The password-modified event is published before the unlocked event, and the
                // unlocked event only when this call cleared the lock.
                if (result.isSuccessful()) {
                    NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserPasswordModifiedEvent(userName);
                    processEvent(evt);
                    
                    if (unlock) {
                        processEvent(new NIUserUnlockedEventImpl(userName));
                    }
                }
            }else{//account is wrong
                result= new NISecurityResultImpl(false, -1099689600);
            }
        }
        
        
        return result;
    }

    /**
     * Read-only check: no synchronization request and no events, and no user-scope check is made
     * here.
     */
    @Override
    public NISecurityResult verifyUserPassword(String userName, String password)
        throws NIUnsupportedException, NIUnauthorizedServerException {

        NISecurityResult result;

        if (isLocalRepositoryUsed()) {

            // A null user name returns the same code used for a missing account or name in
            // addUserAccount.
            if (userName != null) {

                NIUserAccountImpl account = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);

                // A missing account returns its code before any authorization call.
                if (account != null) {

                    // check dual control
                    NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread())
                                    .getAuthorizationInfo();
                    // The cast above requires an NICommandProcessor thread, as in the other
                    // local-mode operations.
                    NIDualControlSupervisor.authorizeUserAccount(authInfo, account);

                    // A locked account is reported as locked even when the password is correct, so
                    // the password is checked only for unlocked accounts.
                    if (!account.isAccountLocked()) {

                        // The password comparison is done by the account object; the result only
                        // selects between success and the wrong-password code.
                        boolean isPasswordValid = account.checkPassword(password);

                        if (isPasswordValid) { //password ok
                            result = new NISecurityResultImpl(true, 0);
                        } else {//wrong password
                            result = new NISecurityResultImpl(false,
                                            -1099689712);
                        }
                    } else {//account locked
                        result = new NISecurityResultImpl(false, -1099689713);
                    }
                } else {//account not exist
                    result = new NISecurityResultImpl(false, -1099689600);
                }
            } else {
                result = new NISecurityResultImpl(false, -1099689716);
            }

        } else { //remote repository
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;

    }

    /**
     * Refuses to lock the last admin account or the caller's own account, then sets the lock and
     * sends the update.
     */
    @Override
    public NISecurityResult lockUserAccount(String userName)
        throws NIUnsupportedException {

        NISecurityResult result;

        if (isLocalRepositoryUsed()) {
            // This check runs before the account lookup, so the last-admin code is returned even
            // before existence is confirmed.
            if (databaseHelper.isUserTheLastAdminAccount(userName)) {
                //DB contains no unlock admin user account.
                result = new NISecurityResultImpl(false, -1099689581);

            } else {

                NIUserAccountImpl accountToModify = 
                                (NIUserAccountImpl)databaseHelper.getUserAccount(userName);
                if (accountToModify != null) {

                    // check nobody is trying to lock current user account
                    NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread())
                                    .getAuthorizationInfo();
                    // When authInfo is null this self-lock check is skipped.
                    if (authInfo != null && authInfo.getUserName().equals(userName)) {
                        result = new NISecurityResultImpl(false,
                                        -1099688415);

                    } else if (userScopeAuthorizer.isAuthorized(accountToModify)) {

                            // The lock flag is changed on the fetched object and takes effect
                            // through the request below; the failed-login count is left as is.
                            accountToModify.setAccountLocked(true);
                            NISynchronizationData syncData =
                                            new NISynchronizationData(2,
                                                            1,
                                                            accountToModify,
                                                            userName,
                                                            true);
                            result = syncObject.performRequest(syncData);
                            
                            // The locked event is published only after the synchronizer reports
                            // success.
                            if (result.isSuccessful()) {
                                NIUserLockedEventImpl evt = new NIUserLockedEventImpl(userName);
                                processEvent(evt);
                            }
                        
                    } else {
                        result = new NISecurityResultImpl(false,
                                        -1099688423);
                    }
                } else {//account is wrong
                    result = new NISecurityResultImpl(false, -1099689600);
                }
            }
        } else {//remote repository
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }
    
    /**
     * The disconnect runs only after a successful lock, so a user who cannot be locked is not
     * disconnected.
     */
    @Override
    public NISecurityResult lockUserAccount(String userName, String reason)
    throws NIUnavailableServerException, NIUnauthorizedServerException, NIServerException {
        // A refusal such as the last-admin or self-lock code is returned without a disconnect.
        NISecurityResult result = lockUserAccount(userName);
        // On success the caller gets the disconnect's result rather than the lock's.
        if (result.isSuccessful()) {
            result = disconnectUserAccount(userName, reason, false);
        }
        return result;
    }

    /**
     * Clears the lock and sets the failed-login count to 0 after a user-scope check; this path
     * makes no dual-control call and no self check.
     */
    @Override
    public NISecurityResult unlockUserAccount(String userName)
        throws NIUnsupportedException {

        NISecurityResult result;

        if (isLocalRepositoryUsed()) {

            NIUserAccountImpl accountToModify = (NIUserAccountImpl)databaseHelper.getUserAccount(userName);
            // An unknown user returns the not-found code without changing anything.
            if(accountToModify != null){
                if(userScopeAuthorizer.isAuthorized(accountToModify)){
                    accountToModify.setAccountLocked(false);
                    accountToModify.setNumFailedLogins(0);
                    // Uses the same update shape as lock and password change, with the user name
                    // as the second payload.
                    NISynchronizationData syncData =
                                    new NISynchronizationData(2,
                                                    1,
                                                    accountToModify,
                                                    userName, 
                                                    true);
                    
                    result = syncObject.performRequest(syncData);
                    
                    // The unlocked event is published only on success, as in
                    // modifyUserAccountPassword when it unlocks an account.
                    if (result.isSuccessful()) {
                        NIUserUnlockedEventImpl evt = new NIUserUnlockedEventImpl(userName);
                        processEvent(evt);
                    }
                    
                }else{
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            } else{//account is wrong
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else { //remote repository
            result = new NISecurityResultImpl(false, -1100931028);
        }
      
        return result;
    }

}
