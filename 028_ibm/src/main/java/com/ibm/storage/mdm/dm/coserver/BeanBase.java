/*
 * Gives the coserver beans shared plumbing: a TSANM client held once for the whole process, JNDI
 * and JDBC helpers for bean homes and stored server credentials, and the setup and teardown of CIM
 * indication listeners on remote CIMOMs. A CIMOM registration picks a local port from a fixed
 * range and opens a CIMClient with indications enabled. It stores that client in a static map
 * keyed by the service URL, deletes any subscriptions and handlers this host left on the CIMOM,
 * then creates a handler and one subscription for each accepted filter. Deregistration and
 * termination remove the client from the map under the same key, undo the subscriptions or the
 * handler, and close the client. The TSANM client, the port cursor and the map are static, so
 * every instance and subclass in the class loader shares them.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.logging.RasLogMachine;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.syrerio.sanmgmt.smis.client.ITSANMClient;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Base class for the coserver beans. tsanmHost and tsanmPort belong to each instance and are
 * filled by initTsanmClient; all other state is static and shared.
 */
public class BeanBase implements MessageKeys {
    /**
     * Holds the same literal that getTsanmNamespace returns.
     */
    private static final String TSANM_NAMESPACE = "/root/cimv2";
    /**
     * JNDI name of the inventory data source. getCredentials looks up the same name, written there
     * as a literal.
     */
    protected static final String databaseName;
    private static RasLogHelper logHelper;
    /**
     * The one TSANM client shared by all instances. Null means it has not been built yet, or was
     * dropped by a failed probe or by resetTsanmClient; initTsanmClient rebuilds it from
     * configuration.
     */
    private static ITSANMClient tsanmClient = null;
    /**
     * Host and port read from the MDM configuration. They appear in log messages, and the port is
     * parsed as an int when the client is built.
     */
    protected String tsanmHost;
    protected String tsanmPort;
    private static RasLogMachine raslogMachine;
    /**
     * Table read by getCredentials. Each row overwrites the Credentials object, so with several
     * rows the last one read wins.
     */
    public static final String DMSERVERTABLENAME = "DMEJB.DMSERVERINFO";
    private static String CIM_INDICATION_HDL;
    /**
     * Written as SystemCreationClassName on every handler this class creates. unsubscribe matches
     * on it, together with the local address, to find this server's own handlers.
     */
    private static String CIM_DM_SYSTEM;
    private static String CIM_DM_INDICATIONHDL_NAME;
    private static String CIM_INDI_SUBSCRIPTION;
    private static String CIM_INDI_FILTER;
    /**
     * Together with INDI_END_PORT this bounds the ports getNextIndicationPort scans: 7000 up to
     * 7999. The end value itself is never handed out.
     */
    public static int INDI_START_PORT;
    private static int INDI_END_PORT;
    /**
     * Where the next port scan starts. It moves past each port handed out, so back-to-back
     * registrations get different ports even if an earlier one becomes free again.
     */
    private static int nextPort;
    private static HashMap indicationMap;
    
    static {
        databaseName = "java:comp/env/jdbc/DMInventory";
        BeanBase.logHelper = new RasLogHelper();
        BeanBase.raslogMachine = RasLogMachine.getLogMachine();
        BeanBase.CIM_INDICATION_HDL = "CIM_ListenerDestinationCIMXML";
        BeanBase.CIM_DM_SYSTEM = "MDM DMCoserver";
        BeanBase.CIM_DM_INDICATIONHDL_NAME = "MDM DM Indication Handler";
        BeanBase.CIM_INDI_SUBSCRIPTION = "CIM_IndicationSubscription";
        BeanBase.CIM_INDI_FILTER = "CIM_IndicationFilter";
        BeanBase.INDI_START_PORT = 7000;
        BeanBase.INDI_END_PORT = 8000;
        // The port cursor starts at the bottom of the range.
        BeanBase.nextPort = BeanBase.INDI_START_PORT;
        // An anonymous HashMap subclass, so that the map's mutating calls lock on the map itself.
        BeanBase.indicationMap = new HashMap() {
            public synchronized Object put(final Object key, final Object value) {
                return super.put(key, value);
            }
            public synchronized Object remove(final Object key) {
                return super.remove(key);
            }
        };
    }
    
    /**
     * Placeholder values. They show up in log messages until initTsanmClient reads the real host
     * and port.
     */
    public BeanBase() {
        this.tsanmHost = "UnknownHost";
        this.tsanmPort = "UnknownPort";
    }
    
    public static RasLogHelper getLogHelper() {
        return BeanBase.logHelper;
    }
    
    public static RasLogMachine getLogMachine() {
        return BeanBase.raslogMachine;
    }
    
    /**
     * Returns a message id instead of throwing. If a shared client already exists, it is probed
     * with getAllAdminDomains: success returns the success id at once, and failure drops the
     * client and falls through to a rebuild. The rebuild reads host, port and password from the
     * DMConfig bean, decrypts the password, and builds and probes a new client. The lock on
     * BeanBase.class serializes this across every instance, because the client is static.
     */
    public synchronized String initTsanmClient() {
        synchronized (BeanBase.class) {
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "initTsanmClient" });
        }
        // Starts as the success id. In the build step only the catch blocks overwrite it, so a
        // build that throws nothing returns this value.
        String resultMsgId = new String("HWN040001I");
        if (BeanBase.tsanmClient != null) {
            try {
                // Used purely as a liveness probe; the returned domains are discarded.
                BeanBase.tsanmClient.getAllAdminDomains();
                BeanBase.logHelper.logMessage(1L, 5, resultMsgId, new Object[] { this.tsanmHost, this.tsanmPort });
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Already Initialized" });
                }
                return resultMsgId;
            }
            catch (Exception ex) {
                // Dropped before the rebuild. If the rebuild throws before the constructor
                // returns, the field stays null. If only the probe after construction fails, the
                // new client stays stored.
                BeanBase.tsanmClient = null;
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 8, new Object[] { this, "initTsanmClient", "TSANM connection lost, trying to reestablish." });
                }
            }
        }
        StringResult tsanmTmpPassword = null;
        String tsanmPassword = null;
        Object dmConfig = null;
        try {
            // getHome resolves the DMConfig local home by name, and create gives a local bean used
            // only inside this method.
            dmConfig = ((DMConfigLocalHome)getHome("DMConfig")).create();
            StringResult result = ((DMConfigLocal)dmConfig).getMDMProperty("MDM.TSANMHost");
            // A nonzero result type counts as failure. All four configuration checks return the
            // same id, HWN040002E, and each logs it with a one-element argument array holding
            // null.
            if (result.getResultType() != 0) {
                resultMsgId = "HWN040002E";
                BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[1]);
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
                }
                return resultMsgId;
            }
            // The host is stored on the instance before the port is read. If the port lookup then
            // fails, the instance keeps the new host and the old port.
            this.tsanmHost = result.getValue();
            result = ((DMConfigLocal)dmConfig).getMDMProperty("MDM.TSANMPort");
            if (result.getResultType() != 0) {
                resultMsgId = "HWN040002E";
                BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[1]);
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
                }
                return resultMsgId;
            }
            this.tsanmPort = result.getValue();
            result = ((DMConfigLocal)dmConfig).getMDMProperty("MDM.TSANMPassword");
            if (result.getResultType() != 0) {
                resultMsgId = "HWN040002E";
                BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[1]);
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
                }
                return resultMsgId;
            }
            // The stored password is decrypted by the DMConfig bean, which returns another
            // StringResult that is checked the same way.
            tsanmTmpPassword = ((DMConfigLocal)dmConfig).decrypt(result.getValue());
            if (tsanmTmpPassword.getResultType() != 0) {
                resultMsgId = "HWN040002E";
                BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[1]);
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
                }
                return resultMsgId;
            }
            tsanmPassword = tsanmTmpPassword.getValue();
        }
        catch (Exception ex2) {
            resultMsgId = "HWN021503E";
            BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[1]);
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { ex2 });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
            }
            return resultMsgId;
        }
        try {
            // This sets a JVM-wide system property, so it affects the whole process and not just
            // this client.
            System.setProperty("tsnm.protocol", "http://");
            BeanBase.logHelper.logMessage(1L, 5, "HWN040020I", new Object[1]);
            // The clear password taken from configuration is encrypted with SRMCrypto, and the
            // ITSANMClient constructor receives only that encrypted form.
            final String encrPassword = SRMCrypto.encrypt(tsanmPassword);
            BeanBase.logHelper.logMessage(1L, 5, "HWN040021I", new Object[1]);
            // Integer.parseInt throws NumberFormatException for a non-numeric port such as the
            // "UnknownPort" placeholder. That lands in the final catch and gives HWN040000E.
            BeanBase.tsanmClient = new ITSANMClient(this.tsanmHost, Integer.parseInt(this.tsanmPort), encrPassword);
            BeanBase.logHelper.logMessage(1L, 5, "HWN040022I", new Object[1]);
            // The probe confirms the new connection. The info messages logged between steps show
            // how far construction got before a failure.
            BeanBase.tsanmClient.getAllAdminDomains();
            BeanBase.logHelper.logMessage(1L, 5, "HWN040023I", new Object[1]);
            BeanBase.logHelper.logMessage(1L, 5, "HWN040001I", new Object[] { this.tsanmHost, this.tsanmPort });
        }
        catch (UndeclaredThrowableException ex3) {
            resultMsgId = "HWN040000E";
            BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[] { ex3.getUndeclaredThrowable().getMessage() });
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { ex3 });
            }
        }
        catch (CIMException ex4) {
            // Only a CIM failure gets its own id, HWN040015E. Every other failure gives
            // HWN040000E.
            resultMsgId = "HWN040015E";
            BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[] { ex4.getMessage() });
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { ex4 });
            }
        }
        catch (SecurityException ex5) {
            resultMsgId = "HWN040000E";
            BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[] { ex5.getMessage() });
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { ex5 });
            }
        }
        catch (Exception ex6) {
            resultMsgId = "HWN040000E";
            BeanBase.logHelper.logMessage(4L, 5, resultMsgId, new Object[] { ex6.getMessage() });
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { ex6 });
            }
        }
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "initTsanmClient", "Result: " + resultMsgId });
        }
        return resultMsgId;
        }
    }
    
    public static String getTsanmNamespace() {
        return "/root/cimv2";
    }
    
    /**
     * May return null. It takes no lock, so callers should run initTsanmClient first and check the
     * result.
     */
    public ITSANMClient getTsanmClient() {
        return BeanBase.tsanmClient;
    }
    
    /**
     * Forces the next initTsanmClient to rebuild from configuration without probing first. It does
     * not take the class lock that initTsanmClient holds.
     */
    public static void resetTsanmClient() {
        BeanBase.tsanmClient = null;
    }
    
    /**
     * Copies hostname, userid and the decrypted password from DMSERVERINFO into the caller's
     * Credentials. Returns true if at least one row was read; with no rows the object is left
     * unchanged and false is returned. SQL and naming failures reach the caller, while failures
     * while closing resources are only traced.
     */
    protected static boolean getCredentials(final Credentials credentials) throws SQLException, NamingException {
        boolean result = false;
        ResultSet rs = null;
        Connection con = null;
        Statement ps = null;
        try {
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                // The password is masked in the trace and never read from the argument.
                getLogHelper().logTrace(4L, 1, new Object[] { BeanBase.class, "getCredentials", credentials.getHostName(), credentials.getUserId(), "******" });
            }
            final InitialContext c = new InitialContext();
            DataSource ds = null;
            try {
                ds = (DataSource)c.lookup("java:comp/env/jdbc/DMInventory");
            }
            finally {
                // The context is closed right after the lookup; the DataSource it returned is
                // still used after that.
                c.close();
            }
            con = ds.getConnection();
            ps = con.createStatement();
            // The password is decrypted inside the database by the decrypt_char function. The
            // query text traced just below omits that call, so it differs from the SQL actually
            // run.
            rs = ps.executeQuery("select hostname, userid, decrypt_char(password,'ENCRYPTION_PASSWORD') from " + BeanBase.DMSERVERTABLENAME);
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 4, new Object[] { BeanBase.class, "getCredentials", "SQL Query: select hostname, userid, password from " + BeanBase.DMSERVERTABLENAME });
            }
            while (rs.next()) {
                result = true;
                credentials.setHostName(rs.getString(1));
                credentials.setUserId(rs.getString(2));
                credentials.setPassword(rs.getString(3));
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { BeanBase.class, "getCredentials", result ? "true" : "false" });
            }
            return result;
        }
        finally {
            // Closes the result set, then the statement, then the connection, each only if it was
            // opened. A close failure is traced and not rethrown, so it cannot replace the
            // method's result or its original exception.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (con != null) {
                    con.close();
                }
            }
            catch (Exception ex) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 3, new Object[] { ex });
                }
            }
        }
    }
    
    /**
     * Looks up java:comp/env/ejb/<beanName> and narrows it to the class named by this package plus
     * beanName plus "LocalHome". For example, "DMCIMOM" resolves to DMCIMOMLocalHome, and an
     * unknown name throws ClassNotFoundException.
     */
    protected static Object getHome(final String beanName) throws ClassNotFoundException, NamingException {
        final InitialContext ctx = new InitialContext();
        try {
            final Object home = PortableRemoteObject.narrow(ctx.lookup("java:comp/env/ejb/" + beanName), Class.forName("com.ibm.storage.mdm.dm.coserver." + beanName + "LocalHome"));
            return home;
        }
        finally {
            ctx.close();
        }
    }
    
    /**
     * Creates the handler instance on the CIMOM, then makes one subscription linking it to each
     * filter that isValidFilter accepts. Returns false on the first CIM failure; subscriptions
     * already created stay in place. Returns true even when no filter matches and nothing is
     * subscribed.
     */
    protected boolean subscribe(final CIMClient cimClient, final CIMInstance inst, final String namespace) {
        CIMObjectPath indicationHandlerPath = null;
        CIMClass classObj = null;
        Enumeration enFilters = null;
        try {
            // createInstance returns the path of the created handler. That path becomes the
            // Handler reference of every subscription made below.
            final CIMObjectPath objectPath = new CIMObjectPath(inst, namespace);
            indicationHandlerPath = cimClient.createInstance(objectPath, inst);
            classObj = cimClient.getClass(new CIMObjectPath(BeanBase.CIM_INDI_SUBSCRIPTION, namespace), false);
            enFilters = cimClient.enumInstanceNames(new CIMObjectPath(BeanBase.CIM_INDI_FILTER, namespace), true);
        }
        catch (com.ibm.cim.CIMException e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            return false;
        }
        // A failure in the first block returns early, so enFilters and classObj are set whenever
        // this loop runs.
        while (enFilters.hasMoreElements()) {
            final CIMObjectPath objPath = (CIMObjectPath)enFilters.nextElement();
            // A namespace containing "lsissi" limits the accepted filters to the instance creation
            // and deletion set. The flag depends only on the namespace, even though it is computed
            // inside the loop.
            final boolean instanceFilters = namespace.indexOf("lsissi") > -1;
            if (!this.isValidFilter(objPath, instanceFilters)) {
                continue;
            }
            final CIMInstance classinst = classObj.newInstance();
            // Filter and Handler are wrapped with type code 41, the same code unsubscribe tests
            // for when it reads the Handler key back.
            final CIMValue classpathcv = new CIMValue(objPath, CIMDataType.getPredefinedType(41));
            classinst.setProperty("Filter", classpathcv);
            final CIMValue logcv = new CIMValue(indicationHandlerPath, CIMDataType.getPredefinedType(41));
            classinst.setProperty("Handler", logcv);
            // OnFatalErrorPolicy is sent as the unsigned 16-bit value 2.
            final UnsignedInt16 error = new UnsignedInt16(2);
            final CIMValue errorCode = new CIMValue(error, CIMDataType.getPredefinedType(3));
            classinst.setProperty("OnFatalErrorPolicy", errorCode);
            try {
                cimClient.createInstance(new CIMObjectPath(classinst, namespace), classinst);
            }
            catch (com.ibm.cim.CIMException e2) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 3, new Object[] { e2 });
                }
                return false;
            }
        }
        return true;
    }
    
    /**
     * Accepts a filter path only if its Name key equals one of the listed names. The local
     * QueryLanguage holds that Name key's value. For example, "CIM_InstModification" is accepted
     * when instanceFilters is false and rejected when it is true. A null path or a null key vector
     * gives false, and keys other than Name are skipped.
     */
    protected boolean isValidFilter(final CIMObjectPath objPath, final boolean instanceFilters) {
        if (objPath == null) {
            return false;
        }
        final Vector keys = objPath.getKeys();
        if (keys == null) {
            return false;
        }
        for (int i = 0; i < keys.size(); ++i) {
            final CIMProperty key = (CIMProperty)keys.get(i);
            if (key.getName().equals("Name")) {
                final String QueryLanguage = (String)key.getValue().getValue();
                if (instanceFilters) {
                    if (QueryLanguage.equals("CIM_InstCreation") || QueryLanguage.equals("CIM_InstDeletion")) {
                        return true;
                    }
                }
                else if (QueryLanguage.equals("CIM_InstCreation") || QueryLanguage.equals("CIM_ProcessIndication") || QueryLanguage.equals("CIM_InstModification") || QueryLanguage.equals("CIM_InstDeletion")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Works in two passes. First it deletes every subscription whose Handler reference carries
     * SystemCreationClassName equal to CIM_DM_SYSTEM and SystemName equal to this host's address.
     * Then it deletes the handler instances with those same two key values. Any exception stops
     * the remaining deletions and returns false; finding nothing to delete still returns true.
     */
    protected boolean unsubscribe(final CIMClient cimClient, final CIMInstance inst, final String namespace) {
        CIMClass classObj = null;
        CIMInstance classinst = null;
        Enumeration enSubscriptions = null;
        CIMValue classpathcv = null;
        CIMObjectPath subPath = null;
        Vector keys = null;
        Vector keys2 = null;
        CIMProperty key = null;
        CIMProperty key2 = null;
        CIMValue cv = null;
        CIMValue cv2 = null;
        boolean bDMCoServerNameFound = false;
        boolean bDMLocalHostFound = false;
        try {
            // Subscriptions are enumerated by class name only. The namespace argument is applied
            // just to the path that gets deleted.
            enSubscriptions = cimClient.enumInstanceNames(new CIMObjectPath(BeanBase.CIM_INDI_SUBSCRIPTION), true);
            while (enSubscriptions.hasMoreElements()) {
                subPath = (CIMObjectPath)enSubscriptions.nextElement();
                keys = subPath.getKeys();
                for (int y = 0; y < keys.size(); ++y) {
                    key = (CIMProperty)keys.elementAt(y);
                    if (key.getName().equals("Handler")) {
                        cv = key.getValue();
                        // Type code 41 is the code subscribe uses when it writes Handler
                        // references, so only values written that way are examined here.
                        if (cv.getType().getType() == 41) {
                            final CIMObjectPath handlerPath = (CIMObjectPath)cv.getValue();
                            keys2 = handlerPath.getKeys();
                            // The flags are reset for each subscription, so a match on one
                            // subscription cannot carry over to the next.
                            bDMCoServerNameFound = false;
                            for (int i = 0; i < keys2.size(); ++i) {
                                key2 = (CIMProperty)keys2.elementAt(i);
                                if (key2.getName().equals("SystemCreationClassName")) {
                                    cv2 = key2.getValue();
                                    if (cv2.getType().getType() == 9 && ((String)cv2.getValue()).equals(BeanBase.CIM_DM_SYSTEM)) {
                                        bDMCoServerNameFound = true;
                                        break;
                                    }
                                }
                            }
                            bDMLocalHostFound = false;
                            if (bDMCoServerNameFound) {
                                for (int i = 0; i < keys2.size(); ++i) {
                                    key2 = (CIMProperty)keys2.elementAt(i);
                                    if (key2.getName().equals("SystemName")) {
                                        cv2 = key2.getValue();
                                        // The address string compared here comes from
                                        // getLocalHost, the same source
                                        // createIndicationHandlerInstance uses when it writes
                                        // SystemName.
                                        if (cv2.getType().getType() == 9 && ((String)cv2.getValue()).equals(this.getLocalHost())) {
                                            bDMLocalHostFound = true;
                                            break;
                                        }
                                    }
                                }
                                if (bDMLocalHostFound) {
                                    // The path is reparsed from its own string and given the
                                    // caller's namespace before the delete, so the deletion goes
                                    // to that namespace.
                                    subPath.parse(subPath.toString());
                                    subPath.setNameSpace(namespace);
                                    cimClient.deleteInstance(subPath);
                                    break;
                                }
                            }
                            // Once the first Handler key has been handled, the key scan for this
                            // subscription stops whether or not it matched. The outer loop then
                            // moves on to the next subscription.
                            break;
                        }
                        break;
                    }
                }
            }
            // Second pass: the same two-key test is applied to the handler instances themselves,
            // and the enumeration variable is reused for them.
            enSubscriptions = cimClient.enumInstanceNames(new CIMObjectPath(BeanBase.CIM_INDICATION_HDL), true);
            while (enSubscriptions.hasMoreElements()) {
                subPath = (CIMObjectPath)enSubscriptions.nextElement();
                keys = subPath.getKeys();
                bDMCoServerNameFound = false;
                for (int i = 0; i < keys.size(); ++i) {
                    key2 = (CIMProperty)keys.elementAt(i);
                    if (key2.getName().equals("SystemCreationClassName")) {
                        cv2 = key2.getValue();
                        if (cv2.getType().getType() == 9 && ((String)cv2.getValue()).equals(BeanBase.CIM_DM_SYSTEM)) {
                            bDMCoServerNameFound = true;
                            break;
                        }
                    }
                }
                bDMLocalHostFound = false;
                if (bDMCoServerNameFound) {
                    for (int i = 0; i < keys.size(); ++i) {
                        key2 = (CIMProperty)keys.elementAt(i);
                        if (key2.getName().equals("SystemName")) {
                            cv2 = key2.getValue();
                            if (cv2.getType().getType() == 9 && ((String)cv2.getValue()).equals(this.getLocalHost())) {
                                bDMLocalHostFound = true;
                                break;
                            }
                        }
                    }
                    if (bDMLocalHostFound) {
                        subPath.parse(subPath.toString());
                        subPath.setNameSpace(namespace);
                        cimClient.deleteInstance(subPath);
                    }
                }
            }
            return true;
        }
        catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            return false;
        }
    }
    
    /**
     * Returns the textual IP address, not the host name. This string is written into the handler's
     * Name, SystemName and Destination and later compared against them, so all of those uses have
     * to resolve the same way.
     */
    private String getLocalHost() throws UnknownHostException {
        final InetAddress addr = InetAddress.getLocalHost();
        return addr.getHostAddress();
    }
    
    /**
     * A port already stored on the CIMOM bean is returned without checking whether it is free.
     * Otherwise a new port is allocated and stored on the bean, so later registrations for that
     * CIMOM reuse it.
     */
    private int getIndicationPort(final DMCIMOMLocal cimomLocal) {
        int port = -1;
        Integer portInt = cimomLocal.getIndicationPort();
        if (portInt == null) {
            port = this.getNextIndicationPort();
            cimomLocal.setIndicationPort(new Integer(port));
        }
        else {
            port = portInt;
        }
        return port;
    }
    
    private String getService(final DMCIMOMLocal cimomLocal) {
        return this.getService(cimomLocal.getProtocol(), cimomLocal.getIpAddress(), cimomLocal.getPort().intValue());
    }
    
    private String getService(final String protocol, final String ipAddress, final int port) {
        final StringBuffer buf = new StringBuffer();
        buf.append(protocol).append("://").append(ipAddress).append(":").append(port);
        return buf.toString();
    }
    
    /**
     * Registers this server as an indication receiver on one CIMOM and returns false on any
     * failure. Every failure after the client is created closes the client and removes its map
     * entry. The unsubscribe, subscribe and CIMException paths also clear the stored port, so the
     * next attempt allocates a fresh one.
     */
    protected boolean registerIndicationListener(final DMCIMOMLocal cimomLocal, final Credentials credentials, final String namespace) {
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "registerIndicationListener", "CIMOMLocal: " + cimomLocal, "Credentials Object" });
        }
        final String ns = namespace;
        final String service = this.getService(cimomLocal);
        CIMClient cimClient = null;
        CIMObjectPath indicationHandlerPath = null;
        int indicationPort = -1;
        try {
            // The port is resolved before any connection is opened; -1 means the whole range was
            // busy.
            indicationPort = this.getIndicationPort(cimomLocal);
            if (indicationPort == -1) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "No more free ports in range: " + BeanBase.INDI_START_PORT + " - " + BeanBase.INDI_END_PORT + ". Unable to register indication listener on " + service });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Return: FALSE" });
                }
                return false;
            }
            // The CIMOM bean's own account takes precedence. A null or blank username falls back
            // to the passed-in Credentials for both the user and the password. The trace messages
            // below always show the Credentials user id.
            String username = cimomLocal.getUsername();
            String password = cimomLocal.getPasswordClearCase();
            if (username == null || username.trim().length() == 0) {
                username = credentials.getUserId();
                password = credentials.getPassword();
            }
            // Opens the client with indications enabled on the chosen port. Null means both the
            // HTTP 1.1 and the HTTP 1.0 attempts failed.
            cimClient = createCimClient(service, ns, username, password, true, indicationPort);
            if (cimClient == null) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "Connection to CIMOM on " + service + " in namespace " + ns + " for user " + credentials.getUserId() + " not established" });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Return: FALSE" });
                }
                return false;
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(16L)) {
                getLogHelper().logTrace(16L, 8, new Object[] { this, "registerIndicationListener", "Connection to CIMOM on " + service + " in namespace " + ns + " for user " + credentials.getUserId() + " established" });
            }
            // The listener is attached and the client put into the map before the handler exists,
            // so later failures must remove the entry again. put replaces any earlier client
            // stored for the same service.
            final DMIndicationListener listener = new DMIndicationListener(service, ns, indicationPort);
            cimClient.addListener(listener);
            BeanBase.indicationMap.put(service, cimClient);
            final CIMInstance inst = this.createIndicationHandlerInstance(cimClient, ns, this.getLocalHost(), indicationPort);
            if (inst == null) {
                BeanBase.indicationMap.remove(service);
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "Could not create indication handler instance on " + service + " in namespace " + ns + " for indication port " + String.valueOf(indicationPort) });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Return: FALSE" });
                }
                if (cimClient != null) {
                    cimClient.close();
                    cimClient = null;
                }
                return false;
            }
            // Clearing this host's old subscriptions and handlers first means subscribe starts
            // with none of them present on the CIMOM.
            if (!this.unsubscribe(cimClient, inst, ns)) {
                BeanBase.indicationMap.remove(service);
                cimomLocal.setIndicationPort(null);
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "Could not unsubscribe previous indication handler on " + service + " in namespace " + ns + " for indication port " + String.valueOf(indicationPort) });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Return: FALSE" });
                }
                if (cimClient != null) {
                    cimClient.close();
                    cimClient = null;
                }
                return false;
            }
            // subscribe creates the handler and its subscriptions. On success the client stays
            // open and stays in the map until deregistration or termination.
            if (!this.subscribe(cimClient, inst, ns)) {
                BeanBase.indicationMap.remove(service);
                cimomLocal.setIndicationPort(null);
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "Could not subscribe to indications on " + service + " in namespace " + ns + " for indication port " + String.valueOf(indicationPort) });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Return: FALSE" });
                }
                if (cimClient != null) {
                    cimClient.close();
                    cimClient = null;
                }
                return false;
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Result: TRUE" });
            }
            return true;
        }
        catch (UnknownHostException e1) {
            if (cimClient != null) {
                BeanBase.indicationMap.remove(service);
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "deregisterIndicationListener", "Local host address not resolvable." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e1 });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Result: FALSE" });
            }
            if (cimClient != null) {
                cimClient.close();
                cimClient = null;
            }
            return false;
        }
        catch (com.ibm.cim.CIMException e) {
            if (cimClient != null) {
                BeanBase.indicationMap.remove(service);
                cimomLocal.setIndicationPort(null);
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "registerIndicationListener", "Indication registration on CIMOM " + service + " failed." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "registerIndicationListener", "Result: FALSE" });
            }
            if (cimClient != null) {
                cimClient.close();
                cimClient = null;
            }
            return false;
        }
    }
    
    /**
     * Takes the client out of the map and returns false if none was stored for this service. It
     * then removes the listener, rebuilds the handler instance, runs unsubscribe and closes the
     * client, returning true even if unsubscribe reported false. port is unboxed to build the key,
     * and indicationPort is unboxed when the handler is built, so neither may be null.
     */
    protected boolean deregisterIndicationListener(final String protocol, final String ipAddress, final Integer port, final String namespace, final Integer indicationPort) {
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "deregisterIndicationListener", "CIMOM IP " + ipAddress.toString() + " and PORT " + port + " Namespace " + namespace + " INDICATION PORT " + indicationPort.toString() });
        }
        final String service = this.getService(protocol, ipAddress, port.intValue());
        // remove both fetches and drops the entry, so a second call for the same service finds
        // nothing and returns false.
        final CIMClient cimClient = (CIMClient)BeanBase.indicationMap.remove(service);
        if (cimClient == null) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "deregisterIndicationListener", "Could not retrieve CIM Client object from indication Map for" + service + " in namespace " + namespace + " for indication port " + String.valueOf(indicationPort.intValue()) });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Return: FALSE" });
            }
            return false;
        }
        try {
            final DMIndicationListener listener = new DMIndicationListener(service, namespace, indicationPort);
            if (listener != null) {
                cimClient.removeListener(listener);
            }
            final CIMInstance inst = this.createIndicationHandlerInstance(cimClient, namespace, this.getLocalHost(), indicationPort);
            if (inst == null) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 8, new Object[] { this, "deregisterIndicationListener", "Could not create indication handler instance on " + service + " in namespace " + namespace + " for indication port " + String.valueOf(indicationPort.intValue()) });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Return: FALSE" });
                }
                return false;
            }
            this.unsubscribe(cimClient, inst, namespace);
        }
        catch (UnknownHostException e1) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "deregisterIndicationListener", "Local host address not resolvable." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e1 });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Result: FALSE" });
            }
            return false;
        }
        catch (com.ibm.cim.CIMException e) {
            if (cimClient != null) {
                BeanBase.indicationMap.remove(service);
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "deregisterIndicationListener", "Indication registration on CIMOM " + service + " failed." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Result: FALSE" });
            }
            return false;
        }
        finally {
            // Runs on every path after a client was found, including the early return when no
            // handler instance is built.
            cimClient.close();
        }
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "deregisterIndicationListener", "Result: TRUE" });
        }
        return true;
    }
    
    private CIMInstance createIndicationHandlerInstance(final CIMClient cimClient, final String namespace, final String localHost, final int indicationPort) throws com.ibm.cim.CIMException {
        CIMValue cv = null;
        CIMClass classObj = null;
        CIMInstance inst = null;
        classObj = cimClient.getClass(new CIMObjectPath(BeanBase.CIM_INDICATION_HDL, namespace), false);
        inst = classObj.newInstance();
        cv = new CIMValue(BeanBase.CIM_INDICATION_HDL, CIMDataType.getPredefinedType(9));
        inst.setProperty("CreationClassName", cv);
        cv = new CIMValue(BeanBase.CIM_DM_SYSTEM, CIMDataType.getPredefinedType(9));
        inst.setProperty("SystemCreationClassName", cv);
        cv = new CIMValue(BeanBase.CIM_DM_INDICATIONHDL_NAME + " " + localHost + ":" + indicationPort, CIMDataType.getPredefinedType(9));
        inst.setProperty("Name", cv);
        cv = new CIMValue(localHost, CIMDataType.getPredefinedType(9));
        inst.setProperty("SystemName", cv);
        // PersistenceType is sent as the unsigned 16-bit value 3.
        final UnsignedInt16 pers = new UnsignedInt16(3);
        cv = new CIMValue(pers, CIMDataType.getPredefinedType(3));
        inst.setProperty("PersistenceType", cv);
        // Destination always uses http, whatever protocol the CIMOM connection uses.
        cv = new CIMValue("http://" + localHost + ":" + indicationPort, CIMDataType.getPredefinedType(9));
        inst.setProperty("Destination", cv);
        return inst;
    }
    
    /**
     * Does nothing if indicationPort is null or no client is stored for the service. Otherwise it
     * deletes only this host's handler instance and not its subscriptions, then closes the client.
     * Failures are traced and never reported to the caller.
     */
    protected void terminateIndicationListener(final String protocol, final String ipAddress, final Integer port, final String namespace, final Integer indicationPort) {
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "terminateIndicationListener", ipAddress });
        }
        if (indicationPort == null) {
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "terminateIndicationListener" });
            }
            return;
        }
        final String service = protocol + "://" + ipAddress + ":" + port;
        // The entry is removed before anything else happens, so the client leaves the map even if
        // the delete below fails.
        final CIMClient cimClient = (CIMClient)BeanBase.indicationMap.remove(service);
        if (cimClient == null) {
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "terminateIndicationListener" });
            }
            return;
        }
        String localHost = "localhost";
        try {
            localHost = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "terminateIndicationListener", "Local host address not resovable." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "terminateIndicationListener" });
            }
            // The client was already taken out of the map, so it is closed here before the early
            // return.
            cimClient.close();
            return;
        }
        try {
            final CIMInstance inst = this.createIndicationHandlerInstance(cimClient, namespace, localHost, indicationPort);
            // The delete path is built from the rebuilt instance's key properties.
            cimClient.deleteInstance(new CIMObjectPath(inst, namespace));
        }
        catch (com.ibm.cim.CIMException e2) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 8, new Object[] { this, "terminateIndicationListener", "Indication de-registration on CIMOM " + service + " failed." });
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e2 });
            }
        }
        cimClient.close();
    }
    
    /**
     * Returns a free port in 7000 to 7999, or -1. A port counts as free if a ServerSocket can be
     * opened on it, and that socket is closed at once so the listener can bind the port later. The
     * scan wraps at most once. For example, with the cursor at 7500 and every port busy, it tests
     * 7500 to 7999, wraps, tests 7000 to 7999, then returns -1.
     */
    private int getNextIndicationPort() {
        synchronized (BeanBase.class) {
        // After 7999 has been handed out the cursor sits on the end value, so it restarts at the
        // bottom of the range.
        if (BeanBase.nextPort == BeanBase.INDI_END_PORT) {
            BeanBase.nextPort = BeanBase.INDI_START_PORT;
        }
        boolean firstPass = true;
        while (BeanBase.nextPort < BeanBase.INDI_END_PORT || firstPass) {
            // Reaching the end clears firstPass, so the second time the loop reaches the end it
            // exits.
            if (BeanBase.nextPort >= BeanBase.INDI_END_PORT) {
                BeanBase.nextPort = BeanBase.INDI_START_PORT;
                firstPass = false;
            }
            try {
                final ServerSocket s = new ServerSocket(BeanBase.nextPort);
                s.close();
            }
            catch (IOException ex) {
                ++BeanBase.nextPort;
                continue;
            }
            // Returns the port just tested and moves the cursor one past it.
            return BeanBase.nextPort++;
        }
        return -1;
        }
    }
    
    protected static CIMClient createCimClient(final String service, final String namespace) {
        try {
            final DMCIMOMLocalHome cimomHome = (DMCIMOMLocalHome)getHome("DMCIMOM");
            final DMCIMOMLocal cimomLocal = cimomHome.findByPrimaryKey(service.substring(service.indexOf(47) + 2));
            String username = cimomLocal.getUsername();
            String password = cimomLocal.getPasswordClearCase();
            if (username == null || username.trim().length() == 0) {
                final Credentials credentials = new Credentials();
                if (!getCredentials(credentials)) {
                    return null;
                }
                username = credentials.getUserId();
                password = credentials.getPassword();
            }
            return createCimClient(service, namespace, username, password, false, -1);
        }
        catch (SQLException e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e });
            }
            return null;
        }
        catch (NamingException e2) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e2 });
            }
            return null;
        }
        catch (ClassNotFoundException e3) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e3 });
            }
            return null;
        }
        catch (FinderException e4) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[] { e4 });
            }
            return null;
        }
    }
    
    protected static CIMClient createCimClient(final String service, final String namespace, final String username, final String password, final boolean indicationRegistration, final int indicationPort) {
        // The Vector created here collects connection errors that no caller ever sees.
        return createCimClient(service, namespace, username, password, indicationRegistration, indicationPort, new Vector());
    }
    
    /**
     * Connects, then proves the connection works by enumerating CIM_ComputerSystem. On any failure
     * it closes the first client and retries once over HTTP 1.0. If the retry also fails, it
     * records that exception's text in exceptions and returns null. A client that is returned is
     * open, and the caller must close it.
     */
    protected static CIMClient createCimClient(final String service, final String namespace, final String username, final String password, final boolean indicationRegistration, final int indicationPort, final Vector exceptions) {
        final CIMNameSpace ns = new CIMNameSpace(service, namespace);
        // Authentication is switched off on the namespace object, and the retry below reuses this
        // same object.
        ns.setAuthentication(false);
        ns.setServerAuthentication(false);
        if (indicationRegistration) {
            // Indication settings are applied only for registration, so they carry over into the
            // HTTP 1.0 retry.
            ns.setIndications();
            ns.setIndPort(indicationPort);
        }
        CIMClient cimClient = null;
        final String testClass = "CIM_ComputerSystem";
        try {
            cimClient = new CIMClient(ns, username, password);
            cimClient.enumInstances(new CIMObjectPath(testClass, namespace), true, false, true);
        }
        catch (Exception e) {
            // When the first failure's text starts with the CIM_ERR_ACCESS_DENIED prefix, it is
            // not traced, but the HTTP 1.0 retry still happens.
            if (!e.toString().startsWith("E CMMOM0002E CIM_ERR_ACCESS_DENIED")) {
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 3, new Object[] { e.toString() });
                }
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4, new Object[] { BeanBase.class, "createCimClient", "Trying http1.0" });
            }
            try {
                if (cimClient != null) {
                    cimClient.close();
                }
                // The HTTP 1.0 setting is made on the shared namespace object, so the new client
                // picks it up along with every earlier setting.
                ns.setHttp10();
                cimClient = new CIMClient(ns, username, password);
                cimClient.enumInstances(new CIMObjectPath(testClass, namespace), true, false, true);
            }
            catch (Exception ex) {
                // Only the failure of the retry is recorded in exceptions; the first attempt's
                // exception is not added.
                exceptions.add(ex.toString());
                if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                    getLogHelper().logTrace(8L, 3, new Object[] { ex });
                }
                if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                    getLogHelper().logTrace(4L, 2, new Object[] { BeanBase.class, "createCimClient", "Result: null" });
                }
                if (cimClient != null) {
                    cimClient.close();
                    cimClient = null;
                }
                return null;
            }
        }
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { BeanBase.class, "createCimClient", "Result: " + cimClient });
        }
        return cimClient;
    }
}
