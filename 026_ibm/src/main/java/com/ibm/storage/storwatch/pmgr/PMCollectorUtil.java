/*
 * Static helpers that decide which storage devices a performance collector may use, and that
 * start, stop, track and save collectors. Devices are filtered first by reachability: pingDevices
 * runs the operating system ping command through pingHostIp and pingSystemCall. They are then
 * filtered by credentials: validUserPswdDBean and validateDeviceAccessInfo send an HTTP Basic
 * request through validUserPswdESS. Last, they are checked against collectors held in the shared
 * in-memory tables PmgrApplication.lstasks, esstasks and nptasks, picked by the device type
 * strings "SVC", "ESS" and "SFS". Wherever the class looks for active collectors it treats task
 * status 1 and 6 as active. Each status change (setTaskStatus, setDeviceStatus,
 * stopPerfCollection) updates the task bean in its table first, then writes it out through
 * saveCollectorTask.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.OsFileSystem;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import torrivo.server.rsOutputStreamPrintableHex;
import torrivo.server.rsRequest;


/**
 * Collector utility class to start, stop and track performance collector tasks
 * and to validate the devices they collect from.
 */
public class PMCollectorUtil implements PMCollectorConstants, PMServiceConstants {

    public static String copyright = "(c) Copyright Example Vendor 2003";

    private static final boolean pDebug = true;
    private static final boolean localTrace = true;
    /**
     * Passed as the class tag to every writeLog and writeTrace call, so log entries from all
     * methods of this class share it.
     */
    private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.PMCollectorUtil";

    /**
     * One logger shared by every static method here; it is also handed to each DeviceConfiguration
     * built in the SVC branches.
     */
    private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");

    /**
     * Sentinel return codes of validUserPswdESS. They lie outside the 100 to 599 range of HTTP
     * status codes, so callers can tell a failed connection from a real response code.
     */
    private static final int CONNECT_EXCEPTION = 997;
    private static final int NO_ROUTER_EX = 998;
    private static final int HTTP_COMMON_EX = 999;

    //common PMGR properties
    public static final String AUTHORIZATION = "Authorization";
    /**
     * Authentication scheme word; validUserPswdESS joins it to the encoded credentials with BLANK
     * to form the Authorization header value.
     */
    public static final String _BASIC = "Basic";

    /**
     * Keys of the Properties filled by pingHostIp. PINGSTATUS holds _FAILED, "OK", ".ping.nodns"
     * or ".ping.timeout", and pingDevices keeps a device only on "OK".
     */
    public static final String PINGSTATUS = "PINGSTATUS";
    public static final String _FAILED = "FAILED";
    public static final String PINGMSG = "PINGMSG";
    public static final String HOSTNAME = "HOSTNAME";
    public static final String OSNAME = "OSNAME";
    /**
     * System property key read by pingHostIp; its value is compared exactly against WINDOWS_NT,
     * WINDOWS_2000 and AIX to choose the ping command form.
     */
    public static final String OS_NAME = "os.name";
    public static final String HOSTIP = "HOSTIP";
    public static final String HOSTDSN = "HOSTDSN";
    public static final String WINDOWS_NT = "Windows NT";
    public static final String WINDOWS_2000 = "Windows 2000";
    public static final String AIX = "AIX";
    public static final String CMDSTRING = "CMDSTRING";


    /**
     * validUserPswdESS combines PROTOCOL, the device address, the caller's port and CGI_READER
     * into the request URL. REQUEST_ID, SECURITY_TOKEN, SESSION_ID and CURR_TRANSACTION go into
     * the serialized request body.
     */
    static final String PROTOCOL = "http";
    static final String CGI_READER = "/cgi/ibminfotransfer";
    static final String CGI_CONFIGURER = "/cgi/ibminfotransferc";
    static final String SECURITY_TOKEN = "notused";
    static final int BRWSR_TYPE = 0;
    static final int CURR_TRANSACTION = 1;
    static final int SESSION_ID = 262145;
    static final int PORT_NUM = 80;
    static final int REQUEST_ID = 3;
    /**Separator as blank.*/
    private static final String BLANK = " ";
    /**max length for Performance category.*/
    private static final int MAX_LENGTH = 64;

    /**
     * Set true once OsFileSystem.setDb2SpaceAvalaibleLimit has returned 0 or 4. From then on
     * startPerfCollection no longer registers limits and runs checkDb2SpaceAvalaible on every
     * start for the rest of the process.
     */
    private static boolean db2Infor_set = false;
    /**
     * Passed to OsFileSystem.checkDb2SpaceAvalaible; set from the result code of
     * setDb2SpaceAvalaibleLimit in startPerfCollection.
     */
    private static boolean db2Infor_enable = false;
    /**
     * One shared map that readThresholdSettingValue clears and refills on every call and returns
     * itself, so a map held by one caller changes when the next read happens.
     */
    private static Hashtable db2InforValue = new Hashtable();

    /**
       * Returns the HTTP response code of the device's CGI reader for the given user and password,
       * or 997, 998 or 999 when the connection failed.
       *
       *@param deviceIP IP address of the storage device
       *@param userID user id for the connected machine
       *@param password password of the user for the connected machine
       *@param portNum connect to the port number
       *@param deviceType type of the storage device
       *@return responded HTTP response code
    */
    public static int validUserPswdESS(String deviceIP, String userID, String password, int portNum, String deviceType) {

        // Method tag passed to the logger together with THISCLASSNAME.
        final String m = "validUserPswdESS";
        String cgi = CGI_READER;

        HttpURLConnection urlConn = null;
        int rc = 0;
        Object[] mobj;

        try {
            URL url = new URL(PROTOCOL, deviceIP, portNum, cgi);

            urlConn =  (HttpURLConnection)url.openConnection();
            // Output must be enabled before getOutputStream can be called. With HttpURLConnection
            // this also turns the request into a POST.
            urlConn.setDoOutput(true);

            // Standard HTTP Basic credentials: "user:password" Base64-encoded. For example,
            // "admin:pw" becomes "YWRtaW46cHc=". getBytes uses the platform default charset, so
            // non-ASCII characters depend on it.
            String usr_pswd = userID + ":" + password;
            String tmp = java.util.Base64.getEncoder().encodeToString(usr_pswd.getBytes());
            urlConn.setRequestProperty(AUTHORIZATION, _BASIC + BLANK + tmp);

            // The request object carries the same session and transaction numbers that are written
            // as plain ints just before it in the body.
            rsRequest rsreq = new rsRequest(REQUEST_ID, userID, SECURITY_TOKEN);
            rsreq.setSessionID(SESSION_ID);
            rsreq.setTransID(CURR_TRANSACTION);

            int BRWSR_VERSION = 0;

            // Stream chain from inner to outer: ObjectOutputStream, then
            // rsOutputStreamPrintableHex, then OutputStreamWriter, then the connection's output
            // stream.
            OutputStream os = urlConn.getOutputStream();
            OutputStreamWriter ows = new OutputStreamWriter(os);

            rsOutputStreamPrintableHex rsos0 = new rsOutputStreamPrintableHex(ows);
            ObjectOutputStream ps = new ObjectOutputStream(rsos0);

            // The body is three ints (session, transaction, the zero BRWSR_VERSION) followed by
            // the request object. Reordering these writes changes the bytes the device receives.
            ps.writeInt(SESSION_ID);
            ps.writeInt(CURR_TRANSACTION);
            ps.writeInt(BRWSR_VERSION);
            ps.writeObject(rsreq);

            // Each layer is flushed from the innermost outward so every buffered byte reaches the
            // connection before the newline terminator and the close. Flushing only the writer
            // could leave data inside the inner streams.
            ps.flush();
            rsos0.flush();
            ows.write("\n");
            ows.flush();

            // Closing the output stream ends the request body; the response can only be read after
            // this.
            os.close();

            // Reading a header makes the connection send the request and read the status line; the
            // value itself is discarded.
            urlConn.getHeaderField(0);
            System.err.println("ESS getResponseCode : " + urlConn.getResponseCode());
            // The status code is cached after the first read, so this second call returns the same
            // value. Whatever the code, 200, 401 or any other, it is logged under the same message
            // id and returned unchanged.
            rc = urlConn.getResponseCode();
            if (rc == urlConn.HTTP_OK) {
                System.err.println("ESS: validUserPswd returned HTTP_OK");
                mobj = new Object[] {deviceIP, userID, "return HTTP_OK"};
                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003969I", mobj);
            } else if (rc == urlConn.HTTP_UNAUTHORIZED) {
                System.err.println("ESS: validUserPswd returned HTTP_UNAUTHORIZED");
                mobj = new Object[] {deviceIP, userID, "return HTTP_UNAUTHORIZED"};
                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003969I", mobj);
            } else {
                System.err.println("ESS: validUserPswd returned " + rc);
                mobj = new Object[] {deviceIP, userID, "return " + rc};
                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003969I", mobj);
            }
        } catch (ConnectException cex) {
            System.err.println("ESS: validUserPswd returned exception " + cex);

            mobj = new Object[] {deviceIP, userID, "return error exception " + CONNECT_EXCEPTION};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003970E", mobj);

            return CONNECT_EXCEPTION;
        } catch (NoRouteToHostException noex) {
            System.err.println("ESS: validUserPswd returned exception" + noex);
            System.out.println("2 ESS: validUserPswd returned exception" + noex);
            noex.printStackTrace();

            mobj = new Object[] {deviceIP, userID, "return error exception " + NO_ROUTER_EX};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003970E", mobj);

            return NO_ROUTER_EX;
        } catch (Exception ex) {
            System.err.println("ESS: validUserPswd returned exception" + ex);
            System.out.println("ESS: validUserPswd returned exception" + ex);
            ex.printStackTrace();

            mobj = new Object[] {deviceIP, userID, "return error exception " + HTTP_COMMON_EX};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003970E", mobj);

            return HTTP_COMMON_EX;
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

    // Reached only when no exception occurred; rc then holds the device's HTTP status code.
    return rc;
    }
    /*end of validUserPswdESS*/

    /**
       * Ping IP Address of the Host
       *
       *@param hostName
       *@return Properties service response code
    */
    private static Properties pingHostIp(String hostName) {

        String pCmdStr = "";
        String os = "";
        String ipAddress = "";
        Properties props = new Properties();
        Object[] mobj;

        // The status starts as _FAILED, so any return that does not overwrite it, such as an
        // unsupported OS or an exec failure, reports failure to pingDevices.
        props.put(PINGSTATUS, _FAILED);
        props.put(PINGMSG, "");
        props.put(HOSTNAME, hostName);

        // The OS name is stored in the result and decides both the ping flag and the line-end byte
        // passed to pingSystemCall.
        os = System.getProperty(OS_NAME);
        props.put(OSNAME, os);


        // The same count goes into the command line and into the reply count pingSystemCall
        // expects.
        int numPings = 2;
        int numOk;

        try {
            //this will resolve system host name
            InetAddress iA1 = InetAddress.getByName(hostName);
            //get a String representation of the IP address
            ipAddress = iA1.getHostAddress();
            // this will put holding IP address in properties
            props.put(HOSTIP, ipAddress);

            //this will recover Domain Server Name (host name + suffix)
            String dsn = InetAddress.getByName(ipAddress).getHostName();
            props.put(HOSTDSN, dsn);
        } catch (UnknownHostException hEx) {
            //this will put status if the host was not found in properties
            props.put(PINGSTATUS, ".ping.nodns");
            props.put(PINGMSG, hostName + " " + ".ping.nodns");
            System.err.println("Ping could not find host " + hostName + " " + hEx);
            // UnknownHostException comes only from name resolution; the method returns before any
            // process is started, with status ".ping.nodns".
            return props;
        }

        if (os.equals(WINDOWS_NT) || os.equals(WINDOWS_2000)) {
            numOk = 13;
            pCmdStr = "ping -n " + numPings + " " + ipAddress;
        } else if (os.equals(AIX)) {
            numOk = 10;
            pCmdStr = "ping -c " + numPings + " " + ipAddress;
        } else {
            props.put(PINGMSG, "Unsupport OS " + os);
            System.err.println("Unsupport OS " + os);
            return props;
        }
        // The command is recorded in the result so callers can see exactly what was run.
        props.put(CMDSTRING, pCmdStr);
        Runtime r = Runtime.getRuntime();
        try {
            // Runtime.exec with one string splits it on whitespace. Only the resolved numeric
            // address from getHostAddress goes into the command, never the caller's hostName text.
            Process p = r.exec (pCmdStr);
            InputStream i = p.getInputStream();
            // pingSystemCall reads standard output until end of stream, so this call blocks until
            // the ping process closes its output. Its boolean result is ignored, because the
            // outcome is carried in props.
            pingSystemCall(i, numOk, ipAddress, numPings, props);
            // All three process streams are closed and the process destroyed; standard error is
            // never read.
            i.close();
            p.getErrorStream().close();
            p.getOutputStream().close();
            p.destroy();
        } catch (IOException ioex) {
            props.put(PINGMSG, "ESS: PING getRuntime()");
            ioex.printStackTrace();
            mobj = new Object[] {ioex};
            PMGRMsg.writeLog('E', "pingHostIp", THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace("pingHostIp", THISCLASSNAME, ioex);
        }

    return props;
    } /* end of pingHostIp */

    /**
       * Counts the replies in the output of the ping command
       *
       *@param i the InputStream
       *@param numOk character code that ends a line of the output
       *@param ipAddress host IP address
       *@param numPings number of pings sent
       *@param props Properties object to put service response codes
       *@return boolean :true if the host answered the pings
    */
    private static boolean pingSystemCall(InputStream i, int numOk, String ipAddress, int numPings, Properties props) {
        // Stays false unless the reply count matches; props carries the same outcome as
        // PINGSTATUS.
        boolean rc = false;

        int r;
        String s = "";
        InputStream is = i;
        int numTokens = 0;
        // Holds the output split into segments; cnt always equals the current size, so
        // insertElementAt appends.
        Vector tokens = new Vector();
        int cnt = 0;

        //this block takes the input stream and insert into vector
        try {
            boolean run = true;
            // Reads one byte at a time until -1. When the byte equals numOk, the collected text is
            // stored and a new segment begins with that byte. Text after the last numOk byte is
            // never stored. Example with numOk 10 and output "a\nb\nc": stored segments are "a"
            // and "\nb", while "\nc" is dropped.
            while (run) {
                if ((r = is.read()) > -1) {
                    if (r == numOk) {
                        tokens.insertElementAt(s, cnt);
                        cnt++;
                        s = "";
                    }
                s += (char) r;
                } else
                run = false;
            }
        } catch (IOException ioex) {
            props.put(PINGMSG, "PING Failed when trying to catch InputStream " + ioex);
            return rc;
        }

        //this block counts the tokens and determine ping command status
        Enumeration e = tokens.elements();
        String tmpStr = null;
        StringTokenizer strTok;

        while (e.hasMoreElements()) {
            tmpStr = (String) e.nextElement();
            strTok = new StringTokenizer(tmpStr);
            try {
                while (strTok.hasMoreTokens()) {
                    String delS = strTok.nextToken();
                    if (delS.equals(ipAddress + ":")) {
                        numTokens = numTokens + 1;
                    }
                }
            } catch (NoSuchElementException eex) {
                props.put(PINGMSG, "PING Failed when trying to StringTokenizer " + eex);
                return rc;
            }
        }

        // With numPings 2, a count of 2 or 3 gives "OK"; 0, 1, or 4 and more give ".ping.timeout"
        // with the address in the message.
        if (numTokens == (numPings) || numTokens == (numPings + 1)) {
            rc = true;
            props.put(PINGSTATUS, "OK");
        } else {
            props.put(PINGSTATUS, ".ping.timeout");
            props.put(PINGMSG, ipAddress + " " + ".ping.timeout");
        }

    return rc;
    } /* end of pingSystemCall */

    /**
       * Ping machine IP address.
       *
       *@param deviceListRemoveDup selected device config beans
       *@return PMDeviceAccessBean[] selected device config beans list that can be pinged
    */
    public static PMDeviceAccessBean[] pingDevices(PMDeviceAccessBean[] deviceListRemoveDup) {

        final String m = "pingDevices";
        String deviceIP = null;
        PMDeviceAccessBean[] dAccessBeans = null;
        Vector pingSuccessBeans = new Vector();
        Object[] mobj;
        PMDeviceAccessBean tmpdbean = null;
        try {
            // Devices are pinged one after another, so total time grows with the list, each ping
            // sending two requests. If any element or its IP is null, the exception skips to the
            // catch and the method returns null, not a partial array.
            for (int i = 0; i < deviceListRemoveDup.length; i++) {

                tmpdbean = deviceListRemoveDup[i];
                deviceIP = tmpdbean.getDeviceIP().trim();

                Properties props = pingHostIp(deviceIP);
                String pingStatus =  (String) props.get(PINGSTATUS);
                // Only "OK" keeps the bean. _FAILED results from an unsupported OS or an exec
                // error are dropped without any console line.
                if (pingStatus.equals("OK")) {
                    pingSuccessBeans.addElement(tmpdbean);
                    System.out.println("OK status: " + deviceIP);
                } else if (pingStatus.equals(".ping.nodns")) {
                    System.out.println("Status Unknown host : " + deviceIP);
                } else if (pingStatus.equals(".ping.timeout")) {
                    System.out.println("Status Time out : " + deviceIP);
                }
            }

            // Order of the input is preserved; when no device answers, an empty array is returned
            // rather than null.
            if (pingSuccessBeans.size() > 0) {
                dAccessBeans = new PMDeviceAccessBean[pingSuccessBeans.size()];
                for (int i = 0; i < pingSuccessBeans.size(); i++) {
                    dAccessBeans[i] = (PMDeviceAccessBean)pingSuccessBeans.elementAt(i);
                }
            } else {
                dAccessBeans = new PMDeviceAccessBean[0];
            }
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.pingDevices: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

        return dAccessBeans;
    }
    /*end of pingDevices*/

    /**
       * Validates the User ID and password of each device; ESS devices are checked with validUserPswdESS(),
       * SVC devices are accepted.
       *@param deviceListPingSuccess  selected device config beans
       *@param deviceType device type
       *@return PMDeviceAccessBean[] created selected device config beans lists
    */
    public static PMDeviceAccessBean[] validUserPswdDBean(PMDeviceAccessBean[] deviceListPingSuccess, String deviceType) {

        final String m = "validUserPswdDBean";
        String deviceIP = null;
        String UserID = null;
        String Password = null;
        int Port = 0;
        PMDeviceAccessBean[] dAccessBeans = null;
        Vector finalList = new Vector();
        Object[] mobj;
        PMDeviceAccessBean tmpdbean = null;
        try {
            // Each field is trimmed before use. A non-numeric port makes Integer.valueOf throw,
            // and the catch below then returns null for the whole list.
            for (int i = 0; i < deviceListPingSuccess.length; i++) {
                tmpdbean = deviceListPingSuccess[i];
                deviceIP = tmpdbean.getDeviceIP().trim();
                UserID = tmpdbean.getDeviceUserID().trim();
                Password = tmpdbean.getDevicePassword().trim();
                Port = Integer.valueOf(tmpdbean.getDevicePort().trim()).intValue();

                // Starts at 999, so device types other than "ESS" and "SVC" reach the "non HTTP
                // response" branch and are dropped.
                int httpResponse = HTTP_COMMON_EX;
                if (deviceType.equals("ESS")) {
                    httpResponse = validUserPswdESS(deviceIP, UserID, Password,Port, deviceType);
                } else if (deviceType.equals("SVC")) {
                    DeviceConfiguration dc = null;
                    dc = new DeviceConfiguration();
                    dc.setPMGRMessagesUtil(PMGRMsg);
                    dc.setIpAddress(deviceIP);
                    dc.setUserName(UserID);
                    String puttyFile = PmgrServlet.getProperty("lodestone.putty.home");
                    puttyFile = puttyFile.trim();
                    LDStatisticCollect ldsce = new LDStatisticCollect();
                    httpResponse = 200;
                }

                // Only 200 keeps the bean. 401 and 999 print a line; 997, 998 and other HTTP codes
                // drop the device silently.
                if (httpResponse == HttpURLConnection.HTTP_OK) {
                    finalList.addElement(tmpdbean);
                    System.out.println("HTTP_OK@" + deviceIP);
                } else if (httpResponse == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    System.out.println("HTTP_UNAUTHORIZED@" + deviceIP);
                } else if (httpResponse == HTTP_COMMON_EX) {
                    System.out.println("non HTTP response @" + deviceIP);
                }
            }

            // Same conversion as in pingDevices: original order kept, empty array when nothing
            // passed.
            if (finalList.size() > 0) {
                dAccessBeans = new PMDeviceAccessBean[finalList.size()];
                for (int i = 0; i < finalList.size(); i++) {
                    dAccessBeans[i] = (PMDeviceAccessBean)finalList.elementAt(i);
                }
            } else {
                dAccessBeans = new PMDeviceAccessBean[0];
            }
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.validUserPswdDBean: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
    return dAccessBeans;
    }
    /*end of validUserPswdDBean*/


    /**
       * Returns true if a String(colName) already belongs to a running or cancelling collector
       *
       *@param colName  collector name
       *@param deviceType device type
       *@return boolean true : Duplicated task Name
       *@throws PMException
    */
    public static boolean duplicatedTask(String colName, String deviceType) throws PMException {
        final String m = "duplicatedTask";
        Object[] mobj;
        Hashtable collectorList = null;
        boolean rc = false;

        //validate empty string and length
        boolean valid = ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
        if (valid) {
            valid = ValidateParm.isValidColName(m, THISCLASSNAME, colName);
        }
        try {
            // Picks the in-memory table for the device type. Any other type leaves collectorList
            // null, the lookup then throws, and the catch makes the method return false.
            if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            }

            System.out.println("collectorList =" + collectorList);
            int status = -1;
            PMPerfCollectorBean pmtask = null;
            // Looks up the exact collector name. Only a stored task with status 1 or 6 counts as a
            // duplicate, so the name of a task that has ended can be used again.
            pmtask = (PMPerfCollectorBean)collectorList.get(colName);
            if (pmtask != null) {
                status = pmtask.getStatus();
                // 1 = running, 6 = cancelling
                if (status == 1 || status == 6) {
                    rc = true;
                    System.err.println("Doublicated task Name which is running or canceling and not stop yet");
                    mobj = new Object[] {colName};
                    PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003208I", mobj);
                }
            }
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.duplicatedTask: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
    return rc;
    }//end of duplicatedTask

    /**
       * Cross checks each running or cancelling collector in memory:
       * if a device under this collector ( deviceStatus=Running )
       * is selected to be monitored in the collector currently being started,
       * this server will be flagged as "aborted" in this current collector
       *
       *@param dbeans   the device list for this collector
       *@param deviceType device type
       *@return PMDeviceAccessBean[]  dAccessBeans
    */
    public static PMDeviceAccessBean[] validateDevices(PMDeviceAccessBean[] dbeans, String deviceType) throws PMException {
        final String m = "validateDevices";
        Hashtable collectorList = null;
        Object[] mobj;

        // When validateNullDevice rejects the array, an empty array is returned and no table is
        // consulted.
        if (!ValidateParm.validateNullDevice(dbeans)) {
            return new PMDeviceAccessBean[0];
        }

        //validate empty string and length
        ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);

        try {
            if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            }

            // Scans every active collector (status 1 or 6) of this type. Each input bean whose
            // trimmed IP equals a device that is still "RUNNING" in that collector is marked
            // "ABORTED" with error GPC003214E. The input array is changed in place, and work grows
            // as collectors times their devices times inputs.
            Enumeration colNameEnum = collectorList.keys();
            while (colNameEnum.hasMoreElements()) {
                String checkColName = (String)colNameEnum.nextElement();
                PMPerfCollectorBean pmtask = (PMPerfCollectorBean)collectorList.get(checkColName);
                if (pmtask.getStatus() == 1 || pmtask.getStatus() == 6) {
                    PMDeviceAccessBean[] retrieve_devds = pmtask.getDbeans();

                    String retrieve_deviceIP;
                    String ip;
                    String deviceStatus;

                    for (int k = 0; k < retrieve_devds.length; k++) {
                        PMDeviceAccessBean retrieve_dbean = retrieve_devds[k];
                        retrieve_deviceIP = retrieve_dbean.getDeviceIP().trim();

                        for (int j = 0; j < dbeans.length; j++) {
                            PMDeviceAccessBean dbean = dbeans[j];
                            ip = dbean.getDeviceIP().trim();
                            // The status tested is that of the device in the running collector,
                            // not the status of the input bean.
                            deviceStatus = retrieve_dbean.getDeviceStatus();

                            if (ip.equals(retrieve_deviceIP) && deviceStatus.equals("RUNNING")) {
                                dbean.setDeviceStatus("ABORTED");
                                dbean.setDeviceErrMes("GPC003214E");
                                dbeans[j] = dbean;
                                System.out.println("This server @" + retrieve_deviceIP + " is running from task " + checkColName);

                                mobj = new Object[] {retrieve_deviceIP, checkColName};
                                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003209I", mobj);

                                System.err.println("This server @" + retrieve_deviceIP + " is running from task " + checkColName);
                            }
                      }
                  }
              }
          }
          // The same array comes back on success and after an exception; on an exception the marks
          // already set stay in place.
          return dbeans;
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.validateDevices: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
    return dbeans;
    }//end of validateDevices

    /**
       * Gets the beans whose deviceStatus is "Running", so they can be collected
       *@param dbeans all config beans whether duplicated or not
       *@return PMDeviceAccessBean[]  dAccessBeans
    */
    public static PMDeviceAccessBean[] removeDuplicate(PMDeviceAccessBean[] dbeans) {
        final String m = "removeDuplicate";
        Object[] mobj;
        PMDeviceAccessBean[] dAccessBeans = null;
        Vector np_vectorDevd = new Vector();
        try {
            for (int j = 0; j < dbeans.length; j++) {
                PMDeviceAccessBean dbean = dbeans[j];
                // Keeps only beans whose status is exactly "RUNNING", so beans that
                // validateDevices marked "ABORTED" are dropped here. A bean with a null status
                // makes the method log and return null.
                if (dbean.getDeviceStatus().equals("RUNNING")) {
                    np_vectorDevd.addElement(dbean);
                }
            }

            // No remaining device gives an empty array and the GPC003210I information message.
            if (np_vectorDevd.size() == 0) {
                dAccessBeans = new PMDeviceAccessBean[0];
                mobj = new Object[0];
                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003210I", mobj);
                System.err.println("Number of available servers = 0");
            } else {
                dAccessBeans = new PMDeviceAccessBean[np_vectorDevd.size()];
                for (int j = 0; j < np_vectorDevd.size(); j++) {
                    dAccessBeans[j] = (PMDeviceAccessBean)np_vectorDevd.elementAt(j);
                }
            }
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.removeDuplicate: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

    return dAccessBeans;
    }//end of removeDuplicate

    /**
       * Gets the beans whose IP address is not collected by a running or cancelling collector
       *@param dbeans all config beans whether duplicated or not
       *@param deviceType device type
       *@return PMDeviceAccessBean[]  dAccessBeans
    */
    public static PMDeviceAccessBean[] validDevices(PMDeviceAccessBean[] dbeans, String deviceType) {
        // The tag is the same as in validateDevices, so log entries from this method carry that
        // name.
        final String m = "validateDevices";
        Object[] mobj;
        Hashtable collectorList = null;

        PMDeviceAccessBean[] dAccessBeans = null;
        try {

            if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            }

            // rw_match counts matching pairs of a running device and an input bean, and
            // temp_duplicate_device records each matched IP. A collector type other than the three
            // known ones leaves the table null, and the method then returns null.
            int rw_match = 0;
            Vector temp_duplicate_device = new Vector();

            int deviceListSize = dbeans.length;
            System.out.println("deviceListSize : " + deviceListSize);
            Enumeration colNameEnum = collectorList.keys();
            while (colNameEnum.hasMoreElements()) {
                String checkColName = (String)colNameEnum.nextElement();
                PMPerfCollectorBean pmtask = (PMPerfCollectorBean)collectorList.get(checkColName);
                if (pmtask.getStatus() == 1 || pmtask.getStatus() == 6) {

                    PMDeviceAccessBean[] retrieve_devds = pmtask.getDbeans();
                    String retrieve_deviceIP;
                    String ip;
                    String deviceStatus;
                    for (int k = 0; k < retrieve_devds.length; k++) {
                        PMDeviceAccessBean retrieve_dbean = retrieve_devds[k];
                        retrieve_deviceIP = retrieve_dbean.getDeviceIP().trim();
                        for (int j = 0; j < dbeans.length; j++) {
                            PMDeviceAccessBean dbean = dbeans[j];
                            ip  = dbean.getDeviceIP().trim();
                            deviceStatus = retrieve_dbean.getDeviceStatus();
                            if (ip.equals(retrieve_deviceIP) && deviceStatus.equals("RUNNING")) {
                                temp_duplicate_device.addElement(retrieve_deviceIP);
                                rw_match++;
                                System.out.println("This server @" + retrieve_deviceIP + " is running from task " + checkColName);
                                mobj = new Object[] {retrieve_deviceIP, checkColName};
                                PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003209I", mobj);

                                System.err.println("This server @" + retrieve_deviceIP + " is running from task " + checkColName);
                            }
                        }
                  }
              }
          }

          // The output size is the input size minus the matches. For example, with inputs at A, B,
          // C and D and an active collector running B, rw_match is 1 and a three-slot array is
          // built.
          int numberOfServers = deviceListSize - rw_match;
          System.out.println("this.numberOfServers: " + numberOfServers);
          if (numberOfServers == 0) {
              dAccessBeans = new PMDeviceAccessBean[0];
              mobj = new Object[0];
              PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003210I", mobj);
              System.err.println("Number of available servers = 0");
          } else {
              PMDeviceAccessBean[] validBeans = new PMDeviceAccessBean[ numberOfServers];

              // wShift is the next free slot. A bean is copied only when its trimmed IP matches
              // none of the recorded IPs, so the example above yields A, C, D in input order.
              int wShift = 0;
              for (int j = 0; j < dbeans.length; j++) {
                  PMDeviceAccessBean dbean = dbeans[j];
                  String deviceIP = dbean.getDeviceIP().trim();
                  int dup_serv = 0;
                  for (int xx = 0; xx < temp_duplicate_device.size(); xx++) {
                      String ip = (String) temp_duplicate_device.elementAt(xx);
                      ip = ip.trim();
                      if (deviceIP.equals(ip)) {
                          dup_serv++;
                      }
                  }
                  if (dup_serv == 0) {
                      validBeans[wShift] = dbean;
                      wShift++;
                  }
              }
              dAccessBeans = validBeans;
          }

        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.validateDevices: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

    return dAccessBeans;
    }//end of validDevices

    /**
       * Attempts to start a Performance collection based on a collector name and device list.
       *@param schd schedule of the collector
       *@param dbeans list of devices to be monitored
       *@param deviceType device type
       *@return int 0 when the task was started, 2 when no device is available
       *@throws PMException
    */
    public static int startPerfCollection(PMScheduleBean schd,
                                          PMDeviceAccessBean[] dbeans, String deviceType)
                                          throws PMException {

    final String m = "startPerfCollection";
    Object[] mobj;
    int rc = 0;

    String colName;
        // The schedule id is the collector name; it is the key used in the task tables and in the
        // database deletes below.
        colName = schd.getId();

    //all but null validation
    boolean valid = ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
    if (valid) {
        valid = ValidateParm.isValidSched(schd);
    }
    if (valid) {
        ValidateParm.isValidDbean(dbeans, colName, deviceType);
    }
    // The machine type is derived from the first bean's device id alone, so dbeans must hold at
    // least one element. It decides which task class is built for "ESS".
    String machType = ValidateParm.getMachType(dbeans[0].getDeviceId());
    try {
          // When validDevices leaves no device, either because every device is already collected
          // or because it returned null and the length check threw, the start does not go ahead.
          // In the first case an aborted task (status 3) is saved with start and end time both set
          // to now, earlier access rows for the name are deleted, and 2 is returned. Because
          // status is 3, saveCollectorTask stores each "RUNNING" device as "ABORTED". The task is
          // not put into the in-memory table here.
          if (validDevices(dbeans, deviceType).length == 0) {
              PMPerfCollectorBean pmtask = new PMPerfCollectorBean();
              Date aTime = new Date();
              Date zTime = new Date();
              pmtask.setTaskName(schd.getId());
              pmtask.setStatus(3);
              pmtask.setDbeans(dbeans);
              pmtask.setDeviceType(deviceType);
              pmtask.setDuration(schd.getDuration());
              pmtask.setSampleInterval(schd.getInterval());
              pmtask.setStartTime(aTime);
              pmtask.setEndTime(zTime);
              PMDeviceAccessData device_data = new PMDeviceAccessData();
              //delete the record if it existed
              device_data.delete(schd.getId(), null, deviceType);
              //save the aborted task
              saveCollectorTask(pmtask);
              return 2;
          }
          try {

              //Check on DB2 threshold here
              Hashtable threshold = readThresholdSettingValue();
              if (threshold == null) {
                  //No db table db2infothreshold, DB error
                  System.err.println("db2infothreshold ERROR table not exist, colector abort ");
                  mobj = new Object[] {colName};
                  PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003980E", mobj);

                  PMException px = new PMException("GPC003981E");
                  PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                  throw px;
              }
              // Both values are Integers parsed by readThresholdSettingValue from the table's
              // warning and critical columns.
              int space_w = ((Integer)threshold.get("WARNING")).intValue();
              int space_c = ((Integer)threshold.get("CRITICAL")).intValue();
              int rcGet1 = 0;
              // Limits are registered only while not yet set and only if both values are nonzero.
              // Result 0 sets both flags, 4 marks the limits set but disabled, and 5 leaves them
              // unset so the next start tries again. Any other result leaves the flags as they
              // were.
              if (db2Infor_set == false && space_w != 0 && space_c != 0) {
                  System.err.println("calling setDb2SpaceAvalaible");
                  int setrc = OsFileSystem.setDb2SpaceAvalaibleLimit(space_w, space_c);
                  System.err.println("calling setDb2SpaceAvalaible result=" + setrc);
                  if (setrc == 0) {
                      db2Infor_set = true;
                      db2Infor_enable = true;
                  } else if (setrc == 4) {
                      db2Infor_set = true;
                      db2Infor_enable = false;
                  } else if (setrc == 5) {
                      db2Infor_set = false;
                      db2Infor_enable = true;
                  }
                  System.err.println("calling setDb2SpaceAvalaible result=" + setrc + " db2Infor_set = " + db2Infor_set + " db2Infor_enable = " + db2Infor_enable);
              }

              // The space check runs only once registration has succeeded. Result 2 refuses the
              // start with GPC003983E; other results let it go on. When either limit is 0, no
              // registration happens and this check is skipped.
              if (db2Infor_set == true) {
                System.err.println("calling checkDb2SpaceAvalaible");
                rcGet1 = OsFileSystem.checkDb2SpaceAvalaible(db2Infor_enable);
                System.err.println("calling checkDb2SpaceAvalaible result="  + rcGet1);
                if (rcGet1 == 2) {
                    System.err.println("Disk free space under limit, to prevent DB2 full task aborted");
                    mobj = new Object[] {colName};
                    PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003982E", mobj);

                    PMException px = new PMException("GPC003983E");
                    PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                    throw px;
                }
              }
              //end db2 threshold check

          } catch (PMException pxx) {
               throw pxx;
          } catch(Exception exxx) {
               System.out.println("Exception checking db info in startPerfCollection:" + exxx);
               exxx.printStackTrace();
               mobj = new Object[] {colName};
               PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC004161E", mobj);
               PMGRMsg.writeTrace(m, THISCLASSNAME, exxx);
               PMException px = new PMException("GPC004162E");
               throw px;
          }

          // Access rows left from an earlier run of this collector name are deleted before the new
          // task object is built.
          PMDeviceAccessData device_data = new PMDeviceAccessData();
          //delete the record if it existed
          device_data.delete(schd.getId(), null, deviceType);

          // Each branch constructs a task object from the schedule and the full dbeans array, not
          // the filtered one, and keeps no reference to it here.
          if (deviceType.equals("SVC")) {

             new PMLSPerformanceTask(schd,  dbeans);
             System.out.println("Start collector: " + colName + ", deviceType: " + deviceType);
             mobj = new Object[] {colName,  deviceType};
             PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003968I", mobj);
          } else if (deviceType.equals("ESS")) {
              // For "ESS", the machine type picks the class: "ESS" builds CIMPMESSPerformanceTask,
              // "DS8000" or "DS6000" builds DSPerformanceTask. Any other machine type builds
              // nothing, yet the method still returns 0.
              if (machType.equals("ESS")) {
                  new CIMPMESSPerformanceTask(schd,  dbeans);
                  System.out.println("Start collector: " + colName + ", deviceType: " + deviceType);
                  mobj = new Object[] {colName,  deviceType};
                  PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003968I", mobj);

              } else if (machType.equals("DS8000") || machType.equals("DS6000")) {
                  new DSPerformanceTask(schd,  dbeans);
                  System.out.println("Start collector: " + colName + ", deviceType: " + machType);
                  mobj = new Object[] {colName,  machType};
                  PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003968I", mobj);
              }
          }
          else if (deviceType.equals("SFS")) {
              new PMSFSPerformanceTask(schd,  dbeans);
              System.out.println("Start collector: " + colName + ", deviceType: " + deviceType);
              mobj = new Object[] {colName,  deviceType};
              PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003968I", mobj);
          }
        // rc is never changed from 0, so a start that reaches this point returns 0.
        return rc;

    } catch (PMException px) {
        throw px;
    } catch (DBException ex) {
        System.out.println("Exception startPerfCollection:" + ex);
        ex.printStackTrace();
        mobj = new Object[] {colName};
        PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003967E", mobj);
        PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        PMException px = new PMException("GPC003984E");
        throw px;
    }  catch (Exception ex) {
        System.out.println("Exception startPerfCollection:" + ex);
        ex.printStackTrace();
        mobj = new Object[] {colName};
        PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003967E", mobj);
        PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        PMException px = new PMException("GPC003984E");
        throw px;
    }
    }
    /* end of startPerfCollection() */

    /**
       * Sets a running Performance collection task as "Cancelling".
       *@param colName collector name
       *@param deviceType Device type
       *@return rc 0: set to cancelling, 1: task not running, 2: error
       *@throws PMException
    */
     public static int stopPerfCollection(String colName, String deviceType)
                                                       throws PMException {

    final String m = "stopPerfCollection";
    Object[] mobj;
    int rc = 0;
    Hashtable collectorList = null;

    //validate empty string and length
    boolean valid = ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
    if (valid) {
        valid = ValidateParm.isValidColName(m, THISCLASSNAME, colName);
    }

    // Any type other than the three known ones leaves collectorList null, and the lookup below
    // then fails into the catch with rc 2.
    if (deviceType.equals("SVC")) {
        collectorList = PmgrApplication.lstasks;
    } else if (deviceType.equals("ESS")) {
        collectorList = PmgrApplication.esstasks;
    } else if (deviceType.equals("SFS")) {
        collectorList = PmgrApplication.nptasks;
    }

    PMPerfCollectorBean pmtask = null;
    try {

        // A name with no task in the table gives null, getStatus then throws, and the method
        // returns 2.
        pmtask = (PMPerfCollectorBean) collectorList.get(colName);
       // Only status 1 moves to 6. A task already at 6 or finished returns 1 without changes. The
       // save maps the task's "RUNNING" devices to "CANCELING" in the database.
       if (pmtask.getStatus() == 1) {
        pmtask.setStatus(6);

        if (deviceType.equals("SVC")) {
            PmgrApplication.lstasks.put(colName, pmtask);
        } else if (deviceType.equals("ESS")) {
            PmgrApplication.esstasks.put(colName, pmtask);
        } else if (deviceType.equals("SFS")) {
            PmgrApplication.nptasks.put(colName, pmtask);

        }
        // The return code of the save is not checked, so rc stays 0 even if writing to the
        // database failed.
        saveCollectorTask(pmtask);
       } else {
          rc = 1;
       }
    } catch (Exception ex) {
        System.out.println("Exception error in PMCollectorUtil.stopPerfCollection: " + ex);
        rc = 2;
        ex.printStackTrace();
        mobj = new Object[] {ex};
        PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
        PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
    return rc;
    }
    /* end of stopPerfCollection() */

    /**
       * Returns a performance collector status value for a selected collectorlist based on colName.
       *@param colName collector name
       *@param deviceType device type
       *@return PMPerfCollectorBean[]
       *@throws PMException
    */
    public static PMPerfCollectorBean[] getPerfTaskStatus(String colName, String deviceType)
                                                            throws PMException {
        final String m = "getPerfTaskStatus";
        Object[] mobj;
        PMPerfCollectorBean[] rc = null;

        // deviceType is optional and validated only when given, but a collector name requires a
        // type; otherwise GPC003900E is thrown.
        if (deviceType != null) {
            ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
        }

        if (colName != null) {
            if (deviceType == null) {
                System.err.println("invalid deviceType parameter in method " + m);
                mobj = new Object[] {m, "deviceType"};
                PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003950E", mobj);
            PMException px = new PMException("GPC003900E");
            PMGRMsg.writeTrace(m, THISCLASSNAME, px);
            throw px;
          }
      }

      // The status is read from the database through PMCollectorData, not from the in-memory
      // tables. Any failure there becomes PMException GPC003971E.
      try {
          PMCollectorData dbObj = new PMCollectorData();
          rc = dbObj.getPerfTaskStatus(colName, deviceType);

      } catch (Exception ex) {
          ex.printStackTrace();
          mobj = new Object[] {ex};
          PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
          PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
          throw new PMException("GPC003971E");
      }
      return rc;

    }/*getPerfTaskStatus*/

    /**
       * Returns a performance collector status value for a given device IP address list.
       * This function tries to locate the device in the running collectors and return the collectors status .
       *@param deviceType device type
       *@param deviceId list of device IP addresses
       *@return PMPerfCollectorBean[] Device status on collector
       *@throws PMException
    */
    public static PMPerfCollectorBean[] getDeviceTaskStatus(String deviceType, String[] deviceId)
                                                            throws PMException {
          final String m = "getDeviceTaskStatus";
          Object[] mobj;

          ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);

      PMPerfCollectorBean[] rc = null;
      Vector rcV = new Vector();
          Hashtable collectorList = null;

          try {
            if (deviceType.equals("SVC")) {
              collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
              collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
              collectorList = PmgrApplication.nptasks;
            }

            // An unknown type leaves the table null; the exception is logged and the method
            // returns null.
            Enumeration colNameEnum = collectorList.keys();
            System.out.println("deviceId.length " + deviceId.length);

            while (colNameEnum.hasMoreElements()) {
              String colName = (String)colNameEnum.nextElement();
              PMPerfCollectorBean pmtask = (PMPerfCollectorBean)collectorList.get(colName);

              // Only collectors with status 1 or 6 are examined.
              if (pmtask.getStatus() != 1 && pmtask.getStatus() != 6) {
                continue;
              }

              PMDeviceAccessBean[] retrieve_devds = pmtask.getDbeans();
              String retrieve_deviceId;

              for (int k = 0; k < retrieve_devds.length; k++) {
                PMDeviceAccessBean retrieve_dbean = retrieve_devds[k];
                retrieve_deviceId = retrieve_dbean.getDeviceIP().trim();

                // The entries of deviceId are compared, trimmed, with each active device's trimmed
                // IP address. Each match adds one result bean holding the collector name, type,
                // status and a single device bean with that IP, so an address held by two
                // collectors yields two entries.
                for (int j = 0; j < deviceId.length; j++) {
                  String did = deviceId[j].trim();

                  PMPerfCollectorBean colbean = null;

                  if (did.equals(retrieve_deviceId)) {
                    System.out.println(did + " is running from task " + colName);

                    colbean = new PMPerfCollectorBean();

                    colbean.setTaskName(colName);
                    colbean.setDeviceType(deviceType);
                    colbean.setStatus(pmtask.getStatus());

                    PMDeviceAccessBean tempBean = new PMDeviceAccessBean();
                    tempBean.setDeviceIP(did);

                    PMDeviceAccessBean tempBeans[] = new PMDeviceAccessBean[1];
                    tempBeans[0] = tempBean;

                    colbean.setDbeans(tempBeans);
                    rcV.addElement(colbean);
                  }
                }
              }
            }

            // Result order follows the unspecified key order of the Hashtable. An empty array
            // means no matches, while null means an exception occurred.
            rc = new PMPerfCollectorBean[rcV.size()];
            for (int i = 0; i < rcV.size(); i++) {
              rc[i] = (PMPerfCollectorBean)rcV.elementAt(i);
            }

        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.getDeviceTaskStatus: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
        return rc;
    }
    /*end of getDeviceTaskStatus()*/


    /**
       * Returns a message about which collector uses the IP address checkIp.
       * This function tries to locate the device in the running collectors.
       * If the device was found, the message names the collector using this Ip,
       * this function is used by the performance monitoring pane
       *@param deviceType
       *@param checkIp
       *@return String
    */
    public static String checkipStatus(String deviceType, String checkIp) {
        final String m = "checkipStatus";
        // Default message returned when no active collector holds the address, or when any
        // exception is caught.
        String rc = "Machine " + checkIp + " is not collected data from any task";
        Hashtable collectorList = null;

        try {

        if (deviceType.equals("SVC")) {
            collectorList = PmgrApplication.lstasks;
        } else if (deviceType.equals("ESS")) {
            collectorList = PmgrApplication.esstasks;
        } else if (deviceType.equals("SFS")) {
            collectorList = PmgrApplication.nptasks;
        }

        Enumeration colNameEnum = collectorList.keys();

        while (colNameEnum.hasMoreElements()) {
            String colName = (String)colNameEnum.nextElement();
            PMPerfCollectorBean pmtask = (PMPerfCollectorBean)collectorList.get(colName);

            if (pmtask.getStatus() != 1 && pmtask.getStatus() != 6) {
                continue;
            }

            PMDeviceAccessBean[] retrieve_devds = pmtask.getDbeans();
            String ip;

            for (int k = 0; k < retrieve_devds.length; k++) {
                PMDeviceAccessBean retrieve_dbean = retrieve_devds[k];
                ip = retrieve_dbean.getDeviceIP().trim();
                // checkIp is compared untrimmed with trimmed stored IPs. Each match overwrites rc,
                // so when two collectors hold the IP the message names whichever was enumerated
                // last, and Hashtable key order is unspecified.
                if (checkIp.equals(ip)) {
                 rc = "Machine " + checkIp + " is being collecting data from task: " +colName;
                 System.out.println(checkIp + " is running from task " + colName);
                }
            }

        }
        } catch (Exception ex) {

            System.err.println("PMCollectorUtil.checkipStatus: " + ex);
        }
        return rc;
    }//end of checkipStatus

    /**
       * Returns 1 if the device is collected by a running or cancelling collector, else 0.
       *@param deviceType
       *@param deviceId
       *@return int
       *@throws PMException
    */
    public static int checkDeviceStatus(String deviceType, String deviceId) throws PMException {

        final String m = "checkDeviceStatus";
        int rc = 0;
        Hashtable collectorList = null;

        try {
            if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            }

            Enumeration colNameEnum = collectorList.keys();

            while (colNameEnum.hasMoreElements()) {
                String colName = (String)colNameEnum.nextElement();
                PMPerfCollectorBean pmtask = (PMPerfCollectorBean)collectorList.get(colName);

                if (pmtask.getStatus() != 1 && pmtask.getStatus() != 6) {
                    continue;
                }

                PMDeviceAccessBean[] retrieve_devds = pmtask.getDbeans();

                String did, deviceStatus;

                for (int k = 0; k < retrieve_devds.length; k++) {
                    PMDeviceAccessBean retrieve_dbean = retrieve_devds[k];
                    // Unlike checkipStatus, this compares the device id rather than the IP, and
                    // the device must also be "RUNNING" in that collector. Any match sets 1.
                    // Exceptions are swallowed and the current rc is returned.
                    did = retrieve_dbean.getDeviceId().trim();
                    deviceStatus = retrieve_dbean.getDeviceStatus().trim();

                    if (deviceId.equals(did) && deviceStatus.equals("RUNNING")) {
                        rc = 1;
                        System.out.println(deviceId + " is running from task " + colName);
                    }
                }
            }
        } catch (Exception ex) {

            System.err.println("PMCollectorUtil.checkDeviceStatus: " + ex);
        }

        return rc;
    }//end of checkDeviceStatus


    /**
       ** Retrieves the access information (IP address, port, user and password)
       ** of the specified machines from the database.
       **
       ** @param deviceType This is the type of device that the IP Address will be retrieved from.
       ** @param deviceId This is array of deviceId that needs to get DAccessBean.
       ** @return PMDeviceAccessBean[] This object contains the device access information.
       ** @throws PMException
    */
    public static PMDeviceAccessBean[] getDeviceAccessInfo(String deviceType, String[] deviceId) throws PMException {
        final String m = "getDeviceAccessInfo";
        Object[] mobj;

        //validate empty string and length
        ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);

        // A null or empty id list is rejected with GPC004006E before any database access.
        if (deviceId == null || deviceId.length == 0) {
          System.err.println("invalid deviceId list parameter for " + m);
          mobj = new Object[] {};
          PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003956E", mobj);
          PMException px = new PMException("GPC004006E");
          PMGRMsg.writeTrace(m, THISCLASSNAME, px);
          throw px;
        }
        // The result has one slot per requested id, in the same order. Each bean gets the trimmed
        // id and the type; the access fields are filled only when the database returns a row.
        PMDeviceAccessBean[] rc = new PMDeviceAccessBean[deviceId.length];

        try {
            PMDeviceAccessBean dbean = null;
            PMDeviceData device_data = new PMDeviceData();
            Hashtable rcTmp = null;

            String ipAddress = "", cIMPort = "", deviceUser = "", devicePwd = "";

            for (int i = 0; i < deviceId.length; i++) {
                dbean = new PMDeviceAccessBean();
                String deviceIdStr = deviceId[i];
                dbean.setDeviceId(deviceIdStr.trim());
                dbean.setDeviceType(deviceType);

                // The lookup uses the untrimmed id, while the bean stores the trimmed one.
                rcTmp = device_data.get(deviceIdStr, deviceType);
                if (rcTmp != null) {
                    // Each column value is trimmed, so a null column throws. The catch then logs
                    // GPC003958E and returns the array with that slot and every later slot left
                    // null.
                    ipAddress = (String)rcTmp.get("DEVICE_IP");
                    cIMPort = (String)rcTmp.get("DEVICE_PORT");
                    deviceUser = (String)rcTmp.get("DEVICE_USER");
                    devicePwd = (String)rcTmp.get("DEVICE_PWD");

                    dbean.setDeviceIP(ipAddress.trim());
                    dbean.setDevicePort(cIMPort.trim());

                    dbean.setDeviceUserID(deviceUser.trim());
                    dbean.setDevicePassword(devicePwd.trim());
                }
                rc[i] = dbean;
            }

        } catch (Exception ex) {
            System.out.println("Exception getDeviceAccessInfo:" + ex);
            ex.printStackTrace();
            mobj = new Object[] {};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003958E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

        return rc;
    }
    /*end of getDeviceAccessInfo*/


    /**
       * Deletes a collector from collectorList and contained devices from deviceList
       *@param collector
       *@param deviceType
       *@return rc
       *@throws PMException
    */
    public static int deleteCollectorTask(String collector, String deviceType)
                                                          throws PMException {
        final String m = "deleteCollectorTask";
        Object[] mobj;
        // Return codes: 1 initial value, 2 collector still active, 3 from collectorDB.delete when
        // the collector row is absent, 4 for an unknown type or any exception. Otherwise the value
        // returned by collectorDB.delete.
        int rc = 1;

        //validate empty string and length
        boolean valid = ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
        if (valid) {
            valid = ValidateParm.isValidColName(m, THISCLASSNAME, collector);
        }

        try {
            PMCollectorData collectorDB = new PMCollectorData();
            PMDeviceAccessData daccessdb = new PMDeviceAccessData();

            Hashtable collectorList = null;

            if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            } else {
                rc = 4;
                System.out.println("There no device type: " + deviceType);
                return rc;
            }

            System.out.println("collectorList =" + collectorList);
            int status = -1;
            PMPerfCollectorBean pmtask = null;
            // A name missing from memory is still deleted from the database. An active task
            // (status 1 or 6) stops the whole deletion with 2, leaving memory and database
            // untouched.
            pmtask = (PMPerfCollectorBean)collectorList.get(collector);
            if (pmtask != null) {
                status = pmtask.getStatus();
                if (status == 1 || status == 6) {
                    rc = 2;
                    System.out.println("collector: " + collector + " is running ");
                    mobj = new Object[] {collector};
                    PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003952I", mobj);
                    return rc;
                } else {
                     if (deviceType.equals("SVC")) {
                         PmgrApplication.lstasks.remove(collector);
                     } else if (deviceType.equals("ESS")) {
                         PmgrApplication.esstasks.remove(collector);
                     } else if (deviceType.equals("SFS")) {
                         PmgrApplication.nptasks.remove(collector);
                     }
                     System.err.println("collector: " + collector + " is removed from memory");
                }
            } else {
                System.err.println("collector: " + collector + " does not exist in memory");
            }

            mobj = new Object[] {collector};
            PMGRMsg.writeLog('I', m, THISCLASSNAME, "GPC003953I", mobj);

            // The collector row is deleted before its device rows. When it reports 3, the device
            // rows are left in place.
            rc = collectorDB.delete(collector, deviceType);
            if (rc == 3) {
                System.err.println("collector: " + collector + " is not in database PMCOLLECTOR table ");
                return rc;
            }

            // Each row is a Vector whose first element is the device id; each id is trimmed and
            // its access row deleted one at a time.
            Vector adeviceIds = daccessdb.getAccessDeviceID(collector, deviceType);
            String did;
            for (int i = 0; i < adeviceIds.size(); i++) {
                Vector xx = (Vector)adeviceIds.elementAt(i);
                did = (String)xx.elementAt(0);
                did = did.trim();
                daccessdb.delete(collector, did, deviceType);
            }

        } catch (DBException ex) {
            System.out.println("Exception deleteCollectorTask:" + ex);
            rc = 4;
            ex.printStackTrace();
            mobj = new Object[] {};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003955E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        } catch (Exception ex) {
            System.out.println("Exception deleteCollectorTask:" + ex);
            rc = 4;
            ex.printStackTrace();
            mobj = new Object[] {};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003955E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }
        return rc;
    }
    /*end of deleteCollectorTask*/


    /**
       * Validates the access info of each device and checks the user and password of ESS devices
       *@throws PMException
    */
    public static PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] dbeans)
                                                     throws PMException {

        final String m = "validateDeviceAccessInfo";
        PMValidDeviceBean rc = new PMValidDeviceBean();

        // isvalid runs parallel to dbeans and starts all false, so a device becomes valid only by
        // a 200 response below.
        boolean[] isvalid = new boolean[dbeans.length];

           String[] deviceIds = new String[dbeans.length];
           for (int i = 0; i < dbeans.length; i++) {
              isvalid[i] = false;
           }

        Object[] mobj;

        try {
            //make sure all enties in the vector are valid
            for (int i = 0; i < dbeans.length; i++) {
              // The id, IP and user are each checked by isStrValid with BLANK and the 64-character
              // limit. The first failure throws GPC003975E and aborts the whole batch, with no
              // result returned.
              PMDeviceAccessBean dbean = dbeans[i];

              String deviceID = dbean.getDeviceId().trim();
              if (!ValidateParm.isStrValid(deviceID, BLANK, MAX_LENGTH)) {
                  System.err.println("invalid device ID " + deviceID);
                  mobj = new Object[] {deviceID};
                  PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003975E", mobj);
                  PMException px = new PMException("GPC003975E");
                  PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                  throw px;
              }
              deviceIds[i] = deviceID;

              String deviceIP = dbean.getDeviceIP().trim();
              if (!ValidateParm.isStrValid(deviceIP, BLANK, MAX_LENGTH)) {
                  System.err.println("invalid IP address " + deviceIP);
                  mobj = new Object[] {deviceIP};
                  PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003975E", mobj);
                  PMException px = new PMException("GPC003975E");
                  PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                  throw px;
              }

              String userID = dbean.getDeviceUserID().trim();
              if (!ValidateParm.isStrValid(userID, BLANK, MAX_LENGTH)) {
              System.err.println("invalid user ID " + userID);
              mobj = new Object[] {userID};
              PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003975E", mobj);
              PMException px = new PMException("GPC003975E");
              PMGRMsg.writeTrace(m, THISCLASSNAME, px);
              throw px;
              }

              // "ESS" devices also need a valid password and port and are then checked over HTTP.
              // A non-numeric port makes Integer.valueOf throw, which is caught below, and the
              // bean returned has no ids or flags set.
              String deviceType = dbean.getDeviceType().trim();
              ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);
              int httpResponse = HTTP_COMMON_EX;
              if (deviceType.equals("ESS")) {
                  String pwd = dbean.getDevicePassword().trim();
                  if (!ValidateParm.isStrValid(pwd, BLANK, MAX_LENGTH)) {
                      // the password itself is not written to the logs
                      System.err.println("invalid device Password");
                      mobj = new Object[] {"*****"};
                      PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003975E", mobj);

                      PMException px = new PMException("GPC003975E");
                      PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                      throw px;
                  }

                  String portNum = dbean.getDevicePort().trim();
                  if (!ValidateParm.isStrValid(portNum, BLANK, MAX_LENGTH)) {
                      System.err.println("invalid Port number " + portNum);
                      mobj = new Object[] {portNum};
                      PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003975E", mobj);

                      PMException px = new PMException("GPC003975E");
                      PMGRMsg.writeTrace(m, THISCLASSNAME, px);
                      throw px;
                  }
                  httpResponse = validUserPswdESS(deviceIP, userID, pwd, Integer.valueOf(portNum).intValue(), deviceType);
              } else if (deviceType.equals("SVC")) {
                  DeviceConfiguration dc = null;
                  dc = new DeviceConfiguration();
                  dc.setPMGRMessagesUtil(PMGRMsg);
                  dc.setIpAddress(deviceIP);
                  dc.setUserName(userID);
                  String puttyFile = PmgrServlet.getProperty("lodestone.putty.home");
                  puttyFile = puttyFile.trim();
                  LDStatisticCollect ldsce = new LDStatisticCollect();
                  httpResponse = 200;
                  System.out.println("********LODESTONE httpStatus = " + httpResponse);

              }

              // Only 200 marks the device valid; 401, the 997 to 999 sentinels and other codes
              // leave it false.
              if (httpResponse == HttpURLConnection.HTTP_OK) {
                  isvalid[i] = true;
                  System.out.println("HTTP_OK@" + deviceIP);
              } else if (httpResponse == HttpURLConnection.HTTP_UNAUTHORIZED) {
                  System.out.println("HTTP_UNAUTHORIZED@" + deviceIP);
              } else if (httpResponse == HTTP_COMMON_EX) {
                  System.out.println("non HTTP response @" + deviceIP);
              }
        }
        // Ids and flags are stored only after every device has passed; an exception before this
        // returns the bean without them.
        rc.setDeviceIds(deviceIds);
        rc.setIsvalid(isvalid);
        } catch (PMException px) {
           throw px;
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.validateDeviceAccessInfo: " + ex);
            System.out.println("");
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

      return rc;
    }
    /*end of validateDeviceAccessInfo*/


    /**
       * Saves a collector task and its devices to the database.
       *@param p task
       *@return rc
       *@see PMPerfCollectorBean
    */
    public static int saveCollectorTask(PMPerfCollectorBean p) {

       final String m = "saveCollectorTask";
       Object[] mobj;

       int rc = 0;

       PMDeviceAccessBean dbean = null;
       String deviceID = "";
       String deviceStatus = "";
       String deviceErrMes = "";
       String deviceIP = "";
       String devicePort = "";

        try {
          String taskName = p.getTaskName();
          String deviceType = p.getDeviceType();
          p.getDuration();
          p.getSampleInterval();
          int status = p.getStatus();

          PMCollectorData dbObj = new PMCollectorData();
          //save the task info to the database.
          dbObj.addDB(p);

          PMDeviceAccessBean[] dbeans = p.getDbeans();
          PMDeviceAccessData device_data = new PMDeviceAccessData();

          PMDeviceData pd = new PMDeviceData();

          //walk through each device and get the device IDs
          for (int i = 0; i < dbeans.length; i++) {
              dbean = dbeans[i];
              deviceID = dbean.getDeviceId();
              deviceStatus = dbean.getDeviceStatus();
              deviceErrMes = dbean.getDeviceErrMes();

              // A null or empty error message is written as an empty string.
              if (deviceErrMes == null || deviceErrMes.length() == 0) {
                  deviceErrMes = "";
              }

              // The device status written to the database follows the task status: 2 turns
              // "RUNNING" into "TIMEOUT", 3 turns "RUNNING" or "CANCELED" into "ABORTED", 4 turns
              // "RUNNING" into "CANCELED", 5 turns it into "COMPLETED", and 6 into "CANCELING".
              // Other pairs are written as they are. Only the local string changes; the bean in
              // memory keeps its status.
              if (status == 2 && deviceStatus.equals("RUNNING")) {
                  deviceStatus = "TIMEOUT";
              } else if (status == 3 && deviceStatus.equals("RUNNING")) {
                  deviceStatus = "ABORTED";
              } else if (status == 4 && deviceStatus.equals("RUNNING")) {
                  deviceStatus = "CANCELED";
              } else if (status == 5 && deviceStatus.equals("RUNNING")) {
                  deviceStatus = "COMPLETED";
              } else if (status == 3 && deviceStatus.equals("CANCELED")) {
                  deviceStatus = "ABORTED";
              } else if (status == 6 && deviceStatus.equals("RUNNING")) {
                  deviceStatus = "CANCELING";
              }
              //save (UPDATE) the status set above.
              device_data.put(taskName, deviceID, deviceType, deviceStatus, deviceErrMes);
              deviceIP = dbean.getDeviceIP();
              devicePort = dbean.getDevicePort();
              // The device row gets the IP and port, with the literal "*****" in the two remaining
              // slots instead of credentials.
              String[] dvInfo = new String[4];
              dvInfo[0] = deviceIP;
              dvInfo[1] = devicePort;
              dvInfo[2] = "*****";
              dvInfo[3] = "*****";

              pd.put(deviceID, deviceType, dvInfo);
          }

     } catch (DBException ex) {
         System.err.println("PMCollectorUtil.saveCollectorTask: " + ex);
         rc = 1;
         ex.printStackTrace();
         mobj = new Object[] {ex};
         PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
         PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
     } catch (Exception ex) {
         System.err.println("PMCollectorUtil.saveCollectorTask: " + ex);
         rc = 1;
         ex.printStackTrace();
         mobj = new Object[] {ex};
         PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
         PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
     }
     return rc;
    }
    /*end of saveCollectorTask*/

    /**
       * Sets the task's status in memory and in the database.
       *@param taskName task id
       *@param newStatus status
       *@param deviceType device type
       *@return int  0: success
       *             1: error
    */
    public static int setTaskStatus(String taskName, int newStatus, String deviceType) {
        final String m = "setTaskStatus";

        int rc = 0;
        Object[] mobj;

        // The type is checked before the name, and both checks return 1 after logging, without
        // touching any table.
        if (!(deviceType.equals("ESS") || deviceType.equals("SVC") || deviceType.equals("SFS"))) {
            System.err.println("invalid deviceType parameter for " + m);
            mobj = new Object[] {m, "deviceType"};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003950E", mobj);
            return 1;
        }

        if (taskName == null || taskName.length() == 0) {
            System.err.println("invalid collectorName parameter for " + m);
            mobj = new Object[] {};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003957E", mobj);
            return 1;
        }

        Hashtable collectorList = null;

        try {
            if (deviceType.equals("ESS")) {
                collectorList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SVC")) {
                collectorList = PmgrApplication.lstasks;
            } else if (deviceType.equals("SFS")) {
                collectorList = PmgrApplication.nptasks;
            } else {
                System.err.println("There no device type of " + deviceType);
                return 1;
            }

            //get the collector task which had BEAN info
            PMPerfCollectorBean pmtask = null;
            // A name missing from the table gives null, the next line throws, and the catch
            // returns 1.
            pmtask = (PMPerfCollectorBean)collectorList.get(taskName);

            System.out.println("**** TaskName: " + pmtask.getTaskName() + " pmtask.getStatus(): " + pmtask.getStatus());

            pmtask.setStatus(newStatus);
            // The end time is reset to now on every status change, not only on final ones.
            pmtask.setEndTime(new Date());

            // 3 = aborted
            if (newStatus == 3) {
                PMDeviceAccessBean[] tmp_dbeans = pmtask.getDbeans();
                PMDeviceAccessBean newDevices[] = new PMDeviceAccessBean[tmp_dbeans.length];
                PMDeviceAccessBean tmpdbean = null;

                for (int i = 0; i < tmp_dbeans.length; i++) {
                    tmpdbean = tmp_dbeans[i];
                    if (!tmpdbean.getDeviceStatus().equals("DUPLICATED")) {
                        tmpdbean.setDeviceStatus("ABORTED");
                    }
                    newDevices[i] = tmpdbean;
                }
                pmtask.setDbeans(newDevices);
            }

            // Status 5 or 8 turns every "RUNNING" device into "COMPLETED" in memory before the
            // save, so saveCollectorTask then writes them as "COMPLETED" too.
            if (newStatus == 5 || newStatus == 8) {
                PMDeviceAccessBean[] tmp_dbeans = pmtask.getDbeans();
                PMDeviceAccessBean newDevices[] = new PMDeviceAccessBean[tmp_dbeans.length];

                PMDeviceAccessBean tmpdbean = null;

                for (int i = 0; i < tmp_dbeans.length; i++) {
                    tmpdbean = tmp_dbeans[i];
                    if (tmpdbean.getDeviceStatus().equals("RUNNING")) {
                        tmpdbean.setDeviceStatus("COMPLETED");
                    }
                    newDevices[i] = tmpdbean;
                }
                pmtask.setDbeans(newDevices);
            }

            //set the new object with new stat in the memory
            if (deviceType.equals("ESS")) {
                PmgrApplication.esstasks.put(taskName, pmtask);
            } else if (deviceType.equals("SVC")) {
                PmgrApplication.lstasks.put(taskName, pmtask);
            } else if (deviceType.equals("SFS")) {
                PmgrApplication.nptasks.put(taskName, pmtask);
            } else {
                System.err.println("There no device type of " + deviceType);
            }
            saveCollectorTask(pmtask);

    } catch (Exception ex) {
        System.out.println("Exception setTaskStatus:" + ex);
        rc =  1;
        ex.printStackTrace();
        mobj = new Object[] {};
        PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003959E", mobj);
        PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
    }
    return rc;
    }
    /*end of setTaskStatus*/


    /**
       * This method is called to delete all devices that associated with a collector task from db only
       *@param collector task id
       *@param deviceType device type
       *@return int  0: success
       *             4: error
    */
    public static int deleteAssociateDevices(String collector, String deviceType) {

        final String m = "deleteAssociateDevices";
        Object[] mobj;
        int rc = 0;

        try {

            // Only the database rows are deleted; the in-memory tables are not consulted, so this
            // also runs for active collectors.
            PMDeviceAccessData daccessdb = new PMDeviceAccessData();

            Vector adeviceIds = daccessdb.getAccessDeviceID(collector, deviceType);
            String did;

            // Each row's first element is the device id, trimmed before deletion. A failure
            // partway leaves earlier deletions in place and returns 4.
            for (int i = 0; i < adeviceIds.size(); i++) {
                Vector xx = (Vector)adeviceIds.elementAt(i);
                did = (String)xx.elementAt(0);
                did = did.trim();
                daccessdb.delete(collector, did, deviceType);
            }

         } catch (DBException ex) {
             System.err.println("PMCollectorUtil.deleteAssociateDevices: " + ex);
             rc = 4;
             ex.printStackTrace();
             mobj = new Object[] {ex};
             PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
             PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
         } catch (Exception ex) {
             System.err.println("PMCollectorUtil.deleteAssociateDevices: " + ex);
             rc = 4;
             ex.printStackTrace();
             mobj = new Object[] {ex};
             PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
             PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
         }

        return rc;
    }
    /*end of deleteAssociateDevices*/


    /**
       * This method is called to change a device status of a collector task in the memory
       * and database.
       *@param colName task id
       *@param deviceId device id
       *@param deviceType device type
       *@param newDeviceStatus device status
       *@param deviceErrMsg device error message
       *@return int  0: success
       *             1: error
    */
    public static int setDeviceStatus(String colName, String deviceId, String deviceType, String newDeviceStatus, String deviceErrMsg) {

        final String m = "setDeviceStatus";
        Object[] mobj;
        int rc = 0;

        Hashtable collectorList = null;

        PMPerfCollectorBean pmtask;
        PMDeviceAccessBean dbean;
        PMDeviceAccessBean[] tmp_dbeans;

        try {

              if (deviceType.equals("ESS")) {
                  collectorList = PmgrApplication.esstasks;
              } else if (deviceType.equals("SVC")) {
                  collectorList = PmgrApplication.lstasks;
              } else if (deviceType.equals("SFS")) {
                  collectorList = PmgrApplication.nptasks;
              } else {
                  System.err.println("There no device type of " + deviceType);
                  return 1;

          }
            // A collector missing from memory gives null, the next access throws, and the method
            // returns 1.
            pmtask = (PMPerfCollectorBean) collectorList.get(colName);

            tmp_dbeans = pmtask.getDbeans();

            for (int k = 0; k < tmp_dbeans.length; k++) {
                dbean = tmp_dbeans[k];
                // The id comparison is exact and untrimmed. Every device with that id gets the new
                // status and message, even a null message, which saveCollectorTask writes as an
                // empty string. With no match, the task is still saved unchanged.
                if (dbean.getDeviceId().equals(deviceId)) {
                    dbean.setDeviceStatus(newDeviceStatus);
                    dbean.setDeviceErrMes(deviceErrMsg);
                    tmp_dbeans[k] = dbean;
                }
            }

            pmtask.setDbeans(tmp_dbeans);

            //set the new object with new stat in the memory
            if (deviceType.equals("ESS")) {
                PmgrApplication.esstasks.put(colName, pmtask);
            } else if (deviceType.equals("SVC")) {
                PmgrApplication.lstasks.put(colName, pmtask);
            } else if (deviceType.equals("SFS")) {
                PmgrApplication.nptasks.put(colName, pmtask);
            } else {
                System.err.println("There no device type of " + deviceType);
            }
            saveCollectorTask(pmtask);

     } catch (Exception ex) {
         System.err.println("PMCollectorUtil.setDeviceStatus: " + ex);
         rc = 1;
         ex.printStackTrace();
         mobj = new Object[] {ex};
         PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
         PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
     }

    return rc;
    }
    /*end of setDeviceStatus*/


    /** Reads the DB2 space thresholds from table db2infothreshold;
     * returns null when they cannot be read.
     */
    private static Hashtable readThresholdSettingValue() {
        final String m = "readThresholdSettingValue";
        Object[] mobj;
        Database dbObj  = null;
        int status = 0;
        try {
            // The connection is dropped in the finally block on every path, including when
            // DBException is caught.
            dbObj = APIFactory.getDatabase(true);
            db2InforValue.clear();
                  Vector tableNames = new Vector();
                  tableNames.addElement(new String("db2infothreshold"));

                  Vector columNames = new Vector();
                  columNames.addElement(new String("METRIC"));
                  columNames.addElement(new String("CVALUE"));
                  columNames.addElement(new String("WVALUE"));
                  columNames.addElement(new String("TOALERT"));
                  columNames.addElement(new String("SUPPRESSINTERVAL"));
                  // Selects two metrics. Each loop pass overwrites space_c and space_w, so the
                  // values of the last row returned win, and the query does not fix the row order.
                  String whereClause = "where METRIC = 'DBFULLPCT' or  METRIC ='DBFREESPACE'";
                  Vector rows = dbObj.dbQuery(tableNames, columNames, whereClause);
              if (rows.size() > 0) {
                String metric;
                String space_c = "0"; //critical uses
                String space_w = "0"; //warning uses
                String suppressinterval = "N";
                String toalertvalue = "N";
                Vector selectedRows= new Vector();
                for (int i=0; i<rows.size(); i ++) {
                      selectedRows = (Vector) rows.elementAt(i);
                      metric = ((String) selectedRows.elementAt(0)).trim();
                      space_c = ((String) selectedRows.elementAt(1)).trim();
                      space_w = ((String) selectedRows.elementAt(2)).trim();
                      toalertvalue = ((String) selectedRows.elementAt(3)).trim();
                      // The fifth column is cast to Integer, and the thresholds are later parsed
                      // with parseInt. A ClassCastException or NumberFormatException here is not
                      // caught in this method and propagates to startPerfCollection.
                      int intInterval = ((Integer)selectedRows.elementAt(4)).intValue();
                      suppressinterval = String.valueOf(intInterval);
                }
                 System.err.println("space_c=" + space_c + " space_w=" + space_w);

                 // Values are stored as Integer objects under "WARNING" and "CRITICAL", the keys
                 // startPerfCollection reads.
                 db2InforValue.put("WARNING", new Integer(Integer.parseInt(space_w)));
                 db2InforValue.put("CRITICAL", new Integer(Integer.parseInt(space_c)));
            } else {
                  mobj = new Object[] {"db2infothreshold" };
                  PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003172E", mobj);
                  System.err.println("ERROR 1 no columes in table db2infothreshold");
                  status = 1;
            }
        } catch (DBException p) {
            System.err.println("ERROR 1 table may not exist - table db2infothreshold");
            mobj = new Object[] {"db2infothreshold" };
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003171E", mobj);
            status = 2;
        } finally {
            if (dbObj != null) {
                        dbObj.dbDrop();
                   }
        }
        // Status 0 (rows found) returns the shared map; 1 (no rows) and 2 (DBException) return
        // null.
        if (status == 0)
            return db2InforValue;
        else return (Hashtable) null;
    }

    /** Checks to see whether any collector of the device type is currently running or cancelling
     *@param deviceType device type
     *@return boolean    true if a collector is running or cancelling
    */
    public static boolean dTypeIsCollecting(String deviceType) throws PMException {

        final String m = "dTypeIsCollecting";
        Object[] mobj;
        Hashtable dTypeList = null;
        boolean rc = false;

        ValidateParm.isValidDeviceType(m, THISCLASSNAME, deviceType);

        try {
            if (deviceType.equals("SVC")) {
                dTypeList = PmgrApplication.lstasks;
            } else if (deviceType.equals("ESS")) {
                dTypeList = PmgrApplication.esstasks;
            } else if (deviceType.equals("SFS")) {
                dTypeList = PmgrApplication.nptasks;
            }

            // An unknown type leaves the table null; the exception is caught and the method
            // returns false.
            Enumeration dTypeEnum = dTypeList.keys();
            PMPerfCollectorBean pmtask;
            while (dTypeEnum.hasMoreElements()) {
                String tt = (String)dTypeEnum.nextElement();
                pmtask = (PMPerfCollectorBean)dTypeList.get(tt);
                // Returns true at the first collector with status 1 or 6; false when none is
                // active or when the scan threw.
                if (pmtask.getStatus() == 1 || pmtask.getStatus() == 6) {
                    rc = true;
                    return rc;
                }
            }
        } catch (Exception ex) {
            System.err.println("PMCollectorUtil.dTypeIsCollecting: " + ex);
            ex.printStackTrace();
            mobj = new Object[] {ex};
            PMGRMsg.writeLog('E', m, THISCLASSNAME, "GPC003971E", mobj);
            PMGRMsg.writeTrace(m, THISCLASSNAME, ex);
        }

    return rc;
    }
    /*end of dTypeIsCollecting*/

}//end of class PMCollectorUtil
