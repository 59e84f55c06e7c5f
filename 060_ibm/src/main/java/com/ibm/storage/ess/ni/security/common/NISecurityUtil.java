/*
 * Provides static helpers for the security layer: parsing reflective method strings, finding
 * password changes inside NICommand objects, checking account names and group membership, and
 * choosing which SSL cipher suites to enable. Cipher suites are read from an XML file whose
 * location depends on the agent type, are cached in two static fields after the first lookup, and
 * fall back to built-in lists. EKM certificates are kept as one keystore per index in a fixed
 * trust store directory and are converted to and from raw bytes by running the JRE's keytool. The
 * login prompt setting is stored as a single serialized object in a file guarded by the class
 * monitor. disconnectUserAccount drops every live client session of an account and raises a
 * disconnect event for each one.
 */
package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIDisconnectionCommunication;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIUserDisconnectedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILoginPreferenceImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NICloudProviderService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The helper class which is used to get some useful information or doing a
 * check for Security purpose
 */
public class NISecurityUtil {
    private final static Logger logger = NILoggerFactory.getLogger(NISecurityUtil.class);

    /**
     * Method names that NICommand.getMethodName() is compared against; within this class only
     * MODIFY_POLICY and MODIFY_PWD_METHOD_NAME are tested, by getUserModifiedBy and
     * getNewPasswordModifiedBy.
     */
    public final static String GET_POLICYS = "getPolicys";

    public final static String GET_ACTIVE_POLICY = "getActivePolicy";

    public final static String MODIFY_POLICY = "modifyPolicy";

    public final static String ADD_ACCOUNT_METHOD_NAME = "addUserAccount";

    public final static String MODIFY_PWD_METHOD_NAME = "modifyUserAccountPassword";

    /**
     * Parameter types of the password change: the user name sits at index 0 and the new password
     * at index 1. getUserModifiedBy and getNewPasswordModifiedBy read these same positions from
     * the command parameters.
     */
    public final static Class[] MODIFY_PWD_PARMS = { String.class, String.class };

    public final static String DISCONNECT_USER_METHOD_NAME = "disconnectUserAccount";

    public final static Class[] DISCONNECT_USER_PARMS = { String.class,
                    String.class, boolean.class };
    
    public final static String MODIFY_SECURITY_MODE_METHOD_NAME = "modifySecurityMode";

    public final static Class[] MODIFY_SECURITY_MODE_PARMS = { int.class, int.class };
    
    public final static String DISABLE_1750_PORT = "disablePort1750";
    
    public final static Class[] DISABLE_1750_PORT_PARMS = { int.class };
    
    public final static String ENABLE_1750_PORT = "enablePort1750";
 
    public final static Class[] ENABLE_1750_PORT_PARMS = { int.class };
    
    public final static String QUERY_SECURITY_MODE = "querySecurityMode";
    
    public final static Class[] QUERY_SECURITY_MODE_PARMS = { int.class };

    public final static String VALIDATE_NEW_PASSWORD_METHOD_NAME = "validateNewPassword";

    public final static Class[] VALIDATE_NEW_PASSWORD_PARMS = { String.class,
                    String.class };

    public final static String QUERY_USER_ACCOUNT_METHOD_NAME = "queryUserAccount";

    public final static Class[] QUERY_USER_ACCOUNT_PARMS = { String.class };

    public final static String QUERY_USER_GROUP_METHOD_NAME = "queryUserGroup";

    public final static Class[] QUERY_USER_GROUP_PARMS = { String.class };

    public final static String QUERY_USER_GROUPS_METHOD_NAME = "queryUserGroups";

    public final static Class[] QUERY_USER_GROUPS_PARMS = {};

    public final static String QUERY_GROUPS_IN_ACCOUNT_METHOD_NAME = "queryGroupsInUserAccount";

    public final static Class[] QUERY_GROUPS_IN_ACCOUNT_PARMS = { String.class };

    /**
     * Uses the same string, "queryUserGroups", as QUERY_USER_GROUPS_METHOD_NAME. The two are told
     * apart only by their parameter-type arrays: none for one, a String and an
     * NIAuthenticationInfo for this one.
     */
    public final static String QUERY_USER_GROUPS_IN_ACCOUNT_METHOD_NAME = "queryUserGroups";

    public final static Class[] QUERY_USER_GROUPS_IN_ACCOUNT_PARMS = {
                    String.class, NIAuthenticationInfo.class };

    public final static String QUERY_MAX_FAILED_LOGINS = "queryMaxFailedLogins";

    public final static String QUERY_DAYS_TO_EXPIRE = "queryDaysToExpire";

    public final static String QUERY_PASSWORD_MIN_AGE = "queryPasswordMinAge";

    public final static String QUERY_PASSWORD_MIN_LENGTH = "queryPasswordMinLength";

    public final static String QUERY_PASSWORD_HISTORY = "queryPasswordHistory";
    
    public final static String TEST_CONNECT_METHOD_NAME = "testConnection";
    
    public final static Class[] TEST_CONNECT_PARMS = { NIESSDomainElement.class };
    
    public final static String CREATE_ENTERPRISE = "createEnterprise";
    
    public final static String GET_ENTERPRISES = "getEnterprises";
    
    public final static String MANUAL_POWER_OFF = "manualPowerOff";
    
    public final static String MANUAL_POWER_ON = "manualPowerOn";
    
    public final static String REQUEST_POWER_CONTROL_MODE = "requestPowerControlMode";
    
    public final static String MODIFY_LSS_METHOD_NAME = "modifyLogicalSubsystems";
    
    public final static String SET_CRITICAL_MODE_METHOD_NAME = "setCriticalModeEnabled";
    
    public final static Class[] POWER_ON_OFF_PARMS = { NIStorageFacility.class };
    
    public final static Class[] REQUEST_POWER_CONTROL_MODE_PARAMS = {
                NIStorageFacilityID.class, NISFPowerControlMode.class};
    
    
    public final static String REQUEST_NEW_DRK_METHOD_NAME = "requestDRK";
    
    public final static String AUTHORIZE_DRK_ACTION_METHOD_NAME = "authorizeDRKAction";
    
    public final static String CANCEL_DRK_ACTION_METHOD_NAME = "cancelDRKAction";
    
    public final static Class[] DRK_ACTION_PARAMS = { NIEncryptionGroupID.class };
    
    public final static String ADD_IPSEC_CERTIFICATE_METHOD_NAME = "addIPSecCertificate";
    
    public final static Class[] ADD_IPSEC_CERTIFICATE_PARAM = { int.class, String.class, String.class,
                String.class, NIIPSecCreate[].class };
    
    public final static String REMOVE_IPSEC_CERTIFICATES_METHOD_NAME = "removeIPSecCertificates";
    
    public final static Class[] REMOVE_IPSEC_CERTIFICATES_PARAM = { int.class, String[].class };
    
    public final static String GET_IPSEC_CERTIFICATES_METHOD_NAME = "getIPSecCertificates";
    
    public final static Class[] GET_IPSEC_CERTIFICATES_PARAM = { int.class };
    
    public final static String CREATE_IPSEC_CONNECTIONS_METHOD_NAME = "createIPSecConnections";
    
    public final static Class[] CREATE_IPSEC_CONNECTIONS_PARAM = { int.class, String.class, String.class, NIIPSecCreate[].class };
    
    /**
     * Built-in list that getCompliantCipherSuits returns when no configuration file yields entries
     * of type "compliant".
     */
    private static final String[] COMPLIANT_CIPHER_SUITS = { "SSL_RSA_WITH_AES_128_CBC_SHA",
                "SSL_RSA_WITH_3DES_EDE_CBC_SHA" };
    
    /**
     * Built-in list that getLegacyCipherSuits uses in the same way for type "legacy".
     */
    private static final String[] LEGACY_CIPHER_SUITS = { "SSL_RSA_WITH_AES_128_CBC_SHA",
                "SSL_RSA_WITH_3DES_EDE_CBC_SHA", "SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA" };
    
    /**
     * Cache filled lazily by getLegacyCipherSuits. Once it is set, even to the built-in defaults,
     * the configuration file is not read again for this type.
     */
    private static String[] legacyCipherSuits = null;
    
    /**
     * Plays the same cache role for getCompliantCipherSuits.
     */
    private static String[] compliantCipherSuits = null;
    
    /**
     * File name that getCiphersuitConfigFilePath looks for next to the client's code source, or
     * under the "essni" folder in the user home.
     */
    private static final String CLIENT_CIPHER_SUITS_SETTING_FILE = "ciphersuitsconfig.xml";
    
    /**
     * Fixed location, used only when the agent properties system property names the MC agent file.
     */
    private static final String SERVER_CIPHER_SUITS_SETTING_FILE = "/opt/essni/db2j_system/.SECURITY_DB/" + CLIENT_CIPHER_SUITS_SETTING_FILE;
    
    public final static String DELETE_IPSEC_CONNECTIONS_METHOD_NAME = "deleteIPSecConnections";
    
    public final static Class[] DELETE_IPSEC_CONNECTIONS_PARAM = { int.class, String[].class };
    
    public final static String START_IPSEC_DAEMON_METHOD_NAME = "startIPSecDaemon";
    
    public final static Class[] START_IPSEC_DAEMON_PARAM = { int.class };
    
    public final static String STOP_IPSEC_DAEMON_METHOD_NAME = "stopIPSecDaemon";
    
    public final static Class[] STOP_IPSEC_DAEMON_PARAM = { int.class };
    
    public final static String ACTIVATE_IPSEC_CONNECTIONS_METHOD_NAME = "activateIPSecConnections";
    
    public final static Class[] ACTIVATE_IPSEC_CONNECTIONS_PARAM = { int.class, NIIPSecConnection[].class };

    public final static Class[] APPLY_CLOUD_SERVER_PARAM = { NIESSID.class, NICloudProviderService.NICloudServiceProviderOption.class };
    
    public final static String DEACTIVATE_IPSEC_CONNECTIONS_METHOD_NAME = "deactivateIPSecConnections";
    
    public final static Class[] DEACTIVATE_IPSEC_CONNECTIONS_PARAM = { int.class, NIIPSecConnection[].class };
    
    public final static String GET_IPSEC_CONNECTIONS_METHOD_NAME = "getIPSecConnections";
    
    public final static Class[] GET_IPSEC_CONNECTIONS_PARAM = { int.class };
    
    public final static String SET_LOGIN_MESSAGE_NAME = "setLoginMessage";
    
    public final static Class[] SET_LOGIN_MESSAGE_PARAM = { NILoginPreference.class };
    
    public final static  long SYNCHRONIZER_TIME_OUT = 50000L;
    
    /**
     * Only the existence of this touch file matters, and only when the agent type is 3; its
     * content is never read.
     */
    public final static String DUAL_HMC_FILE = "/opt/essni/etc/dualHMCsConfigured";

    /**
     * Holds one Java-serialized NILoginPreference, written by writeLoginMessageConfigToFile and
     * read by readLoginMessageConfig.
     */
    private static final String LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC = "/opt/essni/etc/loginMessageConfig.txt";
    
    /**
     * isAuditorSupported checks this file afresh on every call, so creating or removing it takes
     * effect without a restart.
     */
    public final static String AUDITOR_ENABLED_TOUCH_FILE = "/opt/essni/etc/auditor.enabled";

	/**
	 * Built from java.home, so the keytool of the JRE running this code is launched rather than
	 * whichever one is found on the PATH.
	 */
	private static final String KEYTOOL_PATH = 
    		System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
    
    public final static String QUERY_LPAR_NODE_STATUS_METHOD_NAME = "queryNodeStatus";
    
    
    /**
     * Parses the method to extract the service name.
     * 
     * @param method
     *            The method to get the service name from.
     * @return the service name.
     */
    static public String parseServiceName(String method) {
        // get the character location of the opening parenthesis..
        int startingParenthesis = method.indexOf("(");
        // get the character location where the method name begins...
        int methodNameStart = method.lastIndexOf(".", startingParenthesis) + 1;
        // get the character location where the service name begins..
        int serviceNameStart = method.lastIndexOf(" ", startingParenthesis) + 1;

        // Example: for "public void com.x.Svc.run(int)", the last '.' before '(' precedes "run"
        // and the last space before '(' follows "void". The substring between them is "com.x.Svc".
        return (method.substring(serviceNameStart, methodNameStart - 1));
    }
    
    /**
     * Returns true if modify account is involved
     */
    public static boolean isModifyPassword(NICommand command) {
        // True exactly when getUserModifiedBy finds a password change, either as a direct
        // modifyUserAccountPassword command or nested inside a modifyPolicy call.
        return (getUserModifiedBy(command) != null);
    }

    /**
     * Returns user who has modified the password
     */
    public static String getUserModifiedBy(NICommand command) {
        // Stays null unless the command matches one of the two shapes tested below.
        String modified = null;
        if (command.getMethodName().equals(MODIFY_PWD_METHOD_NAME)) {
            modified = (String) command.getParameters()[0];// this is userName
        } else if (command.getParameters().length > 0
                        && command.getParameters()[0] != null
                        && command.getParameters()[0] instanceof NILocalAuthenticationPolicyImpl
                        && command.getServiceName().equals(
                                        NISecurityService.class.getName())
                        && command.getMethodName().equals(MODIFY_POLICY)) {

            // Second shape: a modifyPolicy call on the security service whose first argument is a
            // NILocalAuthenticationPolicyImpl holding a list of queued security actions. The
            // instanceof test in the condition also guards this cast.
            List securityActions = ((NILocalAuthenticationPolicyImpl) command
                            .getParameters()[0]).getSecurityActions();

            Iterator it = securityActions.iterator();
            while (it.hasNext()) {
                NIUserSecurityAction action = (NIUserSecurityAction) it.next();
                // Only the first password-change action is reported; the break ignores any later
                // ones in the same policy.
                if (action.getMethodNameCalled().equals(MODIFY_PWD_METHOD_NAME)) {
                    modified = (String) action.getParameters()[0];
                    break;
                }
            }
        }
        return modified;
    }
    
    /**
     * Returns the new password which has been modified
     */
    public static String getNewPasswordModifiedBy(NICommand command) {
        // Mirrors getUserModifiedBy but reads index 1, the new password, from whichever of the two
        // command shapes matches. It returns null when neither matches.
        String modified = null;
        if (command.getMethodName().equals(MODIFY_PWD_METHOD_NAME)) {
            modified = (String) command.getParameters()[1];// this is new password
        } else if (command.getParameters().length > 0
                        && command.getParameters()[0] != null
                        && command.getParameters()[0] instanceof NILocalAuthenticationPolicyImpl
                        && command.getServiceName().equals(
                                        NISecurityService.class.getName())
                        && command.getMethodName().equals(MODIFY_POLICY)) {

            List securityActions = ((NILocalAuthenticationPolicyImpl) command
                            .getParameters()[0]).getSecurityActions();

            Iterator it = securityActions.iterator();
            while (it.hasNext()) {
                NIUserSecurityAction action = (NIUserSecurityAction) it.next();
                if (action.getMethodNameCalled().equals(MODIFY_PWD_METHOD_NAME)) {
                    modified = (String) action.getParameters()[1];// this is new password
                    break;
                }
            }
        }
        return modified;
    }
    
    /**
     * Parses the method to extract the method name.
     * 
     * @param method
     *            The method to get the method name from.
     * @return the method name.
     */
    static public String parseMethodName(String method) {
        // get the character location of the opening parenthesis..
        int startingParenthesis = method.indexOf("(");
        // get the character location where the method name begins...
        int methodNameStart = method.lastIndexOf(".", startingParenthesis) + 1;

        // Example: for "public void com.x.Svc.run(int)", the text between the last '.' before '('
        // and the '(' itself is "run".
        return (method.substring(methodNameStart, startingParenthesis));
    }
    
    /**
     *
     * @return int
     * The value returned is between [-1 (Failed to get HMC1 or HMC2), 1 (it is HMC1), 2 (it is HMC2)].
     */
    public static int getHMC(){
        // Any other server name, including null, leaves -1, because the constant sits on the left
        // of equals.
        int result = -1;
        String serverName = NIMessageRouterFactory.getInstanceOf().getEssServerName();
        if ("HMC1".equals( serverName )) {
            result = 1;
        }else if( "HMC2".equals( serverName )){
            result = 2;
        }
       return result;
    }
    
    /**
     * Check if the dual HMC is configured
     * @return
     */
    public static boolean dualHMCsConfigured() {
        boolean result = false;

        // Uses two detection strategies. Agent type 3 looks for a local touch file; every other
        // agent type asks the message router whether it knows at least one peer address.
        if (NIAgentProperties.getAgentType() == 3) {
            // the touch file marks a dual HMC configuration
            File f = new File(DUAL_HMC_FILE);

            if (f.exists()) {
                result = true;
            }
        } else {

            NIMessageRouter messageRouterInterface = NIMessageRouterFactory
                            .getInstanceOf();

            InetAddress[] peers = messageRouterInterface.getPeerIPAddresses();

            // A null or empty peer array means there is no partner, so the result stays false.
            if (peers != null && peers.length >= 1) {
                result = true;
            }
        }

        return result;

    }
    /**
     * Check if it is admin account
     * 
     * @param groups
     * @return
     */
    public static boolean isAdminAccount(NIUserGroup[] groups) {
        // Matches the group name exactly and case-sensitively. A null array or null entries are
        // tolerated and simply yield false.
        for (int i = 0; groups != null && i < groups.length; i++) {
            if (groups[i] != null
                            && "Administrator"
                                            .equals(groups[i].getName())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same test over plain group-name strings. For example, {"Monitor","Administrator"} returns
     * true, but {"administrator"} returns false because the comparison is case-sensitive.
     */
    public static boolean isAdminAccount(String[] groups) {
        for (int i = 0; groups != null && i < groups.length; i++) {
            if (groups[i] != null
                            && "Administrator"
                                            .equals(groups[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if it is security admin account
     * 
     * @param groups
     * @return
     */
    public static boolean isSecurityAdminAccount(NIUserGroup[] groups) {
        // Same pattern as isAdminAccount but for "SecurityAdministrator"; an account that is only
        // in "Administrator" returns false here.
        for (int i = 0; groups != null && i < groups.length; i++) {
            if (groups[i] != null
                            && "SecurityAdministrator"
                                            .equals(groups[i].getName())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * String variant of the check above; it is null-tolerant and case-sensitive in the same way.
     */
    public static boolean isSecurityAdminAccount(String[] groups) {
        for (int i = 0; groups != null && i < groups.length; i++) {
            if (groups[i] != null
                            && "SecurityAdministrator"
                                            .equals(groups[i])) {
                return true;
            }
        }
        return false;
    }
    

    
    /**
     * Check if modifyAccount meetsPasswordMinAgePolicy
     * 
     * @param authInfo
     * @param accountToModify
     * @return Returns true if the modified account is the password owner or the
     *         account to modify meets the min age policy. For Administrator
     *         family groups (Administrator,SecurityAdministrator) who change
     *         other's passwords, the policy won't verify.
     */
    public static boolean meetPasswordMinAgePolicy(
                    NIAuthorizationInfo authInfo, NIUserAccountImpl accountToModify) {
        boolean passwordAbleToChange;
        NIUserGroup[] userGroups = authInfo.getUserGroups();
        boolean noVerity = false;

        // Scans for the first group in the Administrator family; the break stops at it, so a
        // second such group changes nothing.
        for (int i = 0; i < userGroups.length; i++) {
            String userGroupName = userGroups[i].getName();
            if (("Administrator".equals(userGroupName))
                            || ("SecurityAdministrator"
                                            .equals(userGroupName))) {
                // An administrator changing their own password is still held to the minimum-age
                // policy; only changes to another account skip it.
                if (!authInfo.getUserName().equals(accountToModify.getName())) {
                    noVerity = true;
                }
                break;
            }
        }

        // Example: SecurityAdministrator "alice" changing "bob" sets noVerity, so the result is
        // true without consulting bob's account. "alice" changing "alice", or any user in no admin
        // group, gets the account's own meetPasswordMinAgePolicy() result.
        passwordAbleToChange = noVerity
                        || accountToModify.meetPasswordMinAgePolicy();

        return passwordAbleToChange;
    }
    
    /**
     * This API is to clean up files under the input folder.
     * 
     * @param folder
     */
    public static void cleanupFolder(File folder) {
        // folder.list() returns null when the path is not a readable directory, which ends the
        // loop at once.
        String[] filenames = folder.list();
        for (int i = 0; filenames != null && i < filenames.length; i++) {
            File file = new File(folder, filenames[i]);

            // The top folder itself is never deleted; only its files are removed, along with any
            // subfolders left empty by their own recursive cleanup.
            if (file.isFile()) {
                // remove files
                file.delete();
            } else if (file.isDirectory()) {
                // clean up files under the subfolder
                cleanupFolder(file);
                // A subfolder that still holds an entry that could not be removed stays in place.
                // Example: with folder/a.txt and folder/sub/b.txt, both files go, then sub,
                // leaving folder empty but present.
                if (file.list().length == 0) {// if one folder is empty, remove
                                                // it, too
                    file.delete();
                }

            }

        }
    }
    /**
     * Copies the whole source through NIO channels, and the FileOutputStream truncates an existing
     * destination first. Errors while opening or transferring propagate to the caller; errors
     * while closing are swallowed so they cannot replace the original exception.
     */
    public static void CopyFile(File srcFile, File dstFile) throws IOException {
        FileChannel in = null;
        FileChannel out = null;

        try {
            in = new FileInputStream(srcFile).getChannel();
            out = new FileOutputStream(dstFile).getChannel();

            out.transferFrom(in, 0, in.size());

        } finally {

            // Each channel is closed in its own try, so a failure closing the input does not leave
            // the output open.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {

            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {

            }

        }

    }
    
    /**
     * Launches an external chmod 600 (read and write for the owner only) and does not wait for it,
     * so the permissions may not be changed yet when this returns. A failure to launch the command
     * is only logged.
     */
    public static void setFileOnlyAccessByRoot(String filename) {
        try {
            Runtime.getRuntime().exec("chmod 600 " + filename);
        } catch (IOException e) {
            logger
                            .error("IOException caught when trying to change permissions");
            logger.throwable(e);
        }
    }
    
    
    /**
     * verify if user account name is valid
     * 
     * @param name
     * @return return true if
     * 1)name contains any of the following characters: the decimal digits 0 through 9,
     *  the A through Z upper case alphabetic characters, the a through z lowercase 
     *  alphabetic characters and Unicode set ligatures, the period (.), the underscore 
     *  (_), and the dash (-).
     *  2) name is case sensitive
     */                 
    public static boolean isUserAccountNameFormatValid(String name) {
        // Null is rejected up front because Pattern.matcher would throw on it.
        if (name != null) {
            /*
             * 1 to 64 of (0..9, Unicode letters, '.', '_' or '-')
             */
            final String USER_ACCOUNT_NAME_FORMAT_REGEXPR = "[\\p{L}\\p{Digit}_\\.\\-]{1,64}";
            // The whole name must match. "john.doe-1" passes, while "" (too short), a 65-character
            // name or "john doe" (contains a space) fail. \p{L} accepts letters of any script, and
            // \p{Digit} here means ASCII 0 to 9.
            Pattern p = Pattern.compile(USER_ACCOUNT_NAME_FORMAT_REGEXPR);
            Matcher m = p.matcher(name);
            return m.matches();
        } else {
            return false;
        }
    }
    
    /**
     * isAuditorSupported returns true or false based on whether 
     *  auditor is supported on NI. Before entering 
     * into new functionality which is supported by auditor we have to 
     * ensure the auditor file(/opt/essni/etc/auditor.enabled) touch file
     * is existing.
     *
     * @return boolean
     */
    public static boolean isAuditorSupported() {
        // Evaluated on every call with no caching.
        File touchFile = new File(AUDITOR_ENABLED_TOUCH_FILE);
        return touchFile.exists();
    }
    
    /**
     * Returns if the security is configured to strict mode.
     */
    public static boolean isStrictSecurityMode() {    	
        // An unset property gives null, which equalsIgnoreCase treats as not equal, so the mode
        // defaults to non-strict. Because case is ignored, "STRICT" also counts.
        return "strict".equalsIgnoreCase(System.getProperty("com.ibm.jsse2.sp800-131"));
    }
    
    /**
     * Get the intersection of the two arrays, ignoring case
     * @param op1
     * @param op2
     * @return
     */
    public static String[] intersect(String[] op1, String[] op2){
        // The result keeps op1's order and its original casing. The break adds each op1 entry at
        // most once, but duplicates within op1 are each kept. Example: op1 {"A","b","A"} and op2
        // {"a","B"} give {"A","b","A"}.
        Vector v = new Vector();
        for(int i = 0; i < op1.length; i++)
            for(int j = 0; j < op2.length; j++)
                if(op1[i].equalsIgnoreCase(op2[j])) {
                    v.add(op1[i]);
                    break;
                }
        return (String[])v.toArray(new String[v.size()]);
    }
    
    /**
     * Returns a path only when it points to an existing file, otherwise null. Which branch runs
     * depends on the agent properties file the JVM was started with.
     */
    private static String getCiphersuitConfigFilePath() {
        String result = null;
        
        // MC agent: only the fixed server path is tried, with no fallback.
        if ("NI2107MCAgent.properties".equalsIgnoreCase(System.getProperty("com.ibm.storage.ess.ni.agent.properties"))) {
            result = SERVER_CIPHER_SUITS_SETTING_FILE;
            if (new File(result).isFile()) {
                return result;
            }
            logger.debug_general("The cipher suites configuration file path: " + result + " is invalid.");
        } 
        else if ("NI2107LPARAgent.properties".equalsIgnoreCase(System.getProperty("com.ibm.storage.ess.ni.agent.properties"))) {
        	// note: currently do not support cipher suite configuration for LPAR
        } else {
        	// for NIClient
            ProtectionDomain pd = NISecurityUtil.class.getProtectionDomain();
            // Client: the jar or directory this class was loaded from is the starting point.
            if (pd != null && pd.getCodeSource() != null && pd.getCodeSource().getLocation() != null) {
                URL location = pd.getCodeSource().getLocation();
                if (location.getPath() != null && !location.getPath().trim().equalsIgnoreCase("")) {
                    try {
                        // The URL path is percent-encoded, so a jar under "My Files" arrives as
                        // "My%20Files" and must be decoded before File can find it.
                        result = URLDecoder.decode(location.getPath(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        logger.debug_general("Decode path error: " + location.getPath());
                        logger.throwable(e);
                    }
                    // isFile is true only when the code source is a jar file rather than a class
                    // directory. For a class directory this step is skipped and the user home
                    // fallback is used.
                    if (result != null && !result.trim().equalsIgnoreCase("") && (new File(result).isFile())) {
                        result = new File(result.trim()).getParent();
                        if (result != null && !result.trim().equalsIgnoreCase("")) {
                            result = result.trim();
                            if (!result.endsWith(File.separator)) {
                                result += File.separatorChar;
                            }
                            // Example: /opt/app/lib/client.jar leads to
                            // /opt/app/lib/ciphersuitsconfig.xml.
                            result += CLIENT_CIPHER_SUITS_SETTING_FILE;
                            if (new File(result).isFile()) {
                                return result;
                            }  else { 
                                logger.debug_general("The cipher suites configuration file path: " + result + " is invalid. Try to find it in the user home directory.");
                            }
                        }
                    }
                }
                
            } else {
                logger.debug_general("Unable to locate the ESSNIClient.jar path.");
            }
            
            // Fallback path: <user.home>/essni/ciphersuitsconfig.xml. It is tried even when the
            // jar location could not be found.
            result = null;
            try    {
                result = System.getProperty("user.home");
            } catch (Exception e) {
                logger.throwable(e);
            }
            if (result != null && !result.trim().equalsIgnoreCase("")) {
                result = result.trim();
                if (!result.endsWith(File.separator)) {
                    result += File.separatorChar;
                }
                result += "essni";
                result += File.separator;
                result += CLIENT_CIPHER_SUITS_SETTING_FILE;
                if (new File(result).isFile()) {
                    return result;
                }  else { 
                    logger.debug_general("The cipher suites configuration file path: " + result + " is also invalid.");
                }
            }
        }
        
        // Reached for the LPAR agent, for an MC agent without the file, and for a client where
        // neither candidate exists.
        return null;
    }
    
    /**
     * Returns the cipher names listed for one type, or null when the file cannot be parsed or
     * lists none, so the getters fall back to their built-in lists.
     */
    private static String[] loadCipherSuitsFromFile(String ciphersuitType, String file) {
        
        Vector result = null;
        logger.debug_general("loading cipher suit from "+ file);
        try {
            // External general and parameter entities are disabled and entity references are not
            // expanded, so entity content is not pulled in from outside this file.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream input = new FileInputStream(file);
            Document doc;
            // The stream is closed in finally even when parse throws.
            try {
                doc = db.parse(input);
            } finally {
                input.close();
            }
            result = new Vector();
            Element root = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so <ciphersuit> elements need not be
            // direct children of the root.
            NodeList cipherSuitSets = root.getElementsByTagName("ciphersuit");
            if (cipherSuitSets != null) {
                int size = cipherSuitSets.getLength();
                for(int i=0;i<size;i++) {
                    Element cipherSuits = (Element)cipherSuitSets.item(i);
                    // The type match ignores case, so type="Legacy" is accepted when "legacy" is
                    // requested.
                    if(!ciphersuitType.equalsIgnoreCase(cipherSuits.getAttribute("type"))) {
                        continue;
                    }
                    NodeList ciphers = cipherSuits.getElementsByTagName("cipher");
                    for (int j=0;j<ciphers.getLength();j++) {
                        Element cipher = (Element) ciphers.item(j);
                        String text = null;
                        // Only the first child node's value is used. An empty <cipher/> has no
                        // child and is skipped, and whitespace-only text is dropped after trim.
                        // Example: <ciphersuit type="compliant"><cipher> A
                        // </cipher><cipher/></ciphersuit> yields {"A"}.
                        if (cipher.getFirstChild() != null) {
                            text = (cipher.getFirstChild()).getNodeValue();
                            if (!"".equalsIgnoreCase(text.trim())) {
                                result.add(text.trim());
                            }
                        }
                    }
                }
            }
        } catch (ParserConfigurationException pce) {
            logger.error("ParseConfigurationException, please check the cipher suit setting file and the default "+ciphersuitType+" cipher suit will be used instead.");
        } catch (SAXException sae) {
            logger.error("SAXException, please check the cipher suit setting file and the default "+ciphersuitType+" cipher suit will be used instead.");
        } catch (IOException e) {
            logger.throwable(e);
        }
        
        // An empty Vector is also turned into null, so a file with no entries for this type
        // behaves like a missing file.
        if ((result != null) && (result.size() > 0)) {
            return (String[])result.toArray(new String[result.size()]);
        }
        
        return null;
    }

    /**
     * The lookup runs only while the cache is null. Any exception is logged, and the built-in list
     * is used instead.
     */
    public static String[] getLegacyCipherSuits() {
        try {
            if (legacyCipherSuits == null) {
                String ciphersuitFilepath = getCiphersuitConfigFilePath();
                if (ciphersuitFilepath == null) {
                    logger.debug_general("Unable to locate valid Cipher suit setting file, use default legacy cipher suit instead.");
                } else {
                    if( new File(ciphersuitFilepath).isFile() ){
                        legacyCipherSuits = loadCipherSuitsFromFile("legacy", ciphersuitFilepath);
                    } else {
                        logger.debug_general("The Cipher suit setting file: "+ciphersuitFilepath+" doesn't exists, use default legacy cipher suit instead.");
                    }
                }
               
            }
        } catch (Exception e) {
            logger.throwable(e);
        }
        
        // Because the defaults are cached here, a configuration file added later is not picked up
        // until the JVM restarts.
        if (legacyCipherSuits == null) {
            legacyCipherSuits = LEGACY_CIPHER_SUITS;
        }
        return legacyCipherSuits;    	
    }
    
    /**
     * Same flow as getLegacyCipherSuits, but for type "compliant" and with its own cache.
     */
    public static String[] getCompliantCipherSuits() { 
        try {
            if (compliantCipherSuits == null) {
                String ciphersuitFilepath = getCiphersuitConfigFilePath();
                
                if (ciphersuitFilepath == null) {
                    logger.debug_general("Unable to locate valid Cipher suit setting file, use default compliant cipher suit instead.");
                } else {
                    if( new File(ciphersuitFilepath).isFile() ){
                        compliantCipherSuits = loadCipherSuitsFromFile("compliant", ciphersuitFilepath);
                    } else {
                        logger.debug_general("The Cipher suit setting file: "+ciphersuitFilepath+" doesn't exists, use default compliant cipher suit instead.");
                    }
                }
        
            }
        } catch (Exception e) {
            logger.throwable(e);
        }
        
        if (compliantCipherSuits == null) {
            compliantCipherSuits = COMPLIANT_CIPHER_SUITS;
        }
        return compliantCipherSuits;
    }
    
    
    /**
     * return the default cipher suits to set
     * @return
     */
    public static String[] getDefaultCipherSuitsToSet() {
        // The legacy list is always resolved first, even in strict mode, where it is then replaced
        // by the compliant list.
        String[] cipherSuits = getLegacyCipherSuits();
        // get strict cipher suites
        if (isStrictSecurityMode()) {
            cipherSuits = getCompliantCipherSuits();
        }
        return cipherSuits;
    }
    
/**
     * write certificate bytes to file. overwrite the content if file already exists
     * @param location
     * @param crt
     * @return
     */
    public static boolean writeCrtToFile(String location, byte[] crt) {
        // A null location or null bytes return false without touching the file system.
        if (location != null && crt != null) {
            boolean result = false;
            BufferedOutputStream fw = null;
            try {
                File file = null;
                if (crt != null) {
                    file = new File(location);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so old certificate bytes are
                    // fully replaced rather than appended to.
                    fw = new BufferedOutputStream(new FileOutputStream(file));
                    fw.write(crt);
                    fw.flush();
                    result = true;
                    logger
                                    .debug_general("Complete writing certificate to file");
                }
            } catch (IOException e) {
                // On an IOException the result stays false, and the stream is still closed in
                // finally.
                logger.error("Fail to write certificate to file.");
            } finally {

                try {
                    if (fw != null)
                        fw.close();
                } catch (IOException e) {
                    logger.throwable(e);
                }
            }
            
            return result;
        }
        return false;   
    }
    
    /**
     * generate trust store from crt file. If the trust store already exists, overwrite it.
     * 
     * @param destLocation
     * @param srcLocation
     * @return boolean result
     */
    private static boolean generateKeyStoreFromCrt(String destLocation, String srcLocation) {
        // Returns true only when keytool exits with 0. A null path or a missing source file
        // returns false without running anything.
        boolean result = false;
        if (destLocation != null && srcLocation != null && (new File(srcLocation)).isFile()) {
            
            String[] cmd = null;
            if ((new File(destLocation)).isFile()) {
                // delete the old one to make sure no dup entry in the keyStore
                (new File(destLocation)).delete();
            }

            // The command is passed as an argument array, so paths containing spaces are not
            // split. -noprompt lets keytool import the certificate without asking for
            // confirmation.
            cmd = new String[] { KEYTOOL_PATH, "-noprompt",
                "-import", "-file", srcLocation,
                "-keystore", destLocation,
                "-storepass", "KEYSTORE_PASSWORD" };

            Runtime rt = Runtime.getRuntime();
            try {
                Process proc = rt.exec(cmd);
                
                // Standard output is drained line by line into the debug log before waitFor, so
                // the child process cannot block on a full output pipe.
                BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream())); 
                String resultLine = in.readLine();
                while (resultLine != null) {
                    logger.debug_general(resultLine);
                    resultLine = in.readLine();
              }
               
                proc.waitFor();
                
                // The exit value is read after waitFor; any nonzero code is logged and leaves
                // result false.
                if (proc.exitValue() == 0) {
                    result = true;
                } else {
                    logger.error("Exec keytool import failed with error code: "+proc.exitValue());
                }
                proc.destroy();
            } catch (Exception e) {
                logger.throwable(e);
            } 
            
            // remove crt file
            if ((new File(srcLocation)).isFile()) {
                (new File(srcLocation)).delete();
            }
        }
        
        // By this point the source certificate file has been deleted whether or not the import
        // succeeded.
        return result;
    }
    
    
    /**
     * Construct EKM certificate location based on the parameter passed
     * @param ekmNum
     * @param certificateName: may be null or empty.
     * @return
     */
    public static String constructEKMKeyStoreLocation(int ekmNum, String certificateName){
        String result = null;
        String tmp = null;
        tmp = certificateName==null? "" : certificateName.trim();
        String seperator = "".equalsIgnoreCase(tmp)? "": "_";
        // Example: ekmNum 2 with " abc " gives .../TRUST_STORE_DIR/TKLM_KEYSTORE_2_abc.jks, while
        // a null or blank name gives .../TKLM_KEYSTORE_2.jks. The underscore is added only when a
        // name remains after trim.
        result = "/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/" + "TKLM_KEYSTORE_"+ ekmNum+seperator + tmp + ".jks";
        return result;
    }

    
    
    /**
     * set the EKM certificate based on the passed in EKM information
     * @param certificate
     * @param certificateName
     * @param ekmNum
     * @param singleUpdateAction 
     * @return int result, 0 success, others failure;
     */
    public static int setEKMCertificate(byte[] certificate, String certificateName,
                                        int ekmNum, int singleUpdateAction) {
        // Returns 0 on success or after a removal. It returns the same negative code for an
        // invalid name and for any write or keytool failure.
        int result = 0;
        String tmpCertificateName = certificateName==null?"":certificateName.trim();
        
        String newkeyStoreLocation = NISecurityUtil.constructEKMKeyStoreLocation(ekmNum, tmpCertificateName);
        // Looked up before anything changes, because the existing keystore may carry a different
        // certificate name than the new one.
        String oldKeyStoreLocation = NISecurityUtil.queryEKMKeyStoreLocation(ekmNum);
        // if certificate is null or action is remove
        if (singleUpdateAction == 3 || certificate == null) {
            // Action 3 or null bytes mean removal: the current keystore for this index is deleted,
            // and 0 is returned even if none existed.
            if (new File(oldKeyStoreLocation).isFile()) {
                new File(oldKeyStoreLocation).delete();
                
            }

            return 0;
        }
        
        String seperator = "".equalsIgnoreCase(tmpCertificateName)?"": "_";
        // Same name as the keystore without ".jks", for example .../TKLM_KEYSTORE_2_abc for the
        // name "abc". This file holds the raw bytes until keytool imports them.
        String crtLocation = "/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/" + "TKLM_KEYSTORE_" + ekmNum + seperator + tmpCertificateName;
        
        // Both paths are canonicalized and must sit directly inside the trust store directory. A
        // name containing "/" or ".." that resolves elsewhere is rejected before any file is
        // written.
        if (!isInTrustStoreDir(crtLocation) || !isInTrustStoreDir(newkeyStoreLocation)) {
            logger.error("Invalid certificate name: " + tmpCertificateName);
            return -1099688138;
        }
        
        boolean success = NISecurityUtil.writeCrtToFile(crtLocation, certificate);
        if (success) {
            // The old keystore is removed only after the bytes are saved. Since
            // queryEKMKeyStoreLocation returns the first file with this index's prefix, an old,
            // differently named keystore left in place could be found instead of the new one.
            if (new File(oldKeyStoreLocation).isFile()) {
                new File(oldKeyStoreLocation).delete();
            }
            success = NISecurityUtil.generateKeyStoreFromCrt(newkeyStoreLocation, crtLocation);
        }
        if (!success) {
            result = -1099688138;
        }
        return result;
    }
    
    /**
     * Check that the given location is a file directly inside the trust store directory.
     * @param location
     * @return
     */
    private static boolean isInTrustStoreDir(String location) {
        try {
            // Canonical forms resolve "..", the doubled slash in the constant and symbolic links,
            // so the real locations are compared. For example, "../x" has .SECURITY_DB as its
            // parent and fails.
            File dir = new File("/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/").getCanonicalFile();
            File parent = new File(location).getCanonicalFile().getParentFile();
            return dir.equals(parent);
        } catch (IOException e) {
            logger.throwable(e);
            return false;
        }
    }
    
    /**
     * return the crt of the EKM
     * @param ekmNum
     * @return
     */
    public static byte[] getEKMCertificate(int ekmNum) {
        // Finds the keystore for the index and exports its certificate. The result is null when no
        // keystore exists or the export fails.
        String keyStoreLocation = queryEKMKeyStoreLocation(ekmNum);
        return generateCrtFromKeystore(keyStoreLocation);
    }
    
    private static byte[] generateCrtFromKeystore(String keyStoreLocation) {
        byte[] result = null;
        
        if (keyStoreLocation != null && (new File(keyStoreLocation)).isFile()) {
            // export the certificate to a crt file with keytool
            boolean generateCrtFileResult = true;
            // Every export uses this same temporary file name in the trust store directory, and
            // the finally block below deletes it again.
            String crtLocation = "/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/" + "tmp.crt";
            // keytool -export writes the certificate of the keystore entry to crtLocation; without
            // -rfc it is written in binary DER form.
            String[] cmd = { KEYTOOL_PATH, "-export", "-storepass",
                "KEYSTORE_PASSWORD", "-file",
                crtLocation, "-keystore", keyStoreLocation };
            
            Runtime rt = Runtime.getRuntime();
            try {
                Process proc = rt.exec(cmd);
                
                // Output is drained before waitFor, as in generateKeyStoreFromCrt.
                BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream())); 
                
                String resultLine = in.readLine();
                while (resultLine != null) {
                    logger.debug_general(resultLine);
                    resultLine = in.readLine();
                }
                in.close();
                
                proc.waitFor();
                // A nonzero exit skips the read, leaving the result null.
                if (proc.exitValue() != 0) {
                    generateCrtFileResult = false;
                    logger.error("Exec keytool export failed with error code: "+proc.exitValue());
                }
                proc.destroy();
            } catch (Exception e) {
                generateCrtFileResult = false;
                logger.throwable(e);
            } 

            if (generateCrtFileResult) {
                byte[] inBytes = null;
                FileInputStream fis = null;
                try {
                    if (crtLocation != null) {
                        File cert = new File(crtLocation);
                        if (cert.isFile()) {
                            // The whole file is read into a single array sized from the file's
                            // length.
                            long size = cert.length();
                            fis = new FileInputStream(cert);
                            inBytes = new byte[(int) size];
                            fis.read(inBytes);
                        }
                    }  
                    
                    result = inBytes;             
                } catch (Exception e) {
                    logger.error("read certificate from crt file failed.");
                    logger.throwable(e);
                } finally {
                    try {
                      if (fis != null) { fis.close(); }    
                    } catch (Exception e) {
                      logger.throwable(e);
                    }

                    // The temporary file is deleted whether or not reading succeeded.
                    if (crtLocation != null && (new File(crtLocation)).isFile())
                    {
                        (new File(crtLocation)).delete();
                    }
                }
            }
        
        }
        return result;
    }
    
   
    
    /**
     * return the certificate name against the certificate index
     * @param ekmNO
     * @return
     */
    public static String queryCertificateName(int ekmNO) {
        // Recovers the name part from the keystore file found for the index, reversing
        // constructEKMKeyStoreLocation. It returns null when no such file exists.
        String result = null;
        String fileNamePrefix = "TKLM_KEYSTORE_" + ekmNO;
        
        File file = new File(queryEKMKeyStoreLocation(ekmNO));
        String tmp = null;
        
        if (file.isFile()) {
            tmp = file.getName();
        }
        
        if (tmp != null) {
            // replaceFirst takes a regular expression, but the prefix holds only letters, digits
            // and underscores, so it matches literally.
            result = tmp.replaceFirst(fileNamePrefix, "").trim(); // e.g.1: _example.jks; e.g.2: .jks; 
            // No name was given: "TKLM_KEYSTORE_2.jks" leaves ".jks", which becomes "".
            if( result.startsWith(".jks")){
                result = "";
            } else {// remove _
                
                if (result.startsWith("_")) {
                    result = result.substring(1);
                }
               
                // Example: "TKLM_KEYSTORE_2_abc.jks" becomes "_abc.jks", then "abc.jks", then
                // "abc".
                int dotLoc = result.lastIndexOf(".jks");
                if (dotLoc != -1) {
                    result = result.substring(0, dotLoc);
                }
                
            }
        }
        
        return result;
    }
    
    /**
     * return the key store location of the certificate
     * @param ekmNO
     * @return
     */
    public static String queryEKMKeyStoreLocation(int ekmNO) {
        // Returns the first visible file in the trust store directory whose name starts with
        // TKLM_KEYSTORE_ plus the index. It returns "" when the directory or such a file is
        // missing. When several files match, which one comes first depends on listFiles.
        String result = "";
       
        String keyStoreDir = "/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/";
        String fileNamePrefix = "TKLM_KEYSTORE_" + ekmNO;
        
        File file = new File(keyStoreDir);
        
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            String tmpFileName;
            File tmp;
            for (int i=0; i< files.length; i++) {
                tmp = files[i];
                // Hidden files and subdirectories are skipped.
                if (!tmp.isHidden() && tmp.isFile()) {
                    tmpFileName = tmp.getName();
                    if (tmpFileName.startsWith(fileNamePrefix)) {
                        result = keyStoreDir + tmpFileName;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * modify the login message config file.(file to store the login display message)
     * write the information to the file.
     * 
     * @param loginPreference  from NI client
     * @return
     */
    public static int setLoginMessageConfig(NILoginPreference loginPreference){
        // A null prompt is replaced by "" while keeping the enabled flag, so the stored object
        // never carries a null message.
        if(loginPreference.getPromptMessage() == null){
            NILoginPreference temp = new NILoginPreferenceImpl(loginPreference.isLoginPromptEnabled(), "");
            loginPreference = temp;
        }
        boolean writeResult = writeLoginMessageConfigToFile(loginPreference);
        // Returns 0 on success, otherwise the fixed negative code.
        return writeResult? 0 : -1099688134;
    }

    /**
     * read the file to get the login message config information from the file.
     * 
     * @return the resultSet
     */
    public static synchronized NIConfigQueryResult readLoginMessageConfig() {
        // Always returns a result holding exactly one preference: either the stored one or a
        // default with the prompt disabled and an empty message.
        NIConfigQueryResult result = null;
        List<NILoginPreference> list = new ArrayList<NILoginPreference>();
        NILoginPreference defaultPreference = new NILoginPreferenceImpl(false, "");
        ObjectInputStream ois = null;
        Object obj = null;
        File file = new File(LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC);
        // A missing file is not an error: the default is returned with the success flag and code
        // 0.
        if(!file.exists()){
            logger.debug_general("File " + LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC +"does not exist, return default login setting.");
            list.add(defaultPreference);
            result = new NIConfigQueryResultImpl(list, true, 0L);
            return result;
        }
        
        try {
            ois  = new ObjectInputStream(new FileInputStream(file));
            obj = ois.readObject();
            // A readable file that holds some other type also yields the default, still reported
            // as success.
            if(obj instanceof NILoginPreference){
                list.add((NILoginPreference)obj);
            }else{
                logger.debug_general("File " + LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC +"is invalid, return default login setting.");
                list.add(defaultPreference);
            }
            
            result = new NIConfigQueryResultImpl(list, true, 0L);
           
        } catch (Exception e) {
            // A corrupt stream deletes the file, so the next read takes the missing-file path and
            // succeeds with the default. Other exceptions leave the file in place.
            if(e instanceof StreamCorruptedException){
                logger.error("delete the file " + LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC);
                file.delete();
            }
            logger.throwable(e);
            list.add(defaultPreference);
            // Failure result carrying the read error code.
            result = new NIConfigQueryResultImpl(list, false, -1099688133L);
        } finally {
            try {
                if (ois != null) {
                     ois.close();
                }
            } catch (IOException e) {
                logger.throwable(e);
                // A close failure overrides any earlier result, even a successful read, with the
                // failure code.
                result = new NIConfigQueryResultImpl(list, false, -1099688133L);
             }
        }
        return result;
    }
  
    
    /**
     * write the login setting to a file. 
     * @param loginPreference the setting of the login preference
     * @return whether write the setting to the file successfully
     */
    private static synchronized boolean writeLoginMessageConfigToFile(NILoginPreference loginPreference){
        // Static synchronized, so it shares the class lock with readLoginMessageConfig; a read
        // within this JVM never sees a half-written file.
        if(loginPreference == null){
            return false;
        }
        
        boolean result = false;
        ObjectOutputStream oos = null;
 
        try{
            logger.debug_general("Begin to write login setting to file, contents: " + loginPreference.toString());
            // FileOutputStream truncates the file, so only the latest preference is kept.
            oos = new ObjectOutputStream(new FileOutputStream(LOGIN_MESSAGE_CONFIG_LOCATION_ON_HMC));
            oos.writeObject(loginPreference);
            result = true;
            logger
                            .debug_general("Complete writing login message config information to file");
            
        } catch (Exception e) {
            logger.throwable(e);
            result = false;
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                logger.throwable(e);
                // A failure closing the stream turns a completed write into false.
                result = false;
            }
        }
      
        return result;
    }
    /**
     * Logout registered users who have the given user account name.
     * 
     * @param userName - The name of the user account.
     * @param originator - The originator of the disconnection.
     * @param reason - The reason of the disconnection.
     */
    public static int disconnectUserAccount(String userName,
                    String originator, String reason) {
        // Returns 0 once all matching sessions are handled, even when none matched, and 2 when an
        // IOException escapes.
        try{
            NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
            NIClientDescriptor[] clientDscriptors = commServer.getConnectedClients();
            Vector requiredDescriptors = new Vector();
            for (int i = 0; clientDscriptors != null && i < clientDscriptors.length; i++) {
                // The account name is compared exactly and case-sensitively.
                if (clientDscriptors[i].getUserName().equals(userName)) {
                    logger.debug_general("clientDscriptors[i].getUserName(): "+clientDscriptors[i].getUserName());
                    requiredDescriptors.add(clientDscriptors[i]);
                }
            }

            // Every session of the account is handled, so a user logged in from two clients loses
            // both sessions.
            for(int i = 0; i < requiredDescriptors.size(); i++){
                // kick them off

                NIClientDescriptor desc = (NIClientDescriptor)requiredDescriptors.get(i);
                NIDisconnectionCommunication disconnectComm = new NIDisconnectionCommunication();

                NIClientConnection clientConnection = commServer.getClient(desc.getToken());
                // A session whose connection is no longer registered under its token is skipped,
                // and no event is raised for it.
                if (clientConnection != null) {
                    // Sends the disconnect message over this connection, passing null as the
                    // second argument.
                    clientConnection.handleLowLevelCommunication(disconnectComm, null);
                    
                    // generate user disconnected event
                    NIUserDisconnectedEventImpl evt = new NIUserDisconnectedEventImpl(
                                    userName, desc, reason, originator);
                    // The event goes both to the event server forwarder and to the system event
                    // monitor, once for each dropped session.
                    NIEventServerImpl.getForwarder().forwardEvent(evt);
                    NISystemEventAgent.getSystemEventAgent()
                                    .getEventMonitor()
                                    .processEvent(evt);
                     
                }
            }
            
            return 0;
        } catch (IOException e) {
            logger.throwable(e);
            return 2;
        }
    }
    
}
