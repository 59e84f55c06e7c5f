/*
 * Adjusts security service calls made through a dynamic proxy, on top of the HMC handling in the
 * superclass, choosing the treatment by method name. invoke supplies default results when the
 * server reports password-policy queries unsupported, prepares trust-store files before
 * createPolicy, and turns an unavailable server during audit-log export into a failed result.
 * getCommands wraps each call in one NISecurityCommand, validates the export arguments and picks a
 * router destination. processResults maps some parameter errors to result codes, passes a changed
 * password on after a successful modifyPassword, and for successful exports pulls the file from
 * the HMC through NIAuditLogExportClient.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportClient;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NISecurityCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIExportSettingsResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 * Invocation handler for the security services; some services need specific
 * handling of their arguments or results.
 */
public class NISecurityServiceInvocationHandler extends NIHMCServiceInvocationHandler implements NIESSNIConstants {
    /**
     * The handler keeps this reference as well as handing it to the superclass, because
     * processResults needs getServerAddressByIndex to find the HMC that holds an exported file.
     */
    private NIReliableCommunicationsClient rcc;

    /**
     * invoke, getCommands and processResults match method names with exact String.equals, so a
     * renamed service method drops silently to the default path.
     */
    private static final String EXPORT_AUDIT_LOG = "exportAuditLogFile";
    private static final String EXPORT_SECURITY_SETTINGS = "exportSettings";
    private static final String CREATE_POLICY = "createPolicy";
    private static final String QUERY_PASSWORD_MIN_LENGTH = "queryPasswordMinLength";
    private static final String QUERY_PASSWORD_MIN_AGE = "queryPasswordMinAge";
    private static final String QUERY_PASSWORD_HISTORY = "queryPasswordHistory";
    private static final String GET_PASSWORD_MIN_LENGTH = "getPasswordMinLength";
    private static final String GET_PASSWORD_MIN_AGE = "getPasswordMinAge";
    private static final String GET_PASSWORD_HISTORY = "getPasswordHistory";

    /**
     * Every command starts addressed to DEFAULT_ADDRESS. Only audit-log export switches to
     * MC1_ADDRESS or MC2_ADDRESS, chosen by its location argument.
     */
    private static final NIMessageRouterAddress DEFAULT_ADDRESS = new NIMessageRouterAddress(6, "HMC");
    private static final NIMessageRouterAddress MC1_ADDRESS = new NIMessageRouterAddress(6, "HMC1");
    private static final NIMessageRouterAddress MC2_ADDRESS = new NIMessageRouterAddress(6, "HMC2");

    public NISecurityServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
        super(rcc);
        this.rcc = rcc;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only NIUnavailableServerException becomes a failed result here; any other exception from
        // super.invoke propagates. The failure code is the same one processResults uses when no
        // address is found for the chosen HMC.
        if (method.getName().equals(EXPORT_AUDIT_LOG)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnavailableServerException e) {

                result = new NIAuditLogResultImpl(false, -1099688447L, null, 0);
            }
            return result;
        } else if (method.getName().equals(CREATE_POLICY)) {
            // A null policy matches no branch and is forwarded unchanged. Each branch casts to the
            // matching Impl class, so a policy that implements the interface some other way throws
            // ClassCastException here.
            NIAuthenticationPolicy policy = (NIAuthenticationPolicy) args[0];
            if (policy instanceof NIEssAuthenticationPolicy) {
                // create AuthenticationPolicy
                if (((NIEssAuthenticationPolicyImpl) policy).isNewBorn()) {
                    // newly created policy, need to hold the truststore file
                    ((NIEssAuthenticationPolicyImpl) policy).serializeTrustStoreFileOnClient();
                }
            } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
                if (((NINativeLdapAuthenticationPolicyImpl) policy).isNewBorn()) {
                    // newly created policy, need to hold the truststore file
                    ((NINativeLdapAuthenticationPolicyImpl) policy).serializeTrustStoreFileOnClient();
                }
            } else if (policy instanceof NIRSASecurIDAuthenticationPolicy) {
                if (((NIRSASecurIDAuthenticationPolicyImpl) policy).isNewBorn()) {
                    // newly created policy, need to hold the truststore file
                    ((NIRSASecurIDAuthenticationPolicyImpl) policy).serializeTrustStoreFileOnClient();
                }
                // This check is nested in the RSA branch, so it runs only for policies that are
                // also NIRSASecurIDAuthenticationPolicy. The embedded native LDAP policy's trust
                // store is serialized after the RSA one and without an isNewBorn check.
                if(policy instanceof NIRSAPlusLDAPAuthenticationPolicy){
                    NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdap = (NIRSAPlusLDAPAuthenticationPolicyImpl) policy;
                    NINativeLdapAuthenticationPolicy policyNLdap =  rsaLdap.getNativeLdapAuthenticationPolicy();
                    ((NINativeLdapAuthenticationPolicyImpl)policyNLdap).serializeTrustStoreFileOnClient();
                }
            }
            // A fresh one-element array is forwarded, so only the policy reaches the server even
            // if more arguments were passed.
            return super.invoke(proxy, method, new Object[] { policy });
        } else  if (method.getName().equals(QUERY_PASSWORD_MIN_LENGTH)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                // An unsupported query becomes a result built from true, 0 and 6. The
                // getPasswordMinLength fallback below also uses 6, and the min-age and history
                // pairs likewise agree, at 0 and 4.
                result = new NIPasswordMinLengthQueryResultImpl(true, 0, 6);
            }
            return result;
        } else if (method.getName().equals(QUERY_PASSWORD_MIN_AGE)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new NIPasswordMinAgeQueryResultImpl(true, 0, 0);
            }
            return result;
        } else if (method.getName().equals(QUERY_PASSWORD_HISTORY)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new NIPasswordHistoryQueryResultImpl(true, 0, 4);
            }
            return result;
        } else if (method.getName().equals(GET_PASSWORD_MIN_LENGTH)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                // Keep this value equal to the queryPasswordMinLength fallback so both calls
                // report the same minimum.
                result = new Integer(6);
            }
            return result;
        } else if (method.getName().equals(GET_PASSWORD_MIN_AGE)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new Integer(0);
            }
            return result;
        } else if (method.getName().equals(GET_PASSWORD_HISTORY)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new Integer(4);
            }
            return result;
        } else {
            // Every other method goes straight through, with no argument or result handling.
            return super.invoke(proxy, method, args);
        }


    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] parmClass)
            throws NIParameterInvalidServerException {
        // create new command
        NICommand[] commands = new NICommand[1];
        // Each call produces exactly one command. Its address object is updated in place below, in
        // all three branches.
        commands[0] = new NISecurityCommand(method, args);
        NIMessageRouterAddress destination = DEFAULT_ADDRESS;

        // check if the args are valid to send to server
        if (method.getName().equals(EXPORT_AUDIT_LOG)) {
            String location = (String) args[0];
            File file = (File) args[1];
            // location must be the string "0" or "1"; a null location throws NullPointerException
            // at equals. processResults later parses this same string with Integer.parseInt, and
            // this check keeps that parse from failing.
            if (location.equals("0")) {
                destination = MC1_ADDRESS;
            } else if (location.equals("1")) {
                destination = MC2_ADDRESS;
            } else {
                throw new NIParameterInvalidServerException(2,
                        null, "Invalid HMC value.");
            }

            // Audit export checks only for a null file; the directory check below applies to
            // settings export alone.
            if (file == null) {
                throw new NIParameterInvalidServerException(2,
                        null, "Invalid file location.");
            }
            commands[0].getAddress().setDestinationAddress(destination);
        } else if (method.getName().equals(EXPORT_SECURITY_SETTINGS)) {
            File file = (File) args[0];
            if (file == null) {
                throw new NIParameterInvalidServerException(2,
                        null, "Invalid directory location.");
            }
            // isDirectory() is false both for a plain file and for a path that does not exist, so
            // both are rejected before any command is sent.
            if (!file.isDirectory()) {
                throw new NIParameterInvalidServerException(2,
                        null, "File is not allowed, provide a directory location.");
            }
            // Settings export keeps DEFAULT_ADDRESS; processResults takes the HMC holding the file
            // from the result's getHmc().
            commands[0].getAddress().setDestinationAddress(destination);
        } else {
            commands[0].getAddress().setDestinationAddress(destination);
        }

        return commands;
    }

    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        Object result = null;
        // This does not process results if a NIServerException is thrown
        // since no return object is needed in this case.
        // Catch the NIServerException so that the return result can be
        // modified for invalid parameter failures.
        try {
            result = super.processResults(receivedCommands);
        } catch (NIServerException e) {
            // The handler acts only when the cause is an NIParameterInvalidServerException and the
            // first command is present. For setDaysToExpire and setMaxFailedLogins it returns a
            // failed result, for modifyPolicy it throws the unwrapped cause, and every other case
            // rethrows the original NIServerException.
            Throwable th = e.getCause();
            if (th instanceof NIParameterInvalidServerException && receivedCommands[0] != null) {
                String method = receivedCommands[0].getMethodName();
                if ("setDaysToExpire".equals(method)) {
                    return new NISecurityResultImpl(false, NISecurityResult.INVALID_DAYS_TO_EXPIRE);
                } else if ("setMaxFailedLogins".equals(method)) {
                    return new NISecurityResultImpl(false, NISecurityResult.INVALID_MAX_FAILED_LOGINS);
                // rethrow the parameter exception itself for modifyPolicy
                } else if("modifyPolicy".equals(method)){
                    throw (NIParameterInvalidServerException) th;
                }
            }
            throw e;
        }
        // Need to catch the case where modifyPassword is being called by the
        // user for their own password (can be local or remote). This only
        // should be done if the modifyPassword was successful.
        if (NISecurityUtil.isModifyPassword(receivedCommands[0]) && ((NISecurityResult) result).isSuccessful()) {
            String username = NISecurityUtil.getUserModifiedBy(receivedCommands[0]);
            String password = NISecurityUtil.getNewPasswordModifiedBy(receivedCommands[0]);
            // The user name and new password come from the command itself, and they are passed on
            // only after the server reported success.
            super.updateConnectionPassword(username, password);
        } else if (receivedCommands[0] != null && receivedCommands[0].getMethodName().equals(EXPORT_AUDIT_LOG)) {
            NIAuditLogResultImpl auditLogResult = (NIAuditLogResultImpl) result;
            // A failed server result is returned unchanged; only a success starts the socket
            // transfer.
            if (auditLogResult.isSuccessful()) {
                // get the result from HMC, need to send socket communication
                // command
                Object[] params = receivedCommands[0].getParameters();

                // params[0] is the "0" or "1" validated in getCommands, parsed here to 0 or 1 and
                // used as the server index.
                InetAddress addr = this.rcc.getServerAddressByIndex(Integer.parseInt((String) params[0]));

                if (addr == null) {
                    // When no address is known for that index, the result is a failure with the
                    // same code invoke uses for an unavailable server.
                    result = new NIAuditLogResultImpl(false, -1099688447L, null, 0);
                } else {
                                        
                    NIAuditLogExportClient client = new NIAuditLogExportClient(addr, auditLogResult);
                    
                    // use socket communication to get audit log from HMC
                    NIExportFileResultImpl exportFileResult = (NIExportFileResultImpl) client.exportFile(
                            (File) params[1], true);

                    // The transfer's outcome replaces the server's result, so the caller sees the
                    // transfer's success, code, unique file name and port. The second argument to
                    // exportFile is true here and false for settings export.
                    result = new NIAuditLogResultImpl(exportFileResult.isSuccessful(), exportFileResult.getCode(),
                            exportFileResult.getUniqueFileName(), exportFileResult.getPort());
                }
            }
        } else if (receivedCommands[0] != null && receivedCommands[0].getMethodName().equals(EXPORT_SECURITY_SETTINGS)) {
            NIExportSettingsResultImpl exportResult = (NIExportSettingsResultImpl) result;
            if (exportResult.isSuccessful()) {
                // get the result from HMC, need to send socket communication
                // command
                Object[] params = receivedCommands[0].getParameters();
                // Unlike audit export, the server index comes from the server result's getHmc()
                // and not from a call argument.
                InetAddress addr = this.rcc.getServerAddressByIndex(exportResult.getHmc());

                if (addr == null) {
                    // The failure result still carries the policy ID from the server result.
                    result = new NIExportSettingsResultImpl(false, -1099694070, exportResult.getPolicyID());
                } else {
                    NIAuditLogExportClient client = new NIAuditLogExportClient(addr, exportResult);
                    // use socket communication to get the exported settings from HMC
                    NIExportFileResultImpl exportFileResult = (NIExportFileResultImpl) client.exportFile(
                            (File) params[0], false);

                    // As with audit export, the transfer's outcome replaces the server result, and
                    // the original policy ID is carried forward.
                    result = new NIExportSettingsResultImpl(exportFileResult.isSuccessful(), exportFileResult
                            .getCode(), exportFileResult.getUniqueFileName(), exportFileResult.getPort(), exportResult.getPolicyID());
                }
            }
        }
        return result;
    }

}
