package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This is a CLI Handler for EKM Server related CLI commands
 * 
 * 
 */
public class CliEKMServerHandler extends CliHandler {

    private static final String LAST_ACCESS_SUCCESS = "success"; //$NON-NLS-1$
    private static final String LAST_ACCESS_FAILURE = "failure"; //$NON-NLS-1$
    /**
     * These are suffixes for message keys built as "<parent>.<method>.<action>.", for example
     * "...managekeymgr.testaccess.notonline".
     */
    private static final String KEY_ACCESS_HMC_NOT_ONLINE = "notonline"; //$NON-NLS-1$
    private static final String KEY_ACCESS_UNKNOWN_ERROR = "error"; //$NON-NLS-1$

    /**
     * Constructor for {@link CliEKMServerHandler}
     */
    public CliEKMServerHandler() {

        super("CliEKMServerHandler");
    }

    /**
     * implements the resource info for this handler
     * 
     * @see com.ibm.storage.ess.cli.config.CliHandler#getResourceInfo()
     */
    protected Object[] getResourceInfo() {
        // Entries are the resource class, its ID class, and the ID parameter names for list/show
        // and for create.
        Object[] result = {
                NIEKMServer.class,
                NIEKMServerID.class,
                "key_server_ID", "create_key_server_ID" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return result;
    }

    /**
     * Executes the NIEKMServer constructor by extracting the required for it
     * parameters from the command line and calling the appropriate constructor.
     * 
     * @throws CliException
     *                 in case required coercions fail
     */
    protected Object executeConstructor() throws CliException {

        int port;
        // Protocol stays 2 unless state is exactly "1".
        int protocol = 2;
        String certificateFileName;
        NIEKMServer server;

        // get parameter for creating NIEKMServer instance

        port = getMMParameterInt("port"); //$NON-NLS-1$
        String state = getMMParameter("state"); //$NON-NLS-1$
        String addr = getMMParameter("addr"); //$NON-NLS-1$
        int server_ID = getMMParameterInt("key_server_ID"); //$NON-NLS-1$
        certificateFileName = getMMParameter("cert"); //$NON-NLS-1$

        // The state parameter is compared as text and only selects the protocol value.
        if (state.compareTo("2") == 0) { //$NON-NLS-1$
            protocol = 2;
        }
        else if (state.compareTo("1") == 0) { //$NON-NLS-1$
            protocol = 1;
        }
        // A port of -1 means none was given. The default is 441 when a cert file is named and 3801
        // when it is not.
        if (port == -1) {
            // An absent cert is expected as an empty string, since length() is called without a
            // null check.
            if (certificateFileName.length() > 0) { // check if we have cert
                // file specified
                port = 441;
            }
            else
                port = 3801;
        }

        // check every cert file specific value
        if (certificateFileName.length() > 0) {
            // The file is checked before the factory call, so a missing or unreadable file reports
            // 675 or 676 with its name. The returned File is not used.
            checkAndGetFile(certificateFileName);
        }

        // create
        try {
            server = NIResourceFactory.newEKMServer(addr, port, protocol, server_ID, certificateFileName);
        }
        catch (FileNotFoundException e) {
            throw new CliException(675, certificateFileName);
        }

        catch (IOException e) {
            throw new CliException(676, certificateFileName);
        }

        return server;
    }

    protected ServiceClassMethodInfo createMethodInfoCreate(Object resource) throws CliException {
        ServiceClassMethodInfo info;

        NIEKMServer server = (NIEKMServer) resource;

        // This string must match the name of the public createEKMServer method below.
        info = new ServiceClassMethodInfo(NIEKMServer.class, server, this, "createEKMServer");

        return info;
    }

    /**
     * The method called as the actual creation method by CliHandler "create"
     * generic implementation
     * 
     * @param server
     * @return result of NI invocation
     * @throws NIServerException
     *                 from the invocation
     * @throws CliException
     */
    public NIConfigResult createEKMServer(NIEKMServer server) throws NIServerException, CliException {

        // The result is checked and printed here, and the completion message is marked done,
        // before it is returned to the generic create path.
        NIConfigResult result = dService.createEkmServer(server);
        checkNIResult(result, server);
        outputResult(result);
        setCompletionMessageDone();
        return result;
    }

    /**
     * Creates a {@link ServiceClassMethodInfo} object by invoking
     * {@link CliHandler}'s createMethodInfo() with "this" as an argument and
     * the method name "getEKMServers"
     * 
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfoList()
     */
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        ServiceClassMethodInfo methodInfo = createMethodInfo(this, "getEKMServers");

        return methodInfo;
    }

    /**
     * Creates {@link ServiceClassMethodInfo} object with
     * <code>NIEKMServerID[]</code> and <code>Object</code> and
     * the method name passed in
     * 
     * @param callee
     * @param methodName
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfo(java.lang.Object,
     *      java.lang.String)
     */
    protected ServiceClassMethodInfo createMethodInfo(Object callee, String methodName) {

        NIEKMServerID[] args = null;

        // need to convert NIResourceID[] to NIEKMServerID[]

        // see if we have any NIResourceID(s) to convert
        NIResourceID[] prevArgs = idInfo.getResourceIDs();

        if (prevArgs == null) {
            args = null;
        }
        else {
            // create an array of EKMServerID
            args = new NIEKMServerID[prevArgs.length];
            // and copy the argument(s)
            for (int i = 0; i < prevArgs.length; i++)
                args[i] = (NIEKMServerID) prevArgs[i];
        }

        ServiceClassMethodInfo methodInfo = new ServiceClassMethodInfo(args, callee, methodName);

        return methodInfo;
    }

    /**
     * Implementation of the generic "list" method
     * 
     * @return {@link NIConfigQueryResult}
     * @throws NIServerException
     * @throws CliException
     */
    public NIConfigQueryResult getEKMServers() throws NIServerException, CliException {

        NIConfigQueryResult result = dService.getEkmServers();
        return result;
    }

    /**
     * Generic overloaded method to enumerate specific EKM servers
     * 
     * @param args
     *                parameters from the user to specify filter criteria
     * @return {@link NIConfigQueryResult}
     * @throws NIServerException
     * @throws CliException
     */
    public NIConfigQueryResult getEKMServers(NIEKMServerID[] args) throws NIServerException, CliException {

        NIConfigQueryResult result = dService.getEkmServers(args);

        // Special case for "list" command and last access information
        if (isParameterSpecified("access")) {
            // Unsuccessful, null or empty lists are returned without the date check.
            if (result.isSuccessful() && result.getResourceList() != null) {
                List serverList = result.getResourceList();
                if (serverList.size() > 0) {
                    Iterator iter = serverList.iterator();
                    NIEKMServer server;
                    while (iter.hasNext()) {
                        server = (NIEKMServer) iter.next();
                        if (!((server.getLastSuccessfulAccessDateOnHMC1() != null)
                                && (server.getLastSuccessfulAccessDateOnHMC2() != null)
                                && (server.getLastFailedAccessDateOnHMC1() != null) && (server
                                .getLastFailedAccessDateOnHMC2() != null))) {
                            // Don't already have all the information
                            NIUnsupportedException unsuppExc = new NIUnsupportedException();
                            throw unsuppExc;
                        }
                    }
                    // All information already available.
                }
            }
        }
        return result;
    }

    /**
     * Overrides the generic list create method
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // Each row pairs an output column with the getter that fills it. Rows built with
        // getLocalHandlerGet point at this handler's getEKMID and getIP.
        Object[][] methodInfo = {

        // we'll need it from the attributes, too to give it a distinctive name
        getLocalHandlerGet("key_server_ID", "getEKMID", Integer.class), //$NON-NLS-1$ //$NON-NLS-2$

        { "state", "getCondition", null, Integer.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                { "status", "getDecoratedPathSummaryStatus", null, CliEnumInfo.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

                getLocalHandlerGet("addr", "getIP", String.class), //$NON-NLS-1$//$NON-NLS-2$
                { "port", "getPort", null, Integer.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        };
        return methodInfo;
    }

    protected CliEnumInfo[] getEnumInfo(boolean local) {
        // Codes are not in numeric order, and code 40 maps to empty text.
        Object[][] validEnum = {

        { new Integer(1), "normal" }, //$NON-NLS-1$
                { new Integer(10), "hmc1_degraded" }, //$NON-NLS-1$
                { new Integer(20), "hmc2_degraded" }, //$NON-NLS-1$
                { new Integer(60), "critical" }, //$NON-NLS-1$
                { new Integer(50), "degraded" }, //$NON-NLS-1$
                { new Integer(30), "failed" }, //$NON-NLS-1$
                { new Integer(40), "" } //$NON-NLS-1$
        };

        CliEnumInfo status = new CliEnumInfo("status", validEnum, local); //$NON-NLS-1$

        CliEnumInfo[] result = new CliEnumInfo[] { status, };

        return result;
    }

    /**
     * return last successful access date in the default locale's long
     * date-time format
     * 
     * @param server
     * @return date-time string
     */
    public String getLastSuccessfulAccessDate(NIEKMServer server) {
        String result = null;

        Calendar calendar = server.getLastSuccessfulAccessDate();

        if (calendar != null) {
            Date date = calendar.getTime();
            // The long date and time is formatted in the JVM default locale; the result is null
            // when there is no date.
            result = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault()).format(
                    date);
        }

        return result;
    }

    /**
     * return EKMNumber from ID
     * 
     * @param server
     * @return EKNumber
     */
    public int getEKMID(NIEKMServer server) {
        // This assumes the server's ID is an NIEKMServerID.
        return ((NIEKMServerID) server.getID()).getEKMNumber();
    }

    /**
     * return EKMServer IP, or blank string if NULL
     * 
     * @param server
     * @return IP in string
     */
    public String getIP(NIEKMServer server) {
        String result = null;

        result = server.getIP();

        if (result == null) {
            result = ""; //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Overrides the generic show method
     */
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // List inheritance data
        Object[][] methodInfo = {

        // we'll need it from the attributes, too to give it a distinctive name
        getLocalHandlerGet("key_server_ID", "getEKMID", Integer.class), //$NON-NLS-1$ //$NON-NLS-2$

        { "state", "getCondition", null, Integer.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                { "status", "getDecoratedPathSummaryStatus", null, CliEnumInfo.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

                getLocalHandlerGet("addr", "getIP", String.class), //$NON-NLS-1$//$NON-NLS-2$
                { "port", "getPort", null, Integer.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

                getLocalHandlerGet("protocol", "getProto", String.class), //$NON-NLS-1$//$NON-NLS-2$
                { "cert", "getCertificateName", null, String.class }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        };

        return methodInfo;
    }

    /**
     * return protocol
     * 
     * @param server
     * @return protocol
     */
    public String getProto(NIEKMServer server) {
        String result = null;

        String temp = server.getCertificateName();
        // The protocol shows "tls" whenever a certificate name is set, and "none" when it is null
        // or empty.
        if ((temp == null) || (temp.length() == 0)) {
            result = "none"; //$NON-NLS-1$

        }
        else {
            result = "tls"; //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Overrides method in the base class to provide different implementation of
     * create MetaInstance
     * 
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMetaInstance(com.ibm.storage.common.meta.client.MetaClass,
     *      java.util.List)
     */
    protected MetaInstance[] createMetaInstance(MetaClass mc, List resources) throws MetaProcessException, CliException {
        // Special case for "list" command and last access information
        if (isParameterSpecified("access")) {
            // With nothing to report, the base class handles the empty case.
            if (resources == null || resources.size() == 0) {
                return super.createMetaInstance(mc, resources);
            }

            NIConfigQueryResult hmcResults = null;

            try {
                hmcResults = phService.getHMCEnclosures();

            }
            catch (NIServerException e) {
                throw new CliException(e, 266, "");
            }

            checkNIResult(hmcResults, null);
            // An empty HMC list fails with 266 rather than producing no rows.
            if (hmcResults.getResourceList().isEmpty())
                throw new CliException(266, ""); //$NON-NLS-1$

            // sort so that hmc1 is reported first
            Collections.sort(hmcResults.getResourceList());

            // Only the first server is reported, with one row per HMC.
            NIEKMServer server = (NIEKMServer) resources.get(0);
            MetaClass metaAccessClass = mm.getMotherProvider().getClassByName("CliEKMServerHandler_ShowAccess");

            MetaInstance tempInstance;
            MetaInstance[] instances = new MetaInstance[hmcResults.getResourceList().size()];
            Calendar successful = null;
            Calendar failed = null;
            for (int i = 0; i < hmcResults.getResourceList().size(); i++) {
                // The HMC number selects the getter: for hmcNum 2,
                // getLastSuccessfulAccessDateOnHMC2 is called. A number with no such getter
                // throws, and the exception is caught below.
                int hmcNum = ((NIHMCEnclosure) hmcResults.getResourceList().get(i)).getHardwareManagementConsoleNumber();

                tempInstance = new MetaInstance(metaAccessClass, null, getObserver());

                tempInstance.addProperty(metaAccessClass.getPropertyByName("key_server_ID"), String
                        .valueOf(getEKMID(server)));
                tempInstance.addProperty(metaAccessClass.getPropertyByName("hmc"), "hmc" + hmcNum);
                try {
                    // the per-HMC access date getters are looked up by name
                    successful = (Calendar) server.getClass().getDeclaredMethod(
                            "getLastSuccessfulAccessDateOnHMC" + hmcNum, null).invoke(server, null);
                    failed = (Calendar) server.getClass().getDeclaredMethod("getLastFailedAccessDateOnHMC" + hmcNum,
                            null).invoke(server, null);
                    tempInstance.addProperty(metaAccessClass.getPropertyByName("lastaccess"), getLastAccessStatus(
                            successful, failed));

                    // A null date or one in 1970 shows as empty. Other dates use ISO 8601 in the
                    // calendar's own time zone.
                    tempInstance.addProperty(metaAccessClass.getPropertyByName("lastsuccess"), successful == null
                            || successful.get(Calendar.YEAR) == 1970 ? "" : CliHandlerCommon.getISO8601DateAndTimeText(
                            successful.getTime(), successful.getTimeZone()));
                    tempInstance.addProperty(metaAccessClass.getPropertyByName("lastfailure"), failed == null
                            || failed.get(Calendar.YEAR) == 1970 ? "" : CliHandlerCommon.getISO8601DateAndTimeText(
                            failed.getTime(), failed.getTimeZone()));
                }
                catch (Exception e) {
                    putMessage("app.internalError", new Object[] { e.getMessage() });
                    setShowSuccess(false);
                }
                instances[i] = tempInstance;
            }
            return instances;
        }
        else {
            return super.createMetaInstance(mc, resources);
        }

    }

    /**
     * Given the last successful and failed access calendars return actual
     * access status
     * 
     * @param successful
     * @param failed
     */
    private String getLastAccessStatus(Calendar successful, Calendar failed) {
        String result = ""; //$NON-NLS-1$

        // If either date is missing, the status is empty.
        if (successful == null || failed == null) {
            return result;
        }

        // Using 1970 to indicate undefined
        if (successful.get(Calendar.YEAR) == 1970 && failed.get(Calendar.YEAR) == 1970) {
            return result;
        }

        // before() is strict, so equal times count as success.
        if (successful.before(failed)) {
            result = LAST_ACCESS_FAILURE;
        }
        else {
            result = LAST_ACCESS_SUCCESS;
        }
        return result;

    }

    /**
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfoDelete()
     */
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        ServiceClassMethodInfo info;

        info = createMethodInfo(this, "deleteEKMServer");

        return info;
    }

    /**
     * The actual call to the NI method to delete each EKM server
     * 
     * @param IDs
     * @return an array of result(s)
     * @throws NIServerException
     *                 if thrown sends up
     */
    public NIConfigResult[] deleteEKMServer(NIEKMServerID[] IDs) throws NIServerException {
        // There is one result per ID, in the same order. An NIServerException stops the loop and
        // discards the results collected so far.
        NIConfigResult[] result = new NIConfigResult[IDs.length];

        for (int i = 0; i < IDs.length; i++) {
            NIConfigResult tempResult = dService.deleteEkmServer(IDs[i]);
            result[i] = tempResult;
        }
        return result;
    }

    /**
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfoModify(java.lang.Object[])
     */
    protected ServiceClassMethodInfo createMethodInfoModify(Object[] resource) throws CliException {
        ServiceClassMethodInfo info;

        NIEKMServer[] servers = new NIEKMServer[resource.length];
        for (int i = 0; i < resource.length; i++) {
            servers[i] = (NIEKMServer) resource[i];
        }

        info = new ServiceClassMethodInfo(NIEKMServer[].class, servers, this, "modifyEKMServer");

        return info;
    }

    /**
     * the actual call to the NI method to modify each NIEKMServer.
     * 
     * @param servers
     * @return an array of result(s)
     * @throws NIServerException
     */
    public NIConfigResult[] modifyEKMServer(NIEKMServer[] servers) throws NIServerException {
        // There is one result per server, in the same order. An NIServerException stops the loop
        // and discards the results collected so far.
        NIConfigResult[] result = new NIConfigResult[servers.length];

        for (int i = 0; i < servers.length; i++) {
            NIConfigResult tempResult = dService.modifyEkmServer(servers[i]);
            result[i] = tempResult;
        }
        return result;
    }

    /**
     * Implement get modify method set:
     * 
     * state: set through NIEKMServer.setCondition(int)
     * 
     */
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        // Only state can be modified, through setCondition(int).
        Object[][] methodInfo = { 
                { "state", "setCondition", new Class[] { int.class }, null },//$NON-NLS-1$ //$NON-NLS-2$
        };

        return methodInfo;
    }

    /**
     * Manages the EKMServer: set certificate file or issue a test call to every
     * HMC in the system and see if it can access the server. This command is
     * processed on the fly rather than following the general path.
     * 
     * @param mm
     * @param mc
     * @throws MetaProcessException
     * @throws NIServerException
     * @throws CliException
     */
    public void managekeymgr(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
        this.mm = mm;
        // make sure we have resource we are working with
        initFields(mm);
        // This command does not use the generic path, so the class and resource ID info are set up
        // here before any parameter is read.
        classInfo = new CliClassInfo(isFullIDEnabled());
        classInfo.setResourceInfo(getResourceInfo());
        setResourceIDInfo();

        String action = getMMParameter("action"); //$NON-NLS-1$
        String location = getMMParameter("loc"); //$NON-NLS-1$

        // setcert requires loc and testaccess forbids it. Any other action passes both checks.
        if ("setcert".equalsIgnoreCase(action) && "".equals(location)) {
            throw new CliException(701, new String[] { "loc", "action", "setcert" });
        }

        if ("testaccess".equalsIgnoreCase(action) && !"".equals(location)) {
            throw new CliException(702, new String[] { "loc", "action", "testaccess" });
        }

        int server_ID = getMMParameterInt("key_server_ID"); //$NON-NLS-1$
        NIEKMServer server = null;
        // get the server object
        NIConfigQueryResult hmcResult = dService.getEkmServers(new NIEKMServerID[] { new NIEKMServerID(server_ID) });
        // A failed lookup is printed and server stays null, so the setcert and testaccess branches are skipped.
        if (!hmcResult.isSuccessful()) {
            outputResultOnError(hmcResult);
        }
        else {
            if (hmcResult.getResourceList().isEmpty()) {
                throw new CliException(250, new Object[] { new NIEKMServerID(
                        server_ID) });
            }
            server = (NIEKMServer) hmcResult.getResourceList().get(0);
        }

        if ((server != null) && (action.equalsIgnoreCase("setcert"))) {
            checkAndGetFile(location);
            // A server without a certificate name is rejected with 710 before the file is loaded.
            if (server.getCertificateName() == null) {
                throw new CliException(710, new Object[] { new NIEKMServerID(
                        server_ID) });
            }
            try {
                server.setCertificate(location);
            }
            catch (FileNotFoundException e) {
                throw new CliException(675, location);
            }

            catch (IOException e) {
                throw new CliException(676, location);
            }
            // The new certificate takes effect only through this modify call.
            outputResult(dService.modifyEkmServer(server));
        }
        else if ((server != null) && (action.equalsIgnoreCase("testaccess"))) {
            // issue the access test to each HMC
            NIConfigResult[] results = dService.testEkmAccessable((NIEKMServerID) server.getID());

            // get the HMCs out of the system, in order to match them with
            // the results
            NIConfigQueryResult hmcResults = phService.getHMCEnclosures();
            if (!hmcResults.isSuccessful()) {
                outputResult(hmcResults);
            }
            else if (hmcResults.getResourceList() != null) {
                List hmcList = hmcResults.getResourceList();
                // sort so that hmc1 is reported first
                Collections.sort(hmcList);
                // Results are matched to HMCs by position after sorting: results[i] belongs to the
                // i-th HMC. HMCs past the end of results get the not-online or unknown-error
                // message.
                for (int i = 0; i < hmcList.size(); i++) {
                    // see if we have the result
                    if (results != null && results.length > i) {
                        if (results[i].isSuccessful()) {
                            // output HMC number and server EKM ID to notify user
                            putMessageWithoutExitCodeCheck("CliEKMServerHandler.managekeymgr.0.testaccess", new Object[] {
                                    new Integer(((NIEKMServerID) results[i].getResourceID()).getEKMNumber()),
                                    new Integer(((NIHMCEnclosure) hmcList.get(i)).getHardwareManagementConsoleNumber()) });
                        }
                        else {
                            outputResult(results[i]);
                        }
                    }
                    else {
                        // no result, check whether the HMC is online
                        if (((NIHMCEnclosure) hmcList.get(i)).getEnclosureState() != 0) {
                            // not online, print message to indicate that
                            putMessage(mm.getParent().getName()
                                    + "." + mm.getName() + "." + action + "." + KEY_ACCESS_HMC_NOT_ONLINE, //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] { new Integer(((NIHMCEnclosure) hmcList.get(i))
                                            .getHardwareManagementConsoleNumber()) });
                        }
                        else {
                            // no results at all but the HMC is still "online"
                            putMessage(mm.getParent().getName()
                                    + "." + mm.getName() + "." + action + "." + KEY_ACCESS_UNKNOWN_ERROR, //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] { new Integer(((NIHMCEnclosure) hmcList.get(i))
                                            .getHardwareManagementConsoleNumber()) });
                        }

                    }
                }
            }
        }
        // Per-HMC messages above replace the generic success line.
        setShowSuccess(false);
    }

    /**
     * Helper function , checks the file given in the fileName parameter.
     * 
     * @param fileName
     * @return a file pointing at the fileName
     */
    private File checkAndGetFile(String fileName) throws CliException {
        File file;
        file = new File(fileName);
        // isFile() is false both for a missing path and for a directory, giving 675. An unreadable
        // file gives 676.
        if (!file.isFile()) {
            throw new CliException(675, fileName);
        }
        if (!file.canRead()) {
            throw new CliException(676, fileName);
        }
        return file;
    }

    /**
     * Calculates the message id for this handler. This handler uses the generic
     * handling for all commands except handling "setcert" action for
     * managekeymgr command, which gets a ".setcert" suffix on success. Other
     * than that, the default behavior is conducted.
     */
    protected String getMessageId(MetaMethod metaMethod, NIResult result) {
        String messageId = EssCliResult.getMessageId(metaMethod, result);

        String methodName = metaMethod.getName();

        // Only a successful managekeymgr setcert gets the ".setcert" suffix; failure ids are never
        // changed.
        if (result.isSuccessful()) {
            if (methodName.compareToIgnoreCase("managekeymgr") == 0 && //$NON-NLS-1$
                    getMMParameter("action").compareToIgnoreCase("setcert") == 0) { //$NON-NLS-1$
                messageId += ".setcert";
            }
        }

        return messageId;
    }

}
