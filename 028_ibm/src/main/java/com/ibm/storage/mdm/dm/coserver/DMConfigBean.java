/*
 * Reads and writes named configuration properties held by a remote service node, and pushes
 * credential changes into the WebSphere security configuration. Each public operation loads stored
 * host and user credentials through BeanBase.getCredentials, opens a service node with
 * DMServerComm.establishServiceNode, and then reads or rewrites the whole raw property table. The
 * setters publish each changed name/value pair on a JMS topic. When a database or super user
 * password arrives, it is decrypted through decrypt and applied to the WebSphere authentication
 * alias, the active user registry and the SOAP client properties file. Every outcome is reported
 * as a message key plus inserts in the returned result object rather than as a thrown exception.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.security.util.InvalidPasswordEncodingException;
import com.ibm.ws.security.util.PasswordUtil;
import com.ibm.ws.security.util.UnsupportedCryptoAlgorithmException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * A DMConfigBean is a java bean that can be used to get and set DM configuration items.
 */

public class DMConfigBean extends BaseSessionBean {
    /**
     * Authentication alias name searched for in the WebSphere security configuration, both on its
     * own and with the node name in front, as in "nodeA/DMCoservAlias".
     */
    private final String DatabaseAlias = "DMCoservAlias";
    /**
     * Server name joined with the node name to form the "Node=<node>:Server=server1" containment
     * path that is resolved in modifyWASSecurityOptions.
     */
    private final String serverName = "server1";

    /**
     * Key of the password line in the SOAP client properties file. A line matches when its trimmed
     * text starts with this key, and its value is replaced with the encoded password.
     */
    private static final String SOAP_CLIENT_PASSWORD = "com.ibm.SOAP.loginPassword";
    /**
     * Key of the user id line in the SOAP client properties file, matched and replaced in the same
     * way as the password key.
     */
    private static final String SOAP_CLIENT_USERID = "com.ibm.SOAP.loginUserid";
    /**
     * Path relative to the directory in the was.install.root system property. Both the read and
     * the rewrite in updateSOAPClientProps use this path.
     */
    private static final String SOAP_CLIENT_PROPS_FILE = "/properties/soap.client.props";

    /**
     * Table that setCredentials writes the host name, user id and encrypted password into.
     */
    private final String DMSERVERTABLENAME = "DMServerInfo";

    /**
     * JNDI name of the data source that setCredentials looks up to get a database connection.
     */
    private final String databaseName = "java:comp/env/jdbc/DMInventory";

    /**
     * All fields are constants, so a new instance needs no setup before the container uses it.
     */
    public DMConfigBean() {
    }

    /**
     * The session bean lifecycle callbacks do nothing, because the bean holds no connection or
     * other resource between calls.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /*******************************************************************************
     * Modifies USERID of DMDatabase-User in WA/S Global Security, and adjusts the
     * Userid and Password fields in WA/S Authentication Alias
     ******************************************************************************/
    private boolean updateDBUserName(ConfigService configService,
                                         Session cfgSession, ObjectName objectName,
                                         String LongDatabaseAlias, String Userid,
                                         String Password) throws ConfigServiceException,
            ConnectorException, AttributeNotFoundException {

        // rc is set to true before the loop, so the result depends only on whether any entry
        // matched the alias.
        boolean rc = false;
        boolean aliasFound = false;

        // The password is masked in the trace, and only the alias and user id are shown.
        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                "updateDBUserName", "LongDatabaseAlias: " + LongDatabaseAlias,
                "Userid: " + Userid, "Password: *****"});

        // Each element of authDataEntries is the attribute list of one authentication alias entry
        // under the Security object passed in by the caller.
        List<AttributeList> confObjectList = (ArrayList) configService.getAttribute(cfgSession, objectName, "authDataEntries");
        ListIterator<AttributeList> iterator = confObjectList.listIterator();

        // From here on the method fails only when no alias matches. Configuration service errors
        // propagate to the caller as exceptions.
        rc = true;
        while (iterator.hasNext()) {
            AttributeList attributeList = iterator.next();
            // The object name is built from the entry's own attributes, so setAttributes below
            // targets exactly this alias entry.
            ObjectName objName = ConfigServiceHelper.createObjectName(attributeList);
            String alias = (String) ConfigServiceHelper.getAttributeValue(
                    attributeList, "alias");
            // The loop has no break, so every entry whose alias equals either form is updated. For
            // example, entries "DMCoservAlias" and "nodeA/DMCoservAlias" both get the new userId
            // and password.
            if (alias.compareTo(DatabaseAlias) == 0 ||
                alias.compareTo(LongDatabaseAlias) == 0) {
                aliasFound = true;
                // The old and new ids are traced only when the logger accepts that level. The
                // trace entries carry the caller's name, modifyWASSecurityOptions, rather than
                // this method's name.
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                        16L)) {
                    BeanBase.getLogHelper().logTrace(
                            16L,
                            8,
                            new Object[]{this, "modifyWASSecurityOptions",
                                         "Old WAS DB UserID: " +
                                         (String) ConfigServiceHelper.
                                         getAttributeValue(attributeList,
                            "userId")});
                    BeanBase.getLogHelper().logTrace(
                            16L,
                            8,
                            new Object[]{this, "modifyWASSecurityOptions",
                                         "New WAS DB UserID: " + Userid});
                    BeanBase.getLogHelper().logTrace(16L, 8,
                            new Object[]{this, "modifyWASSecurityOptions",
                                         "WAS DB PW also changing"});
                }

                // The new values are set in the local attribute list first. They have no effect
                // until setAttributes pushes them into the session.
                ConfigServiceHelper.setAttributeValue(attributeList, "userId", Userid);
                ConfigServiceHelper.setAttributeValue(attributeList, "password", Password);
                // The change is staged in cfgSession. Nothing is stored until save runs after the
                // loop.
                configService.setAttributes(cfgSession, objName, attributeList);
            }
        }

        // Save runs once, after all matching entries are staged, and only if at least one matched.
        // Otherwise the session is left unsaved for the caller to discard.
        if (aliasFound) {
            configService.save(cfgSession, false);
        }
        else {
            // With no matching alias, nothing has been staged. The method logs both alias forms it
            // searched for and then returns false.
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this, "modifyWASSecurityOptions", "Alias <" + DatabaseAlias + "> or <" + LongDatabaseAlias + "> not found in WAS configuration"});
            }
            rc = false;
        }

        BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                "updateDBUserName", "Returnvalue: " + rc});
        // The caller uses this value as its own result for the MDM.DBUserName case.
        return rc;
    }

    /*******************************************************************************
     * Modifies the Securiy Implementation credentials and active server
     * id (Userid: MDM) Userid, Displayname and password in the WA/S GLobal Security
     * (activeUserRegistry) configuration.
     *******************************************************************************/
    private boolean updateSecurityID(ConfigService configService,
                                         Session cfgSession, ObjectName objectName,
                                         String Userid, String Password)
            throws ConfigServiceException, ConnectorException,
            AttributeNotFoundException {

        // rc is set to true below. It drops to false only when the registry is missing or the user
        // id does not match the server id.
        boolean rc = false;
        boolean activeRegistryFound = false;

        // As in updateDBUserName, only the user id appears in the trace and the password is
        // masked.
        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                "updateSecurityID", "Userid: " + Userid, "Password: *****"});

        rc = true;

        // activeUserRegistry is an object name that points at the registry in use. Its
        // _Websphere_Config_Data_Type key property is the type string that the loop compares
        // against each configured registry.
        ObjectName activeUserRegistry = (ObjectName) configService.getAttribute(
                cfgSession, objectName, "activeUserRegistry");

        String userRegistry = activeUserRegistry.getKeyProperty(
                "_Websphere_Config_Data_Type");

        // userRegistries lists every configured registry. Only the one whose data type equals the
        // active registry's type is changed.
        List<AttributeList> confObjectList = (ArrayList) configService.getAttribute(
                cfgSession, objectName, "userRegistries");
        ListIterator<AttributeList> iterator = confObjectList.listIterator();

        while (iterator.hasNext()) {
            AttributeList attributeList = iterator.next();
            ObjectName objName = ConfigServiceHelper.createObjectName(attributeList);
            // Each registry entry's data type attribute is read so it can be compared with the
            // active type taken from the object name above.
            String _Websphere_Config_Data_Type = (String) ConfigServiceHelper.
                                                 getAttributeValue(attributeList,
                    "_Websphere_Config_Data_Type");
            // identify the active registry, this is the relevant for our changes
            if (_Websphere_Config_Data_Type.equals(userRegistry)) {
                // Marks that the active registry was found, so the check after the loop does not
                // report it as missing.
                activeRegistryFound = true;

                // The configured server id decides whether the password may be changed. The new
                // user id is never written as a different server id.
                String serverId = (String) ConfigServiceHelper.getAttributeValue(
                        attributeList, "serverId");
                // check if the provided userid is the server id -> just set password accordingly
                if (serverId.equals(Userid)) {
                    // The server password is replaced. serverId is rewritten with the same value
                    // it already had, because it equalled Userid.
                    ConfigServiceHelper.setAttributeValue(attributeList,
                            "serverPassword", Password);
                    ConfigServiceHelper.setAttributeValue(attributeList, "serverId",
                            Userid);

                    // The change is staged and saved straight away, inside the matching branch.
                    configService.setAttributes(cfgSession, objName, attributeList);
                    configService.save(cfgSession, false);
                    // This message key is logged with the user id as its insert after a successful
                    // save.
                    BeanBase.getLogHelper().logMessage(1L, 5, "HWN021545I",
                                                       new Object[]{Userid});
                }
                else {
                    // the userid does not match the server id, we can not do anything here!
                    BeanBase.getLogHelper().logMessage(1L, 5, "HWN021546I",
                            new Object[]{Userid});
                    // discard the session to leave a 'clean' configSession
                    configService.discard(cfgSession);
                    // A mismatched user id turns into false, and the caller then skips the SOAP
                    // client properties update.
                    rc = false;
                }

                // The loop stops after the first registry of the active type, whether that update
                // succeeded or not.
                break;
            }
        }

        // No configured registry had the active type, so nothing was staged. The caller's finally
        // block discards the session.
        if (!activeRegistryFound) {
            BeanBase.getLogHelper().logTrace(
                    8L, 4,
                    new Object[]{this, "modifyWASSecurityOptions",
                                 "UserRegistry <" + userRegistry +
                                 "> not found in WAS configuration"});
            // The caller sees false and does not touch the SOAP client properties file.
            rc = false;
        }

        BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                "updateSecurityID", "Returnvalue:" + rc});
        return rc;
    }

    /*******************************************************************************
     * Replaces any value for any property key in SOAP client config file
     *******************************************************************************/
    private String replaceValue(String line, String value) {

        // Everything up to and including the first '=' is kept, and the rest is replaced. For
        // example, "key = old" with value "admin" becomes "key =admin": the space before the '='
        // stays and the space after it is dropped.
        String writeLine = null;
        // Only the first '=' counts, so any '=' characters in the old value are discarded along
        // with that value.
        int idxEqual = line.indexOf("=");

        if (idxEqual != -1)
            writeLine = line.substring(0, idxEqual + 1) + value;
        else
            // there is no '=' character in the given string, so we have to append one
            writeLine = line + "=" + value;

        // Leading whitespace in the line is kept, because only the part after the '=' changes.
        return writeLine;
    }

    /*******************************************************************************
     * Update the SOAP client config file <was.install.root>/properties/soap.client.props
     * with the given userid and encoded password
     *******************************************************************************/
    private boolean updateSOAPClientProps(String userid, String password) {

        // This name labels the entry and exit traces of the method.
        final String methodName = "updateSOAPClientProps";
        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "Userid: " + userid, "Password: *****"});

        // These flags record whether existing lines were replaced. Any key not found in the file
        // is appended after the whole file has been read.
        boolean passwordWritten = false;
        boolean useridWritten = false;

        // The WebSphere install directory comes from the was.install.root system property, and the
        // properties file path is built from it.
        Properties props = System.getProperties();
        // Holds every output line in file order, so the file can be rewritten in full after the
        // reader is closed.
        Vector<String> vec = new Vector<String>();

        String wasHome = (String) props.get("was.install.root");
        BufferedReader reader = null;
        BufferedWriter writer = null;

        try {

            // The password is encoded before the file is opened. An encoding failure therefore
            // leaves the file untouched, and the method returns false.
            String encodedpw = PasswordUtil.encode(password);
            reader = new BufferedReader(new FileReader(wasHome + SOAP_CLIENT_PROPS_FILE));

            // Lines are copied one by one, and only lines that match a key are changed.
            while (reader.ready()) {
                String readLine = reader.readLine();
                String writeLine = readLine;
                // Lines whose trimmed text starts with '#' are copied unchanged, so commented-out
                // user id or password lines stay as they are.
                if ((readLine != null) && (!readLine.trim().startsWith("#"))) {
                    // The password key is tested before the user id key. A line matching neither
                    // key is passed through unchanged.
                    if (readLine.trim().startsWith(SOAP_CLIENT_PASSWORD)) {
                        // replace existing password in SOAP client config props
                        writeLine = replaceValue(readLine, encodedpw);
                        passwordWritten = true;
                    }
                    else if (readLine.trim().startsWith(SOAP_CLIENT_USERID)) {
                        // replace existing userid in SOAP client config props
                        writeLine = replaceValue(readLine, userid);
                        useridWritten = true;
                    }
                }
                // Every line is kept, changed or not, so the other settings in the file survive
                // the rewrite in their original order.
                vec.add(writeLine);
            }

            // the property file does not contain a userid/password yet
            if (!useridWritten)
                vec.add(SOAP_CLIENT_USERID + "=" + userid);
            // If the file had no password line, one is appended with the encoded password rather
            // than the clear text.
            if (!passwordWritten)
                vec.add(SOAP_CLIENT_PASSWORD + "=" + encodedpw);

            // The reader is closed and set to null before the FileWriter opens the same file. The
            // file is then fully read before it is truncated, and the finally block does not close
            // the reader a second time.
            reader.close();
            reader = null;
            // Opening the FileWriter truncates the file, and the lines collected in vec replace
            // its whole content.
            writer = new BufferedWriter(new FileWriter(wasHome +
                    SOAP_CLIENT_PROPS_FILE));
            // Each line is followed by the platform line separator, whatever separators the file
            // had before.
            for (int i = 0; i < vec.size(); i++) {
                writer.write(vec.elementAt(i));
                writer.newLine();
            }

            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                    methodName, "Returnvalue: true"});

            // The return runs only after the finally block. That block closes the writer, which
            // flushes the buffered lines to disk.
            return true;

        } catch (IOException ioex) {
            // An I/O failure is traced and the method goes on to return false. The encoding
            // exceptions below are handled the same way.
            BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ioex});
        } catch (InvalidPasswordEncodingException ipee) {
            BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ipee});
        } catch (UnsupportedCryptoAlgorithmException ucae) {
            BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ucae});
        } finally {
            // Closes whichever stream is still open. A failure while closing is only traced and
            // does not change the result.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ex) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        }

        // Reached only after one of the caught exceptions, because the success path has already
        // returned.
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                "updateSOAPClientProps", "Returnvalue: false"});
        return false;
    }

/*****************************************************************************/
/* Method modifies the WAS settings of DMConfig database user.               */
/* By calling this function, the password and the general userid is changed  */
/******************************************************************************
* If the superuserid has been modified, the SOAP client props are modified
* as well.
******************************************************************************/
    private boolean modifyWASSecurityOptions(String newpropname,
            String newpropuserpassval, String newpropdbpassval) {

        // The second argument is used as the user id and the third as the password, whichever name
        // is passed. The trace shows only the user id.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
            BeanBase.getLogHelper().logTrace(
                    4L, 1,
                    new Object[]{this, "modifyWASSecurityOptions",
                                 "Userid: " + newpropuserpassval, "Password: *****"});

        // Stays true unless a helper reports failure or an exception is caught.
        boolean returnValue = true;
        ConfigService cfgSrv = null;
        Session cfgSession = null;

        try {

            // The node name of the running server forms both the node-qualified alias and the
            // server path.
            AdminService adservice = AdminServiceFactory.getAdminService();
            String nodename = adservice.getNodeName();
            // For a node named "nodeA", this gives "nodeA/DMCoservAlias". updateDBUserName matches
            // it as well as the short alias.
            String longDatabaseAlias = new String(nodename + "/" + DatabaseAlias);

            // All configuration changes go through this new session. The finally block discards it
            // whatever the outcome.
            cfgSrv = ConfigServiceFactory.getConfigService();
            cfgSession = new Session();
            // If no server matches the path, indexing [0] throws. The catch below turns that into
            // false with the HWN021506E message.
            ObjectName myServer =
                    cfgSrv.resolve(cfgSession, "Node=" + nodename + ":Server=" +
                                   serverName)[0];

            // Queries every Security configuration object and uses the first. This is the object
            // whose authDataEntries and userRegistries the helpers change.
            ObjectName securityConfigID1 = cfgSrv.queryConfigObjects(cfgSession, null,
                    ConfigServiceHelper.createObjectName(null, "Security", null),
                    null)[0];

            // The database user case changes only the authentication alias entries and does not
            // touch the SOAP client properties file.
            if (newpropname.equals("MDM.DBUserName")) {
                // modifies databasname in WAS security
                returnValue = updateDBUserName(cfgSrv, cfgSession, securityConfigID1,
                        longDatabaseAlias, newpropuserpassval, newpropdbpassval);
            }
            else if (newpropname.equals("MDM.SuperUserID")) {

                // The super user case first changes the active registry's server password. The
                // SOAP client properties are rewritten only if that step succeeded.
                boolean retUser = updateSecurityID(cfgSrv, cfgSession,
                        securityConfigID1, newpropuserpassval, newpropdbpassval);
                returnValue = retUser;
                // If the SOAP file update fails after the registry change was saved, the method
                // returns false. The saved registry change stays in place.
                if (retUser) {
                    boolean retSOAPProps = updateSOAPClientProps(newpropuserpassval,
                            newpropdbpassval);
                    if (retSOAPProps) {
                        returnValue = true;
                    }
                    else {
                        returnValue = false;
                    }
                }
            }
            else {
                // unsupported property name
                return false;
            }
        } catch (Exception ex) {
            // Any exception from the lookups or the helpers is logged under HWN021506E with its
            // message, and the method returns false.
            returnValue = false;
            BeanBase.getLogHelper().logMessage(4L, 5, "HWN021506E",
                                               new Object[]{ex.getMessage()});
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        } finally {
            try {
                // The session is discarded on every path. Changes already saved are kept, and any
                // staged but unsaved changes are dropped.
                cfgSrv.discard(cfgSession);
            } catch (ConfigServiceException e) {
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
                }
            } catch (ConnectorException e) {
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
                }
            }
        }

        // write last trace
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L, 2,
                    new Object[]{this, "modifyWASSecurityOptions",
                                 (returnValue ? "true" : "false")});
        }

        return returnValue;
    }

    /*
     * setCredentials updates hostname, userid and encrypted password in the
     * DMServerInfo table.
     */
    private boolean setCredentials(Credentials user) throws SQLException,
            NamingException {

        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                    "setCredentials", "Credentials Object"});
        }

        // rc becomes true only when the update changes at least one row.
        boolean rc = false;
        int numberofUpdatedRows;

        DataSource myDatasource = null;
        Connection con = null;
        Statement stmt = null;

        // The naming context is closed right after the lookup, even if the lookup throws.
        InitialContext ictx = new InitialContext();
        try {
            myDatasource = (DataSource) (ictx.lookup(databaseName));
        } finally {
            ictx.close();
        }
        // The connection is opened outside the inner try. If getConnection throws, there is no
        // statement or connection to close yet.
        con = myDatasource.getConnection();
        try {
        stmt = con.createStatement();

        // The statement has no WHERE clause, so it updates every row of the table. The password
        // goes through the database's encrypt function with a fixed key string.
        String sql = "update " + DMSERVERTABLENAME + " set hostname='" +
                     user.getHostName() + "',userid='" + user.getUserId() +
                     "',password=encrypt('" + user.getPassword() +
                     "','ENCRYPTION_PASSWORD','')";
        // This copy of the statement masks the password, so the trace never contains the password
        // text.
        String logMessage = "update " + DMSERVERTABLENAME + " set hostname='" +
                            user.getHostName() + "',userid='" + user.getUserId() +
                            "',password='" + "******" + "'";

        // executeUpdate returns the number of changed rows. If the table is empty, the count is 0
        // and the method returns false.
        numberofUpdatedRows = stmt.executeUpdate(sql);
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 8, new Object[]{this,
                    "setCredentials", "DMConfig", "SQL: " + logMessage});
        }
        // Any count of one or more counts as success. For example, 3 updated rows gives true.
        if (numberofUpdatedRows > 0) {
            rc = true;
        }
        else {
            rc = false;
        }
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                    "setCredentials", "Result: " + rc});
        }
        return rc;
        } finally {
            // The nested finally closes the connection even if closing the statement throws.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } finally {
                con.close();
            }
        }
    } // private boolean setCredentials

    /*
     * Validates the given properties, stores them via the service node and
     * publishes the changes via JMS.
     */
    public synchronized CmdResult setMDMProperties(Hashtable input) {

        // The method is synchronized, so calls on the same instance run one at a time and do not
        // interleave their read-modify-write of the property table.
        final String methodName = "setMDMProperties";
        CmdResult result = new CmdResult();

        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "Properties: " + input.toString()});
        // The result first carries the entry message, which is logged. Every later path overwrites
        // the message key before returning.
        prepareEntryMessage(result, methodName,
                new String[]{"Properties: " + input.toString()});
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());

        // val is reused as the two-element name/value pair sent on the JMS topic.
        String key;
        String[] val = {"", ""};
        // These hold decrypted passwords for the WebSphere update. The values stored in the
        // property table stay exactly as given in the input.
        String newpropdbpassval = "";
        String newpropuserpassval = "";
        boolean DBPasswordRefreshed = false;
        boolean SuperPasswordRefreshed = false;

        // These keys are decrypted before anything is stored. A value that fails to decrypt
        // rejects the whole request.
        Hashtable<String, String> passwordsToCheck = new Hashtable<String, String>();
        passwordsToCheck.put("MDM.DBUserPassword", "");
        passwordsToCheck.put("MDM.TSANMPassword", "");
        passwordsToCheck.put("MDM.SuperUserPassword", "");

        // The whitelist is the three password keys plus the other accepted keys. Any key outside
        // this set is rejected before anything is written.
        Hashtable<String, String> valuesToCheck = new Hashtable<String, String>();
        valuesToCheck.putAll(passwordsToCheck);
        valuesToCheck.put("MDM.DBUserName", "");
        valuesToCheck.put("MDM.TSANMInstallDir", "");
        valuesToCheck.put("MDM.TSANMHost", "");
        valuesToCheck.put("MDM.TSANMPort", "");
        valuesToCheck.put("MDM.SuperUserID", "");
        valuesToCheck.put("MDM.RM.HostName", "");
        valuesToCheck.put("MDM.PM.SOAPAccessPoint", "");
        valuesToCheck.put("MDM.ILVE.SOAPAccessPoint", "");

        // The first unknown key found ends the call with HWN021500E and that key as the insert. No
        // property is changed.
        for (Enumeration e = input.keys(); e.hasMoreElements(); ) {
            key = (String) e.nextElement();
            if (!valuesToCheck.containsKey(key)) {
                result.setMsgKey("HWN021500E");
                result.setInserts(new String[]{key});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                        4L)) {
                    BeanBase.getLogHelper().logTrace(
                            4L, 2,
                            new Object[]{this, methodName, result.getMsgKey()});
                }
                return result;
            }
        }

        /* Both together!
         * Add test for checking if Password & Username are provided.
         * Possible rcs:
         * username & password are both provided -> processing continues tp normal mode
         * username & password are both 'null' -> processing continues to normal mode
         * exactly 1 of them is 'null' -> here the function is quit already
         */
        if (input.containsKey("MDM.DBUserName") ^ input.containsKey("MDM.DBUserPassword")) {
            // The message key tells which half of the pair was given. HWN021518E means the name
            // came without the password, and HWN021519E means the password came without the name.
            if (input.containsKey("MDM.DBUserName")) {
                result.setMsgKey("HWN021518E");
                result.setInserts(new String[]{"MDM.DBUserName", "******"});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
            }
            else {
                result.setMsgKey("HWN021519E");
                result.setInserts(new String[]{"******", "MDM.DBUserName"});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
            }
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2,
                                                 new Object[]{this, methodName, result.getMsgKey()});
            }
            return result;

        // now check if exactly one of super user id and password is contained
        }
        else if (input.containsKey("MDM.SuperUserID") ^ input.containsKey("MDM.SuperUserPassword")) {
            if (input.containsKey("MDM.SuperUserID")) {
                result.setMsgKey("HWN021518E");
                result.setInserts(new String[]{"MDM.SuperUserID", "******"});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
            }
            else {
                result.setMsgKey("HWN021519E");
                result.setInserts(new String[]{"******", "MDM.SuperUserID"});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
            }
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2,
                                                 new Object[]{this, methodName, result.getMsgKey()});
            }
            return result;
        }

        /** extract the password values from properties **/
        for (Enumeration keys = input.keys(); keys.hasMoreElements(); ) {

            key = (String) keys.nextElement();

            if (passwordsToCheck.containsKey(key)) {

                // decode password
                StringResult sRes = decrypt((String) input.get(key));

                // A result type of 0 is treated as a successful decryption. MDM.TSANMPassword is
                // decrypted only for this check, and its clear value is not kept.
                if (sRes.getResultType() == 0) {

                    if (key.compareTo("MDM.DBUserPassword") == 0) {
                        newpropdbpassval = sRes.getValue();
                        DBPasswordRefreshed = true;
                    }
                    else if (key.compareTo("MDM.SuperUserPassword") == 0) {
                        newpropuserpassval = sRes.getValue();
                        SuperPasswordRefreshed = true;
                    }
                }
                else {
                    // A failed decryption passes decrypt's own message key and inserts through to
                    // the caller, and nothing is stored.
                    result.setMsgKey(sRes.getMsgKey());
                    result.setInserts(sRes.getInserts());
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                            4L)) {
                        BeanBase.getLogHelper().logTrace(
                                4L, 2,
                                new Object[]{this, methodName, result.getMsgKey()});
                    }
                    return result;
                }
            }
        }

        // getCredentials fills this object with the stored host name, user id and password used
        // for the service node and for JMS.
        Credentials creds = new Credentials();
        try {
            // Get stored host and user credentials
            if (BeanBase.getCredentials(creds)) {
                // Establish service node.

                if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                    establishServiceNode(creds.getHostName(), creds.getUserId(),
                                         creds.getPassword())) {

                    // The whole raw table is read so that the input pairs can be merged into it
                    // and written back in one call.
                    Hashtable propertyKeys = com.ibm.storage.mdm.dm.server.
                                             communication.DMServerComm.
                                             getMDMPropertiesRaw();

                    // Input values replace existing entries and add new ones. For example, table
                    // {A=1, B=2} with input {B=3, C=4} becomes {A=1, B=3, C=4}.
                    for (Enumeration keys = input.keys(); keys.hasMoreElements(); ) {
                        key = (String) keys.nextElement();
                        propertyKeys.put(key, (String) input.get(key));
                    }

                    // The merged table is written back. The WebSphere updates and the JMS messages
                    // happen only if this write succeeds.
                    if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                        setMDMPropertiesRaw(propertyKeys)) {
                        // publish name value pair(s) on the property change topic via JMS
                        for (Enumeration theKeys = input.keys();
                                     theKeys.hasMoreElements(); ) {
                            // One message is published per input key, including password keys,
                            // whose values are the encrypted strings given by the caller.
                            val[0] = (String) theKeys.nextElement();
                            val[1] = (String) input.get(val[0]);
                            // An error message will be written in the trace if an exception
                            // occurs during JMS communication.  Otherwise nothing else happens
                            try {
                                // JMS naming and messaging failures are only traced and do not
                                // change the result. Any other exception reaches the outer catch
                                // and becomes HWN021503E, even though the properties are already
                                // stored.
                                com.ibm.storage.mdm.dm.coserver.common.JMSHelper.
                                        createMessageInternal("jms/dmMDMPropertyChangeTopic",
                                        val, creds.getUserId(), creds.getPassword());
                            } catch (javax.naming.NameNotFoundException nnfex) {
                                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                        8L)) {
                                    BeanBase.getLogHelper().logTrace(8L, 3,
                                            new Object[]{nnfex});
                                }
                            } catch (javax.naming.NamingException nex) {
                                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                        8L)) {
                                    BeanBase.getLogHelper().logTrace(8L, 3,
                                            new Object[]{nex});
                                }
                            } catch (javax.jms.JMSException jmse) {
                                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                        8L)) {
                                    BeanBase.getLogHelper().logTrace(8L, 3,
                                            new Object[]{jmse});
                                }
                            }
                        }

                        // No password changed, just set the success message
                        if (!DBPasswordRefreshed && !SuperPasswordRefreshed) {
                            // With no password in the input, success is reported once the table is
                            // written, whatever happened on JMS.
                            result.setMsgKey("HWN020001I");
                            result.setInserts(
                                    new String[]{"DMConfigBean.setMDMProperties"});
                            BeanBase.getLogHelper().logMessage(1L, 5,
                                    result.getMsgKey(), result.getInserts());
                        } else {
                            // set modified values
                            if (DBPasswordRefreshed) {
                                // The pair check above ensures MDM.DBUserName is present whenever
                                // the database password is. The name and the decrypted password
                                // are applied to the authentication alias.
                                if (modifyWASSecurityOptions("MDM.DBUserName",
                                        (String) input.get("MDM.DBUserName"),
                                        newpropdbpassval)) {
                                    result.setMsgKey("HWN020001I");
                                    result.setInserts(
                                            new String[]{"DMConfigBean.setMDMProperties"});
                                    BeanBase.getLogHelper().logMessage(1L, 5,
                                            result.getMsgKey(), result.getInserts());
                                } else {
                                    // On failure, the insert and message key are set without
                                    // logging here, because modifyWASSecurityOptions has already
                                    // logged HWN021506E.
                                    result.setInserts(new String[]{"MDM.DBUserName"});
                                    result.setMsgKey("HWN021506E");
                                }

                            }

                            if (SuperPasswordRefreshed) {
                                // The super user update runs only if the message key is null or
                                // HWN020001I. A failed database update above sets HWN021506E and
                                // so skips this step.
                                if ((result.getMsgKey() == null) ||
                                    (result.getMsgKey().equals("HWN020001I"))) {
                                    // Applies the super user id and decrypted password to the
                                    // active registry and, if that succeeds, to the SOAP client
                                    // properties file.
                                    if (modifyWASSecurityOptions(
                                            "MDM.SuperUserID",
                                            (String) input.get("MDM.SuperUserID"),
                                            newpropuserpassval)) {
                                        result.setMsgKey("HWN020001I");
                                        result.setInserts(
                                                new String[]{"DMConfigBean.setMDMProperties"});
                                        BeanBase.getLogHelper().logMessage(1L, 5,
                                                result.getMsgKey(), result.getInserts());
                                    } else {
                                        result.setInserts(new String[]{"MDM.SuperUserID"});
                                        result.setMsgKey("HWN021506E");
                                    }
                                }
                            }

                        }
                        // reset TSANM if any of TSANMHost, TSANMPassword or TSANMPort changed
                        if (input.containsKey("MDM.TSANMHost") ||
                            input.containsKey("MDM.TSANMPassword") ||
                            input.containsKey("MDM.TSANMPort")) {
                            // Runs in the stored-successfully branch, even when a WebSphere update
                            // above failed. Host, password or port changes cause the client to be
                            // reset.
                            BeanBase.resetTsanmClient();
                        }
                    } else {
                        // A failed table write gives HWN021503E with an empty insert. No JMS
                        // message is sent and no WebSphere setting changes.
                        result.setMsgKey("HWN021503E");
                        result.setInserts(new String[]{""});
                        BeanBase.getLogHelper().logMessage(4L, 5,
                                result.getMsgKey(), result.getInserts());
                        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                8L)) {
                            BeanBase.getLogHelper().logTrace(8L, 3,
                                    new Object[]{new Exception(
                                    "setMDMProperty: Error setting properties")});
                        }
                    }
                } else {
                    // Failure to open the service node reports the stored host and user id with
                    // the password masked.
                    result.setMsgKey("HWN021507E");
                    result.setInserts(new String[]{creds.getHostName(), creds.getUserId(),
                                                   "******"});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                                "setMDMProperties",
                                "Service node could not be established"});
                    }
                }
            } else {
                // getCredentials returned false, so no service node was tried and nothing changed.
                result.setMsgKey("HWN021508E");
                result.setInserts(new String[]{""});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                            "setMDMProperties", "Database row not found"});
                }
            }
        } catch (SQLException sqlex) {
            // A SQL failure is reported with the exception message as the single insert.
            result.setMsgKey("HWN021509E");
            result.setInserts(new String[]{sqlex.getMessage()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
            }
        } catch (Exception ex) {
            // Any other exception, including one raised after the table write, gives HWN021503E
            // with an empty insert.
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{""});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        }

        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L, 2,
                    new Object[]{this, methodName, "Key: " + result.getMsgKey()});
        }
        // The caller inspects the message key and inserts to tell success from failure.
        return result;
    } /* setMDMProperties */

    public CmdResult setMDMProperty(String key, String value) {

        // This method sets one property from the non-credential subset. Credential keys must go
        // through setMDMProperties as name/password pairs.
        final String methodName = "setMDMProperty";
        CmdResult result = new CmdResult();

        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "Key: " + key, "Value: " + value});
        prepareEntryMessage(result, methodName,
                new String[]{"Key: " + key, "Value: " + value});
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());
        // Holds the one name/value pair published on the JMS topic after a successful write.
        String[] val = {"", ""};

        // This method never writes these four keys. Each is rejected with the same pair error that
        // setMDMProperties uses, and the given value goes into the insert.
        if ((key.compareTo("MDM.DBUserName") == 0) ||
            (key.compareTo("MDM.DBUserPassword") == 0) ||
            (key.compareTo("MDM.SuperUserID") == 0) ||
            (key.compareTo("MDM.SuperUserPassword") == 0)) {
            if (key.compareTo("MDM.DBUserName") == 0) {
                result.setMsgKey("HWN021518E");
                result.setInserts(new String[]{value, "******"});
            }
            else if (key.compareTo("MDM.DBUserPassword") == 0) {
                result.setMsgKey("HWN021519E");
                result.setInserts(new String[]{value, "MDM.DBUserName"});
            }
            else if (key.compareTo("MDM.SuperUserID") == 0) {
                result.setMsgKey("HWN021518E");
                result.setInserts(new String[]{value, "******"});
            }
            else if (key.compareTo("MDM.SuperUserPassword") == 0) {
                result.setMsgKey("HWN021519E");
                result.setInserts(new String[]{value, "MDM.SuperUserID"});
            }
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2,
                                                 new Object[]{this, methodName, result.getMsgKey()});
            }
            return result;
        }
        else {
            // Only these seven keys can be written here. A MDM.TSANMPassword value is stored as
            // given, with no decryption check.
            if ((key.compareTo("MDM.TSANMHost") == 0) ||
                (key.compareTo("MDM.TSANMInstallDir") == 0) ||
                (key.compareTo("MDM.TSANMPassword") == 0) ||
                (key.compareTo("MDM.TSANMPort") == 0) ||
                (key.compareTo("MDM.RM.HostName") == 0) ||
                (key.compareTo("MDM.PM.SOAPAccessPoint") == 0) ||
                (key.compareTo("MDM.ILVE.SOAPAccessPoint") == 0)) {
                // After this try block, the TSANM client is reset for the host, password or port
                // keys, whether or not the write succeeded.
                Credentials creds = new Credentials();
                try {
                    // Get stored host and user credentials
                    if (BeanBase.getCredentials(creds)) {
                        // Establish service node.
                        if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                            establishServiceNode(creds.getHostName(), creds.getUserId(),
                                                 creds.getPassword())) {
                            // read raw property table
                            Hashtable propertyKeys = com.ibm.storage.mdm.dm.server.communication.DMServerComm.getMDMPropertiesRaw();
                            // be sure to add the new pair to the table
                            propertyKeys.put(key, value);

                            // write raw property table back
                            if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.setMDMPropertiesRaw(propertyKeys)) {
                                // publish name value pair on the property change topic via JMS
                                val[0] = key;
                                // The pair is prepared before publishing so the JMS message
                                // carries exactly the key and value just stored.
                                val[1] = value;
                                // Success is set before publishing, so a JMS failure below leaves
                                // the success message in place.
                                result.setMsgKey("HWN020001I");
                                result.setInserts(
                                        new String[]{"DMConfigBean.setMDMProperties"});
                                BeanBase.getLogHelper().logMessage(1L, 5,
                                        result.getMsgKey(), result.getInserts());
                                // An error message will be written in the trace if an exception
                                // occurs during JMS communication.  Otherwise nothing else happens
                                try {
                                    com.ibm.storage.mdm.dm.coserver.common.JMSHelper.
                                            createMessageInternal(
                                            "jms/dmMDMPropertyChangeTopic", val,
                                            creds.getUserId(), creds.getPassword());
                                } catch (javax.naming.NameNotFoundException nnfex) {
                                    if (BeanBase.getLogMachine().getDMTraceLogger().
                                        isLoggable(8L)) {
                                        BeanBase.getLogHelper().logTrace(8L, 3,
                                                new Object[]{nnfex});
                                    }
                                } catch (javax.naming.NamingException nex) {
                                    if (BeanBase.getLogMachine().getDMTraceLogger().
                                        isLoggable(8L)) {
                                        BeanBase.getLogHelper().logTrace(8L, 3,
                                                new Object[]{nex});
                                    }
                                } catch (javax.jms.JMSException jmse) {
                                    if (BeanBase.getLogMachine().getDMTraceLogger().
                                        isLoggable(8L)) {
                                        BeanBase.getLogHelper().logTrace(8L, 3,
                                                new Object[]{jmse});
                                    }
                                }
                            } else {
                                // A failed table write reuses HWN021500E with the key as insert,
                                // the same key used for an unknown property name.
                                result.setMsgKey("HWN021500E");
                                result.setInserts(new String[]{key});
                                BeanBase.getLogHelper().logMessage(4L, 5,
                                        result.getMsgKey(), result.getInserts());
                                if (BeanBase.getLogMachine().getDMTraceLogger().
                                    isLoggable(8L)) {
                                    BeanBase.getLogHelper().logTrace(8L, 4,
                                            new Object[]{this, "setMDMProperty",
                                            "ErrorSetting properties."});
                                }
                            }
                        }
                        else {
                            // A failed service node connection leaves the table untouched. The
                            // insert shows the host and user id with the password masked.
                            result.setMsgKey("HWN021507E");
                            result.setInserts(new String[]{creds.getHostName(),
                                                           creds.getUserId(),
                                                           "******"});
                            BeanBase.getLogHelper().logMessage(4L, 5,
                                                               result.getMsgKey(), result.getInserts());
                            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                    8L)) {
                                BeanBase.getLogHelper().logTrace(8L, 4,
                                        new Object[]{this, "setMDMProperty",
                                                     "Service node could not be established."});
                            }
                        } // if (establishService Node)
                    }
                    else {
                        // No stored credentials were found, so no service node was tried.
                        result.setMsgKey("HWN021508E");
                        result.setInserts(new String[]{""});
                        BeanBase.getLogHelper().logMessage(4L, 5,
                                result.getMsgKey(), result.getInserts());
                        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                8L)) {
                            BeanBase.getLogHelper().logTrace(8L, 4,
                                    new Object[]{this, "setMDMProperty",
                                                 "Database row not found."});
                        }
                    } // if (getCredentials)

                } catch (SQLException sqlex) {
                    // A SQL failure reports the exception message as the insert.
                    result.setMsgKey("HWN021509E");
                    result.setInserts(new String[]{sqlex.getMessage()});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
                    }
                } catch (Exception ex) {
                    // Any other exception, including one thrown after the table was written, is
                    // reported as HWN021503E.
                    result.setMsgKey("HWN021503E");
                    result.setInserts(new String[]{""});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
                    }
                } // try - catch

                // reset TSANM if any of TSANMHost, TSANMPassword or TSANMPort changed
                if ((key.compareTo("MDM.TSANMHost") == 0) ||
                    (key.compareTo("MDM.TSANMPassword") == 0) ||
                    (key.compareTo("MDM.TSANMPort") == 0))
                    BeanBase.resetTsanmClient();

                // Reached on every path through the allowed-key branch, after the optional TSANM
                // reset.
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    BeanBase.getLogHelper().logTrace(4L, 2,
                                                     new Object[]{this, methodName, result.getMsgKey()});
                }
                return result;
            }
            else {
                // A key that is neither a credential key nor one of the seven allowed keys is
                // rejected unchanged.
                result.setMsgKey("HWN021500E");
                result.setInserts(new String[]{key});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    BeanBase.getLogHelper().logTrace(4L, 2,
                                                     new Object[]{this, methodName, result.getMsgKey()});
                }
                return result;
            }
        }

    }

    /* getMDMProperty */
    public StringResult getMDMProperty(String key) {

        final String methodName = "getMDMProperty";
        // The value stays unset unless the key is found, so callers must check the message key
        // before using the value.
        StringResult result = new StringResult();

        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "Key: " + key});
        prepareEntryMessage(result, methodName, new String[]{"Key: " + key});
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());
        String[] val = {"", ""};
        Credentials creds = new Credentials();
        try {
            // Get stored host and user credentials
            if (BeanBase.getCredentials(creds)) {
                // Establish service node.
                if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                    establishServiceNode(creds.getHostName(), creds.getUserId(),
                                         creds.getPassword())) {
                    // Read raw property table to check if key exists
                    Hashtable propertyKeys = com.ibm.storage.mdm.dm.server.communication.DMServerComm.getMDMPropertiesRaw();
                    // A null table gets a different message key from a missing key. The inserts
                    // are the method name and the key.
                    if (propertyKeys != null) {
                        String propertyValue = (String) propertyKeys.get(key);
                        // A stored entry with a null value cannot exist in a Hashtable, so null
                        // here means the key is absent.
                        if (propertyValue != null) {
                            // value found
                            result.setValue(propertyValue);
                            result.setMsgKey("HWN020001I");
                            result.setInserts(new String[]{"DMConfigBean.getMDMProperty"});
                            BeanBase.getLogHelper().logMessage(1L, 5,
                                    result.getMsgKey(), result.getInserts());
                        } else {
                            // Property key doesn't exist
                            result.setMsgKey("HWN021501E");
                            // A missing key gives HWN021501E with the requested key as insert.
                            result.setInserts(new String[]{key});
                            BeanBase.getLogHelper().logMessage(4L, 5,
                                    result.getMsgKey(), result.getInserts());
                        }
                    } else {
                        // hashtable wasn't initialized properly
                        result.setMsgKey("HWN021503E");
                        // Both the method name and the key are passed as inserts, unlike the
                        // single-insert form used for a missing key.
                        result.setInserts(new String[]{"DMConfigBean.getMDMProperty", key});
                        BeanBase.getLogHelper().logMessage(4L, 5,
                                result.getMsgKey(), result.getInserts());
                        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                8L)) {
                            BeanBase.getLogHelper().logTrace(8L, 4,
                                    new Object[]{this, "getMDMProperty", "Key not found."});
                        }
                    }
                } else {
                    // The service node could not be opened, so the property table was not read.
                    result.setMsgKey("HWN021507E");
                    result.setInserts(new String[]{creds.getHostName(), creds.getUserId(),
                                                   "******"});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                                "getMDMProperty",
                                "Service node could not be established."});
                    }
                }
            } else {
                result.setMsgKey("HWN021508E");
                // Unlike the other methods, this path sets no inserts and passes null to the log
                // call.
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), null);
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 4,
                            new Object[]{this, "getMDMProperty", "Database row not found."});
                }
            }
        } catch (SQLException sqlex) {
            // A SQL failure reports its message as the insert.
            result.setMsgKey("HWN021509E");
            result.setInserts(new String[]{sqlex.getMessage()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
            }
        } catch (Exception ex) {
            result.setMsgKey("HWN021503E");
            // Here the exception text is included as the second insert, while the setters leave it
            // empty.
            result.setInserts(new String[]{"DMConfigBean.getMDMProperty", ex.toString()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        } // try - catch

        // The exit trace includes the value read, or null when none was found.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L, 2,
                    new Object[]{this, methodName, "Key: " + result.getMsgKey(),
                                 "Value: " + result.getValue()});
        }

        return result;
    } // getMDMProperty

    public HashtableResult getMDMProperties(String[] keys) {

        // The key list is formatted before anything else, only for the entry trace. A null or
        // empty array gives null, which String.valueOf shows as "null".
        StringBuffer stringBuffer = readOutEntries(keys);
        final String methodName = "getMDMProperties";
        HashtableResult result = new HashtableResult();

        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, String.valueOf(stringBuffer)});
        prepareEntryMessage(result, methodName, keys);
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());
        Credentials creds = new Credentials();
        // Holds the key being looked up. After a failed loop it is the first missing key, and it
        // is used as the insert.
        String propertyKey = null;
        try {
            // Get stored host and user credentials
            if (BeanBase.getCredentials(creds)) {
                // Establish service node.
                if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                    establishServiceNode(creds.getHostName(), creds.getUserId(),
                                         creds.getPassword())) {
                    // Read raw property table to check if key exists
                    Hashtable propertyKeys = com.ibm.storage.mdm.dm.server.communication.DMServerComm.getMDMPropertiesRaw();
                    if (propertyKeys != null) {
                        // Goes false at the first missing key. Values already collected are then
                        // dropped.
                        Boolean foundAllProperties = true;
                        Hashtable values = new Hashtable();
                        // The lookup is all-or-nothing. For keys {A, B, C} with B missing, the
                        // loop stops at B, no value is set, and HWN021501E is returned with "B" as
                        // the insert.
                        for (int i = 0; i < keys.length; i++) {
                            propertyKey = keys[i];
                            String propertyValue = (String) propertyKeys.get(keys[i]);
                            if (propertyValue != null) {
                                values.put(keys[i], propertyValue);
                            } else {
                                foundAllProperties = false;
                                break;
                            }
                        }
                        // The collected table is attached only when every key was found, so
                        // callers never receive a partial table.
                        if (foundAllProperties == true) {
                            // found ALL values
                            result.setValue(values);
                            result.setMsgKey("HWN020001I");
                            result.setInserts(
                                    new String[]{"DMConfigBean.getMDMProperties"});
                            BeanBase.getLogHelper().logMessage(1L, 5,
                                    result.getMsgKey(), result.getInserts());
                        } else {
                            // Property key doesn't exist
                            result.setMsgKey("HWN021501E");
                            result.setInserts(new String[]{propertyKey});
                            BeanBase.getLogHelper().logMessage(4L, 5,
                                    result.getMsgKey(), result.getInserts());
                            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                    8L)) {
                                BeanBase.getLogHelper().logTrace(8L, 4,
                                        new Object[]{this, "getMDMProperties",
                                                     "Key " + propertyKey + " not found."});
                            }
                        }
                    } else {
                        // hash table isn't initialized properly
                        result.setMsgKey("HWN021501E");
                        // If the raw table itself is null, the loop never ran, so propertyKey is
                        // still null in this insert.
                        result.setInserts(new String[]{propertyKey});
                        BeanBase.getLogHelper().logMessage(4L, 5,
                                result.getMsgKey(), result.getInserts());
                        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                8L)) {
                            BeanBase.getLogHelper().logTrace(8L, 4,
                                    new Object[]{this, "getMDMProperties",
                                                 "Key " + propertyKey + " not found."});
                        }
                    }
                } else {
                    // The service node could not be opened. The insert shows the host and user id
                    // with the password masked.
                    result.setMsgKey("HWN021507E");
                    result.setInserts(new String[]{creds.getHostName(), creds.getUserId(),
                                                   "******"});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                                "getMDMProperties",
                                "Service node could not be established."});
                    }
                }
            } else {
                // getCredentials found no stored row.
                result.setMsgKey("HWN021508E");
                result.setInserts(new String[]{""});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 4,
                            new Object[]{this, "getMDMProperties", "Database row not found."});
                }
            }
        } catch (SQLException sqlex) {
            // This method also prints the stack trace to standard error, in addition to the logger
            // output.
            sqlex.printStackTrace(System.err);
            result.setMsgKey("HWN021509E");
            result.setInserts(new String[]{sqlex.getMessage()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
            }
        } catch (Exception ex) {
            // Any other exception is printed to standard error and reported as HWN021503E with an
            // empty insert.
            ex.printStackTrace(System.err);
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{""});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        } // try - catch

        // The exit trace includes the whole value table, which is null on any failure path.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L, 2,
                    new Object[]{this, methodName, "Key: " + result.getMsgKey(),
                                 "Value: " + result.getValue()});
        }

        return result;
    } // getMDMProperties

    /* decrypt */
    public StringResult decrypt(String base64Str) {

        final String methodName = "decrypt";
        StringResult result = new StringResult();

        // The input is masked in both the trace and the entry message, so the encrypted string is
        // never logged.
        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "******"});
        prepareEntryMessage(result, methodName,
                new String[]{"******"});
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());
        String[] val = {"", ""};
        Credentials creds = new Credentials();
        try {
            // Get stored host and user credentials
            if (BeanBase.getCredentials(creds)) {
                // Establish service node.
                if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                    establishServiceNode(creds.getHostName(), creds.getUserId(),
                                         creds.getPassword())) {
                    // Decrypt value
                    if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                        decrypt(base64Str) != null) {
                        // decryption succeeded
                        result.setValue(
                                com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                                decrypt(base64Str));
                        // A non-null result counts as success. setMDMProperties relies on this
                        // method's result type to accept a password.
                        result.setMsgKey("HWN020001I");
                        result.setInserts(new String[]{"DMConfigBean.decrypt"});
                        BeanBase.getLogHelper().logMessage(1L, 5,
                                result.getMsgKey(), result.getInserts());
                    } else {
                        // decryption failed
                        result.setMsgKey("HWN021510E");
                        result.setInserts(new String[]{"******"});
                        BeanBase.getLogHelper().logMessage(4L, 5,
                                result.getMsgKey(), result.getInserts());
                        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                                8L)) {
                            BeanBase.getLogHelper().logTrace(8L, 4,
                                    new Object[]{this, "decrypt", "Error decrypting data"});
                        }
                    }
                } else {
                    // The service node could not be opened, so nothing was decrypted.
                    result.setMsgKey("HWN021507E");
                    result.setInserts(new String[]{creds.getHostName(), creds.getUserId(),
                                                   "******"});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                                "decrypt",
                                "Service node could not be established for: " +
                                creds.getHostName(), creds.getUserId(),
                                "******"});
                    }
                }
            } else {
                // No stored credentials were found, so the service node was not tried.
                result.setMsgKey("HWN021508E");
                result.setInserts(new String[]{""});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 4,
                            new Object[]{this, "decrypt", "getCredentials: Database row not found."});
                }
            }
        } catch (SQLException sqlex) {
            // A SQL failure reports its message as the insert.
            result.setMsgKey("HWN021509E");
            result.setInserts(new String[]{sqlex.getMessage()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
            }
        } catch (Exception ex) {
            // Any other exception gives HWN021503E with an empty insert.
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{""});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        } // try - catch

        // The exit trace shows the message key and result type but masks the value.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,
                    methodName, "Key: " + result.getMsgKey(),
                    "Value: ******, ResultType: " + result.getResultType()});
        }
        return result;

    } // decrypt
    /* encrypt */

    public StringResult encrypt(String clearStr) {

        final String methodName = "encrypt";
        StringResult result = new StringResult();

        // The clear text is masked in the trace and the entry message.
        BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,
                methodName, "******"});
        prepareEntryMessage(result, methodName,
                new String[]{"******"});
        BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                           result.getInserts());
        String[] val = {"", ""};
        Credentials creds = new Credentials();
        try {
            // Get stored host and user credentials
            if (BeanBase.getCredentials(creds)) {
                // Establish service node.
                if (com.ibm.storage.mdm.dm.server.communication.DMServerComm.
                    establishServiceNode(creds.getHostName(), creds.getUserId(),
                                         creds.getPassword())) {
                    // Encrypt property value
                    result.setValue(com.ibm.storage.mdm.dm.server.communication.
                                    DMServerComm.encrypt(clearStr));
                    result.setMsgKey("HWN020001I");
                    result.setInserts(new String[]{"DMConfigBean.encrypt"});
                    BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(),
                                                       result.getInserts());
                } else {
                    // The service node could not be opened, so nothing was encrypted.
                    result.setMsgKey("HWN021507E");
                    result.setInserts(new String[]{creds.getHostName(), creds.getUserId(),
                                                   "******"});
                    BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                       result.getInserts());
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 4, new Object[]{this,
                                "encrypt", "Service node could not be established."});
                    }
                }
            } else {
                // No stored credentials were found, so the service node was not tried.
                result.setMsgKey("HWN021508E");
                result.setInserts(new String[]{""});
                BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                   result.getInserts());
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    BeanBase.getLogHelper().logTrace(8L, 4,
                            new Object[]{this, "encrypt", "getCredentials: Database row not found."});
                }
            }
        } catch (SQLException sqlex) {
            // A SQL failure reports its message as the insert.
            result.setMsgKey("HWN021509E");
            result.setInserts(new String[]{sqlex.getMessage()});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{sqlex});
            }
        } catch (Exception ex) {
            // Any other exception gives HWN021503E with an empty insert.
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{""});
            BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                               result.getInserts());
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{ex});
            }
        } // try - catch

        // The exit trace records only the message key, never the encrypted value.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2,
                                             new Object[]{this, methodName, result.getMsgKey()});
        }

        return result;
    } // encrypt


    private java.lang.StringBuffer readOutEntries(String[] entries) {
        java.lang.StringBuffer stringbuffer = new java.lang.StringBuffer();
        // Each entry is followed by ", ", so {"A", "B"} gives "A, B, " with a trailing separator.
        if (entries != null && entries.length > 0) {
            for (int j = 0; j < entries.length; j++) {
                stringbuffer.append(entries[j].toString()).append(", ");
            }

            return stringbuffer;
        }
        else {
            // A null or empty array gives null instead of an empty buffer. The caller's
            // String.valueOf then traces it as "null".
            stringbuffer = null;
            return stringbuffer;
        }
    }
}
