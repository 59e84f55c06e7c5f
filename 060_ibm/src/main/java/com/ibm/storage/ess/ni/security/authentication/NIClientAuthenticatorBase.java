/*
 * Checks a username and password against locally stored user accounts and returns an integer
 * outcome code. isLocalAuthenticated rejects null input, token credentials and missing names or
 * passwords before any lookup. It then loads the account and the security settings through the
 * database helper and applies lockout, failed-login counting and password-expiry rules to the
 * account. When allowed, it pushes the changed account through the security synchronizer. A
 * successful password check also stores an authorization object in a map that persists across
 * calls on the same instance.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NIClientAuthenticatorBase {
   private static final Logger logger = NILoggerFactory.getLogger(NIClientAuthenticatorBase.class);
   
   protected NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
   protected NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
   
   /**
    * Keyed by the NIAuthenticationInfo passed in, and holding the NIAuthorizationInfo built for
    * that user; isLocalAuthenticated adds an entry only when the password matches.
    */
   protected Map authorizationInfoMapping = new HashMap();
   
   /**
    * Codes returned: 5 for null input, 12 for a token or no credentials, 2 for an unknown user, 1
    * for a missing or wrong password, 4 when security settings are absent, 3 for a locked account
    * and 7 for success; updateRepository decides whether account changes are sent to the
    * synchronizer.
    */
   public int isLocalAuthenticated(NIAuthenticationInfo authInfo, boolean updateRepository)
   {
      int result;
      
      NISecurityTableEntry syncSettings = databaseHelper.getSecurityEntry();
      // Read once before any checks; null settings count as in sync, while out-of-sync HMCs
      // suppress every repository update below even when updateRepository is true.
      boolean outOfSync = syncSettings != null && syncSettings.getOutOfSyncHMCs();

      if (authInfo == null)
      {
         result = 5;
      }
      else if (authInfo.getTokenData() != null || (authInfo.getUsername() == null && authInfo.getPassword() == null))
      {
         //token authentication is not supported locally
         result = 12;
      }
      else if (authInfo.getUsername() == null)
      {
         //the user account does not exist
         result = 2;
      }
      else if (authInfo.getPassword() == null)
      {
         //treated as an incorrect password
         result = 1;
      }
      else
      {
         
         NIUserAccountImpl userAccount = (NIUserAccountImpl)databaseHelper.getUserAccount(authInfo.getUsername());
         NISecurityTableEntry securitySettings = databaseHelper.getSecurityEntry();
         
         boolean passwordRight = false;

         // The account is checked before the settings, so an unknown user gets 2 even when the
         // security entry is missing.
         if (userAccount == null)
         {
           //the user account does not exist
            result = 2;
          
         }
         else if(securitySettings == null){
            //no security settings available, report an undefined failure
            result = 4;
         }
         else if (userAccount.isAccountLocked())
         {
            //the account is locked
            result = 3;
   
            //count the attempt made while the account is locked
            userAccount.setNumFailedLogins(userAccount.getNumFailedLogins() + 1);
            
           logger.debug_general("userAccount.getNumFailedLogins+++++++++++++++++++++"+userAccount.getNumFailedLogins());

            // CIM agent accounts are changed in memory but never sent to the synchronizer.
            if (!databaseHelper.isCIMAgentUserAccount(userAccount.getName()) && updateRepository && !outOfSync) 
            {
               NISynchronizationData request = new NISynchronizationData(2, 1, userAccount, userAccount.getName(), true);
               NISecurityResult requestResult = syncObject.performRequest(request);
               // A failed synchronization is only logged; the caller still receives 3.
               if (!requestResult.isSuccessful())
               {
                  logger.error("Failed to update user account: " + authInfo.getUsername() + ", and failure code is 0x" + Integer.toHexString(requestResult.getCode()));
               }
            }
         }
         else
         {
            NIAuthorizationInfo authorizationInfo;
            passwordRight = userAccount.checkPassword(authInfo.getPassword());
            
            if(passwordRight)
            {
               // Resetting the counter on success means only consecutive failures count toward a
               // lockout.
               userAccount.setNumFailedLogins(0);
               userAccount.setLastAuthenticatedDate(new Date());
               
               result = 7;
                  
               //check whether the password has expired
               int daysToExpire = securitySettings.getDaysToExpire();
                  
               if(daysToExpire <= 0)
               {
                  //0 or negative indicates no expiration
               }
               else
               {
                  Calendar expirationDate = Calendar.getInstance();
                  expirationDate.setTime(userAccount.getPasswordChangedDate());
                  // For example, with daysToExpire 90, a password changed 100 days ago is past its
                  // expiration and is flagged expired; the result stays 7, and the flag is never
                  // cleared here.
                  expirationDate.add(Calendar.DATE, daysToExpire);
               
                  Calendar currentDate = Calendar.getInstance();
                                     
                  if(currentDate.after(expirationDate))
                  {
                     //The password has expired
                     userAccount.setPasswordExpired(true);
                  }
               }
            }
            else
            {
               //the password for this account was incorrect
               userAccount.setNumFailedLogins(userAccount.getNumFailedLogins() + 1);
               
               result = 1;

               int maxFailedLogins = securitySettings.getMaxFailedLogins();
               if(maxFailedLogins == 0)
               {
                  //0 indicates unlimited max failures
               }
               else
               {
                  // With maxFailedLogins 3, a third consecutive wrong password raises the count
                  // from 2 to 3, fails the 3 < 3 test and locks the account, yet this call still
                  // returns 1.
                  if(userAccount.getNumFailedLogins() < maxFailedLogins)
                  {
                     //Do nothing, we're not at the max failed logins yet
                  }
                  else{
                     //Max failed logins is reached.  Lock out the account
                     userAccount.setAccountLocked(true);
                  }
               }
            }
            
           // The synchronizer runs on both outcomes, so reset counters and new locks are stored
           // alike.
           if (!databaseHelper.isCIMAgentUserAccount(userAccount.getName()) && updateRepository && !outOfSync) 
            {
               NISynchronizationData request = new NISynchronizationData(2, 1, userAccount, userAccount.getName(), true);
               NISecurityResult requestResult = syncObject.performRequest(request);
               if (!requestResult.isSuccessful())
               {
                  logger.error("Failed to update user account: " + authInfo.getUsername() + ", and failure code is 0x" + Integer.toHexString(requestResult.getCode()));
               }
            }
            
            if(passwordRight == true)
            {
               /*The password was right.  Build the Authorization Info and store it in the map*/
               
               authorizationInfo = new NIAuthorizationInfo(authInfo.getUsername());
               // Stored even when the password was just flagged expired, because only
               // passwordRight is tested.
               authorizationInfoMapping.put(authInfo, authorizationInfo);
            }
         }
      }

      // Logs the text form of the final code for every path, including null input.
      logger.debug_general( "isAuthenticated is returning the " + NIAuthenticationFailureException.getTextForFailure(result) + " code for user: " + (authInfo==null?"authInfo==null":authInfo.getUsername()));
      return result;
   }
}
