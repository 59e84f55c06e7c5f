package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NILocalPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.NITransactionOriginator;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class used to authenticate the client username and password. The account will become locked if too many
 * attempts are made with an incorrect password. When a user makes an attempt to authenticate information will
 * be added to the user's account in the security database.  This includes total failed login attempts and
 * whether the account became locked.  If passwords expire then the check for that happens here as well.
 */
public class NISecureClientAuthenticator implements NIClientAuthenticator, NITransactionOriginator {
    private static final Logger logger = NILoggerFactory.getLogger(NISecureClientAuthenticator.class);
    private NISecurityDatabaseHelper databaseHelper;
    private NISecuritySynchronizer syncObject;
    private NISecurityResult updateResult;
    private Object syncRequests = new Object();
    private Map authorizationInfoMapping = Collections.synchronizedMap(new HashMap());

    /**
     * Constructor that gets the instance of the abstract database helper class used to access the security
     * database and the global instance of the synchronization object that will be used.
     */
    public NISecureClientAuthenticator() {
        databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
        syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
    }

    /**
     * Requests the instance of the abstract database helper class used to access the security
     * database.  If no exceptions occurred then the user account accessed from the database is
     * compared to the the username and password retrieved from the passed in <code>NIAuthenticationInfo</code>
     * object.
     * @param clientInfo - a <code>NIAuthenticationInfo</code> object containing the username and password
     * @return  the results from the comparison are passed back as an integer.  Other error codes are returned here
     * as well such as database not accessible error.
     */
    public int isAuthenticated(NIAuthenticationInfo clientInfo) {
        int retcode;
        NIUserAccountImpl acct;
        NISecurityTableEntry entry;
        NISynchronizationData s;
        if (clientInfo == null) {
            retcode = 5;
            logger.debug_general("The authentication info object passed in is null, authentication failed");
        }
        else {
            acct = (NIUserAccountImpl) databaseHelper.getUserAccount(clientInfo.getUsername());
            entry = databaseHelper.getSecurityEntry();
            if (acct == null) {
                retcode = 2;
            }
            else if (entry == null) {
                retcode = 4;
            }
            else if (acct.isAccountLocked()) {
                retcode = 3;
            }
            else {
                // A hashed account keeps only the hash, so the account compares the encodings.
                boolean matches = acct.getHashedPassword() != null
                        ? acct.checkPassword(clientInfo.getPassword())
                        : passwordMatches(clientInfo.getPassword(), acct.getPassword());
                if (!matches) {
                    retcode = 1;
                    acct.setNumFailedLogins(acct.getNumFailedLogins() + 1);
                    if ((entry.getMaxFailedLogins() != 0) && (acct.getNumFailedLogins() >= entry.getMaxFailedLogins()))
                        acct.setAccountLocked(true);
                }
                else {
                    retcode = 7;
                    authorizationInfoMapping.put(clientInfo, new NIAuthorizationInfo(clientInfo.getUsername()));
                    acct.setNumFailedLogins(0);
                    acct.setLastAuthenticatedDate(new Date());
                    int days = entry.getDaysToExpire();
                    if (days > 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(acct.getPasswordChangedDate());
                        cal.add(Calendar.DATE, days);
                        if (Calendar.getInstance().after(cal))
                            acct.setPasswordExpired(true);
                    }
                }

                s = new NISynchronizationData(2,
                                              1,
                                              acct,
                                              acct.getName(), true);
                synchronized (syncRequests) {
                    NISecurityResult result = performUpdate(s);
                    if (!result.isSuccessful())
                        logger.error("Failed to update user account: " + clientInfo.getUsername() +
                                     ", and failure code is 0x" + Integer.toHexString(result.getCode()));
                }
            }
        }
        logger.debug_general("isAuthenticated is returning the " + getTextForFailure(retcode) +
                             " code for user: " + (clientInfo != null ? clientInfo.getUsername() : null));
        return retcode;
    }

    public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo) {
        return (NIAuthorizationInfo) authorizationInfoMapping.get(authInfo);
    }

    /**
     * Tests the local policy with the given credentials: one result, from this repository.
     */
    public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo) {
        int retcode = isAuthenticated(authInfo);
        return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(retcode == 7, 0L,
                authInfo != null ? authInfo.getUsername() : null, null,
                retcode == 7 ? null : new NIAuthenticationFailureException(retcode), retcode,
                (NIAuthenticationPolicyID) policy.getID(), 0, false)};
    }

    /**
     * Compares the supplied password with the stored one in time independent of where they differ
     * @param supplied - password supplied by the client
     * @param stored - password stored for the account
     * @return true if both passwords are equal
     */
    private static boolean passwordMatches(String supplied, String stored) {
        byte[] suppliedBytes = supplied.getBytes(StandardCharsets.UTF_8);
        if (stored == null)
            return false;
        return MessageDigest.isEqual(suppliedBytes, stored.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the text for a given code
     * @param retcode - Failure code
     * @return - String printable form of failure
     */
    private String getTextForFailure(int retcode) {
        String text = "";
        switch (retcode) {
            case 7:
                text = "successful return";
                break;
            case 3:
                text = "account locked failure";
                break;
            case 4:
                text = "database not accessible failure";
                break;
            case 2:
                text = "account does not exist failure";
                break;
            case 1:
                text = "wrong password failure";
                break;
            case 5:
                text = "invalid parameters failure";
                break;
            default:
                text = Integer.toString(retcode);
        }
        return text;
    }

    /**
     * Submits the user account update to the sync object
     * @param syncData - the NISynchronizationData object to update
     * @return Security Result with status of the request
     */
    private synchronized NISecurityResult performUpdate(NISynchronizationData syncData) {
        updateResult = syncObject.performRequest(syncData);
        return updateResult;
    }

    /**
     * Wait for the results
     */
    private synchronized void waitForResult() {
        try {
            wait(180000);
        } catch (InterruptedException ex) {
            logger.throwable(ex);
        } catch (IllegalMonitorStateException ex) {
            logger.throwable(ex);
        }
    }

    /**
     * Notify the waiting process that the request is done
     */
    public synchronized void notifyResultReady() {
        try {
            notify();
        } catch (IllegalMonitorStateException ex) {
            logger.throwable(ex);
        }
    }

    /**
     * Save request results for the done process
     * @param obj -  the NISecurityResult object to store for the request
     */
    public void storeResult(Object obj) {
        updateResult = (NISecurityResult) obj;
    }
}
