package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandler;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandlerFactory;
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
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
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
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIDaysToExpireQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIMaxFailedLoginsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsInGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsQueryResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Security service agent handling the queries and actions for user accounts,
 * user groups, password settings and audit logging.
 */
public class NISecurityServiceAgent implements NISecurityService {

    private NISecuritySynchronizer syncObject;

    /** database helper object instance */
    private NISecurityDatabaseHelper databaseHelper = null;

    /** random source for the audit log transfer keys */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    private static final String[] INTERNAL_GROUPS = { "Administrator", "SecurityAdministrator",
            "OperatorPhysicalConf", "OperatorLogicalConf", "OperatorCopyServices", "OperatorServiceFunctions",
            "Monitor", "Auditor", "Default", "esshmcserv", "esshmcpe" };

    @Override
    public NISecurityResult resetPasswordSettings() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NISecurityResult result = null;

        if (isLocalRepositoryUsed()) {
            securityEntry.resetPasswordSettings();
            // update the Security object
            NISynchronizationData syncData = new NISynchronizationData(2, 3, securityEntry, null, true);
            result = syncObject.performRequest(syncData);

            // write log
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
            logEntry.setStaticFields(NIAuditLogTable.getInstance().getEntry("1127"));

            // get the authorization information
            NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

            // fill in the remaining fields
            logEntry.setClientType(getClientType((NICommandProcessor) Thread.currentThread()));
            logEntry.setUserName(authInfo.getUserName());
            logEntry.setExitCode(Integer.toHexString(0));

            // use the NIAuditLogFileHandler instance to generate the output
            NIAuditLogFileHandler.getInstance().output(logEntry);
        } else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        return result;
    }

    /**
     * Returns the String ClientType if possible, otherwise it returns an empty
     * string.
     * 
     * @param processor a NICommandProcessor object
     * @return the clientType of the given processor.
     */
    private String getClientType(NICommandProcessor processor) {
        if ((processor != null) && (processor.getCommand() != null) && (processor.getCommand().getID() != null)
                && (processor.getCommand().getID().getClientID() != null)) {
            return processor.getCommand().getID().getClientID().getClientType();
        } else {
            return "";
        }
    }

    @Override
    public NIUserAccountsQueryResult queryUserAccounts() throws NIUnsupportedException {
        NIUserAccountsQueryResult result;

        if (isLocalRepositoryUsed()) {
            Vector accounts = databaseHelper.getAllUserAccountNames();
            // remove hscroot account
            if (accounts != null) {
                Iterator iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    String userName = (String) iterator.next();
                    if ("hscroot".equals(userName)) {
                        iterator.remove();
                    }
                }
            }

            result = new NIUserAccountsQueryResultImpl(true, 0, accounts);
        } else {
            result = new NIUserAccountsQueryResultImpl(false, -1100931028, null);
        }
        return result;
    }

    @Override
    public NIUserAccountQueryResult queryUserAccount(String userName) throws NIUnsupportedException {
        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
        NIUserAccountQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (userAccount != null) {
                result = new NIUserAccountQueryResultImpl(true, 0, userAccount);
            } else {
                result = new NIUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else {
            result = new NIUserAccountQueryResultImpl(false, -1100931028, null);
        }
        return result;
    }

    private NIUserAccount queryLocalUserAccount(String userName) {
        return databaseHelper.getUserAccount(userName);
    }

    @Override
    public NIUserGroupsQueryResult queryUserGroups() {
        Vector groups = databaseHelper.getAllUserGroupNames();
        List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
        Vector groupsFinal = new Vector(groups.size());
        for (Object g : groups) {
            String groupName = (String) g;
            NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
            if (userGroup != null && validGroup(userGroup, internalGroups)) {
                groupsFinal.add(groupName);
            }
        }
        return new NIUserGroupsQueryResultImpl(true, 0, groupsFinal);
    }

    @Override
    public NIUserGroupQueryResult queryUserGroup(String groupName) {
        NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
        NIUserGroupQueryResultImpl result;

        if (userGroup != null) {
            result = new NIUserGroupQueryResultImpl(true, 0, userGroup);
        } else {
            result = new NIUserGroupQueryResultImpl(false, -1099689599, null);
        }
        return result;
    }

    @Override
    public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName) throws NIUnsupportedException {
        NIGroupsInUserAccountQueryResultImpl result = null;

        if (isLocalRepositoryUsed()) {
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);

            if (userAccount != null) {
                String[] groups = userAccount.getUserGroups();
                Vector<String> listOfGroups = new Vector<String>(groups.length);
                for (int i = 0; i < groups.length; i++) {
                    listOfGroups.add(groups[i]);
                }

                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
            } else {
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else {
            result = new NIGroupsInUserAccountQueryResultImpl(false, -1100931028, null);
        }

        return result;
    }

    @Override
    public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup) throws NIUnsupportedException {
        NIUserGroup groupObject = databaseHelper.getUserGroup(userGroup);
        NIUserAccountsInGroupQueryResultImpl result;

        if (isLocalRepositoryUsed()) {
            if (groupObject != null) {
                Vector allAccounts = databaseHelper.getAllUserAccounts();
                Vector resultVector = new Vector(allAccounts.size());

                for (int i = allAccounts.size() - 1; i >= 0; i--) {
                    boolean found = false;
                    String[] groups = ((NIUserAccount) allAccounts.elementAt(i)).getUserGroups();
                    for (int j = 0; !found && j < groups.length; j++) {
                        found = groups[j].equals(userGroup);
                        if (found) {
                            resultVector.add(((NIUserAccount) allAccounts.elementAt(i)).getName());
                        }
                    }
                }

                result = new NIUserAccountsInGroupQueryResultImpl(true, 0, resultVector);
            } else {
                result = new NIUserAccountsInGroupQueryResultImpl(false, -1099689599, null);
            }
        } else {
            result = new NIUserAccountsInGroupQueryResultImpl(false, -1100931028, null);
        }

        return result;
    }

    @Override
    public NIMaxFailedLoginsQueryResult queryMaxFailedLogins() throws NIUnsupportedException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIMaxFailedLoginsQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIMaxFailedLoginsQueryResultImpl(true, 0, securityEntry.getMaxFailedLogins());
            } else {
                result = new NIMaxFailedLoginsQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIMaxFailedLoginsQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    @Override
    public NIDaysToExpireQueryResult queryDaysToExpire() throws NIUnsupportedException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIDaysToExpireQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIDaysToExpireQueryResultImpl(true, 0, securityEntry.getDaysToExpire());
            } else {
                result = new NIDaysToExpireQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIDaysToExpireQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    @Override
    public NIPasswordHistoryQueryResult queryPasswordHistory() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordHistoryQueryResult result;

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordHistoryQueryResultImpl(true, 0, securityEntry.getPasswordHistory());
            } else {
                result = new NIPasswordHistoryQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordHistoryQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    @Override
    public NIPasswordMinAgeQueryResult queryPasswordMinAge() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordMinAgeQueryResult result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordMinAgeQueryResultImpl(true, 0, securityEntry.getPasswordMinAge());
            } else {
                result = new NIPasswordMinAgeQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordMinAgeQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    @Override
    public NIPasswordMinLengthQueryResult queryPasswordMinLength() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordMinLengthQueryResult result;

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordMinLengthQueryResultImpl(true, 0, securityEntry.getPasswordMinLength());
            } else {
                result = new NIPasswordMinLengthQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordMinLengthQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    @Override
    public NIAuditLogResult exportAuditLogFile(String logLocation, File exportFile)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // check user authorization
        NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
        if (NISecurityUtil.isAuditorSupported() || authInfo.authorizedAs("Administrator")
                || authInfo.authorizedAs("SecurityAdministrator")) {
            // get the export server object
            NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();

            // request a port from the server
            int port = exportServer.getPort();

            // build the transfer key
            String key = new Long(Calendar.getInstance().getTimeInMillis()).toString()
                    + "@_wow_thisisauditlogfilekey!_@" + new BigInteger(128, KEY_RANDOM).toString(16);

            // register the key with the server
            exportServer.addKey(key, Boolean.TRUE);

            return new NIAuditLogResultImpl(true, 0L, key, port);
        } else {
            throw new NIUnauthorizedServerException(2,
                    "Auditor group is not supported, "
                            + "and client is not authorized as admin/secadmin");
        }
    }

    @Override
    public void logToAuditLogFile(String entryID, String userName, NIESSID essImage, NIResourceID objID,
            String inputParam, String exitCode) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        String toLog = "";
        String toSyslog = "";
        NIAuditLogFileHandler fileHandler = NIAuditLogFileHandler.getInstance();
        NISyslogFileHandler auditSyslogFileHandler = NISyslogFileHandlerFactory.getInstance()
                .getNISyslogFileHandler(0);

        // limit the input parameters to 160 characters
        if (inputParam.length() > 160) {
            inputParam = inputParam.substring(0, 160);
        }

        if (entryID.equals("1204")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S z");
            String time = sdf.format(Calendar.getInstance().getTime());

            toLog = "U," + time + "," + userName + "," + entryID + ",\"" + inputParam + "\"";
        } else {
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            NIAuditLogTableEntry tableEntry = NIAuditLogTable.getInstance().getEntry(entryID);
            String logLocation = NIAuditLogUtil.getLogLocation();

            String SFIID = essImage.toString();
            String objIDString = "";

            if (objID instanceof NILSSID || objID instanceof NIVolumeID) {
                objIDString = objID.toString();
                objIDString = objIDString.substring(objIDString.indexOf('/') + 1);
            }

            NIAuditLogCommandInfo commandInfo = new NIAuditLogCommandInfo(SFIID, objIDString, inputParam, "", exitCode);

            logEntry.setUserName(userName);
            logEntry.setStaticFields(tableEntry);
            logEntry.setLogLocation(logLocation);
            logEntry.setTime();
            logEntry.setCommandInfo(commandInfo);

            toLog = logEntry.toString();
            toSyslog = NIAuditLogEntryFormatter.formatEntry(logEntry, false);

        }

        fileHandler.output(toLog);
        auditSyslogFileHandler.output(toSyslog);
    }

    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo)
            throws NIServerException {
        return testPolicy(policyID, adminAuthInfo, null, null);
    }
}
