package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIClientAuthenticatorBase {
    private static final Logger logger = NILoggerFactory.getLogger(NIClientAuthenticatorBase.class);


    /** databaseHelper to communicate with the security database */
    protected NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
    /** synchronizationObject */
    protected NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();

    /**
     * This maps the authentication info to the NIAuthorizationInfo objects based on a successful
     * authentication for subsequent call to getAuthorizationInfo
     */
    protected Map authorizationInfoMapping = Collections.synchronizedMap(new HashMap());

    /**
     * This function performs a local authentication against information stored in the NetworkInterface
     *
     * @param authInfo The authentication information passed in to authenticate against
     *
     * @param updateRepository whether the security data in the NetworkInterface should be
     * updated (if necessary) after the authentication attempt
     *
     * @return int value representing success/failure of the authentication.
     */
    public int isLocalAuthenticated(NIAuthenticationInfo authInfo, boolean updateRepository) {
        NISecurityTableEntry syncSettings = databaseHelper.getSecurityEntry();
        boolean outOfSync = syncSettings != null && syncSettings.getOutOfSyncHMCs();
        List<SyncSecurityRequest> requestSyncList = new ArrayList<SyncSecurityRequest>();
        try {
        /** The result needing to be returned from this function */
        int result;

        if (authInfo == null) {
            result = 5;
        } else if (authInfo.getTokenData() != null
                || (authInfo.getUsername() == null && authInfo.getPassword() == null)) {
            /** Token data is present, or neither user name nor password was given */
            result = 12;
        } else if (authInfo.getUsername() == null) {
            /** The user name wasn't specified */
            result = 2;
        } else if (authInfo.getPassword() == null) {
            /** The password wasn't specified */
            result = 1;
        } else {
            /** Get the string representing the user name */
            String username = authInfo.getUsername();

            /** The NIUserAccount for the user attempting to authenticate */
            NIUserAccountImpl userAccount = (NIUserAccountImpl) databaseHelper.getUserAccount(username);
            /** the security settings entry in the repository */
            NISecurityTableEntry securitySettings = databaseHelper.getSecurityEntry();
            /** Check the password passed in for attempts */
            boolean passwordRight = false;

            if (userAccount == null) {
                /** The user name specifed is not associated with a user in the repository */
                result = 2;
            } else if (securitySettings == null) {
                result = 4;
            } else if (userAccount.isAccountLocked()) {
                /*
                 * The user account is already locked so no need to verify
                 */
                result = 3;
                userAccount.setNumFailedLogins(userAccount.getNumFailedLogins() + 1);
                logger.debug_general("userAccount.getNumFailedLogins+++++++++++++++++++++" + userAccount.getNumFailedLogins());
                if (!databaseHelper.isCIMAgentUserAccount(userAccount.getName()) && updateRepository &&
                        !outOfSync) {
                    NISynchronizationData request = new NISynchronizationData(2,
                            1,
                            userAccount,
                            userAccount.getName(), true);
                    String errorMessage = "Failed to update user account: " + authInfo.getUsername();

                    requestSyncList.add(new SyncSecurityRequest(request, syncObject, errorMessage));

                }

            } else {
                /** Check the password */
                passwordRight = userAccount.checkPassword(authInfo.getPassword());

                // the management account is exempt from password expiry and account locking
                boolean isMgmtUser = "hscroot".equals(username);

                if (passwordRight) {
                    /** Reset the number of failed logins */
                    userAccount.setNumFailedLogins(0);
                    /** storing the date of the last login, regardless of account policy settings */
                    userAccount.setLastAuthenticatedDate(new Date());
                    /** successful authentication */
                    result = 7;

                    /** Check the password age limits */
                    int daysToExpire = 0;
                    if (!isMgmtUser) {
                        daysToExpire = securitySettings.getDaysToExpire();
                    }

                    if (daysToExpire > 0) {
                        Calendar expirationDate = Calendar.getInstance();
                        expirationDate.setTime(userAccount.getPasswordChangedDate());
                        expirationDate.add(Calendar.DATE, daysToExpire);

                        Calendar currentDate = Calendar.getInstance();

                        boolean expire = true;
                        NIAuthenticationPolicy policy = databaseHelper.getActivePolicy();

                        if (policy instanceof NILocalAuthenticationPolicy) {
                            // no local admin exemption for the local policy
                        }
                        else if (policy instanceof NIEssAuthenticationPolicyImpl || policy instanceof NINativeLdapAuthenticationPolicyImpl ||
                                policy instanceof NIMultiFactorAuthenticationPolicy) {
                            //The password of the enabled local admin does not expire.
                            if (policy instanceof NIEssAuthenticationPolicyImpl) {
                                if (((NIEssAuthenticationPolicyImpl) policy).isLocalAdminEnabled()
                                        && ((NIEssAuthenticationPolicyImpl) policy).getLocalAdminUseName() != null && (((NIEssAuthenticationPolicyImpl) policy).getLocalAdminUseName().equals(userAccount.getName()))) {
                                    expire = false;
                                } else {
                                    expire = true;
                                }
                            } else if (policy instanceof NINativeLdapAuthenticationPolicyImpl) {
                                if (((NINativeLdapAuthenticationPolicyImpl) policy).isLocalAdminEnabled()
                                        && ((NINativeLdapAuthenticationPolicyImpl) policy).getLocalAdminUseName() != null && (((NINativeLdapAuthenticationPolicyImpl) policy).getLocalAdminUseName().equals(userAccount.getName()))) {
                                    expire = false;
                                } else {
                                    expire = true;
                                }
                            } else if (policy instanceof NIRSASecurIDAuthenticationPolicyImpl) {
                                if (((NIRSASecurIDAuthenticationPolicyImpl) policy).isLocalAdminEnabled()
                                        && ((NIRSASecurIDAuthenticationPolicyImpl) policy).getLocalAdminUseName() != null && (((NIRSASecurIDAuthenticationPolicyImpl) policy).getLocalAdminUseName().equals(userAccount.getName()))) {
                                    expire = false;
                                } else {
                                    expire = true;
                                }
                            }
                        }

                        if (currentDate.after(expirationDate) && expire) {
                            userAccount.setPasswordExpired(true);
                        }
                    }
                } else {
                    /**
                         * Wrong password. Check to see if we should lock the account.
                    */

                    // increment the number of failed logins
                    userAccount.setNumFailedLogins(userAccount.getNumFailedLogins() + 1);

                    // set the return code
                    result = 1;

                    // check for a locking
                    if ((securitySettings.getMaxFailedLogins() != 0)) {

                        if ((userAccount.getNumFailedLogins() >= securitySettings.getMaxFailedLogins())
                                && !isMgmtUser) {
                            userAccount.setAccountLocked(true);
                        }
                    }
                }
                // update the repository
                if (!databaseHelper.isCIMAgentUserAccount(userAccount.getName()) && updateRepository &&
                        !outOfSync) {
                    NISynchronizationData request = new NISynchronizationData(2,
                            1,
                            userAccount,
                            userAccount.getName(), true);
                    String errorMessage = "Failed to update user account: " + authInfo.getUsername();

                    requestSyncList.add(new SyncSecurityRequest(request, syncObject, errorMessage));

                }

                // cache the authorization info for a later getAuthorizationInfo call
                if (passwordRight) {
                    NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(authInfo.getUsername());
                    authorizationInfoMapping.put(authInfo, authorizationInfo);
                }
            }
        }

        if (result == 7) {
            // store a survey task for the user if there is none yet
            NITakeSurveyTaskImpl takeSurvey = new NITakeSurveyTaskImpl(authInfo.getUsername());
            NITask hasSurveyTask = NISecurityDatabaseManager.getDatabaseHelper().getTask(takeSurvey);

            if (hasSurveyTask == null) {
                NISynchronizationData request = new NISynchronizationData(1,
                        10,
                        takeSurvey,
                        null, true);
                String errorMessage = "Failed to store new survey task for user: " + authInfo.getUsername();

                requestSyncList.add(new SyncSecurityRequest(request, syncObject, errorMessage));

            }
        }

        logger.debug_general("isAuthenticated is returning the " + NIAuthenticationFailureException.getTextForFailure(result) + " code for user: " + (authInfo == null ? "authInfo==null" : authInfo.getUsername()));

        return result;
        } finally {
          new Thread(new SyncSecurityThread(requestSyncList,logger)).start();

        }
    }
}
