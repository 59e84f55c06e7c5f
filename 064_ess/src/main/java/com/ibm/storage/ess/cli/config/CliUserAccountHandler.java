/*
 * Implements the user-account CLI commands: creating, changing, removing, listing and showing
 * accounts, reporting the current session and the connected sessions, and managing a password
 * file. Each account command stores its MetaMethod, calls initFields and initResource, and only
 * then reads its parameters. When a policy name is given, the command edits the local policy
 * object and resubmits the whole policy through modifyPolicy. Otherwise it calls the security
 * service directly. The field hasPolicyParam records which path the current command took.
 * getUserAccount and getMessageId read it, so it must be set before they run. Listing commands
 * return MetaInstance arrays whose properties are filled by name from the command's MetaClass.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.EssCliUserAccount;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * This is the Command Handler for handling all commands
 * related to ESS Configuration user accounts, specifically:
 * <p>
 * <ul>
 * <li>esscli chuser</li>
 * <li>esscli lsuser</li>
 * <li>esscli mkuser</li>
 * <li>esscli rmuser</li>
 * <li>esscli showuser</li>
 * <li>esscli whoami</li>
 * <li>esscli who</li>
 * </ul>
 * </p>
 * 
 */
public class CliUserAccountHandler extends CliAuthPolicyHandler {
   /**
    * Keys looked up by name in the method parameters and in the class properties, so renaming a
    * value changes which parameter is read or which property is filled.
    */
   private static final String MP_USERNAME="username";
   private static final String MP_PASSWORD="password";
   private static final String MP_GROUP ="group";
   private static final String MP_POL_NAME ="pol_name";
   private static final String MP_SCOPE ="scope";
   private static final String MP_EXPIRE ="expire";
   private static final String MP_TYPE ="type";
   private static final String MP_VERSION ="version";
   private static final String MP_ADDRESS ="address";
   private static final String MP_PROTOCOL ="protocol";
   private static final String MP_NEW_PASSWORD="new_password";
   private static final String MP_NEW_GROUP ="new_group";
   private static final String MP_NAME ="name";
   private static final String MP_STATE ="state";
   private static final String MP_FAILED ="failed";
   private static final String MP_FILENAME = "pwfile";
   private static final String MP_UNLOCK = "unlock";
   private static final String MP_LOCK = "lock";  
   private static final String MP_MC1 = "mc1";  
   private static final String MP_MC2 = "mc2";         
   
   /**
    * The command name is compared with the CLI name in isEssCliNative. The actions are compared
    * case-insensitively with the action parameter. ACTION_CREATE is only used to build the message
    * id shown when an add created the password file.
    */
   private final static String COMMAND_MANAGEPWFILE = "managepwfile";   
   private final static String MP_ACTION = "action";   
   private final static String ACTION_CREATE = "create";
   private final static String ACTION_ADD = "add";      
   private final static String ACTION_REMOVE = "remove";   
   private final static String ACTION_CHANGE = "change";
   private final static String MANAGEPWFILE_MCALL = "mcall";

   /**
    * Values shown in the state column by lsuser and showuser.
    */
   private static final String USER_ACCOUNT_LOCKED="locked";
   private static final String USER_ACCOUNT_ACTIVE="active";
   /**
    * Placeholder returned by getProtocol when the client descriptor yields no protocol.
    */
   public  static final String UNKNOWN_CONNECTION_INFO="-";
   
   /**
    * True when the running command named a policy. It decides between direct security-service
    * calls and edits to the local policy, and it is read by getUserAccount and getMessageId.
    * mkuser, chuser, rmuser, lsuser and showuser reset it to false at their start.
    */
   private boolean hasPolicyParam = false;
   
   /**
    * ctor
    */
   public CliUserAccountHandler() {
      // The superclass gets this class's simple name, and getMessageId looks for message ids that
      // begin with the same name.
      super( CliUserAccountHandler.class.getSimpleName() );
   }   


   /**
    * Get a user account.
    * @param username: user name
    * @return NIUserAccount: user account
    * @throws NIUnavailableServerException: unavailable server
    * @throws NIUnsupportedException: unsupported exception
    * @throws NIUnauthorizedServerException: unauthorised server
    * @throws NIServerException: server exception
    * @throws CliException: cli exception
    */
   private NIUserAccount getUserAccount( String username, NILocalAuthenticationPolicy policy )
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException,
          CliException {

      // Without a policy, the account comes from a per-user service query. With a policy, the
      // policy's own account list is searched. In that case policy must be non-null because it is
      // dereferenced here.
      if (!hasPolicyParam) {
         NIUserAccountQueryResult result =
            getSecurityService().queryUserAccount( username );
         
         // The query result goes through checkNIResult before its detail is read.
         checkNIResult( result, null );
            
         return result.getUserAccountDetail();         
      } else {
         NIUserAccount[] ua = policy.getUserAccounts();
         NIUserAccount foundAccount = null;
         
         // Linear, case-sensitive name search (compareTo == 0). The first matching account is
         // returned.
         for (int i = 0; i < ua.length; i++) {
            if (ua[i].getName().compareTo(username) == 0) {
               foundAccount = ua[i];
               
               break;
            }
         }
         
         if (foundAccount != null) {
            return foundAccount;
         } else {
            // No account in the policy matched, so a CliException carrying the policy's ID is
            // thrown instead of returning null.
            throw new CliException(683,
                                   policy.getID());
         }
      }
   }

   /**
    * @param password
    * @param username
    * @return true if valid else false
    */
   private boolean isValidPasswordFormat(String password, String username) {
      // The user name is passed along with the password, so the format rules can take the name
      // into account.
      return NIPasswordRules.isPasswordFormatValid(password, username);
   }
   
   /**
    * Every service call in this handler goes through the m_niSvc instance inherited from the
    * superclass.
    */
   private NISecurityService getSecurityService() {
      return m_niSvc.getSecurityService();
   }
   
   /**
    * Get user group name in ESSCLI format
    * @param essUserAccount: user account in ESS format
    * @return String: user group name in ESSCLI format
    */
   private String getCliUserGroupName (NIUserAccount essUserAccount)
   {
       // Translates each stored group with getCliUserGroup and joins the results with commas and
       // no spaces. For example, two groups give "g1,g2", and an account with no groups gives "".
       String[]            essUserGroups = essUserAccount.getUserGroups();
       StringBuffer        result = new StringBuffer();

       String cliUserGroupName=null;
       for (int i = 0; i < essUserGroups.length; i++)
       {
           cliUserGroupName = getCliUserGroup(essUserGroups[i]);
           if (i != 0) result.append( "," );
           result.append( cliUserGroupName );
       }
       return result.toString();
   }

   /**
    * Get user group names in ESS format, based on
    * the names in ESSCLI format
    * @param cliUserGroup: user group names in ESSCLI format
    * @return String[]: user group names in ESS format
    * @throws CliException: cli exception
    */
   private String [] getEssUserGroups (String cliUserGroup) throws CliException
   {
       // Returns null for null or empty input. Otherwise it returns one translated group per
       // comma-separated token.
       String [] essUserGroups=null;
       String    essUserGroup=null;
       
       if (cliUserGroup != null)
       {
           if (cliUserGroup.length() > 0)
           {
               // StringTokenizer skips empty tokens, so "g1,,g2" yields a two-element array. Each
               // token is translated through getEssUserGroup, with MP_GROUP naming the parameter.
               StringTokenizer st = new StringTokenizer(cliUserGroup, ",");
               int count = st.countTokens();
               essUserGroups = new String[count];
               for (int i = 0; i < count; i++)
               {
                   essUserGroup = st.nextToken();
                   essUserGroups[i] = getEssUserGroup(MP_GROUP,essUserGroup);
               }
           }
           else
           {
               // An empty string still goes through getEssUserGroup, but essUserGroups stays null
               // and is returned as null.
               essUserGroup = cliUserGroup;
               essUserGroup = getEssUserGroup(MP_GROUP,essUserGroup);
           }
       }
       return essUserGroups;
   }   
   
   /**
    * Set the user password in stored environment
    * 
    * @param newPassword: new password
    * @return boolean: true or false
    */
   private boolean updateCurrentPassword(String newPassword) {
     // Writes the new password into both m_env and m_env_base so the two stay in step. A null or
     // empty password changes neither and yields false.
     boolean rc = false;
      
      if (newPassword != null && newPassword.length() > 0) {
         m_env.setEnvVariable(MP_PASSWORD,newPassword);
         m_env_base.setEnvVariable(MP_PASSWORD,newPassword);
         rc = true;
      }

      return rc;
   }

   /************************************************************
   *                            'mkuser'
   *************************************************************/
   /**
    *
    * 
    * @param mm : method meta
    * @param mc : class meta
    * @throws NIUnavailableServerException : unavailable server
    * @throws NIUnsupportedException : unsupported exception
    * @throws NIUnauthorizedServerException : unauthorised server
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    * @throws MetaProcessException : meta process exception
    */
   public void mkuser ( MetaMethod mm, MetaClass mc )
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException,
          CliException, MetaProcessException
   {

       //---- retrieve variables
      this.mm = mm;
      
      // Reset here so that a value left by an earlier command on this handler cannot steer this
      // one.
      hasPolicyParam = false;

      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();
      // Parameters are read only after initFields and initResource have run.
      String username=getMMParameter(MP_USERNAME);
      String password=getMMParameter(MP_PASSWORD);
      String polName=getMMParameter(MP_POL_NAME);
      String cliUserGroup=getMMParameter(MP_GROUP);
      // Null when no group was given, and that null is passed straight to the account factory.
      String [] essUserGroups=getEssUserGroups(cliUserGroup);
      String scope=getMMParameter(MP_SCOPE);

      // The password is validated before the policy lookup and before any service call, so a
      // rejected password changes nothing.
      if ( !isValidPasswordFormat(password, username) )
      {
          throw new CliException(610,null);
      }

      NIUserAccount nua;
      
       NIResult commandResult=null;
       
       // The policy is looked up even when no name was given; the result is only used on the
       // policy path below.
       NILocalAuthenticationPolicy policy = getLocalPolicy(polName);
       
       //----- create object
       if (isParameterSpecified(MP_SCOPE))
       {
           nua = NIResourceFactory.newUserAccount(
                                                  username,
                                                  password,
                                                  essUserGroups,
                                                  scope
                                                 );
       }
       else
       {
           nua = NIResourceFactory.newUserAccount(
                                                  username,
                                                  password,
                                                  essUserGroups
                                                 );
       }
       
       //---- execute command
       if (polName == null || polName.length() == 0) {
          commandResult=m_niSvc.getSecurityService().addUserAccount(nua);            
       } else {
          hasPolicyParam = true;
          policy.addUserAccount(nua);
          commandResult = getSecurityService().modifyPolicy(policy);  
       }
      

      checkCommandResult(commandResult);

      
   }

   /*
    * Appends a policy suffix to this handler's message ids
    * when a policy was named.
    */
   @Override
   protected String getMessageId(MetaMethod mm, NIResult result){
      // Starts from the id EssCliResult derives from the method and result. Only when a policy was
      // named and the id begins with this class's simple name is ".policy" appended. For example,
      // "CliUserAccountHandler.x" becomes "CliUserAccountHandler.x.policy", while ids from other
      // sources pass through unchanged.
      String id = EssCliResult.getMessageId(mm, result);

      if (hasPolicyParam) {
         if (id.startsWith(CliUserAccountHandler.class.getSimpleName())) {
            id += ".policy";
         }   
      }
      
      return id;      
   }
   
   /************************************************************
   *                            'chuser'
   *************************************************************/
   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @throws CliException : cli exception
    * @throws NIUnavailableServerException : unavailable server
    * @throws NIUnsupportedException : unsupported exception
    * @throws NIUnauthorizedServerException : unauthorized server
    * @throws NIServerException : server exception
    * @throws MetaProcessException : meta process exception
    */
   public void chuser( MetaMethod mm, MetaClass mc )
   throws CliException, 
          NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException, 
          MetaProcessException
   {

       //---- retrieve variables
      this.mm = mm;
      
      // Cleared so that a policy named by an earlier command on this handler does not carry over.
      hasPolicyParam = false;

      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();

      String            policyName;
      String            username;
      String            newPassword;
      String            cliUserGroup;
      NILocalAuthenticationPolicy policy;
         NIResult          commandResult=null;
      String[]          essUserGroups;

      boolean hasNewPassword=false;
      boolean hasGroup=false;
      boolean hasScope=false;
      boolean unlock=false;
      boolean lock=false;
      boolean groupsChanged=false;
      // Message key put out when a later step fails after at least one earlier change has already
      // been applied.
      String failstatus = "esscli.exception.690";

      username     = getMMParameter(MP_USERNAME);
      policyName   = getMMParameter(MP_POL_NAME);
      newPassword  = getMMParameter(MP_NEW_PASSWORD);
      cliUserGroup = getMMParameter(MP_NEW_GROUP);
      String scope = getMMParameter(MP_SCOPE);


      // Both flags may be set; the lock step further down gives unlock precedence.
      unlock = getMMFlag(MP_UNLOCK);
      lock   = getMMFlag(MP_LOCK);


      // The new password is detected by the presence of its CLI name as a key in m_paramHash, so
      // presence, not value, decides whether a password change is attempted.
      if (m_paramHash.containsKey( getMMParameterCLIName(MP_NEW_PASSWORD))){
          hasNewPassword = true;
      }
      if (isParameterSpecified(MP_GROUP)){
          hasGroup = true;
      }
      if (isParameterSpecified(MP_SCOPE)){
          hasScope = true;
      }

      // With none of the five possible changes requested, a no-op MetaProcessException is thrown
      // before any service call.
      if ( !hasNewPassword && !hasGroup && !unlock && !lock && !hasScope) {
          throw new MetaProcessException(mm, "app.common.ch.noop", null);
      }

      // Only when the method metadata defines a "name" parameter is it set to the target user;
      // otherwise nothing is set.
      MetaParameter param = mm.getParamByCLIName(MP_NAME);
      if (param != null) {
         param.setValue(username);
      }
      if (policyName!=null && policyName.length() != 0) {
         hasPolicyParam = true;
      }      

      // Fetched whatever policyName holds; it is used only when hasPolicyParam is true.
      policy = getLocalPolicy (policyName);
      commandResult = null;

      // The new password is format-checked before any change is applied, so an invalid password
      // leaves the account untouched.
      if ( hasNewPassword ) {
         if (! isValidPasswordFormat(newPassword, username) )
         {
             throw new CliException(610,null);
         }
      }

      // Starts as an empty array so the group loops below always have a non-null array, even when
      // getEssUserGroups returns null.
      essUserGroups =  new String[0];

      if ( hasGroup ) {
            String[] requestedGroups = getEssUserGroups(cliUserGroup);
            if (requestedGroups != null) {
               essUserGroups = requestedGroups;
            }
      }
      
      // Becomes true once any step has succeeded. The catch blocks use it to add the
      // partial-failure message, for example when the password was changed but a later group
      // assignment throws.
      boolean anyGoodThing = false;

      try
      {
          // Steps run in a fixed order: password, groups, lock or unlock, then scope. Each result
          // is checked before the next step starts, so a failure stops the remaining steps.
          NISecurityService securitySvc = getSecurityService();
          if ( hasNewPassword ) {

             if (!hasPolicyParam) {
                commandResult = securitySvc.modifyUserAccountPassword(username,newPassword);
             } else {
                policy.modifyUserAccountPassword(username, newPassword);
                commandResult = securitySvc.modifyPolicy(policy);                
             }
             
             checkNIResult(commandResult, null);
             
              anyGoodThing = true;
              // if it is the same as the logged in user then we need
              // to update settings as well.
              //
              String loggedinUser = m_env.getEnvVariable(MP_USERNAME);
               if ( username.compareTo(loggedinUser) == 0)
               {
                  //then update the stored settings.
                   if (!updateCurrentPassword(newPassword)) {                      
                      String message = "Failed to store current environment";                        
                      m_logger.debug(message);   
                   } 
               }
          }

          // assign groups (ie. remove any previous and add new)
          if ( hasGroup )
          {
              // find the groups that are assigned to the user.
              // compare them to the proposed groups.
              // Remove any not in list.
              // Add any that are in the list but not currently assigned.
              //
              NIUserAccount account = getUserAccount( username, policy );
              // Group synchronisation works in two passes. The first assigns each requested group
              // not present; the second unassigns each present group not requested. For example,
              // present {A,B} and requested {B,C} assign C, then unassign A. On the policy path,
              // every single change resubmits the whole policy.
              String [] presentGroups = account.getUserGroups();

              // first loop, add any not currently assigned.
              for (int j = 0; j < essUserGroups.length; j++)
              {
                  int k=0;
                  for (k=0; k < presentGroups.length;k++)
                  {
                      if (essUserGroups[j].compareTo(presentGroups[k])==0)
                      {
                          //match so we don't need to worry about this one
                          break;
                      }
                  }

                  // k reaches presentGroups.length only when the inner loop found no match,
                  // meaning the requested group is not yet assigned.
                  if (k == presentGroups.length)
                  {
                     if (!hasPolicyParam) {
                        commandResult = securitySvc.assignUserAccount(username,essUserGroups[j]);
                     } else {
                        policy.assignUserAccount(username,essUserGroups[j]);
                        commandResult = securitySvc.modifyPolicy(policy);                        
                     }
                     
                     groupsChanged = true;
                     checkNIResult(commandResult,null);
                     anyGoodThing = true;
                  }
              }
              // second loop, remove any not needed.
              for (int i = 0; i < presentGroups.length; i++)
              {
                  int m=0;
                  for (m=0; m < essUserGroups.length;m++)
                  {
                      if (presentGroups[i].compareTo(essUserGroups[m])==0)
                      {
                          //match so we don't need to worry about this one
                          break;
                      }
                  }
                  // m reaching essUserGroups.length means the present group was not requested, so
                  // it is removed.
                  if (m == essUserGroups.length)
                  {
                     if (!hasPolicyParam) {
                        commandResult = securitySvc.unassignUserAccount(username,presentGroups[i]);
                     } else {
                        policy.unassignUserAccount(username,presentGroups[i]);
                        commandResult = securitySvc.modifyPolicy(policy);                        
                     }
                     groupsChanged = true;
                     checkNIResult(commandResult,null);

                     anyGoodThing = true;
                  }
              }
              // nothing changed, so re-assign the first requested group
              if (groupsChanged == false)
              {
                 if (!hasPolicyParam) {
                    commandResult = securitySvc.assignUserAccount(username,essUserGroups[0]);                    
                 } else {
                    policy.assignUserAccount(username,essUserGroups[0]);
                    commandResult = securitySvc.modifyPolicy(policy);                      
                 }                  
              }
          }
          // If both flags are given, unlock wins in both the ternary and the if, so the account is
          // unlocked.
          if (unlock || lock) {
             if (!hasPolicyParam) {
                commandResult = unlock ? securitySvc.unlockUserAccount ( username )
                                       : securitySvc.lockUserAccount   ( username );
             } else {
                if (unlock) {
                   policy.unlockUserAccount(username);
                } else {
                   policy.lockUserAccount(username);
                }
                
                commandResult = securitySvc.modifyPolicy(policy);                
             }
            
           checkNIResult(commandResult,null);
           anyGoodThing = true;

          }

          // Scope changes use the scope parameter read earlier and follow the same
          // direct-or-policy split as the other steps.
          if (hasScope)
          {
             if (!hasPolicyParam) {
                commandResult = securitySvc.modifyUserResourceScope(username,scope);                
             } else {
                policy.modifyUserResourceScope(username,scope);
                commandResult = securitySvc.modifyPolicy(policy);                  
             }
             checkNIResult(commandResult,null);

                 anyGoodThing = true;
          }
      }
      catch (NIServerException exn)
      {
          // Only NIServerException and CliException are caught. The partial-failure message is
          // added when something already succeeded, and the original exception is then rethrown
          // unchanged. Other exceptions propagate without that message.
          if (anyGoodThing) putMessage(failstatus, new Object[] { "" } );
          throw exn;
      }
      catch (CliException ex)
      {
          if (anyGoodThing) putMessage(failstatus, new Object[] { "" } );
          throw ex;
      }
      // Shows only the result of the last step that ran, then turns off the generic success
      // output.
      outputResult(commandResult);    
      setShowSuccess(false);
   }

   /************************************************************
   *                            'rmuser'
   *************************************************************/
   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @throws NIUnavailableServerException : unavailable server
    * @throws NIUnsupportedException : unsupported exception
    * @throws NIUnauthorizedServerException : unauthorized server
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    */
   public void rmuser ( MetaMethod mm, MetaClass mc )
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException,
          CliException
   {
      this.mm = mm;
      
      // Cleared so that a policy named by an earlier command does not carry over into this
      // deletion.
      hasPolicyParam = false;
      
      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();
      String username = getMMParameter(MP_USERNAME);
      String polName = getMMParameter(MP_POL_NAME);
      
      NILocalAuthenticationPolicy policy = getLocalPolicy(polName);
      
      NIResult results=null;

      // With no policy name the account is deleted through the service. Otherwise it is removed
      // from the local policy, which is then resubmitted. hasPolicyParam is set before
      // checkCommandResult so the policy message variant can be chosen.
      if (polName ==null || polName.length() ==0) {
         results = getSecurityService().deleteUserAccount( username );
      } else {
         hasPolicyParam = true;
         policy.deleteUserAccount(username);
         results = getSecurityService().modifyPolicy(policy);         
      }
      
      
      checkCommandResult(results);

  }

   /************************************************************
   *                            'lsuser'
   *************************************************************/
   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @param globFilter : glob filter
    * @param attributes : attributes
    * @return meta instances
    * @throws NIUnavailableServerException : unavailable server
    * @throws NIUnsupportedException : unsupported exception
    * @throws NIUnauthorizedServerException : unauthorized server
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    * @throws MetaProcessException : meta process exception
    */
   public MetaInstance[] lsuser ( MetaMethod mm, MetaClass mc,
                                  Hashtable globFilter,
                                  String[]  attributes)
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException,
          CliException, MetaProcessException
        {
      this.mm = mm;
      
      // Cleared because getUserAccount below reads this flag for every listed user.
      hasPolicyParam = false;
      
      //---- Key target and retrieve parameters
      initFields( mm );
      
      initResource();      
      String polName = getMMParameter(MP_POL_NAME);
      
      MetaInstance []   instances = null;
      NILocalAuthenticationPolicy policy = getLocalPolicy (polName);      
      
      if (polName != null && polName.length() != 0) {
         hasPolicyParam = true;
      }

      // get the list of user accounts
      NISecurityService services = m_niSvc.getSecurityService();
      List<String> userAccountsList = new ArrayList<String>();

      // Without a policy, the names come from the service. A null result raises CliException 2,
      // and an unsuccessful one raises CliException 100 carrying the result. With a policy, the
      // names are copied from the policy's own accounts.
      if (!hasPolicyParam) {
         NIUserAccountsQueryResult userAccountsResult = services.queryUserAccounts ();
   
         if (userAccountsResult == null) {
            throw new CliException(2, null);
        }
        else if (!userAccountsResult.isSuccessful())
        {
            throw new CliException(100,userAccountsResult);
        }
         
         userAccountsList = userAccountsResult.getUserAccountNames();         
      } else {
         NIUserAccount [] userAccounts = policy.getUserAccounts();
         
         for (int i = 0; i < userAccounts.length; i++) {
            userAccountsList.add(userAccounts[i].getName());
         }
      }
      
        // Now filter on  'username' target all the elements
        String[] wantedUsers = mm.getTargetNames(true);
        // Remove the unwanted ones
        if((wantedUsers != null) && (wantedUsers.length != 0)) {
        	// retainAll keeps only the names given as targets, in the order of the source list.
        	// Targets that match no account are silently dropped rather than reported.
        	userAccountsList.retainAll( Arrays.asList(wantedUsers) );
        }
        
        //TODO apply the attribute filtering statement.
        
      int numUsers = userAccountsList.size();
      // When no users remain, the method returns null rather than an empty array.
      if ( numUsers > 0 ) {
         instances = new MetaInstance[numUsers];
         MetaInstance mi=null;
         NIUserAccount temp=null;
          for (int i = 0; i < numUsers; i++) {
            mi = new MetaInstance( mc, null, getObserver() );
            instances[i] = mi;

            String individualUser = userAccountsList.get(i);
            String cliUserGroupNames=null;
            String userScope=null;
            NIUserAccount nua=null;
            try {
               // Each user is looked up again, which on the direct path means one service query
               // per user. Any exception is swallowed, so the user still appears with empty group,
               // state and scope columns instead of failing the whole listing.
               nua = getUserAccount( individualUser, policy );
               cliUserGroupNames = getCliUserGroupName(nua);
               userScope = nua.getResourceScope();
            } catch (Exception e) {
               nua = null;
               cliUserGroupNames = null;
            }        
            
            String state=null;
            mi.addProperty(mc.getPropertyByName(MP_USERNAME), individualUser);
            mi.addProperty(mc.getPropertyByName(MP_GROUP), (cliUserGroupNames!=null)?cliUserGroupNames:"");
            // The nested conditional gives "" when the lookup failed, otherwise "locked" or
            // "active" depending on isAccountLocked.
            mi.addProperty(mc.getPropertyByName(MP_STATE), nua==null?"":nua.isAccountLocked() ? USER_ACCOUNT_LOCKED : USER_ACCOUNT_ACTIVE);
            mi.addProperty(mc.getPropertyByName(MP_SCOPE), (userScope!=null)?userScope:"");
         }
      }

      return instances;
   }
   
   /************************************************************
   *                            'showuser'
   *************************************************************/

   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @throws NIUnavailableServerException : unavailable server
    * @throws NIUnsupportedException : unsupported exception
    * @throws NIUnauthorizedServerException : unauthorized server
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    * @throws MetaProcessException : meta process exception
    */
   public MetaInstance[] showuser( MetaMethod mm, MetaClass mc )
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException,
          CliException, MetaProcessException {
      this.mm = mm;
      
      // Cleared because getUserAccount reads this flag to choose between service and policy
      // lookup.
      hasPolicyParam = false;
      
      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();
      String polName = getMMParameter(MP_POL_NAME);
      NILocalAuthenticationPolicy policy = getLocalPolicy(polName);
      
      if (polName != null && polName.length() != 0) {
         hasPolicyParam = true;
      }

      MetaInstance [] instancearray = new MetaInstance[1];
      MetaInstance mi = 
         new MetaInstance( mc, null, getObserver() );

      instancearray[0] = mi;

      // The user name is read directly from the method parameter. Unlike lsuser, lookup failures
      // here propagate to the caller.
      String username = mm.getParamByName(MP_USERNAME).getValue();
      NIUserAccount nua = getUserAccount( username, policy );
      String cliUserGroupNames = getCliUserGroupName (nua);
      String userScope=nua.getResourceScope();
      String   state = nua.isAccountLocked() ? USER_ACCOUNT_LOCKED : USER_ACCOUNT_ACTIVE;
      int failed    = nua.getNumFailedLogins();
      int expire    = nua.getDaysToExpire();
   
          mi.addProperty( mc.getPropertyByName(MP_USERNAME), username);
          mi.addProperty( mc.getPropertyByName(MP_GROUP),    cliUserGroupNames);
          mi.addProperty( mc.getPropertyByName(MP_STATE),    state);
          mi.addProperty( mc.getPropertyByName(MP_FAILED),   Integer.toString(failed));
          mi.addProperty( mc.getPropertyByName(MP_SCOPE),   userScope);
             // A days-to-expire value of -1 is shown as an empty column; any other value,
             // including 0, is shown as a number.
             if (expire == -1) {
             mi.addProperty( mc.getPropertyByName(MP_EXPIRE),   "" );
            }
          else {
             mi.addProperty( mc.getPropertyByName(MP_EXPIRE),    Integer.toString(expire) );
          }
          
      return instancearray;
    }

   
   /************************************************************
   *                            'whoami'
   *************************************************************/
   
   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @return meta instances
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    * @throws MetaProcessException : meta process exception
    */
   public MetaInstance[] whoami( MetaMethod mm, MetaClass mc )
   throws NIServerException, CliException, MetaProcessException {

      //---- retrieve variables
      this.mm = mm;


      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();

      String                  tmpval, policyName, userScope, state, cliUserGroupNames;
      boolean                 flagShort = false;
      String                  whoamiSuffix="_Whoami", shortSuffix="_Short";
      NIUserGroup []          nilist=null;
      NIAuthenticationPolicyID nipol=null;
      String username=null;

      tmpval = mm.getParamByName("short").getValue();
      // Only a value equal to "true", ignoring case, selects the short form; null or any other
      // text selects the full form.
      flagShort = (tmpval != null) && (tmpval.compareToIgnoreCase("true") == 0);

      // Describes the caller's own session. Groups, policy and scope come from this descriptor,
      // while the user name comes from m_env.
      NIClientDescriptor nid = m_niSvc.getEssniService().whoami();

      nilist = nid.getUserGroups();
      nipol  = nid.getPolicyAuthenticatedThrough();

      cliUserGroupNames = getCliUserGroupName(nilist);
      policyName = nipol.getPolicyName();
      userScope=nid.getUserScope();

      MetaClass requestedMC=null;
      if (flagShort){
          // The output class is found by appending suffixes to the command's class name. For
          // example, a class named "X" gives "X_Whoami_Short" or "X_Whoami".
          requestedMC = mm.getMotherProvider().getClassByName(mc.getName() + (whoamiSuffix+shortSuffix));
      }
      else
      {
          requestedMC=mm.getMotherProvider().getClassByName(mc.getName() + (whoamiSuffix));
      }

      MetaInstance[]          instancearray = 
         new MetaInstance[1];
      MetaInstance               mi = 
         new MetaInstance( requestedMC, null, getObserver() );
      instancearray[0] = mi;

      username = m_env.getEnvVariable(MP_USERNAME);
      mi.addProperty( requestedMC.getPropertyByName(MP_USERNAME), username);

      // The short form fills only the username property.
      if (!flagShort)
      {

          mi.addProperty( requestedMC.getPropertyByName(MP_GROUP),    cliUserGroupNames);
          mi.addProperty( requestedMC.getPropertyByName(MP_POL_NAME),    policyName);
          mi.addProperty( requestedMC.getPropertyByName(MP_SCOPE),    userScope);
      }

      return instancearray;
   }
   
   /**
    * Any Throwable from the descriptor is swallowed, and a missing protocol becomes "-".
    */
   private String getProtocol(NIClientDescriptor nid) {
	   
      // the descriptor may not be able to provide protocol info
      String protocol = null;
      
      try {
         protocol = nid.getConnectionProtocolInfo();
      } catch (Throwable t) {
         
      }

      if (protocol == null) {
         protocol = UNKNOWN_CONNECTION_INFO;
      }
      
      // "TLSv1" in any case is normalised to "TLSv1.0". For example, "tlsv1" becomes "TLSv1.0",
      // while "TLSv1.2" passes unchanged.
      if (protocol.equalsIgnoreCase("TLSv1")) {
         protocol = "TLSv1.0";
      }
      
      return protocol;
   }

   /************************************************************
   *                            'who'
   *************************************************************/
   /**
    *
    * @param mm : method meta
    * @param mc : class meta
    * @return meta instances
    * @throws NIServerException : server exception
    * @throws CliException : cli exception
    * @throws MetaProcessException : meta process exception
    */
   public MetaInstance[] who( MetaMethod mm, MetaClass mc)
   throws NIServerException, CliException, MetaProcessException
   {
      //---- retrieve variables
      this.mm = mm;

      //---- Key target and retrieve parameters
      initFields( mm );

      //--- Retrieve parameters needed for this command
      initResource();

      String           tmpval;
      
      boolean   flagShort = false;
      boolean   flagLong = false;
      String           whoamiSuffix="_Who", shortSuffix="_Short", longSuffix = "_Long";

      Vector           users = null;  // list of MetaInstances

      // fetch user list
      tmpval = mm.getParamByName("short").getValue();
      // Both flags parse "true" case-insensitively.
      flagShort = (tmpval != null) && (tmpval.compareToIgnoreCase("true") == 0);

      tmpval = mm.getParamByName("long").getValue();
      flagLong = (tmpval != null) && (tmpval.compareToIgnoreCase("true") == 0);

      NIClientDescriptor[] descriptorArray = m_niSvc.getEssniService().who();

      MetaClass requestedMC=null;
      // Short takes precedence over long. The class suffix is "_Who_Short", "_Who_Long" or "_Who",
      // appended to the command's class name.
      if (flagShort){
          requestedMC = mm.getMotherProvider().getClassByName(mc.getName() + (whoamiSuffix+shortSuffix));
      }
      else
      {
          if (!flagLong) {
             requestedMC=mm.getMotherProvider().getClassByName(mc.getName() + (whoamiSuffix));
                 } else {
             requestedMC=mm.getMotherProvider().getClassByName(mc.getName() + (whoamiSuffix+longSuffix));
                    }
      }
      
      users = new Vector();

      //--- Build the list of users
      String groups=null;
      String pol=null;
      String type=null;
      String address=null;
      String protocol = null;

      // groups, pol, type and address are used with length() below, so they are expected to be
      // non-null. Only protocol is null-checked in the no-filter test.
      groups = mm.getParamByName(MP_GROUP).getValue();
      pol = mm.getParamByName("pol").getValue();
      type = mm.getParamByName(MP_TYPE).getValue();
      address = mm.getParamByName(MP_ADDRESS).getValue();
      protocol = mm.getParamByName(MP_PROTOCOL).getValue();
      
      String [] targetList = this.mm.getTargetNames(true);

      boolean noFiltering = false;
      // Filtering is skipped entirely only when every filter value and the target list are empty.
      if ( groups.length() == 0 && pol.length() == 0 && type.length() == 0 && address.length() == 0 && (protocol == null || protocol.length() == 0 ) && (targetList==null || targetList.length == 0))
      {
          noFiltering = true;
      }

      for (int i = 0; i < descriptorArray.length; i++) {
         
         // A MetaInstance is built for every session but added to the result only when the session
         // passes the filters.
         MetaInstance mi = new MetaInstance( requestedMC, null, getObserver() );
         
                 NIClientDescriptor nid = descriptorArray[i];
         
         boolean addThisUser = false;
         
         NIUserGroup []          nilist = nid.getUserGroups();
         NIAuthenticationPolicyID  nipolid = nid.getPolicyAuthenticatedThrough();
         String username = nid.getUserName();
         String userGroupNames = getCliUserGroupName(nilist);
         String polName = nipolid.getPolicyName();
         String scope = nid.getUserScope();
         String clientType = nid.getClientType();
         String version = nid.getClientVersion();
         InetAddress ipaddress = nid.getAddress();
         // The address filter compares against this textual host address, so the filter value must
         // be in the same textual form.
         String hostAddress = ipaddress.getHostAddress();
         String clientProtocol = getProtocol(nid);
         
         // Otherwise a session is kept only if every filter accepts it, and each empty filter
         // accepts anything. Group, policy, type, address and user matches are case-sensitive;
         // protocol matching ignores case.
         if ( noFiltering == true 
               || isWantedGroup(groups, userGroupNames) && isWantedParam(pol, polName)
                  && isWantedParam(type, clientType) && isWantedParam(address, hostAddress)
                  && isWantedUser(targetList, username) && isWantedParamIgnoreCase(protocol, clientProtocol))
         {
            addThisUser = true;
         }

         if ( addThisUser == true )
         {
             mi.addProperty( requestedMC.getPropertyByName(MP_USERNAME), username);
             if (!flagShort)
             {
                 mi.addProperty( requestedMC.getPropertyByName(MP_GROUP),    userGroupNames);
                 mi.addProperty( requestedMC.getPropertyByName(MP_POL_NAME),    polName);
                 mi.addProperty( requestedMC.getPropertyByName(MP_SCOPE),    scope);
                 mi.addProperty( requestedMC.getPropertyByName(MP_TYPE), clientType);
                 mi.addProperty( requestedMC.getPropertyByName(MP_VERSION), version );
                 mi.addProperty( requestedMC.getPropertyByName(MP_ADDRESS), hostAddress);
                 // The protocol column appears only in the long form; the short form carries only
                 // the user name.
                 if ( flagLong == true ) {
                        mi.addProperty( requestedMC.getPropertyByName(MP_PROTOCOL),    clientProtocol);
                 }
             }
             users.add( mi );            
         }
      }

      // An empty array is returned when no session matches, unlike lsuser, which returns null.
      if (users.size() > 0) {
         MetaInstance []         result = 
            new MetaInstance[users.size()];
         
         result =
            (MetaInstance [])(users.toArray( new MetaInstance[users.size()] ) );
         return result;
      } else
      {
          return new MetaInstance[0];
      }
   }
   
   /**
    * 
    * @param groups : wanted group, empty for any
    * @param myGroups : comma separated groups of the user
    * @return true if the user is in the wanted group or no group is wanted
    */
   private boolean isWantedGroup ( String groups, String myGroups) {
      // An empty wanted group accepts every user. Otherwise each comma-separated user group is
      // trimmed and compared exactly. For example, "g2" against "g1, g2" matches on the second
      // entry. An empty group list splits to [""], which never matches a non-empty wanted group.
      boolean ok = true;
      
      if ( groups.length() != 0 ) {
         String [] somegroups = myGroups.split(",");
         
         ok = true;
         
         for (int i = 0; i < somegroups.length; i++) {
        	 String s = somegroups[i].trim();
        	 if (groups.equals(s)) {
        		 return true;
        	 } 
        	 
        	 ok=false;
         }
      }
      
     return ok;
   }
   
   /**
    * 
    * @param targetList : wanted users, null or empty for any
    * @param username : user name
    * @return true if the user is wanted
    */
   private boolean isWantedUser ( String [] targetList, String username) {
      // A null or empty target list accepts every user. Otherwise the method returns true on the
      // first exact, case-sensitive match and false if none matches.
      boolean ok = true;

      if ((targetList!=null) && (targetList.length != 0) ) {
         ok=true;
         for (int i = 0; i < targetList.length; i++) {
            if  ( targetList[i].equals(username) )
            {
               return true;
            }
            ok=false;
         }
      }     
      
     return ok;
   }
   
   
   /**
    * 
    * @param param : wanted value, empty for any
    * @param actual : actual value
    * @return true if the actual value is wanted
    */
   private boolean isWantedParam ( String param, String actual ) {
      // An empty wanted value accepts anything. Otherwise only an exact, case-sensitive match
      // passes.
      boolean ok = true; 

      if ( param.length() != 0)
            {
                if ( actual.equals(param) ) 
                {
                   ok = true;
                } else 
                {
                   ok = false;
                }
            }
      
      return ok;
   }   

   /**
    * 
    * @param param : wanted value, empty for any
    * @param actual : actual value
    * @return true if the actual value is wanted, ignoring case
    */
   private boolean isWantedParamIgnoreCase ( String param, String actual ) {
      // Same rule as isWantedParam but case-insensitive, so a filter "tlsv1.2" matches "TLSv1.2".
      boolean ok = true; 

      if ( param.length() != 0)
            {
                if ( actual.equalsIgnoreCase(param) )
                {
                   ok = true;
                } else 
                {
                   ok = false;
                }
            }
      
      return ok;
   }   
   
   @Override
   protected Object [] getResourceInfo () {
       // Returns, in fixed order, the policy class, the policy ID class, the parameter key for the
       // policy name and the key "create_pol_name".
       Object [] ret = {NIAuthenticationPolicy.class,
                          NIAuthenticationPolicyID.class,
                          MP_POL_NAME,
                          "create_pol_name"};

     return ret;
    }
      
   
   
   /************************************************************
   *                            'managepwfile'
   *************************************************************/       
    
  /**
   * 
   * @param mm: meta info 1
   * @param mc: meta info 2
   * @throws NIUnavailableServerException : unavailable server
   * @throws NIUnsupportedException : unsupported exception
   * @throws NIUnauthorizedServerException : unauthorized server
   * @throws NIServerException : server exception
   * @throws CliException: cli exception
   * @throws MetaProcessException : meta process exception
   */
   public void managepwfile (MetaMethod mm , MetaClass mc )
   throws NIUnavailableServerException, NIUnsupportedException,
          NIUnauthorizedServerException, NIServerException, 
          CliException, MetaProcessException {

       // The account helper is built from the environment and the method. Its file name, user name
       // and the two mc values are copied into the method parameters before action and password
       // are read. This command does not call initFields or initResource.
       EssCliUserAccount userAccount = new EssCliUserAccount(m_env, mm);
       
       mm.getParamByName(MP_FILENAME).setValue(userAccount.getPasswordFile());
       mm.getParamByName(MP_MC1).setValue(userAccount.getMC1());
       mm.getParamByName(MP_USERNAME).setValue(userAccount.getUsername());
       mm.getParamByName(MP_MC2).setValue(userAccount.getMC2());
           
      String action = getMMParameter (MP_ACTION);
      String password = getMMParameter (MP_PASSWORD);
      String failstatus = null;
      String[] result = null;     
      // The two mc names, indexed 0 and 1. Per-name messages below use these, and result entries
      // are matched to them by position.
      String[] mcNames = {userAccount.getMC1(), userAccount.getMC2()};
      boolean mcall = getMMFlag(MANAGEPWFILE_MCALL);

      try {
            // Actions are compared case-insensitively. Add and change require a non-empty password
            // and otherwise throw CliException 356 naming the password's CLI parameter; remove
            // does not. An unrecognised action runs nothing, leaves result null and emits no
            // messages.
            if (action.compareToIgnoreCase(ACTION_ADD) == 0) {
                  if(password.equals("")){
                        throw new CliException(356,
                      						 getMMParameterCLIName(MP_PASSWORD));
                  }

                  result = userAccount.add();

                  // A separate creation message is put out when the add also created the password
                  // file, and it does not trigger the exit-code check.
                  if(userAccount.isPWFileCreated()) {
                      String pwfile = formatErrorId(mm, ACTION_CREATE);
                      putMessageWithoutExitCodeCheck( pwfile, mm);                      
                  }

                  // Each action gets its own message id from formatErrorId, used below for every
                  // non-null result entry.
                  failstatus = formatErrorId(mm, ACTION_ADD);
            } else if (action.compareToIgnoreCase(ACTION_REMOVE) == 0) {
                  result = userAccount.remove(mcall);
                  failstatus = formatErrorId(mm, ACTION_REMOVE);
            } else if (action.compareToIgnoreCase(ACTION_CHANGE) == 0) {
                 if(password.equals("")){
                        throw new CliException(356,
                                                 getMMParameterCLIName(MP_PASSWORD));
                  }
                  result = userAccount.change(mcall);
                  failstatus = formatErrorId(mm, ACTION_CHANGE);
            }
      } catch (CliException e) {
            // Exceptions 600 and 601 are reported once per non-empty mc name. The second name is
            // skipped when it equals the first, ignoring case, so one name is never reported
            // twice. For example, names "a" and "A" produce one message. Any other id is rethrown.
            switch (e.getExceptionID()) {
                case 600:
                        if (mcNames[0] != null && mcNames[0].compareTo("") != 0)
                           putMessage("esscli.exception.600", new Object[] { mcNames[0] } );
                        if (mcNames[1] != null && mcNames[1].compareTo("") != 0
                                && (mcNames[0] == null || mcNames[1].compareToIgnoreCase(mcNames[0]) != 0))
                        putMessage("esscli.exception.600", new Object[] { mcNames[1] } );
                        break;
                case 601:
                        if (mcNames[0] != null && mcNames[0].compareTo("") != 0)
                        putMessage("esscli.exception.601", new Object[] { mcNames[0] } );                        
                        if (mcNames[1] != null && mcNames[1].compareTo("") != 0
                                && (mcNames[0] == null || mcNames[1].compareToIgnoreCase(mcNames[0]) != 0))
                        putMessage("esscli.exception.601", new Object[] { mcNames[1] } );                        
                        
                        break;
                default:
                        throw e;
            }
            // After a handled 600 or 601 the command returns without processing result.
            setShowSuccess(false); 
         return; 
      }


      setShowSuccess(false);     
      // A non-null entry is reported with failstatus and the entry as its argument. A null entry
      // reports the mc name at the same index, using 600 for add and 601 for remove or change, but
      // only when that name is non-empty and the two names are not equal ignoring case. For
      // example, with names {"a","b"} and result {null,"err"} for add, "a" gets 600 and "err" gets
      // the add message.
      if (result != null) {
            for (int i = 0; i < result.length; i++) {
                  if (result[i] != null) {
                      putMessage(failstatus, new Object[] { result[i] } );
                  } else
                  {
                     if( (mcNames[0] == null || mcNames[1] == null || mcNames[0].compareToIgnoreCase(mcNames[1]) != 0) 
                                && mcNames[i] != null && mcNames[i].compareTo("") != 0 )
                     {
                        if (action.compareToIgnoreCase(ACTION_ADD) == 0) {
                                   putMessage("esscli.exception.600", new Object[] { mcNames[i] } );
                        }
                                else if (action.compareToIgnoreCase(ACTION_REMOVE) == 0
                                    || action.compareToIgnoreCase(ACTION_CHANGE) == 0)
                        {
                                   putMessage("esscli.exception.601", new Object[] { mcNames[i] } );                        
                            }
                     }
                  }
                  
            }
      }
   }
   	
    /*
     * Overrides super.
     * 
     * (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliAuthPolicyHandler#isEssCliNative()
     */
   @Override
   public boolean isEssCliNative() {
      // mm is set from m_mm first. The method returns true only for the managepwfile command and
      // false when m_mm is null.
      mm=m_mm;  
      if (m_mm!=null && m_mm.getCLIName().compareTo(COMMAND_MANAGEPWFILE)==0)
        return true;
      else
            return false;
    }
       
}
