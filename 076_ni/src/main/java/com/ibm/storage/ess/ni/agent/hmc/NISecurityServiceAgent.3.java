/*
 * Answers security queries and actions for the agent. User accounts, groups and the security table
 * are read through databaseHelper and wrapped in result objects that carry a success flag, a code
 * and a value. It also issues audit-log export keys, writes audit entries to the audit file and to
 * syslog, and tests authentication policies. Most account and password queries answer only while
 * isLocalRepositoryUsed is true; otherwise they return a failure result with one fixed code. A
 * policy test runs the policy's own authenticator, adds the alternate HMC's answer for local
 * policies when dual HMCs are configured, can check the expected groups and scope, and then raises
 * events.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandler;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandlerFactory;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogCommandInfo;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryFormatter;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTableEntry;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyTestedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIDaysToExpireQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NILocalPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIMaxFailedLoginsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NINativeLdapPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsInGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsQueryResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * This class implements the NISecurityService API
 */
public class NISecurityServiceAgent implements NISecurityService {
    /**
     * Used only by testPolicy to send a synchronization request to the alternate HMC, so it must
     * be set before a local policy is tested with dual HMCs configured.
     */
    private NISecuritySynchronizer syncObject;

    /**
     * Starts as null, yet nearly every query method dereferences it with no check, so it must be
     * assigned before any query or policy test runs.
     */
    private NISecurityDatabaseHelper databaseHelper = null;

    /**
     * One shared generator that supplies the random bytes for every audit-log export key built by
     * randomKeyPart.
     */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    /**
     * Holds eleven group names that queryUserGroups passes to validGroup when it decides which
     * group names to return.
     */
    private static final String INTERNAL_GROUPS[] = {"Administrator", 
        "SecurityAdministrator", "OperatorPhysicalConf", 
        "OperatorLogicalConf", "OperatorCopyServices", 
        "OperatorServiceFunctions", "Monitor", "Auditor", "Default", 
        "esshmcserv", "esshmcpe"};

    /**
     * Called to query information about the specified user account.
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIUserAccountQueryResult queryUserAccount(String userName)
        throws NIUnsupportedException {

        // The account is looked up before the policy check, so the database is read even when the
        // policy is not local.
        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
        NIUserAccountQueryResultImpl result;

        if (isLocalRepositoryUsed()) {

            // The lookup gives null for an unknown name, and that becomes a failure result with no
            // account rather than an exception.
            if (userAccount != null) {
                result = new NIUserAccountQueryResultImpl(true,
                    0, userAccount);
            } else { // user account not found
                result = new NIUserAccountQueryResultImpl(false,
                    -1099689600, null);
            }

        } else { // Policy is not local
            // Every Local-only query in this class returns this same code when the policy is not
            // local, with a null or zero value.
            result = new NIUserAccountQueryResultImpl(false,
                -1100931028, null);
        }
        return result;
    }

    /**
     * Reads a user account from the local database regardless of the
     * configured policy. The result is not provided at an API.
     * 
     */
    private NIUserAccount queryLocalUserAccount(String userName) {
        // Unlike queryUserAccount, this skips isLocalRepositoryUsed, so callers get the stored
        // account even under another policy; they must handle a null return for an unknown name.
        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
        return userAccount;
    }

    /**
     * Called to get a list of user groups names.
     * 
     * Active Policy: any
     * 
     */
    @Override
    public NIUserGroupsQueryResult queryUserGroups() {
        // The elements are treated as String by the cast in the loop below, so any other element
        // type would throw ClassCastException.
        Vector groups = databaseHelper.getAllUserGroupNames();

        // Filter out internal groups
        List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
        // The capacity is the largest size the result can reach; names that are filtered out
        // simply leave it partly used.
        Vector groupsFinal = new Vector(groups.size());
        for (Object g  : groups) {
            String groupName = (String)g;
            // Each name costs one more database lookup, and a name whose group object can no
            // longer be found is dropped instead of being reported.
            NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
            if (userGroup != null && validGroup(userGroup, internalGroups)) {
                groupsFinal.add(groupName);
            }
        }

        // This always reports success, even when every name is filtered out and the vector is
        // empty.
        return new NIUserGroupsQueryResultImpl(true, 0, 
            groupsFinal);
    }

    /**
     * Called to get information about the specified user group.
     * 
     * Active Policy: any
     * 
     */
    @Override
    public NIUserGroupQueryResult queryUserGroup(String groupName) {
        NIUserGroupQueryResultImpl result;
        NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);

        if (userGroup != null) {
            result = new NIUserGroupQueryResultImpl(true, 0, userGroup);
        } else {
            // Used only when the group is absent; queryUserAccountsInGroup returns the same code
            // for a missing group.
            result = new NIUserGroupQueryResultImpl(false, -1099689599, null);
        }
        return result;
    }

    /**
     * Called to query the groups that are configured for the specified user
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName)
        throws NIUnsupportedException {

        NIGroupsInUserAccountQueryResultImpl result = null;

        if (isLocalRepositoryUsed()) {

            // The account is read only after the policy check passes, unlike queryUserAccount,
            // which reads it first.
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
            if (userAccount != null) {
                // The group names are copied into a Vector in their stored order, because the
                // result type takes a Vector.
                String[] groups = userAccount.getUserGroups();

                Vector listOfGroups = new Vector(groups.length);
                for (int i = 0; i < groups.length; i++) {
                    listOfGroups.add(groups[i]);
                }

                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
            } else { // user account not found
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099689600, null);
            }

        } else { // Policy is not local
            result = new NIGroupsInUserAccountQueryResultImpl(false, -1100931028, null);
        }

        return result;
    }

    /**
     * Called get the list of user accounts that are configured for the
     * specified user group
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup) throws NIUnsupportedException {
        NIUserAccountsInGroupQueryResultImpl result;
        // The group must exist as a group object; otherwise the method fails even if some accounts
        // still list that name.
        NIUserGroup groupObject = databaseHelper.getUserGroup(userGroup);

        if (isLocalRepositoryUsed()) {
            if (groupObject != null) {
                // Every account is scanned, so the cost grows with the total number of accounts,
                // not with the size of the group.
                Vector allAccounts = databaseHelper.getAllUserAccounts();

                Vector resultVector = new Vector(allAccounts.size()); // max

                String[] groups;
                boolean found;
                // The loop runs from the last account to the first, so the names come back in the
                // reverse of getAllUserAccounts order. For example, accounts [a, b, c] that all
                // belong to the group give [c, b, a].
                for (int i = allAccounts.size() - 1; i >= 0; i--) {
                    found = false;
                    groups = ((NIUserAccount)allAccounts.elementAt(i)).getUserGroups();
                    // The loop stops at the first match, so an account that lists the same group
                    // twice is still added only once.
                    for (int j = 0; !found && j < groups.length; j++) {
                        // The match is case-sensitive through equals, so "Monitor" does not match
                        // "monitor".
                        found = groups[j].equals(userGroup);
                        // user belongs to this group
                        if (found) {
                            resultVector.add(((NIUserAccount)allAccounts.elementAt(i)).getName());
                        }
                    }

                }

                result = new NIUserAccountsInGroupQueryResultImpl(true, 0, resultVector);

            } else { // group not found
                result = new NIUserAccountsInGroupQueryResultImpl(false, -1099689599, null);
            }

        } else { // Policy is not local
            result = new NIUserAccountsInGroupQueryResultImpl(false, -1100931028, null);
        }
        return result;
    }

    /**
     * Called to query maximum number of failed logins from the security table
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIMaxFailedLoginsQueryResult queryMaxFailedLogins()
        throws NIUnsupportedException {

        NIMaxFailedLoginsQueryResultImpl result;
        // The security table entry is one row shared by all five password and login queries below;
        // each one returns a single field from it.
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result =
                    new NIMaxFailedLoginsQueryResultImpl(true, 0,
                        securityEntry.getMaxFailedLogins());
            } else {
                // A missing table entry gives a failure with the value 0. The value 0 is used here
                // and in the non-local branch, so callers must check the success flag before they
                // trust 0.
                result =
                    new NIMaxFailedLoginsQueryResultImpl(false,
                        -1099689592, 0);
            }

        } else { // Policy is not local
            result = new NIMaxFailedLoginsQueryResultImpl(false,
                -1100931028, 0);
        }
        return result;
    }

    /**
     * Called to query days to expire value from the security table
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIDaysToExpireQueryResult queryDaysToExpire()
        throws NIUnsupportedException {
        NIDaysToExpireQueryResultImpl result;
        // Same pattern as queryMaxFailedLogins: the entry is read first, and then the policy
        // decides whether its value is returned.
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

        if (isLocalRepositoryUsed()) {

            if (securityEntry != null) {
                result =
                    new NIDaysToExpireQueryResultImpl(true, 0,
                        securityEntry.getDaysToExpire());
            } else {
                result =
                    new NIDaysToExpireQueryResultImpl(false,
                        -1099689592, 0);
            }

        } else { // Policy is not local
            result =
                new NIDaysToExpireQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Called to query the number of passwords that cannot be reused
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIPasswordHistoryQueryResult queryPasswordHistory()
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
        NIPasswordHistoryQueryResult result;
        // The declared server exceptions are never thrown by this body; failures are reported only
        // through the result's flag and code.
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result =
                    new NIPasswordHistoryQueryResultImpl(true, 0,
                        securityEntry.getPasswordHistory());
            } else {
                result =
                    new NIPasswordHistoryQueryResultImpl(false,
                        -1099689592, 0);
            }
        } else { // Policy is not local
            result =
                new NIPasswordHistoryQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Called to query the minimum age of passwords required for passwords to be
     * changed.
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIPasswordMinAgeQueryResult queryPasswordMinAge()
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {

        NIPasswordMinAgeQueryResult result;
        // A missing entry and a non-local policy both give the value 0, told apart only by the
        // result code.
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result =
                    new NIPasswordMinAgeQueryResultImpl(true, 0,
                        securityEntry.getPasswordMinAge());
            } else {
                result =
                    new NIPasswordMinAgeQueryResultImpl(false,
                        -1099689592, 0);
            }
        } else { // Policy is not local
            result =
                new NIPasswordMinAgeQueryResultImpl(false,
                    -1100931028, 0);
        }

        return result;
    }

    /**
     * Called to query the minimum length of passwords required for password to
     * be changed.
     * 
     * Active Policy: Local
     * 
     */
    @Override
    public NIPasswordMinLengthQueryResult queryPasswordMinLength()
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {

        NIPasswordMinLengthQueryResult result;
        // The value comes from getPasswordMinLength on the same shared security table entry.
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result =
                    new NIPasswordMinLengthQueryResultImpl(true,
                        0, securityEntry.getPasswordMinLength());
            } else {
                result =
                    new NIPasswordMinLengthQueryResultImpl(false,
                        -1099689592, 0);
            }
        } else { // Policy is not local
            result =
                new NIPasswordMinLengthQueryResultImpl(false,
                    -1100931028, 0);
        }

        return result;
    }

    /**
     * Called to export the audit log file.
     * 
     * Authorization required: Administrator or SecurityAdministrator, unless
     * the Auditor group is supported
     * 
     */
    @Override
    public NIAuditLogResult exportAuditLogFile(String logLocation, File exportFile)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {

        // This cast requires the caller to run on an NICommandProcessor thread; on any other
        // thread it throws ClassCastException before the authorization check.
        NIAuthorizationInfo authInfo =
            ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();

        // Access is refused only when all three conditions hold. When the Auditor group is
        // supported, any authorized caller gets past this point whatever its group.
        if (NISecurityUtil.isAuditorSupported() == false && 
            authInfo.authorizedAs("Administrator") == false &&
            authInfo.authorizedAs("SecurityAdministrator") == false) {
            throw new NIUnauthorizedServerException(
                2, "Auditor group is not supported, and client is not authorized as admin/secadmin");
        }

        NIAuditLogExportServer exportServer =
            NIAuditLogExportServer.getInstance();

        int port = exportServer.getPort();

        // The key joins the current time in milliseconds, a fixed separator and 64 hex characters
        // from randomKeyPart, so two keys made in the same millisecond still differ.
        String key =
            (new Long(Calendar.getInstance().getTimeInMillis())).toString() +
                "@_wow_thisisauditlogfilekey!_@" + randomKeyPart();

        // The key is registered before the result is returned, so it already exists on the export
        // server when the client gets it together with the port.
        exportServer.addKey(key, Boolean.TRUE);

        // The logLocation and exportFile arguments have no effect on the result; only the key and
        // the server port are returned.
        return new NIAuditLogResultImpl(true, 0L, key, port);
    }

    /**
     * Called to create an audit log entry.
     * 
     * Active Policy: any
     * 
     * Entry ID: pre-defined entry ID for respective command
     * 
     */
    @Override
    public void logToAuditLogFile(String entryID, String userName,
        NIESSID essImage, NIResourceID objID, String inputParam, String exitCode)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {

        // Both strings start empty. For entry 1204 toSyslog is never filled, so the syslog handler
        // is given an empty string for that entry.
        String toLog = "";

        String toSyslog = "";

        NIAuditLogFileHandler fileHandler = NIAuditLogFileHandler.getInstance();
        // Handler index 0 is the syslog handler that receives the audit entries.
        NISyslogFileHandler auditSyslogFileHandler = NISyslogFileHandlerFactory.getInstance().getNISyslogFileHandler(0);

        // truncate input parameter as a safety precaution
        if (inputParam.length() > 160) {
            // entryID and inputParam must not be null, since they are dereferenced here and below.
            // A 200-character parameter is cut to its first 160 characters.
            inputParam = inputParam.substring(0, 160);
        }

        // Entry 1204 skips the audit table and writes a short line of its own. For example, user
        // "u1" with parameter p gives U,<timestamp>,u1,1204,"p".
        if (entryID.equals("1204")) {
            SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S z");

            String time =
                sdf.format(Calendar.getInstance().getTime());

            toLog =
                "U," + time + "," + userName + "," + entryID + ",\"" +
                    inputParam + "\"";
        } else {
            NIAuditLogEntryImpl logEntry =
                new NIAuditLogEntryImpl();
            // The table entry supplies the fixed fields for this entry ID; they are copied into
            // the log entry by setStaticFields.
            NIAuditLogTableEntry tableEntry =
                NIAuditLogTable.getInstance().getEntry(entryID);
            String logLocation = NIAuditLogUtil.getLogLocation();

            // essImage must be non-null on this path, because toString is called on it at once.
            String SFIID = essImage.toString();
            String objIDString = "";

            // Only LSS and volume IDs are written; any other resource type, null included, leaves
            // the object field empty.
            if (objID instanceof NILSSID || objID instanceof NIVolumeID) {
                objIDString = objID.toString();
                // Everything up to and including the first slash is removed, so "X/0100" becomes
                // "0100". With no slash, indexOf gives -1 and the whole string is kept.
                objIDString =
                    objIDString.substring(objIDString.indexOf('/') + 1);
            }

            NIAuditLogCommandInfo commandInfo =
                new NIAuditLogCommandInfo(SFIID, objIDString, inputParam, "",
                    exitCode);

            // All fields are set before toString and formatEntry run, because both build their
            // text from this entry.
            logEntry.setUserName(userName);
            logEntry.setStaticFields(tableEntry);
            logEntry.setLogLocation(logLocation);
            logEntry.setTime();
            logEntry.setCommandInfo(commandInfo);

            // The same entry is rendered twice: its toString form goes to the audit file and the
            // formatter's form goes to syslog.
            toLog = logEntry.toString();
            toSyslog = NIAuditLogEntryFormatter.formatEntry(logEntry, false);
        }

        // The file is written before syslog, so a failure in the file handler keeps the syslog
        // line from being written.
        fileHandler.output(toLog);
        auditSyslogFileHandler.output(toSyslog);
    }

    /**
     * Tests a policy to verify that the security manager can successfully
     * communicate with that repository.
     * 
     * Active Policy: Any
     * 
     */
    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID,
        NIAuthenticationInfo adminAuthInfo) throws NIServerException {
        // Passing null for both the groups and the scope turns off the membership and scope check
        // in the full overload.
        return testPolicy(policyID, adminAuthInfo, null, null);
    }

    /**
     * Tests a policy to verify that the security manager can successfully
     * communicate with that repository, and optionally that the tested user
     * belongs to the expected groups and scope.
     * 
     * Active Policy: Any
     * 
     */
    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID,
        NIAuthenticationInfo adminAuthInfo, String[] expectedUserGroups, String expectedUserScope)
        throws NIServerException {
        NIPolicyTestResult[] results;

        // The cast assumes the helper returns an NIAuthenticationPolicyImpl or null for every ID.
        NIAuthenticationPolicyImpl policy =
            (NIAuthenticationPolicyImpl)databaseHelper.getPolicy(policyID);

        // The local HMC is numbered 1 only when the server name is exactly "HMC1"; any other name
        // gives 2. The alternate HMC is then given the other number.
        int hmcNumber =
            NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;

        // An invalid policy returns early with one failure result, so no tested or state-changed
        // event is raised on that path.
        if (isPolicyIDValid(policy)) {
            NIClientAuthenticator authenticator = policy.getAuthenticator();
            results = authenticator.test(policy, adminAuthInfo);

            if (policy instanceof NILocalAuthenticationPolicy &&
                NIManagementCommandAgent.dualHMCsConfigured()) {
                // This request asks the alternate HMC to test the same policy with the same admin
                // credentials.
                NISynchronizationData syncData =
                    new NISynchronizationData(5,
                        4, adminAuthInfo,
                        null, policyID, true);

                NISecurityResult testResultFromAlternate =
                    syncObject.performRequest(syncData);

                // A reply that is not a policy test result, such as a plain error, is wrapped as a
                // local test result that keeps its success flag and code and carries the alternate
                // HMC's number.
                if (!(testResultFromAlternate instanceof NIPolicyTestResult)) {
                    testResultFromAlternate =
                            new NILocalPolicyTestResultImpl(
                                    testResultFromAlternate.isSuccessful(),
                                    testResultFromAlternate.getCode(),
                                    adminAuthInfo.getUsername(), null, null,
                                    0,
                                    (NIAuthenticationPolicyID)policy.getID(),
                                    hmcNumber == 1 ? 2 : 1,
                                    false);
                }

                // The local results come first and the alternate HMC's result is appended last, so
                // for example two local results become an array of three.
                Vector testResults = new Vector();
                for (int i = 0; i < results.length; i++) {
                    testResults.add(results[i]);
                }
                testResults.add(testResultFromAlternate);

                results =
                    (NIPolicyTestResult[])testResults.toArray(new NIPolicyTestResult[testResults.size()]);
            }
            
            // If the authenticator gives no authorization info, the groups and scope check is
            // skipped and the earlier results stand.
            NIAuthorizationInfo authInfo = authenticator.getAuthorizationInfo(adminAuthInfo);
            if (authInfo != null) {
            	boolean matched = true;
            	// Every expected group must be authorized. A null or empty array passes, and the
            	// first missing group ends the loop.
            	for (int i = 0; expectedUserGroups != null && i < expectedUserGroups.length; i++) {
            		if (!authInfo.authorizedAs(expectedUserGroups[i])) {
            			matched = false;
            			break;
            		}
            	}
            	// The scope is compared only after every group matched; a null expected scope
            	// skips this check.
            	if (matched && expectedUserScope != null) {
            		matched = expectedUserScope.equals(authInfo.getUserScope());
            	}
            	// On a mismatch all earlier results, including the alternate HMC's, are replaced
            	// by one failure of the type matching the policy class; any policy that is neither
            	// local nor ESS is treated as native LDAP.
            	if (!matched) {
                    if (policy instanceof NILocalAuthenticationPolicy) {                        
                        results =
                            new NIPolicyTestResult[] { new NILocalPolicyTestResultImpl(
                                false, -1099688413L,
                                adminAuthInfo.getUsername(), null, null,
                                7,
                                (NIAuthenticationPolicyID)policy.getID(), hmcNumber,
                                    false) };
                    } else if (policy instanceof NIEssAuthenticationPolicy) {
                        results =
                            new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(
                                false, -1099688413L,
                                adminAuthInfo.getUsername(), null, null,
                                7,
                                (NIAuthenticationPolicyID)policy.getID(), null, null, null, null) };
                    } else {
                        results = new NIPolicyTestResult[] { new NINativeLdapPolicyTestResultImpl( 
                            false, -1099688413L, 
                            adminAuthInfo.getUsername(), null, null, null,
                            7, 
                            (NIAuthenticationPolicyID)policy.getID()) };
                    }
            	}
            }
        } else {
            return
                new NIPolicyTestResult[] { new NILocalPolicyTestResultImpl(
                    false,
                    -1099689577L, null,
                    null, null, 2,
                    policyID, hmcNumber, false) };
        }
        
        // These start as success values, and the loop below overwrites them from the results it
        // finds.
        long errorBECode = 0;    
        boolean isTestSuccessful = true;
        boolean isTestResultSuccessful = true;
        int exceptionCode = 7;
        
        // When several results fail, errorBECode takes the code of the last failing one. Likewise
        // exceptionCode takes the last authentication result that differs from 7.
        for (int i = 0; i < results.length; i++) {
            if (!results[i].isSuccessful()) {
                isTestSuccessful = false;
                isTestResultSuccessful = false;
                errorBECode = results[i].getCode();
            }

            if (results[i].getAuthenticationResult() != 7) {
                isTestResultSuccessful = false;
                exceptionCode = results[i].getAuthenticationResult();
            }
        }
        // A tested event is raised for every valid policy, with error code 0 when every result
        // succeeded.
        generatePolicyTestedEvent(policyID, adminAuthInfo, errorBECode);
        // A state-changed event is raised only for ESS and native LDAP policies; local policies
        // get only the tested event.
        if(policy instanceof NIEssAuthenticationPolicy) {
            generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode); 
        } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
            generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
        }
        return results;
    }

    /**
     * Builds 64 lowercase hex characters from 32 random bytes. The 0xff mask turns each signed
     * byte into a value from 0 to 255, so a byte of -1 becomes 255 and is written as "ff".
     */
    private static String randomKeyPart() {
        byte[] bytes = new byte[32];
        KEY_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Raises the tested event through processEvent. A code of 0 is reported as "success" and any
     * other code as its decimal text, so -5 is reported as "-5".
     */
    private void generatePolicyTestedEvent(NIAuthenticationPolicyID policyID,
            NIAuthenticationInfo adminAuthInfo, long errorCode) {
        String errorDescription =
                errorCode == 0 ? "success" : String.valueOf(errorCode);

        NIAuthenticationPolicyTestedEventImpl evt =
                new NIAuthenticationPolicyTestedEventImpl(
                        policyID.getPolicyName(), adminAuthInfo.getUsername(),
                        errorDescription);
        processEvent(evt);
    }
}
